/*
 * Uploads a public combination to Parse as a blocking Callable, with the chosen constructor
 * setting the type. Both paths compress the bitmap field into a JPG of up to 1,000,000 pixels plus
 * a 300,000-pixel thumbnail. They attach a wallpaper either as PNG files decoded from local
 * storage or as the object CacheUtils.createEmptyWallpaper returns. They save the combination,
 * then save the StickerInfo outfits through OutfitCollectionRepository.saveCollectionStickers with
 * page and pageSize. Type 0 first deletes the existing stickers and clears the wallpaper fields of
 * the combination found by imagePath. Type 1 also uploads pngBitmap as PNG files and builds a new
 * combination.
 */
package com.fensalix.app.lorlelio

import com.fensalix.app.pojos.StickerInfo
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ParseUtils
import com.parse.ParseFile
import com.parse.ParseObject
import java.util.concurrent.Callable

// type 0 updates an existing public combination, type 1 creates a new one
class PublicCombinationUploadTask : Callable<Any> {
    /**
     * A null wallpaper makes call skip all wallpaper handling. For type 0 this leaves the
     * combination with none of its wallpaper fields.
     */
    val wallpaper: WallpaperItem?
    val context: Context
    val bitmap: Bitmap
    /**
     * Holds a String id for type 0 and a Bitmap for type 1, and call casts it to match.
     */
    val pngBitmap: Any?
    val source: Any?
    val type: Int
    /**
     * For type 0 this names the combination to update. For type 1 it is the wallpaper location
     * checked for a local file.
     */
    val imagePath: String?
    val imageUrl: String?
    val page: Int
    val pageSize: Int
    /**
     * Only elements that are StickerInfo get saved; filterIsInstance drops everything else.
     */
    val outfits: List<Any>

    /**
     * Type 0 constructor. pngBitmap is a String that call reads as the public combination id.
     */
    constructor(
        imagePath: String,
        wallpaper: WallpaperItem?,
        imageUrl: String?,
        context: Context,
        pngBitmap: String,
        bitmap: Bitmap,
        repository: OutfitCollectionRepository,
        outfits: List<Any>,
        page: Int,
        pageSize: Int
    ) {
        type = 0
        this.imagePath = imagePath
        this.wallpaper = wallpaper
        this.imageUrl = imageUrl
        this.context = context
        this.pngBitmap = pngBitmap
        this.bitmap = bitmap
        this.source = repository
        this.outfits = outfits
        this.page = page
        this.pageSize = pageSize
    }

    /**
     * Type 1 constructor. pngBitmap is nullable here, but call casts it to Bitmap, so it must be
     * non-null before call runs.
     */
    constructor(
        wallpaper: WallpaperItem?,
        imagePath: String?,
        context: Context,
        imageUrl: String?,
        bitmap: Bitmap,
        pngBitmap: Bitmap?,
        source: ParseObject?,
        repository: OutfitCollectionRepository,
        outfits: List<Any>,
        page: Int,
        pageSize: Int
    ) {
        type = 1
        this.wallpaper = wallpaper
        this.imagePath = imagePath
        this.context = context
        this.imageUrl = imageUrl
        this.bitmap = bitmap
        this.pngBitmap = pngBitmap
        this.source = source
        this.outfits = outfits
        this.page = page
        this.pageSize = pageSize
    }

