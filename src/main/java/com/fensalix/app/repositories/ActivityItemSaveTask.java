/*
 * Runs one blocking Parse write or lookup for an activity item, picked by mode. Modes 0, 1, 3 and
 * every other value first delete the activity item named by oldId when it is non-null. They then
 * build a new item that points at the layer object for layerKey and itemId, save it and return it.
 * Modes 1 and 3 build a like item; the rest build an own item. Mode 2 instead queries a quick-add
 * item and returns it transformed.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.concurrent.Callable;

/**
 * Replaces or fetches an activity item.
 */
public final class ActivityItemSaveTask implements Callable {

    public final String itemId;
    public final String oldId;
    /**
     * Any value other than 1, 2 or 3 takes the same path as 0.
     */
    public final int mode;
    public final String layerKey;

    public ActivityItemSaveTask(int mode, String oldId, String layerKey, String itemId) {
        this.mode = mode;
        this.oldId = oldId;
        this.layerKey = layerKey;
        this.itemId = itemId;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.mode) {
            case 0:
                if (this.oldId != null) {
                    // The old item is deleted before the new one is created; if delete throws
                    // ParseException the method stops and nothing new is saved.
                    CacheUtils.createEmptyActivityItem(this.oldId).delete();
                }
                ParseObject createOwnActivityItem = ParseUtils.createOwnActivityItem(this.layerKey, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(this.layerKey), this.itemId));
                createOwnActivityItem.save();
                return createOwnActivityItem;
            case 1:
                if (this.oldId != null) {
                    CacheUtils.createEmptyActivityItem(this.oldId).delete();
                }
                ParseObject createLikeActivityItem2 = ParseUtils.createLikeActivityItem(this.layerKey, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(this.layerKey), this.itemId));
                createLikeActivityItem2.save();
                return createLikeActivityItem2;
            case 2:
                // In this mode oldId carries the layer key and layerKey is the query value. Only
                // the first match is used; an empty result makes get(0) throw
                // IndexOutOfBoundsException.
                ParseObject parseObject = ParseUtils.createUserItemQuickAddQuery(ParseUtils.getLayerClassForLayerKey(this.oldId), this.layerKey).find().get(0);
                return TransformUtils.createQuickAddItemItem(this.itemId, parseObject, this.oldId);
            case 3:
                if (this.oldId != null) {
                    CacheUtils.createEmptyActivityItem(this.oldId).delete();
                }
                ParseObject createLikeActivityItem3 = ParseUtils.createLikeActivityItem(this.layerKey, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(this.layerKey), this.itemId));
                createLikeActivityItem3.save();
                return createLikeActivityItem3;
            default:
                if (this.oldId != null) {
                    CacheUtils.createEmptyActivityItem(this.oldId).delete();
                }
                ParseObject createOwnActivityItem4 = ParseUtils.createOwnActivityItem(this.layerKey, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(this.layerKey), this.itemId));
                createOwnActivityItem4.save();
                return createOwnActivityItem4;
        }
    }
}
