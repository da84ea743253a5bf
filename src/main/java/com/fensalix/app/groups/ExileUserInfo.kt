/*
 * Holds one user id string in a data class with value equality.
 */
package com.fensalix.app.groups

data class ExileUserInfo(
    val userId: String
)
