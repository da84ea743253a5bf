/*
 * An empty object that defines no code for writing variables.
 */
package com.fensalix.app.adapter

object GetSuperLikersQuery_VariablesAdapter
