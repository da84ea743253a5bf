/*
 * Declares a singleton object that has no members, state or behavior.
 */
package com.ralvilin.android.statistics

object DevicePropertyFactory
