/*
 * Converts the subscription-limit check response between JSON and models, where the single
 * checkSubscriptionLimits object can be one of two concrete types told apart by __typename.
 * CheckSubscriptionLimits.fromJson reads __typename, then for each possible type that matches, it
 * rewinds the buffered object and decodes it again with that type's adapter, leaving a branch that
 * does not match null. OnSubscriptionFreeLimit carries a type and a nested Remaining pair of
 * counts, while OnSubscriptionPremiumLimit carries only a type. On output, __typename and the
 * fields of every present branch are written into one flat object.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.fensalix.app.CheckSubscriptionLimitsQuery
import com.fensalix.app.type.SubscriptionType
import com.fensalix.app.type.adapter.SubscriptionType_ResponseAdapter

@StabilityInferred(parameters = 0)
object CheckSubscriptionLimitsQuery_ResponseAdapter {
    @StabilityInferred(parameters = 0)
    object Data : Adapter<CheckSubscriptionLimitsQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CheckSubscriptionLimitsQuery.Data {
            var checkSubscriptionLimits:
                    CheckSubscriptionLimitsQuery.CheckSubscriptionLimits? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object, which the rewinds in
                    // CheckSubscriptionLimits.fromJson depend on; toJson uses the same wrapper, so
                    // both directions go through one adapter.
                    0 -> checkSubscriptionLimits =
                            CheckSubscriptionLimits.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws when the response lacks this field.
            return CheckSubscriptionLimitsQuery.Data(
                checkSubscriptionLimits = checkSubscriptionLimits
                        ?: missingField(reader, "checkSubscriptionLimits")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CheckSubscriptionLimitsQuery.Data
        ) {
            writer.name("checkSubscriptionLimits")
            CheckSubscriptionLimits.obj(true).toJson(writer, customScalarAdapters, value.checkSubscriptionLimits)
        }

        private val RESPONSE_NAMES: List<String> = listOf("checkSubscriptionLimits")
    }

    @StabilityInferred(parameters = 0)
    object CheckSubscriptionLimits : Adapter<CheckSubscriptionLimitsQuery.CheckSubscriptionLimits> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CheckSubscriptionLimitsQuery.CheckSubscriptionLimits {
            // Only __typename is read on this first pass; the fields of each branch are read after
            // a rewind.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both type tests below need a concrete type name, so an object without __typename
            // fails here with an IllegalStateException instead of silently matching neither
            // branch.
            check(__typename != null) { "__typename was not found"
            }
            var onSubscriptionFreeLimit: CheckSubscriptionLimitsQuery.OnSubscriptionFreeLimit? = null
            // evaluate is true when __typename is in the listed possible types. Example:
            // __typename SubscriptionFreeLimit fills onSubscriptionFreeLimit and leaves
            // onSubscriptionPremiumLimit null, while any name not listed in either test leaves
            // both null.
            if (possibleTypes("SubscriptionFreeLimit").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each branch rewinds to the object's start, because the __typename pass has
                // already moved past the fields.
                reader.rewind()
                onSubscriptionFreeLimit = OnSubscriptionFreeLimit.fromJson(reader, customScalarAdapters)
            }
            var onSubscriptionPremiumLimit: CheckSubscriptionLimitsQuery.OnSubscriptionPremiumLimit? = null
            if (possibleTypes("SubscriptionPremiumLimit").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onSubscriptionPremiumLimit = OnSubscriptionPremiumLimit.fromJson(reader, customScalarAdapters)
            }
            // Returned even when neither branch matched, so both inline parts must be treated as
            // optional.
            return CheckSubscriptionLimitsQuery.CheckSubscriptionLimits(
                __typename = __typename,
                onSubscriptionFreeLimit = onSubscriptionFreeLimit,
                onSubscriptionPremiumLimit = onSubscriptionPremiumLimit
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CheckSubscriptionLimitsQuery.CheckSubscriptionLimits
        ) {
            // __typename goes first, and each present branch appends its fields to this same
            // object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Only non-null branches are written; for a free-limit value the object ends up with
            // __typename, type and remaining side by side.
            value.onSubscriptionFreeLimit?.let {
                OnSubscriptionFreeLimit.toJson(writer, customScalarAdapters,
                        it)
            }
            value.onSubscriptionPremiumLimit?.let {
                OnSubscriptionPremiumLimit.toJson(writer, customScalarAdapters,
                        it)
            }
        }

        private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    @StabilityInferred(parameters = 0)
    object OnSubscriptionFreeLimit : Adapter<CheckSubscriptionLimitsQuery.OnSubscriptionFreeLimit> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CheckSubscriptionLimitsQuery.OnSubscriptionFreeLimit {
            var type: SubscriptionType? = null
            var remaining: CheckSubscriptionLimitsQuery.Remaining? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // type is decoded by SubscriptionType_ResponseAdapter rather than a string
                    // adapter, so it arrives as a SubscriptionType value.
                    0 -> type = SubscriptionType_ResponseAdapter.fromJson(reader,
                            customScalarAdapters)
                    1 -> remaining = Remaining.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required, so a free-limit object missing either one throws through
            // missingField.
            return CheckSubscriptionLimitsQuery.OnSubscriptionFreeLimit(
                type = type ?: missingField(reader, "type"),
                remaining = remaining ?: missingField(reader, "remaining")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CheckSubscriptionLimitsQuery.OnSubscriptionFreeLimit
        ) {
            writer.name("type")
            SubscriptionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("remaining")
            Remaining.obj().toJson(writer, customScalarAdapters, value.remaining)
        }

        /**
         * type is index 0 and remaining is index 1, matching the when branches above, so the order
         * here must not change alone.
         */
        private val RESPONSE_NAMES: List<String> = listOf("type", "remaining")
    }

    @StabilityInferred(parameters = 0)
    object OnSubscriptionPremiumLimit : Adapter<CheckSubscriptionLimitsQuery.OnSubscriptionPremiumLimit> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CheckSubscriptionLimitsQuery.OnSubscriptionPremiumLimit {
            var type: SubscriptionType? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> type = SubscriptionType_ResponseAdapter.fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // The premium branch has only type, which is required.
            return CheckSubscriptionLimitsQuery.OnSubscriptionPremiumLimit(
                type = type ?: missingField(reader, "type")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CheckSubscriptionLimitsQuery.OnSubscriptionPremiumLimit
        ) {
            writer.name("type")
            SubscriptionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
        }

        private val RESPONSE_NAMES: List<String> = listOf("type")
    }

    @StabilityInferred(parameters = 0)
    object Remaining : Adapter<CheckSubscriptionLimitsQuery.Remaining> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CheckSubscriptionLimitsQuery.Remaining {
            var challengeParticipations: Int? = null
            var challengeCreations: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both counts are required integers read by IntAdapter; if either is missing,
                    // the constructor call below throws through missingField.
                    0 -> challengeParticipations = IntAdapter.fromJson(reader,
                            customScalarAdapters)
                    1 -> challengeCreations = IntAdapter.fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return CheckSubscriptionLimitsQuery.Remaining(
                challengeParticipations = challengeParticipations
                        ?: missingField(reader, "challengeParticipations"),
                challengeCreations = challengeCreations
                        ?: missingField(reader, "challengeCreations")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CheckSubscriptionLimitsQuery.Remaining
        ) {
            writer.name("challengeParticipations")
            IntAdapter.toJson(writer, customScalarAdapters,
                    value.challengeParticipations)
            writer.name("challengeCreations")
            IntAdapter.toJson(writer, customScalarAdapters, value.challengeCreations)
        }

        /**
         * Index 0 maps to challengeParticipations and index 1 to challengeCreations in the when
         * above.
         */
        private val RESPONSE_NAMES: List<String> = listOf("challengeParticipations",
                "challengeCreations")
    }
}
