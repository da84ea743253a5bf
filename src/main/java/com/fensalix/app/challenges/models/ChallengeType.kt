package com.fensalix.app.challenges.models

/**
 * Kind of a challenge: TIMED for official challenges, USER for those users create.
 */
enum class ChallengeType {
    TIMED,
    USER,
}
