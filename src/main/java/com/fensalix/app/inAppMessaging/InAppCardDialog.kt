/*
 * Shows an in-app message as a card dialog, filling every view from string arguments in the
 * fragment's Bundle. onCreateDialog sets up a full-width, transparent, untitled window;
 * onCreateView inflates the layout and binds its five child views by hand; onViewCreated then
 * reads the arguments into those views, loading the image with Coil. Each way the dialog closes
 * goes through reportDismissed, which talks to the shared state in
 * AppFirebaseInAppMessagingDisplayComponent. A cancel reaches it through onCancel, and a button
 * click reaches it through openAction. onViewCreated dereferences binding with !!, so it only
 * works after onCreateView has bound the views.
 */
package com.fensalix.app.inAppMessaging

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import coil.Coil
import coil.request.ImageRequest
import com.fensalix.app.R
import com.fensalix.app.databinding.FragmentInAppCardDialogBinding
import com.google.android.material.card.MaterialCardView
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks

class InAppCardDialog : DialogFragment() {

    /**
     * Set only by onCreateView after every required child is found; it stays null if inflation
     * throws.
     */
    var binding: FragmentInAppCardDialogBinding? = null
    /**
     * Only its null check in reportDismissed matters: while it is null, no dismissal is reported
     * and pendingMessage is left as it is.
     */
    var cardMessageListener: Callback? = null

    /**
     * Bundle keys read by onViewCreated; every value is read as a String, and the color values are
     * parsed with toColorInt.
     */
    companion object{
        const val ARG_BACKGROUND_COLOR = "ARG_BACKGROUND_COLOR"
        const val ARG_IMAGE_URL = "ARG_IMAGE_URL"
        const val ARG_TITLE_TEXT = "ARG_TITLE_TEXT"
        const val ARG_TITLE_COLOR = "ARG_TITLE_COLOR"
        const val ARG_BODY_TEXT = "ARG_BODY_TEXT"
        const val ARG_BODY_COLOR = "ARG_BODY_COLOR"
        const val ARG_POSITIVE_BUTTON_TEXT = "ARG_POSITIVE_BUTTON_TEXT"
        const val ARG_POSITIVE_BUTTON_COLOR = "ARG_POSITIVE_BUTTON_COLOR"
        const val ARG_NEGATIVE_BUTTON_TEXT = "ARG_NEGATIVE_BUTTON_TEXT"
        const val ARG_NEGATIVE_BUTTON_COLOR = "ARG_NEGATIVE_BUTTON_COLOR"
        const val ARG_POSITIVE_BUTTON_ACTION = "ARG_POSITIVE_BUTTON_ACTION"
        const val ARG_NEGATIVE_BUTTON_ACTION = "ARG_NEGATIVE_BUTTON_ACTION"
    }

    /**
     * requestFeature has to run before the window gets its content, so it is called here rather
     * than once the view exists. The transparent background lets the card's own shape show without
     * a window frame behind it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Runs on cancel (back press or outside touch) but not on the buttons' dismiss(). The buttons
     * clear pendingMessage and report the dismissal in openAction.
     */
    override fun onCancel(dialog: DialogInterface) {
        reportDismissed()
    }

    /**
     * Clears the shared pending message and reports a CLICK dismissal to the Firebase callbacks,
     * whether the dialog was cancelled or a button was pressed.
     */
    private fun reportDismissed() {
        if (cardMessageListener != null) {
            AppFirebaseInAppMessagingDisplayComponent.pendingMessage = null
            AppFirebaseInAppMessagingDisplayComponent.callbacks?.messageDismissed(
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_in_app_card_dialog, container, false)

        // Id of the first child view that could not be found
        var missingId = R.id.negativeButton
        val negativeButton = ViewBindings.findChildViewById<Button>(view, R.id.negativeButton)
        if (negativeButton != null) {
            missingId = R.id.positiveButton
            val positiveButton = ViewBindings.findChildViewById<Button>(view, R.id.positiveButton)
            if (positiveButton != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.body
                    val body = ViewBindings.findChildViewById<TextView>(view, R.id.body)
                    if (body != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            // The layout root must be a MaterialCardView, or this cast throws
                            // ClassCastException.
                            val card = view as MaterialCardView
                            binding = FragmentInAppCardDialogBinding(
                                negativeButton,
                                positiveButton,
                                image,
                                body,
                                title,
                                card
                            )
                            return card
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form, which makes the missing view
        // easy to find in the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        val args = requireArguments()
        val iconUrl = args.getString(ARG_IMAGE_URL)
        // With no color given, the card is tinted white; a color string that toColorInt cannot
        // parse throws IllegalArgumentException here.
        binding!!.card.backgroundTintList = ColorStateList.valueOf((args.getString(ARG_BACKGROUND_COLOR) ?: "#FFFFFF").toColorInt())
        // The request is enqueued and loads asynchronously into the image view; this method does
        // not wait for it.
        val imageLoader = Coil.imageLoader(binding!!.image.context)
        val requestImage = ImageRequest.Builder(binding!!.image.context)
            .data(iconUrl)
            .target(binding!!.image)
            .build()
        imageLoader.enqueue(requestImage)
        binding!!.title.text = args.getString(ARG_TITLE_TEXT)
        binding!!.title.setTextColor(
            (args.getString(ARG_TITLE_COLOR) ?: "#282828").toColorInt()
        )
        // The body is parsed as HTML, so its tags render as styled text. The flag-taking overload
        // needs API 24 (N), and older devices use the one-argument form.
        binding!!.body.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(args.getString(ARG_BODY_TEXT), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(args.getString(ARG_BODY_TEXT))
        }
        // Body and button text colors fall back to the same dark default as the title.
        binding!!.body.setTextColor(
            (args.getString(ARG_BODY_COLOR)?: "#282828").toColorInt()
        )
        binding!!.positiveButton.text = args.getString(ARG_POSITIVE_BUTTON_TEXT)
        binding!!.positiveButton.setTextColor(
            (args.getString(ARG_POSITIVE_BUTTON_COLOR)?: "#282828").toColorInt()
        )
        binding!!.negativeButton.text = args.getString(ARG_NEGATIVE_BUTTON_TEXT)
        binding!!.negativeButton.setTextColor(
            (args.getString(ARG_NEGATIVE_BUTTON_COLOR)?: "#282828").toColorInt()
        )

        // A button opens its action URL, if the message has one, and dismisses; dismiss does not
        // trigger onCancel, so openAction reports the dismissal itself.
        binding!!.positiveButton.setOnClickListener { openAction(args.getString(ARG_POSITIVE_BUTTON_ACTION)) }
        // The action URL is read from the arguments when the button is clicked, not when the
        // listener is set.
        binding!!.negativeButton.setOnClickListener { openAction(args.getString(ARG_NEGATIVE_BUTTON_ACTION)) }
    }

    /**
     * Opens the URL first, then reports and dismisses. requireActivity needs the fragment to be
     * attached, and a null URL skips only the opening step.
     */
    private fun openAction(actionUrl: String?) {
        if (actionUrl != null) {
            AppFirebaseInAppMessagingDisplayComponent.openUrl(requireActivity(), Uri.parse(actionUrl))
        }
        reportDismissed()
        dismiss()
    }

    /**
     * An empty interface; only whether cardMessageListener is set is ever checked.
     */
    interface Callback
}
