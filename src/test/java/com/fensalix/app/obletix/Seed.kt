package com.fensalix.app.obletix

import android.graphics.Bitmap
import com.fensalix.app.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream

/** Puts the creation jobs' data on the backend stand-in through its REST API with the master key. */
object Seed {
    private val app = RuntimeEnvironment.getApplication()
    private val base = app.getString(R.string.parse_server_url)
    private val http = OkHttpClient()

    private fun call(path: String, body: okhttp3.RequestBody, type: String = "application/json"): JSONObject =
        http.newCall(Request.Builder().url(base + path)
            .header("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
            .header("X-Parse-Master-Key", "fensalix-master")
            .header("Content-Type", type)
            .post(body).build()).execute().use { JSONObject(it.body!!.string()) }

    /** Creates an object of [cls]; [fields] is JSON without braces. Returns its objectId. */
    fun create(cls: String, fields: String): String =
        call("classes/$cls", "{$fields}".toRequestBody("application/json".toMediaType())).getString("objectId")

    fun ptr(cls: String, id: String) = """{"__type":"Pointer","className":"$cls","objectId":"$id"}"""

    /** A small solid PNG stored as a Parse file, as JSON for a File field. */
    fun image(color: Int = 0xFF3366CC.toInt()): String {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, out)
        val file = call("files/i.png", out.toByteArray().toRequestBody("image/png".toMediaType()), "image/png")
        return """{"__type":"File","name":"${file.getString("name")}","url":"${file.getString("url")}"}"""
    }
}
