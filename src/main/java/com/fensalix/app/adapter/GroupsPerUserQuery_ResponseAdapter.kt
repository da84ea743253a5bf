/*
 * Converts the JSON response of GroupsPerUserQuery to and from its model classes, with one adapter
 * object per nested level. Parsing runs top-down: Data reads groupMembers, which reads a list of
 * Edge and a PageInfo; each Edge reads an optional Node, and each Node reads a Group and a User.
 * Each field loop assumes the reader is already inside its object, and the obj() wrappers open and
 * close the nested objects. Group and User read __typename, rewind the reader and parse the same
 * object again through a fragment adapter, so they are wrapped with obj(true), which buffers the
 * object so that the rewind can work.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.GroupsPerUserQuery
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter

object GroupsPerUserQuery_ResponseAdapter {
    object Data : Adapter<GroupsPerUserQuery.Data> {
        /**
         * Order matters here: selectName returns the position of the matched name in this list,
         * and the when branches below depend on that position.
         */
        val GROUPSPERUSERDATA_FIELD_NAMES: List<String> = listOf(
            "groupMembers"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsPerUserQuery.Data {
            var groupMembers: GroupsPerUserQuery.GroupMembers? = null

            // selectName skips names that are not in the list and returns -1 once the object has
            // no more fields, which ends the loop through the else branch.
            while (true) {
                when (reader.selectName(GROUPSPERUSERDATA_FIELD_NAMES)) {
                    0 -> groupMembers =
                        GroupMembers.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // groupMembers is required, so if the key never appeared, missingField stops parsing
            // with an exception naming the field rather than building Data with a null.
            if (groupMembers == null) {
                missingField(reader, "groupMembers")
            }

            return GroupsPerUserQuery.Data(
                groupMembers = groupMembers
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsPerUserQuery.Data,
        ) {
            // Only the field name and value are written here; the caller supplies the braces of
            // this top-level object.
            writer.name("groupMembers")
            GroupMembers.obj(false).toJson(writer, customScalarAdapters, value.groupMembers)
        }
    }

    object GroupMembers : Adapter<GroupsPerUserQuery.GroupMembers> {
        val GROUPMEMBERS_FIELD_NAMES: List<String> = listOf(
            "edges",
            "pageInfo"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsPerUserQuery.GroupMembers {
            // edges has no missingField check after the loop, so it stays null when the key is
            // absent, while pageInfo is required.
            var edges: kotlin.collections.List<GroupsPerUserQuery.Edge?>? = null
            var pageInfo: GroupsPerUserQuery.PageInfo? = null

            while (true) {
                when (reader.selectName(GROUPMEMBERS_FIELD_NAMES)) {
                    // Read the adapter chain from the inside out: each element is an Edge object
                    // or null, and the list itself may be null. For example, "edges": [{...},
                    // null] gives a two-item list whose second item is null.
                    0 -> edges =
                        Edge.obj(false).nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                    1 -> pageInfo =
                        PageInfo.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only pageInfo is enforced, so a response without edges still parses.
            if (pageInfo == null) {
                missingField(reader, "pageInfo")
            }

            return GroupsPerUserQuery.GroupMembers(
                edges = edges,
                pageInfo = pageInfo
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsPerUserQuery.GroupMembers,
        ) {
            writer.name("edges")
            // This uses the same chain as fromJson, so a null list or null elements are written
            // back as JSON null.
            Edge.obj(false).nullable().list().nullable()
                .toJson(writer, customScalarAdapters, value.edges)

            writer.name("pageInfo")
            // pageInfo goes through obj(false), which writes the braces around its single
            // endCursor field.
            PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object PageInfo : Adapter<GroupsPerUserQuery.PageInfo> {
        val PAGEINFO_FIELD_NAMES: List<String> = listOf(
            "endCursor"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsPerUserQuery.PageInfo {
            // endCursor has no missingField check, so an absent key and an explicit null both give
            // a PageInfo whose endCursor is null.
            var endCursor: kotlin.String? = null

            while (true) {
                when (reader.selectName(PAGEINFO_FIELD_NAMES)) {
                    0 -> endCursor =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return GroupsPerUserQuery.PageInfo(
                endCursor = endCursor
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsPerUserQuery.PageInfo,
        ) {
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    object Edge : Adapter<GroupsPerUserQuery.Edge> {
        val EDGE_FIELD_NAMES: List<String> = listOf(
            "node",
            "cursor"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsPerUserQuery.Edge {
            var node: GroupsPerUserQuery.Node? = null
            var cursor: kotlin.String? = null

            while (true) {
                when (reader.selectName(EDGE_FIELD_NAMES)) {
                    // node goes through the nullable wrapper because it may be null, while cursor
                    // below is read with the non-null StringAdapter.
                    0 -> node =
                        Node.obj(false).nullable().fromJson(reader,
                            customScalarAdapters)
                    1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // cursor is required; a single edge without it stops the parse of the whole response.
            if (cursor == null) {
                missingField(reader, "cursor")
            }

            return GroupsPerUserQuery.Edge(
                node = node,
                cursor = cursor
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsPerUserQuery.Edge,
        ) {
            writer.name("node")
            Node.obj(false).nullable().toJson(writer, customScalarAdapters,
                value.node)

            writer.name("cursor")
            // On output, cursor is always written as a string, because the non-null adapter is
            // used.
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        }
    }

    object Node : Adapter<GroupsPerUserQuery.Node> {
        val NODE_FIELD_NAMES: List<String> = listOf(
            "objectId",
            "group",
            "user",
            "isOwner",
            "status"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsPerUserQuery.Node {
            // objectId, group and user are checked after the loop as required fields; isOwner and
            // status may be absent or null and then stay null.
            var objectId: kotlin.String? = null
            var group: GroupsPerUserQuery.Group? = null
            var user: GroupsPerUserQuery.User? = null
            var isOwner: kotlin.Boolean? = null
            var status: kotlin.String? = null

            while (true) {
                when (reader.selectName(NODE_FIELD_NAMES)) {
                    0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the group object so that Group.fromJson can rewind it and
                    // parse it a second time for the fragment.
                    1 -> group = Group.obj(true).fromJson(reader,
                        customScalarAdapters)
                    2 -> user = User.obj(true).fromJson(reader,
                        customScalarAdapters)
                    3 -> isOwner =
                        NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> status =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (objectId == null) {
                missingField(reader, "objectId")
            }

            if (group == null) {
                missingField(reader, "group")
            }

            if (user == null) {
                missingField(reader, "user")
            }

            return GroupsPerUserQuery.Node(
                objectId = objectId,
                group = group,
                user = user,
                isOwner = isOwner,
                status = status
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsPerUserQuery.Node,
        ) {
            writer.name("objectId")
            // The order of the written fields follows the declared order, not the order in which
            // they arrived.
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)

            writer.name("group")
            // Group.toJson writes __typename and then the fragment's fields into this one buffered
            // object.
            Group.obj(true).toJson(writer, customScalarAdapters,
                value.group)

            writer.name("user")
            User.obj(true).toJson(writer, customScalarAdapters,
                value.user)

            writer.name("isOwner")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)

            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    object Group : Adapter<GroupsPerUserQuery.Group> {
        val GROUP_FIELD_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsPerUserQuery.Group {
            // Only __typename is picked out in this pass; the other keys are skipped here and read
            // by the fragment adapter after the rewind.
            var __typename: kotlin.String? = null

            while (true) {
                when (reader.selectName(GROUP_FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // rewind moves the buffered reader back to the start of this object, which works only
            // because Node wrapped this adapter with obj(true). The fragment adapter then reads
            // its own fields from the same data.
            reader.rewind()
            val groupFragment =
                GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)

            // This check runs after the fragment parse, so a failure inside the fragment surfaces
            // before a missing __typename does.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return GroupsPerUserQuery.Group(
                __typename = __typename,
                groupFragment = groupFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsPerUserQuery.Group,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the same JSON object as __typename, with no extra
            // nesting.
            GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters,
                value.groupFragment)
        }
    }

    object User : Adapter<GroupsPerUserQuery.User> {
        val USER_FIELD_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsPerUserQuery.User {
            // This mirrors Group, with UserFragment in place of GroupFragment, and relies on the
            // obj(true) wrapper that Node applies for the same rewind.
            var __typename: kotlin.String? = null

            while (true) {
                when (reader.selectName(USER_FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without the buffering from obj(true), this rewind could not replay the user object
            // for the fragment adapter.
            reader.rewind()
            val userFragment =
                UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return GroupsPerUserQuery.User(
                __typename = __typename,
                userFragment = userFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsPerUserQuery.User,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
                value.userFragment)
        }
    }
}
