/*
 * Wraps blocking Parse requests in a Callable, so they can run wherever the caller schedules
 * call(). A type code picks the request, and the meaning of the two strings depends on that code.
 * For type 1 and the default, first is a layer key and second an object id. A ParseException
 * thrown by find propagates out of call.
 */
package com.fensalix.app.lorlelio;

import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;
import java.util.concurrent.Callable;

public final class OutfitCollectionQueryCallable
        implements Callable {

    /** Selects the request run by {@link #call()}. */
    public final int type;

    public final String first;

    public final String second;

    public OutfitCollectionQueryCallable(int type, String first, String second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws ParseException, InterruptedException {
        switch (this.type) {
            case 0:
                // Type 0 hands first and second, in that order, to copyOutfitToCollectionRequest
                // and returns its result.
                return CollectionsViewModel.copyOutfitToCollectionRequest(this.first, this.second);
            case 1:
                String objectId = this.second;
                String layerKey = this.first;
                List<ParseObject> list = ParseUtils.createSingleItemQuery(ParseUtils.getLayerClassForLayerKey(layerKey), objectId).find();
                // One match is turned into a quick-add item for that layer. Zero or several
                // matches return null, so callers must handle a null result.
                if (list.size() == 1) {
                    return TransformUtils.createQuickAddItemFromLayerObject(list.get(0), layerKey);
                }
                return null;
            default:
                String objectId2 = this.second;
                String layerKey2 = this.first;
                // Builds an empty local object of the layer's class carrying only the id, runs the
                // layer status query against it, and returns the raw result list.
                return ParseUtils.createLayerStatusQuery(layerKey2, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(layerKey2), objectId2)).find();
        }
    }

}
