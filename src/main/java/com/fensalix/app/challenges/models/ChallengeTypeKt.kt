@file:JvmName("ChallengeTypeKt")

package com.fensalix.app.challenges.models

/**
 * "official" and "timed" both map to TIMED; any other string throws.
 */
fun parseType(type: String) = when (type) {
    //  fixme: What is the difference between "official" and "timed" ?
    "official" -> ChallengeType.TIMED
    "timed" -> ChallengeType.TIMED
    "user" -> ChallengeType.USER
    else -> throw IllegalArgumentException("Unsupported challenge type: $type")
}

@JvmName("parseTypeOf")
fun String.parseType() = parseType(this)
