/*
 * Declares FavoriteStickersQuery_VariablesAdapter as an object with no members or behavior.
 */
package com.fensalix.app.adapter

object FavoriteStickersQuery_VariablesAdapter
