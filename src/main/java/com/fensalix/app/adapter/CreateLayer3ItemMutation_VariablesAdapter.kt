/*
 * Declares an empty adapter object with NAME_SHADOWING warnings suppressed.
 */
package com.fensalix.app.adapter

@Suppress("NAME_SHADOWING")
public object CreateLayer3ItemMutation_VariablesAdapter
