/*
 * Converts the JSON response of the share-to-contest mutation to and from ShareToContestMutation
 * models. Data must contain shareOutfit, and missingField stops the read if it does not.
 * ShareOutfit keeps only __typename itself and takes its remaining fields from the share-post
 * fragment adapter. That adapter reads the same JSON object again after a rewind. Because of this,
 * Data wraps ShareOutfit with obj(true), which buffers the object so that the rewind can work.
 * When writing, __typename comes first, and the fragment adds its fields into the same object.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.ShareToContestMutation
import com.fensalix.app.fragment.SharePostFragment
import com.fensalix.app.fragment.SharePostFragmentImpl_ResponseAdapter

object ShareToContestMutation_ResponseAdapter {
    object Data : Adapter<ShareToContestMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("shareOutfit")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToContestMutation.Data {
            var shareOutfit: ShareToContestMutation.ShareOutfit? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The true argument buffers the shareOutfit object, which the rewind in
                    // ShareOutfit.fromJson relies on.
                    0 -> shareOutfit = ShareOutfit.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ShareToContestMutation.Data(
                    shareOutfit = shareOutfit ?: missingField(reader, "shareOutfit")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ShareToContestMutation.Data
        ) {
            writer.name("shareOutfit")
            ShareOutfit.obj(true).toJson(writer, customScalarAdapters, value.shareOutfit)
        }
    }

    object ShareOutfit : Adapter<ShareToContestMutation.ShareOutfit> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        /**
         * The object is read twice: first here for __typename alone, then, after the rewind, in
         * full by the fragment's adapter. A missing __typename is reported only after the fragment
         * read has finished.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToContestMutation.ShareOutfit {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment reads the same object again from its start
            reader.rewind()
            val sharePostFragment: SharePostFragment =
                    SharePostFragmentImpl_ResponseAdapter.SharePostFragment.fromJson(reader,
                    customScalarAdapters)
            return ShareToContestMutation.ShareOutfit(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    sharePostFragment = sharePostFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ShareToContestMutation.ShareOutfit
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields into the same JSON object right after __typename,
            // without opening an object of its own.
            SharePostFragmentImpl_ResponseAdapter.SharePostFragment.toJson(writer,
                    customScalarAdapters, value.sharePostFragment)
        }
    }
}
