package com.fensalix.app.obletix.canvas.models

/** A side of the sticker's bounds, used to find where the quick actions fit. */
enum class Side { Start, End, Top, Bottom }
