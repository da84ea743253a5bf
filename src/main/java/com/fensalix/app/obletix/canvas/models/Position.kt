package com.fensalix.app.obletix.canvas.models

/** Where the quick-actions row sits around the selected sticker. */
enum class Position {
    TopStart, TopCenter, TopEnd,
    MiddleStart, MiddleCenter, MiddleEnd,
    BottomStart, BottomCenter, BottomEnd
}
