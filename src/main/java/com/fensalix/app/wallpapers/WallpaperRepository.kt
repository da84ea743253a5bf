/*
 * Loads wallpapers from three sources: a GraphQL query by type string, a Parse query for one
 * collection outfit, and a newline-joined list of user image paths kept in shared preferences.
 * Most loaders come in two shapes, one building Wallpaper objects and one building WallpaperItem
 * objects. Network and Parse work runs on Dispatchers.IO, while the user-wallpaper loaders read
 * preferences on a single-thread dispatcher created for each call. A GraphQL error is logged and
 * yields an empty list instead of an exception.
 */
package com.fensalix.app.wallpapers

import android.content.Context
import android.content.SharedPreferences
import com.fensalix.app.App
import com.fensalix.app.WallpaperWithTypeQuery
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResponse
import com.fensalix.app.pojos.UserWallpaperItem
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.ParseUtils
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class WallpaperRepository {

    suspend fun loadCanvasUserWallpapers(): ArrayList<Wallpaper> {
        // Each call creates its own single-thread executor, and use closes that dispatcher once
        // withContext returns, so the thread does not outlive the load.
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        return dispatcher.use { withContext(dispatcher) {
            val result = arrayListOf<Wallpaper>()
            // The stored image path doubles as the id, so a wallpaper keeps its identity across
            // loads.
            storedUserWallpaperUrls().mapTo(result) { Wallpaper(it, it, WallpaperType.USER) }
            result
        } }
    }

    suspend fun loadCanvasWallpapers(type: String): ArrayList<Wallpaper> {
        return withContext(Dispatchers.IO) {
            val apolloClient = GraphQl.apolloClient
            val query = WallpaperWithTypeQuery(listOf(type))
            val call = apolloClient.query(query)
            when (val response = call.asResponse()) {
                is Response.Success -> {
                    val edges = response.value.wallpapers.edges
                    val wallpaperList = arrayListOf<Wallpaper>()
                    // Null edges and null nodes are dropped too, so the result can hold fewer
                    // entries than the response has edges.
                    edges?.forEach { edge ->
                        edge?.node?.let { node ->
                            // Wallpapers without an image URL are skipped
                            node.wallpaperFragment.image?.url?.let { imageUrl ->
                                val wallpaper = Wallpaper(
                                    id = node.wallpaperFragment.objectId,
                                    url = imageUrl,
                                    type = WallpaperType.fromValue(node.wallpaperFragment.type))
                                wallpaperList.add(wallpaper)
                            }
                        }
                    }
                    wallpaperList
                }
                is Response.Error -> {
                    // The error is not rethrown, so callers get an empty list and cannot tell a
                    // failure apart from a type that has no wallpapers.
                    Timber.e(response.cause ?: Exception("An unknown error occurred"))
                    arrayListOf()
                }
            }
        }
    }

    suspend fun loadCollectionOutfitWallpaper(outfitId: String): WallpaperItem? {
        return withContext(Dispatchers.IO) {
            val query = ParseUtils.createCollectionOutfitWallpaperQuery(outfitId)
            // Only the first matching collection outfit is used, and with no match the result is
            // null.
            val collectionOutfit = query.first ?: return@withContext null

            // A linked wallpaper object takes precedence, and the custom image is checked only
            // when no wallpaper object is linked.
            collectionOutfit.getParseObject("wallpaper")?.let { wallpaper ->
                return@withContext WallpaperItem().apply {
                    uniqueId = UUID.randomUUID().toString()
                    id = wallpaper.objectId
                    val parseFile = wallpaper.getParseFile("image")
                    imageUrl = parseFile?.url
                    type = wallpaper.getString("type")
                }
            }

            // A custom image without a wallpaper object is treated as a user wallpaper
            collectionOutfit.getParseFile("wallpaperCustomImage")?.let { file ->
                return@withContext WallpaperItem().apply {
                    uniqueId = UUID.randomUUID().toString()
                    // A custom image has no stored id, so id is also random and differs on every
                    // load.
                    id = UUID.randomUUID().toString()
                    imageUrl = file.url
                    type = "user"
                }
            }

            null
        }
    }

    suspend fun loadUserWallpapers(): ArrayList<WallpaperItem> {
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        return dispatcher.use { withContext(dispatcher) {
            val result = arrayListOf<WallpaperItem>()
            // Each item gets a new uniqueId on every load, while id and imageUrl both hold the
            // stored path, so id is the value that stays stable between loads.
            storedUserWallpaperUrls().mapTo(result) { url ->
                WallpaperItem().apply {
                    uniqueId = UUID.randomUUID().toString()
                    id = url
                    imageUrl = url
                    type = WallpaperType.USER.key
                }
            }
            result
        } }
    }

    /**
     * User wallpapers stay on the device: the image file in internal storage and its path in a
     * list kept in shared preferences, oldest first.
     */
    private val userWallpaperPrefs: SharedPreferences
        get() = App.getApp().getSharedPreferences("user_wallpapers", Context.MODE_PRIVATE)

    /**
     * Splitting on newline and dropping empty pieces turns a stored "a\nb" into [a, b] and a
     * missing key into an empty list. A path that contained a newline would therefore read back as
     * two entries.
     */
    private fun storedUserWallpaperUrls(): List<String> =
        userWallpaperPrefs.getString("image_urls", null)?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

    private fun storeUserWallpaperUrls(urls: List<String>) {
        // The whole list is written back as one string. apply updates the in-memory preferences at
        // once and writes to disk in the background, so a read that follows already sees the
        // change.
        userWallpaperPrefs.edit().putString("image_urls", urls.joinToString("\n")).apply()
    }

    /**
     * Adds the wallpaper's image path at the end of the stored list. An item without a path is
     * not stored.
     */
    fun addWallpaperToDb(item: UserWallpaperItem) {
        val url = item.imageUrl ?: return
        // There is no duplicate check, so adding the same path twice stores it twice and the
        // loaders then return both entries.
        storeUserWallpaperUrls(storedUserWallpaperUrls() + url)
    }

    fun removeUserWallpaper(imageUrl: String?) {
        // Every entry equal to imageUrl is dropped, including duplicates. A null or unknown path
        // leaves the list unchanged but still rewrites it.
        storeUserWallpaperUrls(storedUserWallpaperUrls().filter { it != imageUrl })
    }

    /**
     * Unlike loadCanvasWallpapers, this keeps nodes that have no image URL, giving them a null
     * imageUrl, and leaves type as the raw server string.
     */
    suspend fun loadWallpapers(type: String): ArrayList<WallpaperItem> {
        return withContext(Dispatchers.IO) {
            val apolloClient = GraphQl.apolloClient
            val query = WallpaperWithTypeQuery(listOf(type))
            val call = apolloClient.query(query)
            when (val response = call.asResponse()) {
                is Response.Success -> {
                    val edges = response.value.wallpapers.edges
                    val wallpaperList = arrayListOf<WallpaperItem>()
                    edges?.forEach { edge ->
                        edge?.node?.let { node ->
                            val wallpaperItem = WallpaperItem().apply {
                                uniqueId = UUID.randomUUID().toString()
                                id = node.wallpaperFragment.objectId
                                imageUrl = node.wallpaperFragment.image?.url
                                this.type = node.wallpaperFragment?.type
                            }
                            wallpaperList.add(wallpaperItem)
                        }
                    }
                    wallpaperList
                }
                is Response.Error -> {
                    Timber.e(response.cause ?: Exception("An unknown error occurred"))
                    arrayListOf()
                }
            }
        }
    }
}
