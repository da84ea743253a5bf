/*
 * Copies a list into a read-only ImmutableList, so later source edits don't show.
 */
@file:JvmName("ImmutableListKt")

package com.fensalix.app.compose.wrappers

import java.util.ArrayList
import java.util.Collections

fun <T> List<T>.toImmutableList() = ImmutableList(Collections.unmodifiableList(ArrayList(this)))
