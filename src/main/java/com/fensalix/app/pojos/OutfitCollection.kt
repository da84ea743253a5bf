/*
 * Gives typed access to the fields of a Parse object of class Collection, each property reading or
 * writing the field of the same name. String setters store an empty string in place of null. The
 * owner and count setters skip the write on null and keep the stored value.
 */
package com.fensalix.app.pojos

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser

@ParseClassName("Collection")
open class OutfitCollection : ParseObject() {
    var name: String?
        get() = getString("name")
        set(value) {
            put("name", value ?: "")
        }

    var owner: ParseUser?
        get() = getParseUser("owner")
        set(value) {
            if (value != null) {
                put("owner", value)
            }
        }

    var count: Int?
        get() = getInt("count")
        set(value) {
            if (value != null) {
                put("count", value)
            }
        }

    var type: String?
        get() = getString("type")
        set(value) {
            put("type", value ?: "")
        }

    var color: String?
        get() {
            return getString("color")
        }
        set(value) {
            put("color", value ?: "")
        }

}
