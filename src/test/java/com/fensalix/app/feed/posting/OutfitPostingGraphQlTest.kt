/*
 * Runs the posting flow over real HTTP. Two users are signed up through the Parse REST API. An
 * Apollo client is built whose OkHttp network interceptor adds the app id, client key and session
 * headers. Then the upload-URL, create-outfit, share-to-feed and collect mutations are sent in the
 * order that lets each one use the results of the earlier ones. The rest helper talks to the same
 * host's /parse path with plain OkHttp, both to create the users and the collection and to read
 * back what the mutations stored. Each mutation is unwrapped with dataOrThrow, so a GraphQL error
 * fails the test at that step.
 */
package com.fensalix.app.feed.posting

import android.app.Application
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.fensalix.app.CollectOutfitMutation
import com.fensalix.app.CreateOutfitMutation
import com.fensalix.app.ImageUploadMutation
import com.fensalix.app.R
import com.fensalix.app.ShareToFeedMutation
import com.fensalix.app.type.CreateOutfitStickerInput
import com.fensalix.app.type.Date
import com.fensalix.app.type.LinkFileInput
import com.fensalix.app.type.ShareOutfitMentionInput
import com.fensalix.app.type.StickerTransformInput
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URLEncoder

/**
 * Saving and publishing an outfit on the backend stand-in, with the operations
 * OutfitPostingRepository sends: an upload URL, the screenshot PUT to it, the outfit, its feed post
 * with a caption, a hashtag and a mention, and the outfit put into a new outfit collection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutfitPostingGraphQlTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * This GraphQL URL is also the base for REST calls: rest swaps its "/graphql" for
     * "/parse/<path>".
     */
    private val server = app.getString(R.string.apollo_server)
    private val http = OkHttpClient()

    /**
     * When reading, the adapter consumes the scalar's string and returns the current time, so
     * response dates are not checked. When writing, it sends epoch milliseconds as text.
     */
    private object DateAdapter : Adapter<java.util.Date> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            java.util.Date().also { reader.nextString() }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: java.util.Date) {
            writer.value(value.time.toString())
        }
    }

    /**
     * The session header is sent only when a session is given. A body turns the call into a JSON
     * POST, and without one the call is a GET. The response body is parsed as a JSONObject and
     * throws if it is not one.
     */
    private fun rest(path: String, session: String?, body: String? = null): JSONObject {
        val request = Request.Builder().url(server.replace("/graphql", "/parse/$path"))
            .header("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
            .header("X-Parse-Client-Key", app.getString(R.string.parse_client_key))
        session?.let { request.header("X-Parse-Session-Token", it) }
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return http.newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /**
     * The username doubles as the password. The sign-up reply carries the objectId and
     * sessionToken used below.
     */
    private fun signUp(name: String) = rest("users", null, """{"username":"$name","password":"$name"}""")

    @Test
    fun outfitIsPostedToFeedWithCaptionMentionAndHashtagAndCollected() = runBlocking {
        // The nanoTime suffix keeps usernames unique across runs against the same server.
        val user = signUp("po${System.nanoTime()}")
        val friendName = "pf${System.nanoTime()}"
        val friend = signUp(friendName)
        val session = user.getString("sessionToken")
        // The same headers as GraphQlInterceptor, on a client built as App.onCreate builds GraphQl.apolloClient.
        val okHttp = OkHttpClient.Builder().addNetworkInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .addHeader("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
                .addHeader("X-Parse-Session-Token", session)
                .addHeader("X-Parse-Client-Key", app.getString(R.string.parse_client_key)).build())
        }.build()
        // Registering DateAdapter for the Date scalar lets operations with Date fields be
        // serialized and parsed.
        val client = ApolloClient.Builder().serverUrl(server).httpEngine(DefaultHttpEngine(okHttp))
            .addCustomScalarAdapter(Date.type, DateAdapter).build()

        // The reply gives both an upload URL and a filename; the filename later links the uploaded
        // file to the outfit.
        val upload = client.mutation(ImageUploadMutation("post_screenshot.jpg")).execute().dataOrThrow().getImageUploadUrl
        // The repository strips the file host's prefix; an upload URL of this machine is used whole.
        val screenshot = java.io.ByteArrayOutputStream().also {
            // A blank 4×3 RGB JPEG is encoded with ImageIO, since the test runs on the JVM.
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }.toByteArray()
        // The PUT goes through the plain client, without the Parse headers.
        val put = http.newCall(Request.Builder().url(upload.url)
            .put(screenshot.toRequestBody("application/octet-stream".toMediaType())).build()).execute()
        assertTrue(put.isSuccessful)

        val sticker = CreateOutfitStickerInput("item1", StickerTransformInput(0.1, 0.2, 1, 0.5, 0.5, 0.0, false))
        // LinkFileInput refers to the uploaded screenshot by the filename returned above.
        val outfitId = client.mutation(CreateOutfitMutation(LinkFileInput(upload.filename), Optional.Absent, arrayListOf(sticker)))
            .execute().dataOrThrow().createOutfit.objectId

        val caption = "Red look #ootd with @$friendName"
        // The mention spans from "@" to the end of the caption, because it comes last; in "Red
        // look #ootd with @pf…" the "@" is at index 20.
        val mention = ShareOutfitMentionInput(friend.getString("objectId"), caption.indexOf("@"), caption.length, "@$friendName")
        val post = client.mutation(ShareToFeedMutation(outfitId, Optional.present(caption), Optional.present(listOf(mention))))
            .execute().dataOrThrow().shareOutfit
        // The new post's id sits under external.activityCombination, and both levels are nullable.
        val postId = post.external!!.activityCombination!!.objectId

        // The collection is created over REST with an owner pointer to the user, so the collect
        // mutation has a target.
        val collection = rest("classes/Collection", session,
            """{"name":"Looks","type":"outfits","color":"#336699","owner":{"__type":"Pointer","className":"_User","objectId":"${user.getString("objectId")}"}}""")
        client.mutation(CollectOutfitMutation(outfitId, collection.getString("objectId"))).execute().dataOrThrow()

        // The where clause is URL-encoded JSON, and the query answers with a results array.
        val where = URLEncoder.encode("""{"objectId":"$postId"}""", "UTF-8")
        val stored = rest("classes/ActivityCombination?where=$where", session).getJSONArray("results").getJSONObject(0)
        assertEquals(caption, stored.getString("content"))
        assertEquals(outfitId, stored.getJSONObject("publicCombination").getString("objectId"))
        // The stored mentions hold user object ids, not names.
        assertEquals(friend.getString("objectId"),
            stored.getJSONArray("mentions").getString(0))
        val outfit = rest("classes/PublicCombinations/$outfitId", session)
        // Collecting sets the outfit's collection pointer, which is read back here.
        assertEquals(collection.getString("objectId"), outfit.getJSONObject("collection").getString("objectId"))
    }
}
