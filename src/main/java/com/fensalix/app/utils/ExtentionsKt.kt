@file:JvmName("ExtentionsKt")

package com.fensalix.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.fragment.app.Fragment
import com.parse.ParseUser

// View Extensions
fun View.takeScreenshot(): Bitmap {
    val scaleFactor = ImageUtils.getScaleFactor(width, height, 1000000)
    // The bitmap is the view size times scaleFactor. The canvas is scaled by the same factor, so
    // the whole view is drawn into the smaller bitmap.
    val bitmap = Bitmap.createBitmap(
            (width * scaleFactor).toInt(),
            (height * scaleFactor).toInt(),
            Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The white fill makes transparent areas of the view come out white.
    canvas.drawColor(android.graphics.Color.WHITE)
    canvas.scale(scaleFactor, scaleFactor)
    draw(canvas)
    return bitmap
}

/** Extension para observar cuando la vista ya fue medida */
fun View.afterMeasured(f: View.() -> Unit) {
  val view = this
  view.viewTreeObserver.addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              // Layout passes with a zero size are skipped and the listener stays registered. Once
              // the view has a size, the listener is removed first, so f runs only once.
              if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.f()
              }
            }
          }
  )
}

/**
 * Add a margin to the view's touch area.
 *
 * @param size The margin size in dp.
 * @param tabComposite In case more than one view needs to be touched in various places, e.g: view
 * drawer view.
 */
fun View.setTouchDelegate(size: Float, tabComposite: TouchDelegateComposite) {
  // Throws if the view has no parent or its parent is not a View.
  val parent = parent as View
  Utils.createTouchDelegate(this, parent, Utils.getPx(size), tabComposite)
}

// Context Extensions
fun Context.toast(
        message: String,
        length: Int = Toast.LENGTH_SHORT
) {
  Toast.makeText(this, message, length).show()
}

fun Context.toast(
        @StringRes messageId: Int,
        length: Int = Toast.LENGTH_SHORT
) {
  Toast.makeText(this, messageId, length).show()
}

// Fragment Extensions
fun Fragment.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
  requireContext().toast(message, length)
}

/**
 * requireContext throws IllegalStateException if the fragment isn't attached.
 */
fun Fragment.toast(@StringRes messageId: Int, length: Int = Toast.LENGTH_SHORT) {
  requireContext().toast(messageId, length)
}

// String Extensions
@Composable
fun String.bold(fontSize: TextUnit, color: Color): AnnotatedString {
  val regex = "\\*\\*.*?\\*\\*".toRegex() // Matches text between double asterisks
  val matchResults = regex.findAll(this)

  val boldRanges = mutableListOf<Pair<Int, Int>>()
  var offset = 0

  for (matchResult in matchResults) {
    // Each earlier match removed 4 asterisks. For "a **bc** d **e**", the matches at 2 and 11
    // become ranges 2..4 and 7..8 in "a bc d e".
    val start = matchResult.range.first - offset
    val text = matchResult.value.removeSurrounding("**")
    val end = start + text.length
    boldRanges.add(start to end)
    offset += 4 // Adjust offset for the asterisks removed from the text
  }

  // Remove double asterisks from the text
  val result = this.replace("**", "")

  // Apply bold font weight to the specified ranges
  return buildAnnotatedString {
    append(result)
    boldRanges.forEach { (start, end) ->
      if (start < length && end <= length && end > start) {
        addStyle(
                style =
                        SpanStyle(
                                color = color,
                                fontSize = fontSize,
                                fontWeight = FontWeight.Bold
                        ),
                start = start,
                end = end
        )
      }
    }
  }
}

// User Extensions
fun ParseUser.hasGdprConsented(): Boolean =
        (getDate("consentAge16") != null &&
                getDate("consentPrivacyPolicy") != null &&
                getDate("consentTermsAndConditions") != null)

// Matcher Extensions
/** Each remaining match of the pattern, in order, as a hashtag with its text and start index. */
fun java.util.regex.Matcher.asSequence(): Sequence<com.fensalix.app.compose.composable.DescriptionHashtag> =
    generateSequence { if (find()) com.fensalix.app.compose.composable.DescriptionHashtag(group(), start()) else null }

/**
 * Removes the first [count] elements in iteration order, or all of them when there are fewer. The
 * walk holds the collection's lock, as a synchronized collection needs for iteration.
 */
fun <T> MutableCollection<T>.removeFirst(count: Int) {
    synchronized(this) {
        val iterator = iterator()
        var removed = 0
        while (removed < count && iterator.hasNext()) {
            iterator.next()
            iterator.remove()
            removed++
        }
    }
}
