/*
 * Defines a property container type for events with nothing added.
 */
package com.ralvilin.android.statistics

/**
 * Inherits all storage from BaseProperties and adds no members.
 */
class EventProperties : BaseProperties<Any?>()
