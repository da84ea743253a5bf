/*
 * PostOutfitFlavor singleton with no data, so every use shares one instance.
 */
package com.fensalix.app.feed.v2.main.data.models

object FensalixSuggestionFlavour : PostOutfitFlavor
