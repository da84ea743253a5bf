/*
 * Holds the wallpaper list and the loading flag as LiveData, fills the list from the repository,
 * and keeps a placeholder item at index 0 whenever the list has items. Loading, adding and
 * removing each assign a new list instead of changing the old one. Every write uses the LiveData
 * value setter, so these suspend functions must be called on the main thread.
 */
package com.fensalix.app.wallpapers

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.App
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.pojos.UserWallpaperItem
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.ImageUtils
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperViewModel(application: Application, val wallpaperRepository: WallpaperRepository) :
    AndroidViewModel(application) {
    private val TAG = "WallpaperViewModel"

    /**
     * Starts as an empty list, so the empty view shows until a load brings items.
     */
    val wallpapers: MutableLiveData<List<WallpaperItem>> = MutableLiveData(mutableListOf())

    val loading = MutableLiveData<Boolean>()


    /**
     * Sets loading to true first, and the finally block clears it on every exit, including failure
     * and cancellation.
     */
    suspend fun loadWallpapers(wallpaperType: WallpaperType) {
        try {
            loading.value = true

            try {
                val mWallpapers = when (wallpaperType) {
                    WallpaperType.FENSALIX -> {
                        wallpaperRepository.loadWallpapers("wallpaper")
                    }
                    WallpaperType.TEMPLATE -> {
                        wallpaperRepository.loadWallpapers("template")
                    }
                    WallpaperType.USER -> {
                        wallpaperRepository.loadUserWallpapers()
                    }
                } as ArrayList<WallpaperItem>


                // An empty result leaves the current list untouched, so a placeholder is never
                // added to an empty list. Example: five loaded items become six, with the
                // placeholder first.
                if (mWallpapers.isNotEmpty()) {
                    when (wallpaperType) {
                        WallpaperType.FENSALIX -> {
                            mWallpapers.add(
                                0, WallpaperItem().apply {
                                    title = "emptyFensalixWallpaperId"
                                    id = "emptyFensalixWallpaperId"
                                    type = "wallpaper"
                                    imageUrl = ""
                                }
                            )

                        }
                        WallpaperType.TEMPLATE -> {
                            mWallpapers.add(
                                0, WallpaperItem().apply {
                                    title = "emptyTemplateId"
                                    id = "emptyTemplateId"
                                    type = "template"
                                    imageUrl = ""
                                }
                            )
                        }
                        WallpaperType.USER -> {
                            mWallpapers.add(
                                0, WallpaperItem().apply {
                                    title = "emptyUserWallpaperId"
                                    imageUrl = ""
                                    id = "emptyUserWallpaperId"
                                }
                            )
                        }
                    }

                    wallpapers.value = mWallpapers
                    loading.value = false
                }
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (ex: Exception) {
                // a failed load keeps the current list
            }
        } finally {
            loading.value = false
        }
    }

    /**
     * When saveToDb is set, the uri's bitmap must already be in the app cache, because the
     * non-null assertion throws otherwise. The new item is returned from index 1.
     */
    suspend fun addUserWallpaper(
        uri: String,
        context: Context,
        saveToDb: Boolean
    ): WallpaperItem {
        val userWallpaperItem = UserWallpaperItem().apply {
            id = null
            imageUrl = null

            id = UUID.randomUUID().toString()
            imageUrl = uri
        }


        if (saveToDb) {
            // File and database work run on the IO dispatcher, and the LiveData write below
            // happens after returning to the caller's dispatcher.
            withContext(Dispatchers.IO) {
                val bitmap = App.app.getBitmapFromCache(uri)
                ImageUtils.saveToInternalStorage(bitmap!!, uri, context)

                wallpaperRepository.addWallpaperToDb(userWallpaperItem)
            }

        }


        // A copy of the current list is changed, so the adapter sees a new list. Example: [] becomes [placeholder], then
        // [placeholder, new], so index 1 is always valid.
        var mWallpapers = wallpapers.value.orEmpty().toMutableList()
        if (mWallpapers.isEmpty()) {
            mWallpapers.add(
                WallpaperItem().apply {
                    title = "emptyUserWallpaperId"
                    imageUrl = ""
                    id = "emptyUserWallpaperId"
                }
            )
        }

        // the user wallpaper has to be above the empty view
        mWallpapers.add(
            1, WallpaperItem().apply {
                title = "userWallpaperItemId"
                imageUrl = userWallpaperItem.imageUrl
                // This is a second random id, so the list item's id differs from the id stored in
                // the database. Removal matches by image URL instead.
                id = UUID.randomUUID().toString()
                type = "user"
            }
        )

        wallpapers.value = mWallpapers

        return mWallpapers[1]
    }


    /**
     * pos must be a valid index in the current list, or the removal throws. A null list does
     * nothing and returns false. Returns true when the placeholder was removed as well.
     */
    suspend fun removeWallpaperAt(context: Context, pos: Int): Boolean {

        var emptyViewIsRemoved = false
        val mWallpapers = wallpapers.value?.toMutableList()

        mWallpapers?.let {
            val userWallpaper = it[pos]

            it.removeAt(pos)

            // remove the empty view
            if (it.size == 1) {
                // Example: removing index 1 from [placeholder, a] leaves [placeholder], which is
                // then cleared to [], so the empty view shows.
                it.removeAt(0)
                emptyViewIsRemoved = true
            }


            // The new list is published before the repository call, so the screen has already
            // changed if that call fails.
            wallpapers.value = it

            wallpaperRepository.removeUserWallpaper(userWallpaper.imageUrl)

        }


        return emptyViewIsRemoved
    }


    /**
     * Builds a WallpaperViewModel for any requested class, and the cast is unchecked, so it suits
     * only requests for this view model.
     */
    class Factory(private val application: Application, private val wallpaperRepository: WallpaperRepository) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WallpaperViewModel(application, wallpaperRepository) as T
        }
    }


}
