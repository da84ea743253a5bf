/*
 * Carries one page of items plus flags and cursors for adjacent pages.
 */
package com.fensalix.app.repositories

data class PageInfo<out T>(
    val items: List<T>,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val startCursor: String? = null,
    val endCursor: String? = null
)
