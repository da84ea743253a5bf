package com.fensalix.app.feed.posting

import android.graphics.Bitmap
import arrow.core.Either
import com.fensalix.app.Jobs
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.utils.RetrofitUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The posting repository's checks: an outfit needs a sticker and an uploaded file, and an upload
 * URL on the file host is put relative to it; any other status is a failed upload.
 */
@RunWith(RobolectricTestRunner::class)
class OutfitPostingRepositoryTest {
    @Test
    fun outfitNeedsStickersAndFileAndUploadsGoToTheFileHost() = runBlocking {
        Jobs.newUser()
        val repository = OutfitPostingRepository()
        val sticker = StickerInfo(itemId = "item1")
        assertEquals(Either.Left(PostingFailure.InvalidParams), repository.createOutfit(ImageUploadUrlResponse("a.jpg", "u"), null, emptyList()))
        assertEquals(Either.Left(PostingFailure.InvalidParams), repository.createOutfit(ImageUploadUrlResponse("", "u"), null, listOf(sticker)))

        val upload = (repository.getImageUploadUrl("post_screenshot.jpg") as Either.Right).value
        assertEquals(RetrofitUtils.BASE_URL + upload.fileName, upload.url)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        assertEquals(Either.Right(Unit), repository.uploadImage(upload.url, bitmap))
        assertEquals(Either.Left(PostingFailure.ImageUpload), repository.uploadImage(upload.url.replace("/upload/", "/nowhere/"), bitmap))
    }
}
