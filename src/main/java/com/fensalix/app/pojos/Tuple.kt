package com.fensalix.app.pojos

/**
 * Two values, such as the start and end of a span in a text.
 */
data class Tuple<A, B>(var first: A, var second: B)
