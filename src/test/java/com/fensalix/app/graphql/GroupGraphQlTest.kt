package com.fensalix.app.graphql

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultUpload
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.fensalix.app.CreateGroupMutation
import com.fensalix.app.GroupDetailsQuery
import com.fensalix.app.R
import com.fensalix.app.type.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creates a group through CreateGroupMutation on the backend stand-in and reads it back with GroupDetailsQuery. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupGraphQlTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Dates are read as text; the group's own fields are what this test checks. */
    private object DateAdapter : Adapter<java.util.Date> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            java.util.Date().also { reader.nextString() }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: java.util.Date) {
            writer.value(value.time.toString())
        }
    }

    @Test
    fun createdGroupIsReadBack() = runBlocking {
        val server = app.getString(R.string.apollo_server)
        val name = "gq${System.nanoTime()}"
        val signUp = OkHttpClient().newCall(Request.Builder().url(server.replace("/graphql", "/parse/users"))
            .header("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
            .header("X-Parse-Client-Key", app.getString(R.string.parse_client_key))
            .post("""{"username":"$name","password":"$name"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().use { JSONObject(it.body!!.string()) }
        // The same headers as GraphQlInterceptor, on a client built as App.onCreate builds GraphQl.apolloClient.
        val okHttp = OkHttpClient.Builder().addNetworkInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .addHeader("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
                .addHeader("X-Parse-Session-Token", signUp.getString("sessionToken"))
                .addHeader("X-Parse-Client-Key", app.getString(R.string.parse_client_key)).build())
        }.build()
        val client = ApolloClient.Builder().serverUrl(server).httpEngine(DefaultHttpEngine(okHttp))
            .addCustomScalarAdapter(Date.type, DateAdapter).build()

        val image = DefaultUpload.Builder().content(byteArrayOf(1, 2, 3)).fileName("g.png").contentType("image/png").build()
        val created = client.mutation(CreateGroupMutation(signUp.getString("objectId"), name, "about $name", image,
            Optional.present(listOf("tag")), true)).execute()
        assertNull(created.exception)
        val group = created.dataOrThrow().createGroup!!.group.groupFragment

        val read = client.query(GroupDetailsQuery(group.objectId)).execute().dataOrThrow().group.groupFragment
        assertEquals(name, read.name)
        assertEquals("about $name", read.description)
        assertEquals(true, read.isPrivate)
        assertEquals(signUp.getString("objectId"), read.owner!!.userFragment.objectId)
    }
}
