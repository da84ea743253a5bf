/*
 * Keeps the container's top and bottom margins in step with the window insets on Android 11 and
 * up, and both methods return at once on older versions. setUiWindowInsets reads the system bar
 * insets into the shared top and bottom fields and applies them as margins. animateKeyboardDisplay
 * overwrites bottom with the keyboard inset on each animation frame, so the bottom margin follows
 * the keyboard as it slides.
 */
package com.fensalix.app.utils

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

fun isAtLeastAndroid11() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R

class KeyboardUtils(private val container: View) {

    private var bottom = 0
    private var top = 0

    @RequiresApi(android.os.Build.VERSION_CODES.R)
    fun animateKeyboardDisplay() {
        if (!isAtLeastAndroid11()) return

        object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(
                insets: WindowInsets,
                animations: MutableList<WindowInsetsAnimation>
            ): WindowInsets {
                // Writing the shared field means later passes of the listener in setUiWindowInsets
                // reuse this keyboard value while it is non-zero.
                bottom = insets.getInsets(WindowInsets.Type.ime()).bottom
                container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(leftMargin, top, rightMargin, bottom)
                }
                return insets
            }
        }.run {
            container.setWindowInsetsAnimationCallback(this)
        }
    }

    fun setUiWindowInsets(
        run: (() -> Unit)? = null
    ) {
        if (!isAtLeastAndroid11()) return

        // top is reread only together with bottom. run fires on every inset pass while the
        // keyboard is visible, not just when it first appears.
        ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
            // Capture the system bar insets only once
            if (bottom == 0) {
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }

            container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, top, rightMargin, bottom)
            }

            if (
                insets.isVisible(WindowInsetsCompat.Type.ime()) &&
                run != null
            ) {
                run.invoke()
            }

            insets
        }
    }
}
