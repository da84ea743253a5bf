/*
 * Shows a frameless, non-cancelable celebration dialog built from CelebrationData. newInstance
 * resolves the data's texts into an arguments bundle, onViewCreated binds the views and hides each
 * element whose argument is absent, and onShow schedules a 4-second auto-dismiss and, when
 * confetti is on, bursts confetti from the card's top edge. Option buttons forward clicks to the
 * parent fragment's activity as a CelebrationCallback. The handler belongs to the creating
 * thread's looper, and onDismiss removes any pending dismiss callback.
 */
package com.fensalix.app.celebrations

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import app.callbacks.SwitchRunnable

import com.fensalix.app.App
import com.fensalix.app.R
import com.google.android.material.button.MaterialButton

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class CelebrationDialogFragment : DialogFragment(), DialogInterface.OnShowListener {
  /**
   * All views are bound in onViewCreated; onShow reads confettiView and cardView, so it relies on
   * the view having been created first.
   */
  lateinit var cardView: CardView
  lateinit var confettiView: KonfettiView
  lateinit var imgIcon: ImageView
  lateinit var option1Button: MaterialButton
  lateinit var option2Button: Button
  lateinit var root: ConstraintLayout
  lateinit var txtMessage: TextView
  lateinit var txtMessageDetails: TextView

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // The window gets no title bar and a transparent background; requestFeature has to run
      // before content is set, which is why it happens here on the fresh dialog.
      window?.requestFeature(Window.FEATURE_NO_TITLE)
      window?.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT)
      )
      // Registering this fragment as show listener is what makes onShow run when the dialog
      // appears.
      setOnShowListener(this@CelebrationDialogFragment)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    inflater.inflate(R.layout.fragment_celebration, container, false)

  /**
   * Null when the fragment is created on a thread without a looper; then no auto-dismiss is ever
   * posted or removed.
   */
  var handler: Handler? = Looper.myLooper()?.let { Handler(it) }
  // Dismisses unless the arguments set ARG_AUTO_DISMISS to false.
  val dismissRunnable = SwitchRunnable(21, this)

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Removes a pending auto-dismiss so it cannot run after the dialog is already gone.
    handler?.removeCallbacks(dismissRunnable)
  }

  override fun onShow(di: DialogInterface) {
    // Auto-dismiss fires 4000 ms after showing, the same span as the confetti time-to-live.
    handler?.postDelayed(dismissRunnable, 4_000)
    // Missing arguments or a missing flag count as no confetti.
    if (arguments?.getBoolean(ARG_SHOW_CONFETTI, false) == true) {
      // Particles fly in any direction from 0 to 359 degrees at speed 1 to 5 and fade over 4000
      // ms; 200 burst at once from a 100-px band centred horizontally at the card's top, so a
      // width of 1080 gives x from 490 to 590.
      confettiView.build()
        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
        .setDirection(0.0, 359.0)
        .setSpeed(1f, 5f)
        .setFadeOutEnabled(true)
        .setTimeToLive(4000L)
        .addShapes(
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_confetti)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_egyptian)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_google)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_google_plus)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_greek)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_hexagon)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_octagon)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_poly)!!, false),
          Shape.DrawableShape(requireContext().getDrawable(R.drawable.ic_confetti_triangle)!!, false),
        )
        .addSizes(Size(12), Size(16))
        .setPosition(
          confettiView.width.div(2f) - 50f,
          confettiView.width.div(2f) + 50f,
          cardView.top.toFloat(),
          cardView.top.toFloat(),
        )
        .burst(200)
    } else {
      // Without confetti the confetti view takes no space at all.
      confettiView.isGone = true
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    cardView = view.findViewById(R.id.dialog_card_view)
    confettiView = view.findViewById(R.id.viewKonfetti)
    imgIcon = view.findViewById(R.id.image_view_icon)
    option1Button = view.findViewById(R.id.button_option_1)
    option2Button = view.findViewById(R.id.button_option_2)
    root = view.findViewById(R.id.root)
    txtMessage = view.findViewById(R.id.text_view_message)
    txtMessageDetails = view.findViewById(R.id.text_view_message_details)

    // Back press and outside taps do not close it; dismissal comes from the auto-dismiss runnable
    // or from code.
    isCancelable = false
    // getInt returns 0 for a missing key rather than null, so the hide branch runs only when there
    // are no arguments at all.
    arguments?.getInt(ARG_ICON)
      ?.let { imgIcon.setImageResource(it) }
      ?: run {
        imgIcon.isGone = true
      }
    arguments?.getString(ARG_MESSAGE)
      ?.let { txtMessage.text = it }
      ?: run {
        txtMessage.isGone = true
      }
    // Each option button is shown only when its label is present; otherwise it is gone.
    arguments?.getString(ARG_OPTION_1)
      ?.let {
        option1Button.isVisible = true
        option1Button.text = it
        option1Button.setOnClickListener {
          (parentFragment?.activity as CelebrationCallback)
            .onOption1Clicked()
        }
      }
      ?: run {
        option1Button.isGone = true
      }
    arguments?.getString(ARG_OPTION_2)
      ?.let {
        option2Button.isVisible = true
        option2Button.text = it
        option2Button.setOnClickListener {
          (parentFragment?.activity as CelebrationCallback)
            .onOption2Clicked()
        }
      }
      ?: run {
        option2Button.isGone = true
      }
    arguments?.getString(ARG_DETAILS_MESSAGE)
      ?.let { txtMessageDetails.text = it }
      ?: run {
        txtMessageDetails.isGone = true
      }
    // With confetti the root background becomes transparent; otherwise it keeps the layout's
    // background.
    if (arguments?.getBoolean(ARG_SHOW_CONFETTI, false) == true) {
      root.setBackgroundColor(Color.TRANSPARENT)
    }
  }

  companion object {
    private const val ARG_ICON = "ARG_ICON"
    private const val ARG_MESSAGE = "ARG_MESSAGE"
    private const val ARG_DETAILS_MESSAGE = "ARG_DETAILS_MESSAGE"
    private const val ARG_OPTION_1 = "ARG_OPTION_1"
    private const val ARG_OPTION_2 = "ARG_OPTION_2"
    private const val ARG_SHOW_CONFETTI = "ARG_SHOW_CONFETTI"

    /**
     * Texts are resolved to plain strings now, so the bundle holds only strings, ints and a
     * boolean; a null details message stores null and hides the details view.
     */
    fun newInstance(
      celebrationData: CelebrationData,
    ) = CelebrationDialogFragment().apply {
      // No frame is drawn by the dialog; the DayNight dialog theme supplies the styling.
      setStyle(STYLE_NO_FRAME, R.style.Theme_MaterialComponents_DayNight_Dialog)
      arguments = bundleOf(
        ARG_ICON to celebrationData.icon,
        ARG_MESSAGE to celebrationData.message.resolveText(App.getApp()),
        ARG_DETAILS_MESSAGE to celebrationData.detailsMessage?.resolveText(App.getApp()),
        ARG_SHOW_CONFETTI to celebrationData.showConfetti,
      )
    }
  }
}
