/*
 * Converts between JSON and the PostItemFragment model and its nested PostedBy, Item, Interactions
 * and Description parts. The top-level adapter reads each key by its position in RESPONSE_NAMES,
 * hands nested objects to the part adapters, and checks required fields once reading stops.
 * PostedBy, Item and Description read only __typename, rewind the reader and pass the same object
 * to another fragment adapter, so they depend on being wrapped with obj(true), which buffers the
 * object. Interactions is read in one pass. Writing emits the keys in a fixed order through the
 * same part adapters.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

object PostItemFragmentImpl_ResponseAdapter {
    /**
     * fromJson never opens an object itself, so the reader must already be inside the fragment's
     * JSON object when it is called.
     */
    object PostItemFragment : Adapter<com.fensalix.app.fragment.PostItemFragment> {
        /**
         * selectName returns an index into this list, so entry 0 feeds the objectId branch, entry
         * 1 the postedBy branch and so on. Reordering the list without the when branches would
         * store values in the wrong fields.
         */
        val RESPONSE_NAMES = listOf<String>("objectId", "postedBy", "postedAt", "item", "interactions",
            "description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.fensalix.app.fragment.PostItemFragment {
            // Each field starts as null so that a key absent from the JSON can be detected after
            // the loop.
            var _objectId: String? = null
            var _postedBy: com.fensalix.app.fragment.PostItemFragment.PostedBy? = null
            var _postedAt: Date? = null
            var _item: com.fensalix.app.fragment.PostItemFragment.Item? = null
            var _interactions: com.fensalix.app.fragment.PostItemFragment.Interactions? = null
            var _description: com.fensalix.app.fragment.PostItemFragment.Description? = null
            // The loop ends when selectName returns an index that no branch handles. If a key
            // repeats, its later value overwrites the earlier one.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _postedBy = PostedBy.obj(true).fromJson(reader, customScalarAdapters)
                    // The Date scalar is decoded by whatever adapter customScalarAdapters holds
                    // for the schema's Date type, so its wire format is set by that registry
                    // rather than here.
                    2 -> _postedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
                    3 -> _item = Item.obj(true).fromJson(reader, customScalarAdapters)
                    // obj(false) reads Interactions straight from the stream without buffering,
                    // which is enough because that adapter never rewinds.
                    4 -> _interactions = Interactions.obj(false).fromJson(reader,
                            customScalarAdapters)
                    // nullable() lets a JSON null through as null. obj(true) still buffers a
                    // present object so the Description adapter can rewind over it.
                    5 -> _description = Description.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Required fields still null here go to missingField, which fails the read and names
            // that key. description has no such check, so an absent key and an explicit null both
            // give null.
            return com.fensalix.app.fragment.PostItemFragment(
                objectId = _objectId ?: missingField(reader, "objectId"),
                postedBy = _postedBy ?: missingField(reader, "postedBy"),
                postedAt = _postedAt ?: missingField(reader, "postedAt"),
                item = _item ?: missingField(reader, "item"),
                interactions = _interactions ?: missingField(reader, "interactions"),
                description = _description
            )
        }

        /**
         * Writes all six keys in RESPONSE_NAMES order; the enclosing braces are not written here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: com.fensalix.app.fragment.PostItemFragment) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("postedBy")
            PostedBy.obj(true).toJson(writer, customScalarAdapters, value.postedBy)
            writer.name("postedAt")
            customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters,
                    value.postedAt)
            writer.name("item")
            Item.obj(true).toJson(writer, customScalarAdapters, value.item)
            writer.name("interactions")
            Interactions.obj(false).toJson(writer, customScalarAdapters,
                    value.interactions)
            writer.name("description")
            // A null description is written as an explicit JSON null rather than being left out.
            Description.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.description)
        }
    }

    /**
     * Pairs __typename with a PostUserFragment parsed from the same JSON object.
     */
    object PostedBy : Adapter<com.fensalix.app.fragment.PostItemFragment.PostedBy> {
        val RESPONSE_NAMES = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.fensalix.app.fragment.PostItemFragment.PostedBy {
            var _typename: String? = null
            // Only __typename is taken here. The loop stops at the first selectName result other
            // than 0, and the rest of the object is left for the fragment adapter.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        continue
                    }
                }
                break
            }
            // Rewinding returns the reader to the start of this object so PostUserFragment can
            // read its own keys from the beginning. This only works because the parent wraps this
            // adapter with obj(true).
            reader.rewind()
            val postUserFragment = PostUserFragmentImpl_ResponseAdapter.PostUserFragment.fromJson(reader, customScalarAdapters)
            // __typename is required. If the key never appeared, missingField fails the read here,
            // after the fragment has already been parsed.
            return com.fensalix.app.fragment.PostItemFragment.PostedBy(
                _typename ?: missingField(reader, "__typename"), postUserFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostItemFragment.PostedBy) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's keys go into the same open object right after __typename, giving one
            // flat JSON object rather than a nested one.
            PostUserFragmentImpl_ResponseAdapter.PostUserFragment.toJson(writer, customScalarAdapters,
                    value.postUserFragment)
        }
    }

    /**
     * Follows the PostedBy pattern, pairing __typename with an ItemFragment read from the same
     * object.
     */
    object Item : Adapter<com.fensalix.app.fragment.PostItemFragment.Item> {
        val RESPONSE_NAMES = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.fensalix.app.fragment.PostItemFragment.Item {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        continue
                    }
                }
                break
            }
            // Rewinds so ItemFragment reads the object from its first key. This relies on the
            // obj(true) wrapping used for item in the parent.
            reader.rewind()
            val itemFragment = ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.fragment.PostItemFragment.Item(
                _typename ?: missingField(reader, "__typename"), itemFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostItemFragment.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters,
                    value.itemFragment)
        }
    }

    /**
     * A plain object of three required scalars, read in one pass with no rewind.
     */
    object Interactions : Adapter<com.fensalix.app.fragment.PostItemFragment.Interactions> {
        val RESPONSE_NAMES = listOf<String>("favoriteCount", "isFavorite", "isInCollection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.fensalix.app.fragment.PostItemFragment.Interactions {
            var _favoriteCount: Int? = null
            var _isFavorite: Boolean? = null
            var _isInCollection: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _favoriteCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _isFavorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _isInCollection = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If any of the three keys is missing, missingField fails the read. No default such as
            // 0 or false is filled in.
            return com.fensalix.app.fragment.PostItemFragment.Interactions(
                favoriteCount = _favoriteCount ?: missingField(reader, "favoriteCount"),
                isFavorite = _isFavorite ?: missingField(reader, "isFavorite"),
                isInCollection = _isInCollection ?: missingField(reader, "isInCollection")
            )
        }

        /**
         * Writes the three values in RESPONSE_NAMES order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostItemFragment.Interactions) {
            writer.name("favoriteCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.favoriteCount)
            writer.name("isFavorite")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
            writer.name("isInCollection")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isInCollection)
        }
    }

    /**
     * Follows the PostedBy pattern, pairing __typename with a PostDescriptionFragment. A JSON null
     * description is handled by the parent's nullable() wrapper and never reaches this adapter.
     */
    object Description : Adapter<com.fensalix.app.fragment.PostItemFragment.Description> {
        val RESPONSE_NAMES = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.fensalix.app.fragment.PostItemFragment.Description {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        continue
                    }
                }
                break
            }
            // Rewinds so PostDescriptionFragment reads this object again from its first key. This
            // relies on the parent's obj(true) buffering.
            reader.rewind()
            val postDescriptionFragment = PostDescriptionFragmentImpl_ResponseAdapter.PostDescriptionFragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.fragment.PostItemFragment.Description(
                _typename ?: missingField(reader, "__typename"), postDescriptionFragment)
        }

        /**
         * Writes __typename, then the description fragment's keys, into the same open object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: com.fensalix.app.fragment.PostItemFragment.Description) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PostDescriptionFragmentImpl_ResponseAdapter.PostDescriptionFragment.toJson(writer,
                    customScalarAdapters, value.postDescriptionFragment)
        }
    }
}
