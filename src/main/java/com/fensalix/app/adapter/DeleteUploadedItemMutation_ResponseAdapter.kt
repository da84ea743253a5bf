/*
 * Converts the JSON result of the delete-uploaded-item mutation to and from
 * DeleteUploadedItemMutation model objects through Apollo's Adapter interface. Data reads the
 * single nullable deleteUserItem field and hands that object to DeleteUserItem through a buffered,
 * nullable wrapper. DeleteUserItem first reads __typename. Then, for each of five MyTokens_Layer
 * types whose type condition matches, it rewinds the reader and lets that fragment adapter parse
 * objectId from the same object. Writing runs the other way: __typename comes first, then the
 * objectId of each fragment that is present, all written into one open object.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.DeleteUploadedItemMutation

/**
 * Groups one adapter per selection level; each nested object's only state is an immutable key
 * list, so the singletons can be shared across calls.
 */
object DeleteUploadedItemMutation_ResponseAdapter {
    /**
     * Adapter for the top-level result object, whose only selected field is deleteUserItem.
     */
    object Data: Adapter<DeleteUploadedItemMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.Data {
            // Starts as null; if the key appears more than once, the later value overwrites the
            // earlier one.
            var _deleteUserItem: DeleteUploadedItemMutation.DeleteUserItem? = null

            while(true) {
                when (reader.selectName(Data.deleteUserItemKey)) {
                    // obj(true) buffers the whole nested object before DeleteUserItem reads it,
                    // which is what allows DeleteUserItem to rewind for its fragments; nullable()
                    // turns a JSON null into a Kotlin null instead of calling the object adapter.
                    0 -> _deleteUserItem = DeleteUserItem.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // There is no missingField check here, so an absent deleteUserItem key yields
            // Data(null), the same result as an explicit null.
            return DeleteUploadedItemMutation.Data(_deleteUserItem)
        }

        /**
         * Writes no braces of its own; it emits only the deleteUserItem name and its value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.Data) {
            writer.name("deleteUserItem")
            // Uses the same obj(true).nullable() wrapper as fromJson, so a null value is written
            // as JSON null and a non-null one gets its own braces.
            DeleteUserItem.obj(true).nullable().toJson(writer, customScalarAdapters, value.deleteUserItem)
        }

        /**
         * Key list passed to selectName; position 0 is the only branch that fromJson handles.
         */
        @JvmField
        val deleteUserItemKey: List<String> = listOf("deleteUserItem")
    }


    /**
     * Adapter for the polymorphic deleteUserItem object, which carries __typename plus one
     * optional fragment for each MyTokens_Layer type.
     */
    object DeleteUserItem: Adapter<DeleteUploadedItemMutation.DeleteUserItem> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.DeleteUserItem {
            // These two values come from the scalar adapters and are passed unchanged into every
            // evaluate call below.
            val _parserOptions_customScalarAdapters = customScalarAdapters.falseVariables
            val _parserOptions_possibleTypes = customScalarAdapters.deferredFragmentIdentifiers
            var __typename: String? = null
            // All five fragment results start as null, and each one is set only by its own type
            // check below.
            var onMyTokens_Layer1: DeleteUploadedItemMutation.OnMyTokens_Layer1? = null
            var onMyTokens_Layer2: DeleteUploadedItemMutation.OnMyTokens_Layer2? = null
            var onMyTokens_Layer3: DeleteUploadedItemMutation.OnMyTokens_Layer3? = null
            var onMyTokens_Layer4: DeleteUploadedItemMutation.OnMyTokens_Layer4? = null
            var onMyTokens_Layer5: DeleteUploadedItemMutation.OnMyTokens_Layer5? = null

            // This pass asks only for __typename; because typenameKey has a single entry, any
            // result other than 0 ends the scan.
            while(true) {
                when (reader.selectName(DeleteUserItem.typenameKey)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // Returns to selectName for the next key; a repeated __typename key
                        // replaces the earlier value.
                        continue
                    }

                    else -> break
                }
            }

