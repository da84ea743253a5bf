/*
 * Converts a user object from a GraphQL JSON response to and from the PostUserFragment model, with
 * one Apollo Adapter per nested object. The PostUserFragment adapter reads fields by their
 * position in RESPONSE_NAMES and hands nested objects to the ProfilePicture, UserRole and
 * Subscriber adapters. UserRole and Subscriber read __typename first, then rewind the reader and
 * read the same object again, into OnElement or SubscriberFragment. Writing emits each name and
 * then its value, in a fixed order.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object PostUserFragmentImpl_ResponseAdapter {
    object PostUserFragment: Adapter<com.fensalix.app.fragment.PostUserFragment> {
        /**
         * selectName returns the index of a name in this list, and the when branches in fromJson
         * key on that index, so the list order and the branch numbers must stay in step.
         */
        val RESPONSE_NAMES: List<String> = listOf("objectId", "hasUsername", "username", "profilePicture", "displayName", "userRoles", "subscriber")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostUserFragment {
            // Every local starts as null so a field the response never sent stays null; only
            // objectId is later checked for presence.
            var _objectId: String? = null
            var _hasUsername: Boolean? = null
            var _username: String? = null
            var _profilePicture: com.fensalix.app.fragment.PostUserFragment.ProfilePicture? = null
            var _displayName: String? = null
            var _userRoles: List<com.fensalix.app.fragment.PostUserFragment.UserRole?>? = null
            var _subscriber: com.fensalix.app.fragment.PostUserFragment.Subscriber? = null
            // The loop assigns whichever listed field comes next, in any order; any result other
            // than 0 to 6 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hasUsername = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The true flag on UserRole and Subscriber goes with their fromJson calling
                    // reader.rewind(), which needs the object buffered; ProfilePicture never
                    // rewinds, so it passes false.
                    3 -> _profilePicture = ProfilePicture.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    4 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Both the list and its items may be null, so a response of [null, {...}]
                    // yields a two-item list whose first entry is null, and a null userRoles
                    // yields null.
                    5 -> _userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _subscriber = Subscriber.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If objectId was never read, missingField reports it against this reader instead of
            // building a model; the other six fields pass through as read, null included.
            return com.fensalix.app.fragment.PostUserFragment(
                _objectId ?: missingField(reader, "objectId"),
                _hasUsername,
                _username,
                _profilePicture,
                _displayName,
                _userRoles,
                _subscriber
            )
        }

        /**
         * Writes only name/value pairs and never opens or closes the object, so the caller must
         * already have begun one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostUserFragment) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("hasUsername")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasUsername)
            writer.name("username")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
            writer.name("profilePicture")
            ProfilePicture.obj(false).nullable().toJson(writer, customScalarAdapters, value.profilePicture)
            writer.name("displayName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
            writer.name("userRoles")
            // Uses the same adapter chain as fromJson, so a null list and null items are written
            // back as JSON nulls.
            UserRole.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.userRoles)
            writer.name("subscriber")
            Subscriber.obj(true).nullable().toJson(writer, customScalarAdapters, value.subscriber)
        }
    }
    object ProfilePicture: Adapter<com.fensalix.app.fragment.PostUserFragment.ProfilePicture> {
        val RESPONSE_NAMES: List<String> = listOf("url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostUserFragment.ProfilePicture {
            // url is the only field, and the return below requires it.
            var _url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.fensalix.app.fragment.PostUserFragment.ProfilePicture(
                _url ?: missingField(reader, "url")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostUserFragment.ProfilePicture) {
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }
    object UserRole: Adapter<com.fensalix.app.fragment.PostUserFragment.UserRole> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostUserFragment.UserRole {
            // Stays null unless the type check below selects the inline fragment.
            var _onElement: com.fensalix.app.fragment.PostUserFragment.OnElement? = null
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws here, before the type check, because evaluate needs a
            // type name to test.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Reads OnElement only when __typename matches the possible types given for Element,
            // also weighing falseVariables and the deferred fragment identifiers. A __typename of
            // "Element" leads to a read of OnElement; a type outside that set leaves onElement
            // null.
            if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The inline fragment's fields are read from the start of the same object
                reader.rewind()
                _onElement = OnElement.fromJson(reader, customScalarAdapters)
            }
            return com.fensalix.app.fragment.PostUserFragment.UserRole(
                __typename = __typename,
                onElement = _onElement
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostUserFragment.UserRole) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The inline fragment's fields are written flat into the same object after __typename,
            // with no key of their own, matching how fromJson reads them from that object.
            if (value.onElement != null) {
                OnElement.toJson(writer, customScalarAdapters, value.onElement)
            }
        }
    }
    object OnElement: Adapter<com.fensalix.app.fragment.PostUserFragment.OnElement> {
        val RESPONSE_NAMES: List<String> = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostUserFragment.OnElement {
            // AnyAdapter accepts any JSON value, so the caller gets an untyped Any.
            var _value: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _value = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // value is required; if it was never read, missingField reports it.
            return com.fensalix.app.fragment.PostUserFragment.OnElement(
                _value ?: missingField(reader, "value")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostUserFragment.OnElement) {
            writer.name("value")
            AnyAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
    object Subscriber: Adapter<com.fensalix.app.fragment.PostUserFragment.Subscriber> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostUserFragment.Subscriber {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike UserRole, nothing here checks __typename, so SubscriberFragment is read from
            // every Subscriber object.
            var _subscriberFragment: SubscriberFragment?
            // The fragment's fields are read from the start of the same object
            reader.rewind()
            // The SubscriberFragment adapter reads from the rewound start of this same object, so
            // it sees __typename and its own fields together.
            _subscriberFragment = SubscriberFragmentImpl_ResponseAdapter.SubscriberFragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.fragment.PostUserFragment.Subscriber(
                __typename = __typename ?: missingField(reader, "__typename"),
                subscriberFragment = _subscriberFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostUserFragment.Subscriber) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go flat into the same object after __typename, and nothing
            // here checks whether subscriberFragment is null.
            SubscriberFragmentImpl_ResponseAdapter.SubscriberFragment.toJson(writer, customScalarAdapters, value.subscriberFragment)
        }
    }
}
