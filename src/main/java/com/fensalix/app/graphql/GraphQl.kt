/*
 * Wraps one shared Apollo client in an object whose methods each build a generated GraphQL query
 * or mutation and return it as an unexecuted ApolloCall, so the caller decides when it runs. The
 * client field must be assigned before any method runs. The user id bound into each request comes
 * from the Parse session, through ParseUser or ParseUtils. DateTimeAdapter converts the date
 * custom scalar. createAclInput supplies the access list that both secondary activity combination
 * mutations attach.
 */
package com.fensalix.app.graphql

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.toUpload
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery
import com.fensalix.app.ActivityCombinationPerTypesPerFromUserPerToUsersQuery
import com.fensalix.app.CreateSecondaryActivityCombinationsMutation
import com.fensalix.app.FavoriteActivityItemsPerItemsQuery
import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.GroupsPerUserPerGroupQuery
import com.fensalix.app.RemoveMemberFromGroupMutation
import com.fensalix.app.UploadGroupProfileImageMutation
import com.fensalix.app.UserStickersQuery
import com.fensalix.app.App
import okhttp3.Interceptor
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.PublicACLInput
import com.fensalix.app.type.UserACLInput
import com.fensalix.app.utils.ParseUtils
import com.parse.ParseUser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object GraphQl {

    /**
     * JvmName renames the generated getter so it does not clash with the explicit
     * getApolloClient() below, which has the same JVM signature; reading the field before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    @get:JvmName("apolloClient")
    lateinit var apolloClient: ApolloClient

    fun getApolloClient(): ApolloClient = apolloClient

    /**
     * Adds the Parse application id, client key and session token to every request of the client.
     */
    fun initClientInterceptor(app: App): Interceptor = GraphQlInterceptor(app)

    /**
     * Both optional variables after userId are sent as Absent, so the request leaves them out
     * instead of sending null.
     */
    fun fetchUserStickers(userId: String) =
        apolloClient.query(UserStickersQuery(userId, Optional.Absent, Optional.Absent))

    /**
     * Converts between Date and text in the pattern yyyy-MM-dd'T'HH:mm:ss; the pattern carries no
     * zone, so values are read and written in the device's default time zone.
     */
    object DateTimeAdapter : Adapter<Date> {

        // A new formatter is built on every access, so concurrent conversions never share
        // SimpleDateFormat's mutable state.
        private val dateFormat: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
            val stringValue: String? = reader.nextString()
            // Unparseable text, and a null string (its NullPointerException is caught here), both
            // fall back to the current time instead of failing the response; characters after the
            // seconds, such as fractions or a zone suffix, are ignored because parse does not need
            // to reach the end of the text.
            return try {
                val parsedValue: Date? = dateFormat.parse(stringValue)
                parsedValue ?: Date()
            } catch (e: Exception) {
                Date()
            }
        }

        // Writes no milliseconds and no zone, so the sub-second part of the value is dropped.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
            val exchangeValue: String = dateFormat.format(value)
            writer.value(exchangeValue)
        }
    }


    /**
     * Each layer list is non-null, so presentIfNotNull always yields Present, and an empty list is
     * sent as an empty list rather than left out; currentUserId defaults to the logged-in Parse
     * user, read again at each call.
     */
    fun fetchFavoriteActivityItems(
        layer1s: List<String>,
        layer2s: List<String>,
        layer3s: List<String>,
        layer4s: List<String>,
        layer5s: List<String>,
        currentUserId: String = ParseUtils.getParseUserId()
    ) =
        apolloClient.query(
            FavoriteActivityItemsPerItemsQuery(
                currentUserId,
                Optional.presentIfNotNull(layer1s),
                Optional.presentIfNotNull(layer2s),
                Optional.presentIfNotNull(layer3s),
                Optional.presentIfNotNull(layer4s),
                Optional.presentIfNotNull(layer5s)
            )
        )

    /**
     * Expects a current Parse user, because its objectId is read without a null check; the type
     * filter is fixed to the single value follow.
     */
    fun fetchFollowActivityCombinations(userIds: List<String>): ApolloCall<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Data> {
        return apolloClient.query(
            ActivityCombinationPerTypesPerFromUserPerToUsersQuery(
                ParseUser.getCurrentUser().objectId,
                listOf("follow"),
                userIds
            )
        )
    }

    /**
     * limit and offset are non-null Ints, so both are always sent; for example, limit 20 with
     * offset 40 skips two pages of twenty, and the fixed filter value accepted is added.
     */
    fun fetchGroupMembers(limit: Int, groupId: String, offset: Int): ApolloCall<GroupsMembersQuery.Data> {
        return apolloClient.query(
            GroupsMembersQuery(
                Optional.presentIfNotNull(limit),
                Optional.presentIfNotNull(offset),
                groupId,
                listOf("accepted")
            )
        )
    }

    fun fetchGroupsPerUser(groupId: String, userId: String): ApolloCall<GroupsPerUserPerGroupQuery.Data> {
        return apolloClient.query(
            GroupsPerUserPerGroupQuery(
                userId,
                groupId,
                listOf("accepted")
            )
        )
    }

    /**
     * Pairs the current user's objectId with both type lists, so, as in
     * fetchFollowActivityCombinations, a current Parse user is required.
     */
    fun fetchActivityCombinationsPerActivityCombinationId(acIds: List<String>, fromUserBindedTypes : List<String>, unbindedTypes : List<String>): ApolloCall<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Data> {
        return apolloClient.query(
            ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery(
                acIds, ParseUser.getCurrentUser().objectId, fromUserBindedTypes, unbindedTypes
            )
        )
    }

    /**
     * Sends the current user id and the ACL from createAclInput, leaves out the two variables
     * passed as Absent, and omits customDataResId when it is null.
     */
    fun createSecondaryActivityCombination(
        acId: String,
        likeType: String,
        content: String,
        customDataResId: String?
    ): ApolloCall<CreateSecondaryActivityCombinationsMutation.Data> {
        return apolloClient.mutation(
            CreateSecondaryActivityCombinationsMutation(
                acId,
                likeType,
                Optional.presentIfNotNull(ParseUtils.getParseUserId()),
                Optional.presentIfNotNull(customDataResId),
                Optional.Absent,
                createAclInput(),
                Optional.Absent,
                content.toPresentOptional()
            )
        )
    }

    /**
     * Puts parentId where createSecondaryActivityCombination puts likeType, and fills the slots
     * that method leaves Absent with timeId and imageId, each left out when null; content is left
     * Absent, and the ACL from createAclInput is still attached.
     */
    fun createSecondaryActivityCombinationWithoutAcl(
        acId: String,
        parentId: String,
        customDataResId: String?,
        timeId: String?,
        imageId: String?
    ) =
        apolloClient.mutation(
            CreateSecondaryActivityCombinationsMutation(
                acId,
                parentId,
                Optional.presentIfNotNull(ParseUtils.getParseUserId()),
                Optional.presentIfNotNull(customDataResId),
                Optional.presentIfNotNull(timeId),
                createAclInput(),
                Optional.presentIfNotNull(imageId),
                Optional.Absent
            )
        )

    /**
     * Builds one user entry for the current Parse user plus a default-constructed public entry;
     * the result is always Present because the ACLInput passed in is never null.
     */
    fun createAclInput(): Optional<ACLInput> {
        val userAcl = UserACLInput(ParseUtils.getParseUserId())
        val userAclList = listOf(userAcl)
        val users = Optional.presentIfNotNull(userAclList)
        val publicAcl = PublicACLInput()
        val optionalPublicAcl = Optional.presentIfNotNull(publicAcl)
        return Optional.presentIfNotNull(
            ACLInput(
                users = users,
                publicAccess = optionalPublicAcl
            )
        )
    }

    fun removeMemberFromGroup(groupMemberId: String): ApolloCall<RemoveMemberFromGroupMutation.Data> {
        return apolloClient.mutation(
            RemoveMemberFromGroupMutation(groupMemberId)
        )
    }

    /**
     * The file goes out as a multipart upload whose content type is fixed to image/jpeg, whatever
     * its actual format.
     */
    fun uploadGroupProfileImage(groupId: String, path: String?): ApolloCall<UploadGroupProfileImageMutation.Data> {
        return apolloClient.mutation(
            UploadGroupProfileImageMutation(
                groupId,
                File(path).toUpload("image/jpeg")
            )
        )
    }
}
