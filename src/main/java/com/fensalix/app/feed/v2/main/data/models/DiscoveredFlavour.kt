/*
 * Post outfit flavour that pairs a Discoverer with a discovery count.
 */
package com.fensalix.app.feed.v2.main.data.models

data class DiscoveredFlavour(
    val discoverer: Discoverer,
    val discoveryCount: Int,
) : PostOutfitFlavor
