/*
 * Builds a Branch short link for a challenge or a group and pairs it with a content URI for a
 * bitmap saved to storage. call() picks the case by kind, fills a ContentMetadata, a
 * BranchUniversalObject and a LinkProperties, then copies their fields by hand into a
 * BranchShortLinkBuilder before asking it for the link. The bitmap is written and exposed through
 * the app's FileProvider only once a link exists; without one, call() throws ShareException. As a
 * Callable it hands its ShareInformation to whatever runs it, such as an executor, and call()
 * blocks while the link is fetched.
 */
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

class ShareLinkCallable(
    private val objectId: String?,
    private val title: String,
    private val context: Context?,
    private val bitmap: Bitmap,
    private val kind: Int
) : Callable<ShareInformation> {
    /**
     * This never returns null. It returns a result, throws ShareException when no link is
     * produced.
     */
    override fun call(): ShareInformation {
        // kind 0 builds a challenge link; every other value, such as 1 or -1, falls to else and
        // builds a group link.
        when (kind) {
            0 -> {
                with(ContentMetadata()) {
                    // These three custom keys are later copied into the link as top-level
                    // parameters by the metadata loop below; the type value here differs from the
                    // one in the group branch.
                    addCustomMetadata("type", "42")
                    addCustomMetadata("isBranchLink", "true")
                    addCustomMetadata("objectId", objectId)

                    val buo = BranchUniversalObject().apply {
                        setTitle(title)
                        setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        // this@with is the ContentMetadata built above, so its custom keys later
                        // reach the builder through buo.contentMetadata.
                        setContentMetadata(this@with)
                    }

                    val lp = LinkProperties().apply {
                        // Channel, feature and tag reach the link only through the copy steps
                        // below, which read them back out of lp.
                        setChannel("Sharing")
                        setFeature("Share User Challenge")
                        addTag("android")
                    }
                    // Each call starts a fresh builder, so nothing set in one call carries over to
                    // the next.
                    val shareLinkBuilder = BranchShortLinkBuilder(context)
                    // Copy the link properties and the universal object's fields into the builder
                    val tags = lp.tags
                    // lp.tags is checked for null before addTags; here it holds the single android
                    // tag.
                    if (tags != null) {
                        shareLinkBuilder.addTags(tags)
                    }
                    // Each of these optional properties is copied only when lp holds a non-null
                    // value for it.
                    lp.channel?.let { shareLinkBuilder.setChannel(it) }
                    lp.alias?.let { shareLinkBuilder.setAlias(it) }
                    lp.stage?.let { shareLinkBuilder.setStage(it) }
                    lp.campaign?.let { shareLinkBuilder.setCampaign(it) }
                    lp.feature?.let { shareLinkBuilder.setFeature(it) }
                    // A zero or negative lp.matchDuration is never passed, which leaves the builder's own
                    // value in place.
                    if (lp.matchDuration > 0) {
                        shareLinkBuilder.setDuration(lp.matchDuration)
                    }
                    // TextUtils.isEmpty is true for null as well, so each og and canonical
                    // parameter is sent only when buo holds text for it; only the title was set
                    // above.
                    if (!TextUtils.isEmpty(buo.title)) {
                        shareLinkBuilder.addParameters("\$og_title", buo.title)
                    }
                    if (!TextUtils.isEmpty(buo.canonicalIdentifier)) {
                        shareLinkBuilder.addParameters("\$canonical_identifier", buo.canonicalIdentifier)
                    }
                    if (!TextUtils.isEmpty(buo.canonicalUrl)) {
                        shareLinkBuilder.addParameters("\$canonical_url", buo.canonicalUrl)
                    }
                    // Keywords are gathered into a JSONArray and sent only when at least one
                    // exists; none are added to buo here.
                    val keywords = JSONArray()
                    for (keyword in buo.keywords) {
                        keywords.put(keyword)
                    }
                    if (keywords.length() > 0) {
                        shareLinkBuilder.addParameters("\$keywords", keywords)
                    }
                    if (!TextUtils.isEmpty(buo.description)) {
                        shareLinkBuilder.addParameters("\$og_description", buo.description)
                    }
                    if (!TextUtils.isEmpty(buo.imageUrl)) {
                        shareLinkBuilder.addParameters("\$og_image_url", buo.imageUrl)
                    }
                    // The expiry goes as decimal text, so 5000 becomes "5000"; zero or less sends
                    // no expiry parameter.
                    if (buo.expirationTime > 0L) {
                        shareLinkBuilder.addParameters("\$exp_date", "" + buo.expirationTime)
                    }
                    // Sent on every call, unlike the fields above; the PUBLIC indexing mode set on
                    // buo makes this the text true.
                    shareLinkBuilder.addParameters(
                        "\$publicly_indexable",
                        buo.isPublicallyIndexable.toString()
                    )
                    // The JSON includes the custom keys type, isBranchLink and objectId, and each
                    // becomes its own top-level parameter.
                    val metadataJson = buo.contentMetadata.convertToJson()
                    try {
                        val keys = metadataJson.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            shareLinkBuilder.addParameters(key, metadataJson.get(key))
                        }
                    } catch (jsonException: JSONException) {
                        // A JSONException stops the loop at the failing key: keys already copied
                        // stay on the builder, the rest are dropped, and link creation goes on
                        // without rethrowing.
                        jsonException.printStackTrace()
                    }
                    val controlParams = lp.controlParams
                    // No control parameters are added to lp here, so this loop adds nothing; the
                    // cast treats the map's keys as strings.
                    for (key in controlParams.keys as Set<String>) {
                        shareLinkBuilder.addParameters(key, controlParams[key])
                    }
                    // Runs only after every property is copied; anything added after this would not
                    // be in the link.
                    val link = shareLinkBuilder.shortUrl
                    if (link != null) {
                        // The image is written only after a link exists, so a failed link writes
                        // no file in this call.
                        val image = ImageUtils.saveBitmapToExternalStorage(bitmap, "Image.jpg")
                        // The authority is the package name plus .fileprovider; it must match a
                        // FileProvider declared for the app, and the saved file must lie in one of
                        // its configured paths, or getUriForFile throws IllegalArgumentException.
                        val shareUri = FileProvider.getUriForFile(
                            App.getApp(),
                            App.getApp().packageName + ".fileprovider",
                            image
                        )
                        // Unlike the group result, this one does not pass the title as its last
                        // argument.
                        return ShareInformation(ShareInformation.Type.CHALLENGE, link, shareUri, "")
                    }
                    // Reached only when shortUrl returned null.
                    throw ShareException("Couldn't create branch link")
                }

            }
            else -> {
                // Same steps as the challenge branch; only the type value, the feature name, the
                // result type and the last result argument differ.
                with(ContentMetadata()) {
                    addCustomMetadata("type", "49")
                    addCustomMetadata("isBranchLink", "true")
                    addCustomMetadata("objectId", objectId)

                    val buo = BranchUniversalObject().apply {
                        setTitle(title)
                        setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        setContentMetadata(this@with)
                    }

                    val lp = LinkProperties().apply {
                        setChannel("Sharing")
                        setFeature("Share Group")
                        addTag("android")
                    }
                    val shareLinkBuilder = BranchShortLinkBuilder(context)
                    // Copy the link properties and the universal object's fields into the builder
                    val tags = lp.tags
                    if (tags != null) {
                        shareLinkBuilder.addTags(tags)
                    }
                    lp.channel?.let { shareLinkBuilder.setChannel(it) }
                    lp.alias?.let { shareLinkBuilder.setAlias(it) }
                    lp.stage?.let { shareLinkBuilder.setStage(it) }
                    lp.campaign?.let { shareLinkBuilder.setCampaign(it) }
                    lp.feature?.let { shareLinkBuilder.setFeature(it) }
                    if (lp.matchDuration > 0) {
                        shareLinkBuilder.setDuration(lp.matchDuration)
                    }
                    if (!TextUtils.isEmpty(buo.title)) {
                        shareLinkBuilder.addParameters("\$og_title", buo.title)
                    }
                    if (!TextUtils.isEmpty(buo.canonicalIdentifier)) {
                        shareLinkBuilder.addParameters("\$canonical_identifier", buo.canonicalIdentifier)
                    }
                    if (!TextUtils.isEmpty(buo.canonicalUrl)) {
                        shareLinkBuilder.addParameters("\$canonical_url", buo.canonicalUrl)
                    }
                    val keywords = JSONArray()
                    for (keyword in buo.keywords) {
                        keywords.put(keyword)
                    }
                    if (keywords.length() > 0) {
                        shareLinkBuilder.addParameters("\$keywords", keywords)
                    }
                    if (!TextUtils.isEmpty(buo.description)) {
                        shareLinkBuilder.addParameters("\$og_description", buo.description)
                    }
                    if (!TextUtils.isEmpty(buo.imageUrl)) {
                        shareLinkBuilder.addParameters("\$og_image_url", buo.imageUrl)
                    }
                    if (buo.expirationTime > 0L) {
                        shareLinkBuilder.addParameters("\$exp_date", "" + buo.expirationTime)
                    }
                    shareLinkBuilder.addParameters(
                        "\$publicly_indexable",
                        buo.isPublicallyIndexable.toString()
                    )
                    val metadataJson = buo.contentMetadata.convertToJson()
                    try {
                        val keys = metadataJson.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            shareLinkBuilder.addParameters(key, metadataJson.get(key))
                        }
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }
                    val controlParams = lp.controlParams
                    for (key in controlParams.keys as Set<String>) {
                        shareLinkBuilder.addParameters(key, controlParams[key])
                    }
                    // Same blocking fetch as above; a null link ends in ShareException below.
                    val link = shareLinkBuilder.shortUrl
                    if (link != null) {
                        val image = ImageUtils.saveBitmapToExternalStorage(bitmap, "Image.jpg")
                        val shareUri = FileProvider.getUriForFile(
                            App.getApp(),
                            App.getApp().packageName + ".fileprovider",
                            image
                        )
                        // The group result carries the title as its last argument, where the
                        // challenge result does not.
                        return ShareInformation(ShareInformation.Type.GROUP, link, shareUri, title)
                    }
                    throw ShareException("Couldn't create branch link")
                }
            }
        }
    }
}
