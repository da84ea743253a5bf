/*
 * Gathers the callback interfaces of the wallpaper, item drawer, sticker and item-collection
 * screens into one type, so a single implementer can be passed as the listener to each of them.
 */
package com.fensalix.app.obletix

import com.fensalix.app.fragments.StickerFragment
import com.fensalix.app.itemDrawer.ItemDrawerFragmentListener
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.wallpapers.WallpaperFragment

interface ObletixFragmentExtension : WallpaperFragment.WallpaperFragmentListener,
    ItemDrawerFragmentListener, StickerFragment.StickerFragmentListener,
    ItemCollectionsFragment.Callback, ItemCollectionsListFragment.Callback,
    ItemCollectionsBottomSheetDialog.Callback
