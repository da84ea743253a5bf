package com.fensalix.app.utils

import android.content.Context
import android.content.SharedPreferences
import com.fensalix.app.pojos.UserWallpaperItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Uses SharedPreferences to store user wallpapers
 * 
 * @param context Context for accessing SharedPreferences
 */
class TempRealmStorage(private val context: Context) {
    
    private val prefs: SharedPreferences = context.getSharedPreferences("temp_realm_storage", Context.MODE_PRIVATE)
    private val gson = Gson()
    
    companion object {
        private const val USER_WALLPAPERS_KEY = "user_wallpapers"
    }
    
    /**
     * Retrieve all user wallpapers from storage
     * 
     * @return List of user wallpapers, empty list if none exist
     */
    fun getUserWallpapers(): List<UserWallpaperItem> {
        // The "[]" default makes a missing key parse to an empty list.
        val json = prefs.getString(USER_WALLPAPERS_KEY, "[]")
        // TypeToken keeps the element type, so Gson builds UserWallpaperItem objects rather than
        // maps.
        val type = object : TypeToken<List<UserWallpaperItem>>() {}.type
        // The elvis covers a stored JSON "null".
        return gson.fromJson(json, type) ?: emptyList()
    }
    
    /**
     * Save a list of user wallpapers to storage
     * 
     * @param wallpapers List of wallpapers to save
     */
    fun saveUserWallpapers(wallpapers: List<UserWallpaperItem>) {
        val json = gson.toJson(wallpapers)
        // apply() writes to disk asynchronously, but later reads through these prefs already see
        // the new value.
        prefs.edit().putString(USER_WALLPAPERS_KEY, json).apply()
    }
    
    /**
     * Add a new user wallpaper to storage
     * 
     * @param wallpaper The wallpaper to add
     */
    fun addUserWallpaper(wallpaper: UserWallpaperItem) {
        val wallpapers = getUserWallpapers().toMutableList()
        // Duplicates are not checked; the same wallpaper can be stored twice.
        wallpapers.add(wallpaper)
        saveUserWallpapers(wallpapers)
    }
    
    /**
     * Remove a user wallpaper from storage by its URL
     * 
     * @param wallpaperUrl The URL of the wallpaper to remove
     */
    fun removeUserWallpaper(wallpaperUrl: String) {
        val wallpapers = getUserWallpapers().toMutableList()
        // Drops every entry with that URL; the list is rewritten even if none matched.
        wallpapers.removeAll { it.imageUrl == wallpaperUrl }
        saveUserWallpapers(wallpapers)
    }
}