            // check throws IllegalStateException when no __typename was read, because every
            // fragment check below needs it.
            check(__typename != null) { "__typename was not found" }
            // Each matching fragment re-reads the object from the start
            onMyTokens_Layer1 = if(possibleTypes("MyTokens_Layer1").evaluate(_parserOptions_customScalarAdapters, __typename, _parserOptions_possibleTypes, null)) {
                // The __typename scan has already moved the reader forward; without this rewind,
                // the fragment's key search would start mid-object and could miss objectId.
                reader.rewind()
                // Reads objectId from the rewound object; the fragment adapter's own fromJson
                // delegates to this same parse.
                OnMyTokens_Layer1.parse(reader, customScalarAdapters)
            } else {
                null
            }
            // The same test for MyTokens_Layer2; because a rewind precedes every parse, the order
            // of these blocks does not change what each one reads.
            onMyTokens_Layer2 = if(possibleTypes("MyTokens_Layer2").evaluate(_parserOptions_customScalarAdapters, __typename, _parserOptions_possibleTypes, null)) {
                reader.rewind()
                OnMyTokens_Layer2.parse(reader, customScalarAdapters)
            } else {
                null
            }
            // MyTokens_Layer3 check, again on a freshly rewound reader.
            onMyTokens_Layer3 = if(possibleTypes("MyTokens_Layer3").evaluate(_parserOptions_customScalarAdapters, __typename, _parserOptions_possibleTypes, null)) {
                reader.rewind()
                OnMyTokens_Layer3.parse(reader, customScalarAdapters)
            } else {
                null
            }
            // MyTokens_Layer4 check; a non-matching type leaves this fragment null without
            // touching the reader.
            onMyTokens_Layer4 = if(possibleTypes("MyTokens_Layer4").evaluate(_parserOptions_customScalarAdapters, __typename, _parserOptions_possibleTypes, null)) {
                reader.rewind()
                OnMyTokens_Layer4.parse(reader, customScalarAdapters)
            } else {
                null
            }
            // The last check, for MyTokens_Layer5; like the others, it rewinds only when the type
            // matches.
            onMyTokens_Layer5 = if(possibleTypes("MyTokens_Layer5").evaluate(_parserOptions_customScalarAdapters, __typename, _parserOptions_possibleTypes, null)) {
                reader.rewind()
                OnMyTokens_Layer5.parse(reader, customScalarAdapters)
            } else {
                null
            }
            // Example: with __typename "MyTokens_Layer3" and objectId "x", only the Layer3 check
            // matches, giving DeleteUserItem("MyTokens_Layer3", null, null,
            // OnMyTokens_Layer3("x"), null, null).
            return DeleteUploadedItemMutation.DeleteUserItem(__typename, onMyTokens_Layer1, onMyTokens_Layer2, onMyTokens_Layer3, onMyTokens_Layer4, onMyTokens_Layer5)
        }

