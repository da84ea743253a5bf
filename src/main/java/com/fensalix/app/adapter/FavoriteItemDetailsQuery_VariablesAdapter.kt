/*
 * Declares FavoriteItemDetailsQuery_VariablesAdapter as an object with no members.
 */
package com.fensalix.app.adapter

object FavoriteItemDetailsQuery_VariablesAdapter
