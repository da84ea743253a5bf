package com.fensalix.app.compose

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScreenshotController {

    /**
     * One buffered slot lets a request wait while the collector is busy.
     */
    private val screenshotRequests = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val screenshots = screenshotRequests.asSharedFlow()

}
