/*
 * Declares an empty object that holds no variable-writing code.
 */
package com.fensalix.app.adapter

public object GroupsPerTagQuery_VariablesAdapter {
}
