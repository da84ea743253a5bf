/*
 * Shows a welcome screen with three tappable sections and forwards each tap to the host through
 * Callback. The host is taken in onAttach only if it implements Callback and is dropped in
 * onDetach, so taps without such a host do nothing. After the views are bound in onViewCreated, a
 * saved welcome-screen setting picks which of the create, challenge and feed groups is visible and
 * hides one arrow with its label.
 */
package com.fensalix.app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.utils.PrefUtils

class WelcomeFragment : Fragment() {

    /**
     * These are bound in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blobCreate: LinearLayout
    private lateinit var blobChallenge: LinearLayout
    private lateinit var blobFeed: LinearLayout
    private lateinit var createGroup: Group
    private lateinit var challengeGroup: Group
    private lateinit var feedGroup: Group
    private lateinit var imgArrow3: ImageView
    private lateinit var imgArrow4: ImageView
    private lateinit var imgArrow1: ImageView
    private lateinit var txtArrow3: TextView
    private lateinit var txtArrow4: TextView
    private lateinit var txtArrow1: TextView

    interface Callback {
        fun onCreateSelected()
        fun onChallengeSelected()
        fun onFeedSelected()
    }

    /**
     * Any caller can also set this; onAttach leaves it unchanged when the context does not
     * implement Callback.
     */
    var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity it has left.
        callback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_welcome_screen, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        blobCreate = view.findViewById(R.id.content_blob_create)
        blobChallenge = view.findViewById(R.id.content_blob_challenge)
        blobFeed = view.findViewById(R.id.content_blob_feed)
        createGroup = view.findViewById(R.id.group_create)
        challengeGroup = view.findViewById(R.id.group_challenge)
        feedGroup = view.findViewById(R.id.group_feed)
        imgArrow3 = view.findViewById(R.id.img_arrow_3)
        imgArrow4 = view.findViewById(R.id.img_arrow_4)
        imgArrow1 = view.findViewById(R.id.img_arrow_1)
        txtArrow3 = view.findViewById(R.id.txt_arrow_3)
        txtArrow4 = view.findViewById(R.id.txt_arrow_4)
        txtArrow1 = view.findViewById(R.id.txt_arrow_1)

        blobCreate?.setOnClickListener { callback?.onCreateSelected() }
        blobChallenge?.setOnClickListener { callback?.onChallengeSelected() }
        blobFeed?.setOnClickListener { callback?.onFeedSelected() }

        // Each known setting shows its own group, hides the other two with GONE, and makes one
        // arrow and its text INVISIBLE, which keeps their layout space. Create pairs with arrow 3,
        // challenge with arrow 4 and feed with arrow 1. Any other value, including null, leaves
        // the visibilities from the layout unchanged.
        when (PrefUtils.getWelcomeScreenConfig(requireContext())) {
            "welcome_screen_create" -> {
                imgArrow3.visibility = View.INVISIBLE
                txtArrow3.visibility = View.INVISIBLE
                createGroup.visibility = View.VISIBLE
                challengeGroup.visibility = View.GONE
                feedGroup.visibility = View.GONE
            }
            "welcome_screen_challenge" -> {
                imgArrow4.visibility = View.INVISIBLE
                txtArrow4.visibility = View.INVISIBLE
                createGroup.visibility = View.GONE
                challengeGroup.visibility = View.VISIBLE
                feedGroup.visibility = View.GONE
            }
            "welcome_screen_feed" -> {
                imgArrow1.visibility = View.INVISIBLE
                txtArrow1.visibility = View.INVISIBLE
                createGroup.visibility = View.GONE
                challengeGroup.visibility = View.GONE
                feedGroup.visibility = View.VISIBLE
            }
        }
    }

    companion object {

    }
}
