/*
 * Holds no members; these mutation variables take no adapter code here.
 */
package com.fensalix.app.adapter

object ConfigureGroupMutation_VariablesAdapter
