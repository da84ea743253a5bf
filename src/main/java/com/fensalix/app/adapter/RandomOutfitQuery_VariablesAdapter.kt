/*
 * Declares an empty object that has no members or behavior.
 */
package com.fensalix.app.adapter

object RandomOutfitQuery_VariablesAdapter
