/*
 * Hosts content in a remembered ComposeView through AndroidView, while a LaunchedEffect keyed on
 * the controller collects its screenshots flow until the controller changes or the composable
 * leaves. Each request gets one answer through onCaptured: an error when no window is found or the
 * view has no size, drawToBitmap below API 26, and otherwise a PixelCopy of the view's rectangle
 * in its window, delivered on the main looper. rememberUpdatedState lets that long-lived effect
 * call the latest content and onCaptured without restarting.
 */
package com.fensalix.app.compose.composable

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import com.fensalix.app.compose.ScreenshotController

/**
 * Shows content inside its own view and, for each request sent through the controller, copies
 * what that view shows on screen into a bitmap. The result, or the failure, goes to onCaptured.
 */
@Composable
fun Capturable(
    controller: ScreenshotController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the same view survives recomposition; it is both what AndroidView shows and
    // what gets measured and copied.
    val view = remember { ComposeView(context) }
    val currentContent by rememberUpdatedState(content)
    val currentOnCaptured by rememberUpdatedState(onCaptured)
    AndroidView(factory = { view.apply { setContent { currentContent() } } }, modifier = modifier)
    LaunchedEffect(controller) {
        controller.screenshots.collect { input ->
            val window = context.findActivity()?.window
            if (window == null || view.width == 0 || view.height == 0) {
                currentOnCaptured(null, IllegalStateException("Nothing to capture"))
                return@collect
            }
            // PixelCopy from a Window needs API 26, so older devices redraw the view with the
            // requested bitmap config instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                currentOnCaptured(view.drawToBitmap(input.config).asImageBitmap(), null)
                return@collect
            }
            val bitmap = Bitmap.createBitmap(view.width, view.height, input.config)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Example: a 1080x600 view at (0, 300) in the window copies Rect(0, 300, 1080, 900).
            val bounds = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
            PixelCopy.request(
                window,
                bounds,
                bitmap,
                PixelCopyListener(
                    { copied: Any? -> currentOnCaptured((copied as Bitmap).asImageBitmap(), null) },
                    bitmap,
                    { error: Any? -> currentOnCaptured(null, error as Throwable) },
                ),
                Handler(Looper.getMainLooper()),
            )
        }
    }
}

/**
 * Follows ContextWrapper base contexts down to an Activity and returns null if there is none,
 * which leads to the Nothing to capture error.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
