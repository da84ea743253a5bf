/*
 * Provides the ImageUploadMetadata object type, built by buildObjectType when the companion first
 * loads.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class ImageUploadMetadata {
    public companion object {
        public val type: ObjectType = buildObjectType("ImageUploadMetadata")
    }
}
