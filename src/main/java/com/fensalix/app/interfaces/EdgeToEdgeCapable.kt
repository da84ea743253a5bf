package com.fensalix.app.interfaces

/**
 * Screens implement this so their edge-to-edge setup can be triggered through the interface.
 */
interface EdgeToEdgeCapable {
    /**
     * Applies the edge-to-edge configuration of this screen.
     */
    fun applyEdgeToEdge()
}
