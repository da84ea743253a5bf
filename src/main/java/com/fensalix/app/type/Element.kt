package com.fensalix.app.type

import helpers.ObjectTypeHelpers

public class Element {
    public companion object {
        public val index: kotlin.Int = 0

        /**
         * Runs once, on first access to the companion, such as reading index.
         */
        init {
            ObjectTypeHelpers.buildObjectType("Element")
        }
    }
}
