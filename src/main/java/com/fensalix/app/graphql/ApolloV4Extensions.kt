/*
 * Wraps a string as a present Apollo Optional so the argument is sent, not omitted.
 */
package com.fensalix.app.graphql

import com.apollographql.apollo.api.Optional

fun String.toPresentOptional(): Optional.Present<String?> = Optional.Present(this)
