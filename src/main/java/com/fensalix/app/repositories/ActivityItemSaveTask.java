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
        // Modes 0 and any other value create an own item, modes 1 and 3 a like item, and mode 2
        // only reads.
        switch (this.mode) {
            case 0:
                String str = this.oldId;
                // A null oldId skips the delete. Otherwise the old item is deleted synchronously
                // before the new one is saved. A failed save leaves it deleted.
                if (str != null) {
                    CacheUtils.createEmptyActivityItem(str).delete();
                }
                String id = this.layerKey;
                ParseObject createOwnActivityItem = ParseUtils.createOwnActivityItem(id, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(id), this.itemId));
                createOwnActivityItem.save();
                return createOwnActivityItem;
            case 1:
                String str2 = this.oldId;
                if (str2 != null) {
                    CacheUtils.createEmptyActivityItem(str2).delete();
                }
                String id2 = this.layerKey;
                ParseObject createLikeActivityItem2 = ParseUtils.createLikeActivityItem(id2, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(id2), this.itemId));
                createLikeActivityItem2.save();
                return createLikeActivityItem2;
            case 2:
                String str3 = this.oldId;
                // In mode 2, oldId is the layer key. Only the first match is used, and an empty
                // result throws IndexOutOfBoundsException.
                ParseObject parseObject = ParseUtils.createUserItemQuickAddQuery(ParseUtils.getLayerClassForLayerKey(str3), this.layerKey).find().get(0);
                return TransformUtils.createQuickAddItemItem(this.itemId, parseObject, str3);
            case 3:
                String str4 = this.oldId;
                if (str4 != null) {
                    CacheUtils.createEmptyActivityItem(str4).delete();
                }
                String id3 = this.layerKey;
                ParseObject createLikeActivityItem3 = ParseUtils.createLikeActivityItem(id3, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(id3), this.itemId));
                createLikeActivityItem3.save();
                return createLikeActivityItem3;
            default:
                String str6 = this.oldId;
                if (str6 != null) {
                    CacheUtils.createEmptyActivityItem(str6).delete();
                }
                String id4 = this.layerKey;
                ParseObject createOwnActivityItem4 = ParseUtils.createOwnActivityItem(id4, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(id4), this.itemId));
                createOwnActivityItem4.save();
                return createOwnActivityItem4;
        }
    }
}
