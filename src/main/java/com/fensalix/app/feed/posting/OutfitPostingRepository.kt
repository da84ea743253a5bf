/*
 * Turns an outfit post into server records. It uploads an optional custom wallpaper and the
 * screenshot to upload URLs from the server, creates or updates the outfit through GraphQL
 * mutations, and then shares the outfit to the feed or a challenge or links it to a collection.
 * Every step returns Either<Failure, T>. Each composite method folds the previous step and returns
 * its Left at once, so later network calls run only after earlier ones succeed. For a post the
 * order is: wallpaper upload if requested, upload URL, screenshot upload, outfit mutation, then
 * the share or collect mutation. The class holds no fields, so calls share no state.
 */
package com.fensalix.app.feed.posting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import arrow.core.Either
import com.apollographql.apollo.api.Optional
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fensalix.app.App
import com.fensalix.app.CollectOutfitMutation
import com.fensalix.app.CreateOutfitMutation
import com.fensalix.app.ImageUploadMutation
import com.fensalix.app.ShareToContestMutation
import com.fensalix.app.ShareToFeedMutation
import com.fensalix.app.UpdateOutfitMutation
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResponse
import com.fensalix.app.graphql.toPresentOptional
import com.fensalix.app.graphql.toShareOutfitMentionInput
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.toTransformInput
import com.fensalix.app.posting.OutfitPostInfo
import com.fensalix.app.type.CreateOutfitStickerInput
import com.fensalix.app.type.CreateOutfitWallpaperInput
import com.fensalix.app.type.LinkFileInput
import com.fensalix.app.type.UpdateOutfitStickerInput
import com.fensalix.app.type.UpdateOutfitWallpaperInput
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.Failure
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.RetrofitUtils
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.handleError
import com.fensalix.app.utils.trackOutfitPosted
import com.parse.ParseUser
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class OutfitPostingRepository {
    /**
     * Fails with Failure.InvalidParams when the post has no wallpaper. The upload URL is requested
     * before the image is loaded, so a URL failure skips the load. The result is tagged
     * WallpaperType.USER, which the create and update methods send as a file-name wallpaper rather
     * than a wallpaper id.
     */
    suspend fun uploadOutfitPostWallpaper(postInfo: OutfitPostInfo): Either<Failure, Wallpaper> {
        val wallpaper = postInfo.wallpaper
                ?: return Either.Left(Failure.InvalidParams)
        val imageUploadUrl = getImageUploadUrl("custom_wallpaper.jpg").fold(
                { failure -> return Either.Left(failure) },
                { uploadUrlResponse -> uploadUrlResponse })
        val url = wallpaper.url
        val isUrl = url.startsWith("https://") || url.startsWith("http://")
        // Suspends until a bitmap exists or the load fails: http(s) URLs are loaded through Glide,
        // any other value is treated as a locally stored image path.
        val bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
            if (isUrl) {
                // The load is bound to the application context rather than an activity. A failed
                // load resumes with null, which ends the method with PostingFailure.ImageUpload.
                // onLoadCleared is left empty because the continuation has already been resumed by
                // then.
                Glide.with(App.getApp())
                        .asBitmap()
                        .load(url)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}

                            override fun onLoadFailed(errorDrawable: Drawable?) =
                                    continuation.resume(null, null)

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                                    continuation.resume(resource, null)
                        })
            } else {
                continuation.resume(BitmapFactory.decodeFile(ImageUtils.loadImageFromStorage(App.getApp(), url).path)!!, null)
            }
        } ?: return Either.Left(PostingFailure.ImageUpload)
        // Returning the Left directly type-checks because Either.Left carries Nothing as its right
        // type. The upload's failure therefore passes through unchanged as the wallpaper result.
        val uploadImage = uploadImage(imageUploadUrl.url, bitmap)
        if (uploadImage is Either.Left) {
            return uploadImage
        }
        return Either.Right(Wallpaper(
                imageUploadUrl.fileName,
                imageUploadUrl.url,
                WallpaperType.USER))
    }

    /**
     * When customWallpaper is true, the wallpaper is uploaded first and the post info is rebuilt
     * around the uploaded wallpaper. Otherwise the post's own wallpaper is used as given, which
     * may be a stock wallpaper sent by id, or null.
     */
    suspend fun createOutfit(postInfo: OutfitPostInfo, screenshot: Bitmap?, customWallpaper: Boolean): Either<Failure, String> {
        val info = if (customWallpaper) {
            val wallpaper = uploadOutfitPostWallpaper(postInfo).fold(
                    { failure -> return Either.Left(failure) },
                    { wallpaper -> wallpaper })
            // The when is an expression with no else branch, so it must cover every OutfitPostInfo
            // subtype. A new subtype will not compile until it gets a branch here. Only the
            // updating case can use copy; the other three are rebuilt field by field.
            when (postInfo) {
                is OutfitPostInfo.Feed -> OutfitPostInfo.Feed(
                        postInfo.isCollectionOutfit,
                        wallpaper,
                        postInfo.stickers,
                        postInfo.timeSpent,
                        postInfo.clearAutoSave)
                is OutfitPostInfo.Challenge -> OutfitPostInfo.Challenge(
                        postInfo.challengeId,
                        wallpaper,
                        postInfo.stickers,
                        postInfo.timeSpent,
                        postInfo.clearAutoSave)
                is OutfitPostInfo.CollectionOutfit -> OutfitPostInfo.CollectionOutfit(
                        postInfo.collectionId,
                        wallpaper,
                        postInfo.stickers,
                        postInfo.timeSpent,
                        postInfo.clearAutoSave)
                is OutfitPostInfo.UpdatingCollectionOutfit -> postInfo.copy(wallpaper = wallpaper)
            }
        } else {
            postInfo
        }
        val imageUploadUrl = getImageUploadUrl("post_screenshot.jpg").fold(
                { failure -> return Either.Left(failure) },
                { uploadUrlResponse -> uploadUrlResponse })
        // This null check comes after the wallpaper upload and the URL request, so both network
        // calls have already run when Failure.InvalidParams is returned for a missing screenshot.
        val screenshotBytes = screenshot ?: return Either.Left(Failure.InvalidParams)
        val uploadImage = uploadImage(imageUploadUrl.url, screenshotBytes)
        if (uploadImage is Either.Left) {
            return uploadImage
        }

        // Only the wallpaper and stickers of info reach the mutation; the rest of the post info is
        // not sent from here.
        return createOutfit(imageUploadUrl, info.wallpaper, info.stickers)
    }

    /**
     * Rejects an empty sticker list or an empty file name with PostingFailure.InvalidParams. The
     * check looks at the incoming list, not at the filtered inputs. Stickers without an itemId are
     * dropped afterwards: three stickers with one null itemId give two inputs. If every itemId is
     * null, an empty list is still sent.
     */
    suspend fun createOutfit(response: ImageUploadUrlResponse, wallpaper: Wallpaper?, stickers: List<StickerInfo>): Either<Failure, String> {
        if (stickers.isEmpty() || response.fileName == "") {
            return Either.Left(PostingFailure.InvalidParams)
        }
        val file = LinkFileInput(response.fileName)
        // A user-uploaded wallpaper is referenced by its file name and any other type by its id. A
        // null wallpaper becomes an absent Optional in the mutation, not an explicit null.
        val wallpaper =
                if (wallpaper == null) null
                else if (wallpaper.type == WallpaperType.USER)
                    CreateOutfitWallpaperInput(wallpaperFileName = wallpaper.id.toPresentOptional())
                else
                    CreateOutfitWallpaperInput(wallpaperId = wallpaper.id.toPresentOptional())
        val stickersInput = stickers.mapNotNull { sticker ->
            sticker.itemId?.let { CreateOutfitStickerInput(it, sticker.toTransformInput()) }
        }
        val mutation = GraphQl.apolloClient.mutation(CreateOutfitMutation(file, Optional.presentIfNotNull(wallpaper), stickersInput))

        // On success the new outfit's objectId is returned for the later share or collect step.
        // Errors are mapped by handleError.
        return when (val response = mutation.asResponse()) {
            is Response.Success -> Either.Right(response.value.createOutfit.objectId)
            is Response.Error -> Either.Left(response.handleError())
        }
    }

    /**
     * Returns the server's file name paired with the upload URL. The URL is where the bytes go,
     * and the file name is what the outfit mutations link. Any error collapses to
     * PostingFailure.ImageUploadUrl, so the details that handleError keeps elsewhere are discarded
     * here.
     */
    suspend fun getImageUploadUrl(filename: String): Either<Failure, ImageUploadUrlResponse> {
        val mutation = GraphQl.apolloClient.mutation(ImageUploadMutation(filename))

        return when (val response = mutation.asResponse()) {
            is Response.Success -> Either.Right(ImageUploadUrlResponse(response.value.getImageUploadUrl.filename, response.value.getImageUploadUrl.url))
            is Response.Error -> Either.Left(PostingFailure.ImageUploadUrl)
        }
    }

    /**
     * The bitmap is encoded as JPEG by ImageUtils with a cap of 1,000,000 pixels and sent as raw
     * octet-stream bytes. removePrefix leaves the URL unchanged if it does not start with
     * RetrofitUtils.BASE_URL.
     */
    suspend fun uploadImage(url: String, bitmap: Bitmap): Either<Failure, Unit> {
        return try {
            val service = RetrofitUtils.provideImageUploadService()
            val photoBytes = ImageUtils.createJPGBytesWithMaxPixels(bitmap, 1_000_000)
            val requestBody = photoBytes.toRequestBody("application/octet-stream".toMediaType())
            // The upload service takes the path relative to the bucket URL
            val response = service.uploadImage(
                    url.removePrefix(RetrofitUtils.BASE_URL),
                    requestBody)
            Timber.d(response.raw().toString())
            // Only 2xx codes count as success: 204 succeeds, while 301 or 403 gives
            // PostingFailure.ImageUpload. Thrown exceptions from encoding or the network map to
            // the same failure in the catch below.
            return if (response.raw().code !in 200..299) {
                Either.Left(PostingFailure.ImageUpload)
            } else {
                Either.Right(Unit)
            }
        } catch (e: Exception) {
            Either.Left(PostingFailure.ImageUpload)
        }
    }

    /**
     * Creates the outfit through the full wallpaper and screenshot pipeline, then shares it.
     * challengeId is taken from the parameter, not from any challenge id inside postInfo.
     */
    suspend fun shareOutfitToChallenge(
            postInfo: OutfitPostInfo,
            screenshot: Bitmap?,
            customWallpaper: Boolean,
            challengeId: String,
            caption: String,
            mentions: ArrayList<AutocompleteMentionItem>): Either<Failure, Unit> {
        val outfitId = createOutfit(postInfo, screenshot, customWallpaper).fold(
                { failure -> return Either.Left(failure) },
                { id -> id })

        return shareOutfitToChallenge(outfitId, challengeId, caption, mentions)
    }

    suspend fun shareOutfitToChallenge(
            outfitId: String,
            challengeId: String,
            caption: String,
            mentions: List<AutocompleteMentionItem>): Either<Failure, Unit> {
        // The caption is always sent as present, even when empty. The mentions list is never null,
        // so it is always present too, possibly as an empty list.
        val shareOutfitToContestMutation = GraphQl.apolloClient.mutation(
                ShareToContestMutation(
                        outfitId,
                        challengeId,
                        caption.toPresentOptional(),
                        Optional.presentIfNotNull(mentions.map { it.toShareOutfitMentionInput() })))

        return when (val response = shareOutfitToContestMutation.asResponse()) {
            is Response.Success -> Either.Right(Unit)
            is Response.Error -> Either.Left(response.handleError())
        }
    }

    /**
     * The screenshot is saved to internal storage only after the collect mutation succeeds. If
     * collecting fails, the collect failure is returned and the outfit created in the first step
     * stays on the server.
     */
    suspend fun createCollectionOutfit(screenshot: Bitmap, postInfo: OutfitPostInfo.CollectionOutfit, customWallpaper: Boolean): Either<Failure, Unit> {
        val outfitId = createOutfit(postInfo, screenshot, customWallpaper).fold(
                { failure -> return Either.Left(failure) },
                { id -> id })

        return saveOutfitToCollection(outfitId, postInfo.collectionId).also {
            if (it is Either.Right) {
                ImageUtils.saveOrOverwriteToInternalStorage(screenshot, Constants.fileNameForLastSavedOutfit(), App.getApp())
            }
        }
    }

    suspend fun saveOutfitToCollection(
            outfitId: String,
            collectionId: String): Either<Failure, Unit> {
        val saveOutfitToCollectionMutation = GraphQl.apolloClient.mutation(CollectOutfitMutation(
                outfitId,
                collectionId))

        return when (val response = saveOutfitToCollectionMutation.asResponse()) {
            is Response.Success -> Either.Right(Unit)
            is Response.Error -> Either.Left(response.handleError())
        }
    }

    /**
     * Runs the same wallpaper and screenshot steps as creation but updates the existing outfit
     * collectionOutfitId. Unlike the create overload, it has no empty-sticker or empty-file-name
     * check, and the screenshot is non-null by type.
     */
    suspend fun updateCollectionOutfit(
            collectionOutfitId: String,
            screenshot: Bitmap,
            postInfo: OutfitPostInfo.UpdatingCollectionOutfit,
            customWallpaper: Boolean): Either<Failure, Unit> {
        // Shadowing postInfo makes the rest of the method use the uploaded wallpaper when one was
        // requested, while the caller's object is left as it was.
        val postInfo = if (customWallpaper) {
            uploadOutfitPostWallpaper(postInfo).fold(
                    { failure -> return Either.Left(failure) },
                    { wallpaper -> postInfo.copy(wallpaper = wallpaper) })
        } else {
            postInfo
        }
        val imageUploadUrl = getImageUploadUrl("post_screenshot.jpg").fold(
                { failure -> return Either.Left(failure) },
                { uploadUrlResponse -> uploadUrlResponse })
        val uploadImage = uploadImage(imageUploadUrl.url, screenshot)
        if (uploadImage is Either.Left) {
            return uploadImage
        }
        val file = LinkFileInput(imageUploadUrl.fileName)
        val wallpaper =
                if (postInfo.wallpaper == null) null
                else if (postInfo.wallpaper.type == WallpaperType.USER)
                    UpdateOutfitWallpaperInput(wallpaperFileName = postInfo.wallpaper.id.toPresentOptional())
                else
                    UpdateOutfitWallpaperInput(wallpaperId = postInfo.wallpaper.id.toPresentOptional())

        val stickersInput = postInfo.stickers.mapNotNull { sticker ->
            sticker.itemId?.let { UpdateOutfitStickerInput(it, sticker.toTransformInput()) }
        }

        val updateOutfitMutation = GraphQl.apolloClient.mutation(
                UpdateOutfitMutation(collectionOutfitId, file, Optional.presentIfNotNull(wallpaper), stickersInput))

        return when (val response = updateOutfitMutation.asResponse()) {
            is Response.Success -> {
                // This writes to the same file name as createCollectionOutfit, so the stored image
                // is whichever collection outfit was saved last. It is written only after the
                // server accepts the update.
                ImageUtils.saveOrOverwriteToInternalStorage(screenshot, Constants.fileNameForLastSavedOutfit(), App.getApp())
                Either.Right(Unit)
            }
            is Response.Error -> Either.Left(response.handleError())
        }
    }

    /**
     * After the share mutation succeeds, this sends a posting event to tracking and builds a
     * FeedItemOutfit locally from the response and the current user. The caller gets that item
     * without fetching the feed again.
     */
    suspend fun shareOutfitToFeed(
            feedOutfit: PostActivity.PostEvent.FeedOutfit,
            outfitId: String,
            caption: String,
            mentions: List<AutocompleteMentionItem>): Either<Failure, FeedItemOutfit> {
        val shareOutfitToFeedMutation = GraphQl.apolloClient.mutation(
                ShareToFeedMutation(
                        outfitId,
                        caption.toPresentOptional(),
                        Optional.presentIfNotNull(mentions.map { it.toShareOutfitMentionInput() })))

        return when (val response = shareOutfitToFeedMutation.asResponse()) {
            is Response.Success -> {
                val data = response.value
                // The tracking label is "emptyWallpaper" when there is no wallpaper and
                // "customWallpaper" for user uploads. For any other type it is the stock
                // wallpaper's id.
                val wallpaperId = when (feedOutfit.postInfo.wallpaper) {
                    null -> "emptyWallpaper"
                    else -> {
                        if (feedOutfit.postInfo.wallpaper.type == WallpaperType.USER) {
                            "customWallpaper"
                        } else {
                            feedOutfit.postInfo.wallpaper.id
                        }
                    }
                }
                // Stickers without a parseId are left out of the tracking list, so it can be
                // shorter than the sticker list.
                val trackingStickers = feedOutfit.postInfo.stickers.mapNotNull { stickerInfo ->
                    val parseId = stickerInfo.parseId
                    parseId?.let { stickerInfo.parseId }
                }

                // The value passed to tracking as the posted time is the post info's timeSpent.
                val postedAt = feedOutfit.postInfo.timeSpent
                val wallpaperType = feedOutfit.postInfo.wallpaper?.type?.key
                // Falls back to an empty string when the response has no external activity
                // combination. The tracking call and the local item's text both get that empty
                // value.
                val activityId = data.shareOutfit.external?.activityCombination?.objectId ?: ""

                trackOutfitPosted(false, wallpaperId, feedOutfit.postInfo.isCollectionOutfit, trackingStickers, false, postedAt, wallpaperType, activityId)
                val localOutfit = data.shareOutfit

                // Both id and outfitId take this public combination id, so they are empty together
                // when the response lacks it.
                val localImageId = localOutfit.external?.publicCombination?.objectId ?: ""
                val localTime = localOutfit.postedAt
                val localUrl = localOutfit.image.imageFileInfoFragment.url

                // Reads the signed-in Parse user at the moment of posting. Its userId is copied
                // into the item below.
                val parseUser = TransformUtils.createUserItem(ParseUser.getCurrentUser())

                val localOutfitItem = FeedItemOutfit().apply {
                    id = localImageId
                    this.outfitId = localImageId
                    description = localUrl
                    createdAt = localTime
                    updatedAt = localTime
                    text = activityId
                    source = "shareOutfit"
                    visible = false
                    user = parseUser
                    url = caption
                    // Each mention's display name is its name, or "@" plus its username when the
                    // name is null. For example, a null name with username "user1" shows as
                    // "@user1".
                    this.mentions = mentions.map { itemPojo ->
                        val name =
                                itemPojo.name ?: "@" + itemPojo.username
                        MentionItem().apply {
                            displayName = name
                            userId = itemPojo.id
                        }
                    }
                    imageUrl = parseUser.userId
                }
                Either.Right(localOutfitItem)
            }
            is Response.Error -> Either.Left(response.handleError())
        }
    }

    /**
     * Full feed path: creates the outfit from the event's post info and screenshot, then shares it
     * with the event's message as caption and its mentions. A creation failure is returned before
     * anything is shared.
     */
    suspend fun shareOutfitToFeed(
            feedOutfit: PostActivity.PostEvent.FeedOutfit,
            customWallpaper: Boolean): Either<Failure, FeedItemOutfit> {
        val outfitId = createOutfit(feedOutfit.postInfo, feedOutfit.screenShot, customWallpaper).fold(
                { failure -> return Either.Left(failure) },
                { id -> id })

        return shareOutfitToFeed(feedOutfit, outfitId, feedOutfit.message, feedOutfit.mentions)
    }
}
