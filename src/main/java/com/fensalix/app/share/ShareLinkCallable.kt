package com.fensalix.app.share

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.fensalix.app.App
import com.fensalix.app.exceptions.ShareException
import com.fensalix.app.repositories.ShareInformation
import com.fensalix.app.utils.ImageUtils

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchShortLinkBuilder
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

import java.util.concurrent.Callable

import org.json.JSONArray
import org.json.JSONException

/**
 * A kind of 0 builds a CHALLENGE share and any other value builds a GROUP share. Both branches run
 * the same steps.
 */
class ShareLinkCallable(
    private val objectId: String?,
    private val title: String?,
    private val context: Context?,
    private val bitmap: Bitmap?,
    private val kind: Int
) : Callable<ShareInformation> {
    /**
     * This never returns null. It returns a result, throws ShareException when no link is
     * produced, or fails on !! when the FileProvider call yields null.
     */
    override fun call(): ShareInformation? {
        when (kind) {
            0 -> {
                with(ContentMetadata()) {
                    addCustomMetadata("type", "42")
                    addCustomMetadata("isBranchLink", "true")
                    // objectId may be null and is added as given.
                    addCustomMetadata("objectId", objectId)

                    val buo = BranchUniversalObject().apply {
                        y = title
                        C = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC
                        // this@with is the ContentMetadata built above, so its custom keys later
                        // reach the builder through buo.B.
                        B = this@with
                    }

                    val lp = LinkProperties().apply {
                        s = "Sharing"
                        D = "Share User Challenge"
                        e.add("android")
                    }
                    val shareLinkBuilder = BranchShortLinkBuilder(context)
                    // Copy the link properties and the universal object's fields into the builder
                    val tags = lp.e
                    if (tags != null) {
                        shareLinkBuilder.b(tags)
                    }
                    lp.s?.let { shareLinkBuilder.j(it) }
                    lp.y?.let { shareLinkBuilder.e(it) }
                    lp.C?.let { shareLinkBuilder.g(it) }
                    lp.z?.let { shareLinkBuilder.k(it) }
                    lp.D?.let { shareLinkBuilder.f(it) }
                    // A zero or negative lp.A is never passed, which leaves the builder's own
                    // value in place.
                    if (lp.A > 0) {
                        shareLinkBuilder.i(lp.A)
                    }
                    // Strings are copied only when non-empty, so a null or empty title leaves out
                    // $og_title.
                    if (!TextUtils.isEmpty(buo.y)) {
                        shareLinkBuilder.a(buo.y, "\$og_title")
                    }
                    if (!TextUtils.isEmpty(buo.e)) {
                        shareLinkBuilder.a(buo.e, "\$canonical_identifier")
                    }
                    if (!TextUtils.isEmpty(buo.s)) {
                        shareLinkBuilder.a(buo.s, "\$canonical_url")
                    }
                    val keywords = JSONArray()
                    for (keyword in buo.D) {
                        keywords.put(keyword)
                    }
                    // An empty keyword array is never sent.
                    if (keywords.length() > 0) {
                        shareLinkBuilder.a(keywords, "\$keywords")
                    }
                    if (!TextUtils.isEmpty(buo.z)) {
                        shareLinkBuilder.a(buo.z, "\$og_description")
                    }
                    if (!TextUtils.isEmpty(buo.A)) {
                        shareLinkBuilder.a(buo.A, "\$og_image_url")
                    }
                    // This is sent as a decimal string only when positive; for example, 1000
                    // becomes "1000".
                    if (buo.E > 0L) {
                        shareLinkBuilder.a("" + buo.E, "\$exp_date")
                    }
                    // Always sent. It is "true" here because C is set to PUBLIC above.
                    shareLinkBuilder.a(
                        (buo.C == BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).toString(),
                        "\$publicly_indexable"
                    )
                    val metadataJson = buo.B.b()
                    // A JSONException stops copying at the failing key. Keys already added stay,
                    // and link creation continues.
                    try {
                        val keys = metadataJson.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            shareLinkBuilder.a(metadataJson.get(key), key)
                        }
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }
                    val controlParams = lp.B
                    // This is an unchecked cast: a non-String key fails here at runtime.
                    for (key in controlParams.keys as Set<String>) {
                        shareLinkBuilder.a(controlParams[key], key)
                    }
                    // Runs only after every property is copied; anything added after d() would not
                    // be in the link.
                    shareLinkBuilder.h()
                    val link = shareLinkBuilder.d()
                    if (link != null) {
                        // Both kinds pass the same fixed file name.
                        val image = ImageUtils.saveBitmapToExternalStorage(bitmap, "Image.jpg")
                        val shareUri = FileProvider.d(
                            App.getApp(),
                            image
                        )
                        // Challenge results carry an empty title.
                        return ShareInformation(ShareInformation.Type.CHALLENGE, link, shareUri!!, "")
                    }
                    // Reached only when d() returned null.
                    throw ShareException("Couldn't create branch link")
                }

            }
            else -> {
                // Same steps as kind 0. Only the type value, the D string, the result type and the
                // returned title differ.
                with(ContentMetadata()) {
                    addCustomMetadata("type", "49")
                    addCustomMetadata("isBranchLink", "true")
                    addCustomMetadata("objectId", objectId)

                    val buo = BranchUniversalObject().apply {
                        y = title
                        C = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC
                        B = this@with
                    }

                    val lp = LinkProperties().apply {
                        s = "Sharing"
                        D = "Share Group"
                        e.add("android")
                    }
                    val shareLinkBuilder = BranchShortLinkBuilder(context)
                    // Copy the link properties and the universal object's fields into the builder
                    val tags = lp.e
                    if (tags != null) {
                        shareLinkBuilder.b(tags)
                    }
                    lp.s?.let { shareLinkBuilder.j(it) }
                    lp.y?.let { shareLinkBuilder.e(it) }
                    lp.C?.let { shareLinkBuilder.g(it) }
                    lp.z?.let { shareLinkBuilder.k(it) }
                    lp.D?.let { shareLinkBuilder.f(it) }
                    if (lp.A > 0) {
                        shareLinkBuilder.i(lp.A)
                    }
                    if (!TextUtils.isEmpty(buo.y)) {
                        shareLinkBuilder.a(buo.y, "\$og_title")
                    }
                    if (!TextUtils.isEmpty(buo.e)) {
                        shareLinkBuilder.a(buo.e, "\$canonical_identifier")
                    }
                    if (!TextUtils.isEmpty(buo.s)) {
                        shareLinkBuilder.a(buo.s, "\$canonical_url")
                    }
                    val keywords = JSONArray()
                    for (keyword in buo.D) {
                        keywords.put(keyword)
                    }
                    if (keywords.length() > 0) {
                        shareLinkBuilder.a(keywords, "\$keywords")
                    }
                    if (!TextUtils.isEmpty(buo.z)) {
                        shareLinkBuilder.a(buo.z, "\$og_description")
                    }
                    if (!TextUtils.isEmpty(buo.A)) {
                        shareLinkBuilder.a(buo.A, "\$og_image_url")
                    }
                    if (buo.E > 0L) {
                        shareLinkBuilder.a("" + buo.E, "\$exp_date")
                    }
                    shareLinkBuilder.a(
                        (buo.C == BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).toString(),
                        "\$publicly_indexable"
                    )
                    val metadataJson = buo.B.b()
                    try {
                        val keys = metadataJson.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            shareLinkBuilder.a(metadataJson.get(key), key)
                        }
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }
                    val controlParams = lp.B
                    for (key in controlParams.keys as Set<String>) {
                        shareLinkBuilder.a(controlParams[key], key)
                    }
                    shareLinkBuilder.h()
                    val link = shareLinkBuilder.d()
                    if (link != null) {
                        val image = ImageUtils.saveBitmapToExternalStorage(bitmap, "Image.jpg")
                        val shareUri = FileProvider.d(
                            App.getApp(),
                            image
                        )
                        // Group results carry the given title instead of an empty one.
                        return ShareInformation(ShareInformation.Type.GROUP, link, shareUri!!, title)
                    }
                    throw ShareException("Couldn't create branch link")
                }
            }
        }
    }
}