    override fun call(): Any? {
        when (type) {
            0 -> {
                val publicCombinationId = pngBitmap as String

                // Old stickers are deleted first, so the ones saved at the end replace them
                // instead of being added alongside.
                ParseUtils.createStickersQuery(
                    CacheUtils.createEmptyPublicCombination(
                        imagePath
                    )
                ).find().forEach {
                    it.delete()
                }

                val combination =
                    ParseUtils.createPublicCombinationQuery(imagePath).first

                // All three wallpaper fields are removed up front, so switching between a stored
                // wallpaper and a custom image leaves no stale field. Only the ones set below
                // remain.
                combination.remove("wallpaper")

                combination.remove("wallpaperCustomImage")
                combination.remove("wallpaperCustomThumbnailImage")


                var wallpaperParse: ParseObject? = null
                var wallpaperParseImage: ParseFile? = null
                var wallpaperParseThumbnailImage: ParseFile? = null

                if (wallpaper != null) {
                    // A location without "https" is treated as a file in app storage and decoded.
                    // A value containing "https" takes the else branch and becomes a wallpaper
                    // object built from the combination id.
                    if (imageUrl != null && !imageUrl.contains("https")) {
                        val bitmap = BitmapFactory.decodeFile(
                            ImageUtils.loadImageFromStorage(context, imageUrl).absolutePath
                        )
                        // If decoding yields null, neither file is created, and the combination is
                        // saved with no wallpaper.
                        if (bitmap != null) {
                            wallpaperParseImage = ParseFile(
                                "wallpaper.png",
                                ImageUtils.createPNGBytesWithMaxPixels(bitmap, 1000000)
                            )
                            wallpaperParseThumbnailImage = ParseFile(
                                "wallpaper_thumbnail.png",
                                ImageUtils.createPNGBytesWithMaxPixels(bitmap, 300000)
                            )
                        }
                    } else {
                        wallpaperParse = publicCombinationId?.let {
                            CacheUtils.createEmptyWallpaper(
                                it
                            )
                        }
                    }
                }


                wallpaperParse?.let { combination.put("wallpaper", it) }



                wallpaperParseImage?.let {
                    combination.put(
                        "wallpaperCustomImage",
                        it
                    )
                }

                wallpaperParseThumbnailImage?.let {
                    combination.put(
                        "wallpaperCustomThumbnailImage",
                        it
                    )
                }



                // This uses the bitmap field, not the decoded wallpaper bitmap declared inside the
                // block above.
                val bytes = ImageUtils.createJPGBytesWithMaxPixels(bitmap, 1000000)
                val thumbnailBytes: ByteArray = ImageUtils.createJPGBytesWithMaxPixels(bitmap, 300000)
                val imageRich = ParseFile("image_rich.jpg", bytes)
                val imageRichThumbnail = ParseFile("image_thumbnail", thumbnailBytes)
                // Both files are saved before they are put on the combination, so the
                // combination's save refers to files already uploaded.
                imageRich.save()
                imageRichThumbnail.save()


                combination.also { combo ->
                    combo.put("rich_image", imageRich)
                    combo.put("rich_image_thumbnail", imageRichThumbnail)
                }.save()
                // This runs only after the combination is saved, so the stickers are linked to a
                // stored object. A new repository instance is created instead of using the one
                // kept in source.
                OutfitCollectionRepository().saveCollectionStickers(
                    outfits.filterIsInstance<StickerInfo>(),
                    combination,
                    page,
                    pageSize
                )
            }
            else -> {
                var wallpaperParse: ParseObject? = null
                var wallpaperParseImage: ParseFile? = null
                var wallpaperParseThumbnailImage: ParseFile? = null


                if (wallpaper != null) {
                    // Unlike type 0, this checks imagePath for a local file and passes imageUrl to
                    // createEmptyWallpaper.
                    if (imagePath != null && !imagePath.contains("https")) {
                        val bitmap = BitmapFactory.decodeFile(
                            ImageUtils.loadImageFromStorage(context, imagePath).absolutePath
                        )
                        if (bitmap != null) {
                            wallpaperParseImage = ParseFile(
                                "wallpaper.png",
                                ImageUtils.createPNGBytesWithMaxPixels(bitmap, 1000000)
                            )
                            wallpaperParseThumbnailImage = ParseFile(
                                "wallpaper_thumbnail.png",
                                ImageUtils.createPNGBytesWithMaxPixels(bitmap, 300000)
                            )
                        }
                    } else {
                        wallpaperParse = CacheUtils.createEmptyWallpaper(imageUrl)
                    }
                }

                val bytes = ImageUtils.createJPGBytesWithMaxPixels(bitmap, 1000000)
                val thumbnailBytes = ImageUtils.createJPGBytesWithMaxPixels(bitmap, 300000)
                val imageRich: ParseFile =
                    ParseFile("image_rich.jpg", bytes)
                val imageRichThumbnail:
                        ParseFile =
                    ParseFile("image_thumbnail.png", thumbnailBytes)
                imageRich.save()
                imageRichThumbnail.save()
                // The cast requires pngBitmap to be a Bitmap. It yields combination.png and its
                // thumbnail, separate from the JPG pair made from bitmap.
                val imageBytes =
                    ImageUtils.createPNGBytesWithMaxPixels(pngBitmap as Bitmap, 1000000)
                val thumbnail =
                    ImageUtils.createPNGBytesWithMaxPixels(pngBitmap as Bitmap, 300000)
                val thumbnailPNG =
                    ParseFile("image_thumbnail.png", thumbnail)
                val combinationPNG =
                    ParseFile("combination.png", imageBytes)
                thumbnailPNG.save()
                combinationPNG.save()
                // The wallpaper arguments are null when no wallpaper was given or local decoding
                // failed.
                val publicCombination = ParseUtils.createPublicCombination(
                    combinationPNG,
                    thumbnailPNG,
                    null,
                    null,
                    null,
                    null,
                    null,
                    wallpaperParse,
                    wallpaperParseImage,
                    wallpaperParseThumbnailImage,
                    imageRich,
                    imageRichThumbnail,
                    source as ParseObject?
                )
                publicCombination.save()
                OutfitCollectionRepository().saveCollectionStickers(
                    outfits.filterIsInstance<StickerInfo>(),
                    publicCombination,
                    page,
                    pageSize
                )

                // Only type 1 returns true. Type 0 falls through to the null below.
                return true
            }
        }

        return null


    }

}
