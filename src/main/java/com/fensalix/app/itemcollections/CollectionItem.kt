/*
 * Parse object of class "CollectionItem" that links a collection to one item. The collection is
 * stored as a pointer under "collection", and the item under one of "layer1" to "layer5". The five
 * layer properties read and write those keys, and layerObject returns whichever layer is filled.
 */
package com.fensalix.app.itemcollections

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("CollectionItem")
class CollectionItem : ParseObject() {
    var collection: ParseObject?
        get() = getParseObject("collection")
        set(value) {
            // The cast needs a non-null value, so assigning null throws instead of clearing the
            // key, and every layer setter behaves the same way.
            put("collection", value as ParseObject)
        }

    var layer1Id: ParseObject?
        get() = getParseObject("layer1")
        set(value) {
            put("layer1", value as ParseObject)
        }

    var layer2Id: ParseObject?
        get() = getParseObject("layer2")
        set(value) {
            put("layer2", value as ParseObject)
        }

    var layer3Id: ParseObject?
        get() = getParseObject("layer3")
        set(value) {
            put("layer3", value as ParseObject)
        }

    var layer4Id: ParseObject?
        get() = getParseObject("layer4")
        set(value) {
            put("layer4", value as ParseObject)
        }

    var layer5Id: ParseObject?
        get() = getParseObject("layer5")
        set(value) {
            put("layer5", value as ParseObject)
        }

    // Returns the first non-null layer object
    val layerObject: ParseObject?
        get() = when {
            layer1Id != null -> layer1Id
            layer2Id != null -> layer2Id
            layer3Id != null -> layer3Id
            layer4Id != null -> layer4Id
            layer5Id != null -> layer5Id
            else -> null
        }
}
