/*
 * Holds a subscription's type and challenge limits; plan and expiry are fields with fixed initial
 * values, not constructor parameters. Equality, hashing and text form are written by hand over all
 * five values.
 */
package com.fensalix.app.challenges.models

import com.fensalix.app.type.SubscriptionType

class Subscription(
    val type: SubscriptionType,
    @JvmField val challengeCreationLimit: Int = -1,
    @JvmField val challengeParticipationLimit: Int = -1,

    ) {

    @JvmField
    val plan: SubscriptionPlan = SubscriptionPlan.UNKNOWN__

    @JvmField
    val expiryDate: String = ""

    /**
     * Compares type, both limits, plan and expiry; since plan and expiry never differ between
     * instances, only the first three decide.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Subscription &&
            type == other.type &&
            challengeCreationLimit == other.challengeCreationLimit &&
            challengeParticipationLimit == other.challengeParticipationLimit &&
            plan == other.plan &&
            expiryDate == other.expiryDate
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + challengeCreationLimit
        result = 31 * result + challengeParticipationLimit
        // renews is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + plan.hashCode()
        result = 31 * result + expiryDate.hashCode()
        return result
    }

    override fun toString() =
        "Subscription(" +
            "type=$type, " +
            "challengeCreationLimit=$challengeCreationLimit, " +
            "challengeParticipationLimit=$challengeParticipationLimit, " +
            "renews=${false}, " +
            "plan=$plan, " +
            "expiryDate=$expiryDate)"
}
