/*
 * Holds Compose state for wallpapers split into four named groups and maps a wallpaper to indexes
 * across them. getGlobalIndex gives a position over all groups laid end to end, while getPosition
 * gives one within a group for the EventBus listener. scrollToPosition takes a global index,
 * stores it in selectedIndex, emits it on scrollEvents and posts a scroll event that carries the
 * group position.
 */
package com.fensalix.app.obletix.data

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import com.fensalix.app.wallpapers.WallpaperFragment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.internal.toImmutableList
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@Stable
class WallpaperManager{
    val selectedIndex = mutableStateOf(0)
    val wallpaperGroups = mutableStateOf(emptyMap<String, List<Wallpaper>>())
    /**
     * Holds up to two undelivered indexes and drops the oldest, so tryEmit does not fail; with no
     * collector the index is simply lost.
     */
    val scrollEvents = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Returns null unless all four groups exist. A wallpaper missing from its group gets indexOf
     * -1, so TEMPLATE and USER then yield 0.
     */
    fun getPosition(wallpaper: Wallpaper): Int?{
        val emptyWallpapers = wallpaperGroups.value["empty"] ?: return null
        val fensalixWallpapers = wallpaperGroups.value["wallpaper"] ?: return null
        val templateWallpapers = wallpaperGroups.value["template"] ?: return null
        val userWallpapers = wallpaperGroups.value["user"] ?: return null
        when(wallpaper.type){
            //the empty fensalix wallpaper ("emptyFensalixWallpaperId") always sits at position 0
            WallpaperType.FENSALIX -> return when(wallpaper.id) {
                "emptyFensalixWallpaperId" -> {
                    0
                }
                else -> {
                    fensalixWallpapers.indexOf(wallpaper) + emptyWallpapers.size
                }
            }
            WallpaperType.TEMPLATE -> return templateWallpapers.indexOf(wallpaper) + 1
            WallpaperType.USER -> return userWallpapers.indexOf(wallpaper) + 1
        }
    }

    /**
     * Concatenates the groups in the map's iteration order; scrollToPosition's index matches
     * getGlobalIndex only when that order is empty, wallpaper, template, user.
     */
    fun getAllWallpapers(): List<Wallpaper>{
        val list = ArrayList<Wallpaper>()
        wallpaperGroups.value.entries.forEach {
            list.addAll(it.value)
        }
        return list.toImmutableList()
    }

    /**
     * Each group is offset by the sizes of the groups before it. With 1 empty, 10 fensalix and 5
     * template wallpapers, the third template maps to 1 + 10 + 2 = 13.
     */
    fun getGlobalIndex(wallpaper: Wallpaper): Int?{
        val id = wallpaper.id
        val emptyWallpapers = wallpaperGroups.value["empty"] ?: return null
        val fensalixWallpapers = wallpaperGroups.value["wallpaper"] ?: return null
        val templateWallpapers = wallpaperGroups.value["template"] ?: return null
        val userWallpapers = wallpaperGroups.value["user"] ?: return null
        //a wallpaper with an empty id always maps to index 0
        if(id == "emptyFensalixWallpaperId" || id == "emptyUserWallpaperId" || id == "emptyTemplateId") return 0
        when(wallpaper.type) {
            WallpaperType.FENSALIX -> return emptyWallpapers.size + fensalixWallpapers.indexOf(wallpaper)
            WallpaperType.TEMPLATE -> return emptyWallpapers.size + fensalixWallpapers.size + templateWallpapers.indexOf(wallpaper)
            WallpaperType.USER -> return emptyWallpapers.size + fensalixWallpapers.size + templateWallpapers.size + userWallpapers.indexOf(wallpaper)
        }
    }

    fun scrollToPosition(index: Int){
        val allWallpapers = getAllWallpapers()
        //make sure index is valid
        if(index >= allWallpapers.size) return
        selectedIndex.value = index
        scrollEvents.tryEmit(index)

        // Posts the group position (0 if getPosition returns null), the type key and a fixed tag.
        // Any exception is logged and swallowed after selectedIndex and scrollEvents were already
        // updated.
        try {
            EventBus.getDefault().post(
                WallpaperFragment.ScrollToWallpaperEvent(
                    getPosition(allWallpapers[index]) ?: 0,
                    allWallpapers[index].type.key, "laceholderFragment"
                )
            )

        } catch(e: Exception) {
            Timber.e(e)
        }
    }

}