        /**
         * Writes fields into the object the caller has opened, with no braces added here:
         * __typename first, then the fields of each fragment that is present.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.DeleteUserItem) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragments are written through write() rather than an obj wrapper, so their objectId
            // lands flat in this object instead of in a nested one.
            value.onMyTokens_Layer1?.let { OnMyTokens_Layer1.write(writer, customScalarAdapters, it) }
            value.onMyTokens_Layer2?.let { OnMyTokens_Layer2.write(writer, customScalarAdapters, it) }
            value.onMyTokens_Layer3?.let { OnMyTokens_Layer3.write(writer, customScalarAdapters, it) }
            value.onMyTokens_Layer4?.let { OnMyTokens_Layer4.write(writer, customScalarAdapters, it) }
            // A null fragment writes nothing, so the output contains only the fragments present on
            // the value.
            value.onMyTokens_Layer5?.let { OnMyTokens_Layer5.write(writer, customScalarAdapters, it) }
        }

        /**
         * A single-entry key list, so selectName in fromJson can report only __typename, as index
         * 0.
         */
        @JvmField
        val typenameKey: List<String> = listOf("__typename")
    }


    /**
     * Fragment adapter for MyTokens_Layer1 with one required objectId; parse and write hold the
     * logic so that DeleteUserItem can call them directly on its own open object.
     */
    object OnMyTokens_Layer1: Adapter<DeleteUploadedItemMutation.OnMyTokens_Layer1> {
        fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer1 {
            var _objectId: String? = null

            // Scans keys until selectName reports something other than objectId; if the key
            // repeats, the last value is kept.
            while(true) {
                when (reader.selectName(OnMyTokens_Layer1.objectIdKey)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // objectId is required: an absent key leaves _objectId null, and missingField raises
            // an error naming the field, so the !! below never sees null.
            if(_objectId == null) {
                missingField(reader, "objectId")
            }
            return DeleteUploadedItemMutation.OnMyTokens_Layer1(_objectId!!)
        }

        /**
         * Writes only the objectId name and value, with no braces, so it can share the object that
         * DeleteUserItem.toJson is writing.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer1) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
        }

        /**
         * Standalone entry point; it delegates to parse so that both paths read the data the same
         * way.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer1 {
            return OnMyTokens_Layer1.parse(reader, customScalarAdapters)
        }

        /**
         * Delegates to write, which emits no braces itself.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer1) {
            OnMyTokens_Layer1.write(writer, customScalarAdapters, value)
        }

        /**
         * Key list for selectName; index 0 is objectId.
         */
        @JvmField
        val objectIdKey: List<String> = listOf("objectId")
    }


    /**
     * Fragment adapter for MyTokens_Layer2, built exactly like the Layer1 adapter: one required
     * objectId, plus parse and write for direct use by DeleteUserItem.
     */
    object OnMyTokens_Layer2: Adapter<DeleteUploadedItemMutation.OnMyTokens_Layer2> {
        fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer2 {
            var _objectId: String? = null

            while(true) {
                when (reader.selectName(OnMyTokens_Layer2.objectIdKey)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent objectId key ends in missingField rather than in a fragment with a null
            // id.
            if(_objectId == null) {
                missingField(reader, "objectId")
            }
            return DeleteUploadedItemMutation.OnMyTokens_Layer2(_objectId!!)
        }

        /**
         * Emits objectId flat into the object that is already open.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer2) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer2 {
            return OnMyTokens_Layer2.parse(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer2) {
            OnMyTokens_Layer2.write(writer, customScalarAdapters, value)
        }

        /**
         * Index 0 is the only key that parse accepts.
         */
        @JvmField
        val objectIdKey: List<String> = listOf("objectId")
    }


    /**
     * Fragment adapter for MyTokens_Layer3; it keeps the same single required objectId rule.
     */
    object OnMyTokens_Layer3: Adapter<DeleteUploadedItemMutation.OnMyTokens_Layer3> {
        fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer3 {
            var _objectId: String? = null

            while(true) {
                when (reader.selectName(OnMyTokens_Layer3.objectIdKey)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Reaching the end of the object without objectId triggers missingField.
            if(_objectId == null) {
                missingField(reader, "objectId")
            }
            return DeleteUploadedItemMutation.OnMyTokens_Layer3(_objectId!!)
        }

        /**
         * Writes no braces, so the parent's object holds this field directly.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer3) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer3 {
            return OnMyTokens_Layer3.parse(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer3) {
            OnMyTokens_Layer3.write(writer, customScalarAdapters, value)
        }

        @JvmField
        val objectIdKey: List<String> = listOf("objectId")
    }


    /**
     * Fragment adapter for MyTokens_Layer4, with the same parse and write split as the other
     * layers.
     */
    object OnMyTokens_Layer4: Adapter<DeleteUploadedItemMutation.OnMyTokens_Layer4> {
        fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer4 {
            var _objectId: String? = null

            while(true) {
                when (reader.selectName(OnMyTokens_Layer4.objectIdKey)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing objectId stops parsing through missingField.
            if(_objectId == null) {
                missingField(reader, "objectId")
            }
            return DeleteUploadedItemMutation.OnMyTokens_Layer4(_objectId!!)
        }

        /**
         * Adds objectId to the parent's open object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer4) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer4 {
            return OnMyTokens_Layer4.parse(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer4) {
            OnMyTokens_Layer4.write(writer, customScalarAdapters, value)
        }

        @JvmField
        val objectIdKey: List<String> = listOf("objectId")
    }


    /**
     * Fragment adapter for MyTokens_Layer5, the last fragment that DeleteUserItem checks.
     */
    object OnMyTokens_Layer5: Adapter<DeleteUploadedItemMutation.OnMyTokens_Layer5> {
        fun parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer5 {
            var _objectId: String? = null

            while(true) {
                when (reader.selectName(OnMyTokens_Layer5.objectIdKey)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The required-field rule holds here too: no objectId key leads to missingField.
            if(_objectId == null) {
                missingField(reader, "objectId")
            }
            return DeleteUploadedItemMutation.OnMyTokens_Layer5(_objectId!!)
        }

        /**
         * Writes objectId without braces into the parent's object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer5) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUploadedItemMutation.OnMyTokens_Layer5 {
            return OnMyTokens_Layer5.parse(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUploadedItemMutation.OnMyTokens_Layer5) {
            OnMyTokens_Layer5.write(writer, customScalarAdapters, value)
        }

        /**
         * Key list for selectName; objectId is at index 0.
         */
        @JvmField
        val objectIdKey: List<String> = listOf("objectId")
    }

}
