package com.fensalix.app.compose

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScreenshotController {

    /**
     * One buffered slot lets a request wait while the collector is busy.
     */
    internal val screenshotRequests = MutableSharedFlow<ScreenshotControllerInput>(replay = 0, extraBufferCapacity = 1)
    val screenshots = screenshotRequests.asSharedFlow()

    /**
     * Asks the Capturable that holds this controller for a bitmap of its content.
     */
    fun capture(input: ScreenshotControllerInput = ScreenshotControllerInput()) {
        screenshotRequests.tryEmit(input)
    }
}
