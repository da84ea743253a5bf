/*
 * Holds capture options for ScreenshotController: bitmap config and pixel cap.
 */
package com.fensalix.app.compose

import android.graphics.Bitmap

data class ScreenshotControllerInput(
    val config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    val maxPixels: Int = 1_000_000,
) {
    companion object
}
