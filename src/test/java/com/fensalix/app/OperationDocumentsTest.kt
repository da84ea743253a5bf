/*
 * Checks every GraphQL operation class under the app package against the server's schema. A fresh
 * user and the posts, outfit, collection, group and challenge it owns are created first over Parse
 * REST, and their ids go into `ids` under the variable names they feed. Each operation is then
 * built by reflection from `value` and sent through an Apollo client whose interceptor adds the
 * session headers. Schema faults and client exceptions are collected in `failed` and asserted
 * empty at the end, after a rename and delete of the fresh collection.
 */
package com.fensalix.app

import android.app.Application
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.DefaultUpload
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.type.Date
import com.fensalix.app.type.DeleteCollectionInput
import com.fensalix.app.type.UpdateCollectionFieldsInput
import com.fensalix.app.type.UpdateCollectionInput
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.primaryConstructor

/**
 * Every operation class of the app, built with plausible variables and sent through Apollo with the
 * app's headers and Date adapter to the backend stand-in: no document may meet a parse, validation
 * or variable error (an unknown field, type or argument), and each answer must be read by the
 * operation's own response adapter. Ids name a post, outfit, group, collection and
 * challenge of a fresh user where the variable's name says which, so most answers carry data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OperationDocumentsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = app.getString(R.string.apollo_server)
    /**
     * Set from the REST sign-up. Until then `post` sends no session header, which is what the
     * sign-up itself needs.
     */
    private lateinit var session: String
    /**
     * Maps a variable name such as groupId or postId to the objectId that `create` stored under
     * it.
     */
    private val ids = HashMap<String, String>()

    /** Operations the app never builds, whose classes hold no variable values: only their documents are sent. */
    private val unsendable = listOf("CollectionsPerUserQuery")
    /**
     * Error codes treated as faults in the document itself. Other errors, such as a refused
     * action, are only printed.
     */
    private val invalid = setOf("GRAPHQL_PARSE_FAILED", "GRAPHQL_VALIDATION_FAILED", "BAD_USER_INPUT")

    /**
     * Derives the REST address from the GraphQL one: a server ending in /graphql gives
     * /parse/users for path "users".
     */
    private fun rest(path: String, body: String, type: String = "application/json") =
        post(server.replace("/graphql", "/parse/$path"), body, type)

    private fun post(url: String, body: String, type: String = "application/json"): JSONObject = OkHttpClient().newCall(
        Request.Builder().url(url)
            .header("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
            .header("X-Parse-Client-Key", app.getString(R.string.parse_client_key))
            .apply { if (::session.isInitialized) header("X-Parse-Session-Token", session) }
            .post(body.toRequestBody(type.toMediaType())).build()
    ).execute().use { JSONObject(it.body!!.string()) }

    /**
     * Stores one objectId under every given name, so the Contest is found both as contestId and as
     * challengeId.
     */
    private fun create(className: String, fields: String, vararg names: String) {
        val id = rest("classes/$className", "{$fields}").getString("objectId")
        names.forEach { ids[it] = id }
    }

    private fun user() = """{"__type":"Pointer","className":"_User","objectId":"${ids["userId"]}"}"""

    /** A value of the parameter's type; String ids by the parameter's name. */
    private fun value(type: KType, name: String?): Any? {
        // Builds values recursively. An Optional or a List takes the value of its type argument
        // under the same name, so an Optional<List<String>> named groupId becomes present([group
        // id]).
        val c = type.classifier as KClass<*>
        return when {
            // Present, as the app sends them, but for paging cursors, which only an earlier answer gives.
            c.isSubclassOf(Optional::class) -> if (name == "cursor") Optional.Absent else Optional.present(value(type.arguments[0].type!!, name))
            // A known name gives its id, and an unknown one gives the user's id. A cursor gets "0"
            // only when it is a required String; the Optional case above leaves it absent.
            c == String::class || c == Any::class -> ids[name] ?: if (name == "cursor") "0" else ids["userId"]
            c == Int::class -> 1
            c == Double::class -> 0.5
            c == Boolean::class -> true
            c == java.util.Date::class -> java.util.Date()
            c.isSubclassOf(List::class) -> arrayListOf(value(type.arguments[0].type!!, name))
            c.isSubclassOf(Upload::class) -> DefaultUpload.Builder().content(byteArrayOf(1, 2, 3))
                .fileName("check.png").contentType("image/png").build()
            // Input types fall through to the last branch: only required constructor parameters
            // get values, so defaulted fields keep their defaults.
            c.java.isEnum -> c.java.enumConstants!![0]
            else -> c.primaryConstructor!!.let { k ->
                k.callBy(k.parameters.filter { !it.isOptional }.associateWith { value(it.type, it.name) })
            }
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun everyOperationIsValidAndItsAnswerParses() = runBlocking {
        val name = "op${System.nanoTime()}"
        val signUp = rest("users", """{"username":"$name","password":"$name","email":"$name@example.com"}""")
        session = signUp.getString("sessionToken")
        ids["userId"] = signUp.getString("objectId")
        val owner = """"owner":${user()}"""
        // The upload's stored name is what the outfit's File pointer refers to.
        val image = rest("files/check.png", "png", "image/png").getString("name")
        create("PublicCombinations", """$owner,"image":{"__type":"File","name":"$image"},"aspectRatio":0.75""", "outfitId")
        create("Collection", """$owner,"name":"c$name","type":"outfits"""", "collectionId")
        create("Contest", """$owner,"name":"k$name","status":"open"""", "contestId", "challengeId")
        create("Group", """$owner,"name":"g$name","description":"d","isPrivate":false""", "groupId")
        // One activity row serves every name the operations use for a post or activity id.
        create("ActivityCombination", """"type":"shareOutfit","fromUser":${user()},"publicCombination":""" +
            """{"__type":"Pointer","className":"PublicCombinations","objectId":"${ids["outfitId"]}"}""",
            "postId", "acId", "activityId", "activityCombinationId")

        // Adds the Parse and session headers to every Apollo request.
        val okHttp = OkHttpClient.Builder().addNetworkInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .addHeader("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
                .addHeader("X-Parse-Session-Token", session)
                .addHeader("X-Parse-Client-Key", app.getString(R.string.parse_client_key)).build())
        }.build()
        // Registers the app's Date adapter, so Date variables and fields are written and read as
        // the app does.
        val client = ApolloClient.Builder().serverUrl(server).httpEngine(DefaultHttpEngine(okHttp))
            .addCustomScalarAdapter(Date.type, GraphQl.DateTimeAdapter).build()

        // Queries first, and the mutations that remove or undo something last, so the others find the posts.
        val classes = File("src/main/java/com/fensalix/app").list()!!.filter { it.matches(Regex("\\w+(Query|Mutation)\\.kt")) }
            .map { Class.forName("com.fensalix.app.${it.removeSuffix(".kt")}").kotlin }
            .sortedBy { (if (it.isSubclassOf(Query::class)) "0" else if (it.simpleName!!.matches(Regex("(Delete|Remove|Leave|Un).*"))) "2" else "1") + it.simpleName }
        // `parsed` only counts answers with data, for the printed summary. A null data field is
        // not a failure.
        val failed = ArrayList<String>()
        var parsed = 0
        for (c in classes) {
            val op = c.primaryConstructor!!.let { k ->
                k.callBy(k.parameters.filter { !it.isOptional }.associateWith { value(it.type, it.name) })
            } as Operation<*>
            // For unsendable operations the document goes out with no variables. Each error must
            // carry extensions.code, and a missing one throws and is recorded in the catch below.
            val errors = try { if (c.simpleName in unsendable) {
                val answer = post(server, JSONObject().put("query", op.document()).toString())
                val e = answer.optJSONArray("errors")
                List(e?.length() ?: 0) { e!!.getJSONObject(it).getJSONObject("extensions").getString("code") to e.getJSONObject(it).getString("message") }
                    .filter { it.first != "BAD_USER_INPUT" } // no variables are sent
            } else {
                val response = if (op is Mutation<*>) client.mutation(op as Mutation<Mutation.Data>).execute()
                    else client.query(op as Query<Query.Data>).execute()
                // A client exception, such as a response its adapter cannot read, fails the test
                // even when it has no GraphQL errors.
                if (response.exception != null) failed += "${c.simpleName}: ${response.exception} ${response.exception?.cause ?: ""}"
                if (response.data != null) parsed++
                response.errors.orEmpty().map { it.extensions?.get("code")?.toString() to it.message }
            } } catch (e: Exception) { failed += "${c.simpleName}: $e"; emptyList() }
            // An error counts as a fault when its code is in `invalid` or its message names an
            // unknown field, type or argument, whatever the code is.
            errors.filter { it.first in invalid || it.second.contains(Regex("Cannot query|Unknown (type|argument)")) }
                .forEach { failed += "${c.simpleName}: ${it.second}" }
            if (errors.isNotEmpty()) println("answered with errors: ${c.simpleName}: ${errors.map { it.second }}")
        }
        println("$parsed of ${classes.size} answers carried data")
        // The fresh collection is renamed, then deleted, through the collection mutations.
        val collection = ids["collectionId"]!!
        // The rename must come back through the collection fragment with the new name.
        val renamed = client.mutation(UpdateCollectionMutation(UpdateCollectionInput(collection,
            Optional.present(UpdateCollectionFieldsInput(name = Optional.present("r$name")))))).execute()
        assertEquals("r$name", renamed.data?.updateCollection?.collection?.collectionFragment?.name)
        client.mutation(DeleteCollectionMutation(DeleteCollectionInput(collection))).execute()
        // Reads the collection again over REST with the GET method sent in the body. It must
        // answer with Parse's object-not-found code 101 instead of the row.
        assertEquals(101, rest("classes/Collection/$collection", """{"_method":"GET"}""").optInt("code"))
        // Comparing against an empty list prints every collected failure at once, not just the
        // first.
        assertEquals(emptyList<String>(), failed)
    }
}
