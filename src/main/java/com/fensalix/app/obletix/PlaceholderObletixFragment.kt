/*
 * Shows a dismissible placeholder card inside the obletix host, either for a challenge passed in
 * the arguments or, when there is none, as an octopus animation chosen by the user's active
 * status. onCreateView builds the view binding by hand and checks each required child view;
 * onViewCreated then reads the challenge, wires the swipe card's fling detection, a Compose row of
 * actions and the host's bottom-bar tabs. The delete action, a right fling and the listeners
 * handed to the host can all lead to closeSelf. That method removes the fragment, resets the
 * host's bottom bar to tab 0 and re-enables the activity's bottom drawer, unless canDismiss is
 * false. Steps that need the host are skipped when no host fragment is found.
 */
package com.fensalix.app.obletix

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.obletix.canvas.models.CanvasChallenge
import com.fensalix.app.databinding.FragmentCanvasObletixDummyBinding
import com.fensalix.app.utils.collectLatestIn
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import timber.log.Timber

class PlaceholderObletixFragment : Fragment() {

    /**
     * Built in onViewCreated; the swipe card's touch listener reads it, so no touch can reach it
     * before it is set.
     */
    lateinit var gestureDetector: GestureDetectorCompat

    /**
     * Assigned in onCreateView only after every required view is found; any read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCanvasObletixDummyBinding

    private var challenge: CanvasChallenge? = null
    /**
     * When false, closeSelf returns at once, which blocks the delete button, the fling and any
     * other caller from dismissing.
     */
    var canDismiss: Boolean = true

    /**
     * Reassigned on each onViewCreated, so it is unusable until the view has been created.
     */
    lateinit var pickCollectionOutfitToEditLauncher: ActivityResultLauncher<Intent>

    /**
     * Null unless the fragment found under the host's class name is a ObletixHostFragment.
     */
    fun findHostFragment(): ObletixHostFragment? {
        // Searches the activity's fragment manager rather than parentFragmentManager, so the host
        // must be added there under its simple class name as the tag.
        val hostFragment =
            requireActivity().supportFragmentManager.findFragmentByTag(
                ObletixHostFragment::class.simpleName
            )
        return hostFragment as? ObletixHostFragment
    }

    fun closeSelf() {
        if (!canDismiss) return
        // Everything is inside try so that a detached fragment (requireActivity throws), an
        // activity that is not an AbsObletixActivity, or a commit after state save is logged
        // instead of crashing.
        try {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()

            // commit only schedules the removal, so the tab reset and drawer enable run while the
            // fragment is still attached.
            findHostFragment()?.let {
                it.binding.obletixBottomBar.currentTab = 0
            }
            (requireActivity() as AbsObletixActivity).drawer.setBottomDrawerEnabled(true)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the root is returned to the caller only after the checks
        // below pass.
        val view = inflater.inflate(R.layout.fragment_canvas_obletix_dummy, container, false)
        // Every view the binding needs must be present; otherwise the first missing id is reported
        var id = 2131296458
        run bind@{
            // This view, and the two others checked only for presence further down, must exist but
            // are not passed to the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@bind
            id = 2131296614
            val challengeCard = ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind
            id = 2131296615
            val challengeDuration = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131296618
            val challengeImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131296621
            val challengeName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131296789
            val actionsComposeView = ViewBindings.findChildViewById<ComposeView>(view, id) ?: return@bind
            id = 2131296796
            val swipeCard = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@bind
            id = 2131296801
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@bind
            id = 2131297515
            val octopusAnimation =
                ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@bind
            id = 2131297926
            val actionCard = ViewBindings.findChildViewById<CardView>(view, id) ?: return@bind
            id = 2131297960
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) == null) return@bind
            // The cast requires the layout root to be a CoordinatorLayout and throws
            // ClassCastException if it is not.
            binding = FragmentCanvasObletixDummyBinding(
                view as CoordinatorLayout,
                challengeCard,
                challengeDuration,
                challengeImage,
                challengeName,
                actionsComposeView,
                swipeCard,
                octopusAnimation,
                actionCard
            )
            // run is inline, so this returns from onCreateView itself; reaching the code below
            // means a lookup failed and left id on that view.
            return binding.root
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // API 33 and above use the typed lookup; older versions use the untyped call plus a
            // safe cast, so an argument of another type becomes null. Without arguments the
            // challenge stays null.
            challenge = if (SDK_INT >= TIRAMISU) {
                getParcelable("arg_challenge", CanvasChallenge::class.java)
            } else {
                getParcelable<Parcelable>("arg_challenge") as? CanvasChallenge
            }
        }

        // Runs in the view's lifecycle scope, so if the view is destroyed within two seconds the
        // coroutine is cancelled and never touches the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2_000)
            binding.actionCard.backgroundTintList =
                ColorStateList.valueOf(requireContext().getColor(R.color.appbackground))
        }

        binding.actionCard.setOnClickListener(ObletixClickListener(0, this));

        // A challenge replaces the octopus animation with the card; its description fills the
        // duration label.
        challenge?.let {
            val durationlabel = it.description
            val name = it.name

            binding.octopusAnimation.isVisible = false
            binding.challengeCard.isVisible = true
            Glide.with(requireContext()).load(it.imageUrl).into(binding.challengeImage)

            // Null fields hide their text views instead of showing empty text.
            if (name != null) {
                binding.challengeName.text = name
            } else {
                binding.challengeName.isVisible = false
            }

            if (durationlabel != null) {
                binding.challengeDuration.text = durationlabel
            } else {
                binding.challengeDuration.isVisible = false
            }
        }

        // Activity results are sent to a HostResultCallback built with this fragment and 3.
        pickCollectionOutfitToEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            HostResultCallback(3, this)::onActivityResult)

        gestureDetector = GestureDetectorCompat(
            requireActivity(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returns true only for a right fling: x rises by more than 120 px, speed is above
                // 200 px/s, and vertical drift is at most 250 px. Example: x from 100 to 300 gives
                // diff -200, which counts as a right swipe. A missing start event counts as no
                // movement. A left fling returns false, so it never closes the card.
                override fun onFling(
                    e1: MotionEvent?,
                    motionEvent: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    try {
                        // Vertical drift as an absolute value; diff is start minus end, so it is
                        // positive when the finger moves left.
                        val diffAbs = abs((e1?.y ?: motionEvent.y) - motionEvent.y)
                        val diff = (e1?.x ?: motionEvent.x) - motionEvent.x

                        // Mostly vertical motion, for example drift of 300 px, is rejected before
                        // the horizontal checks.
                        if (diffAbs > 250f) return false

                        // Left swipe
                        if (diff > 120f && abs(
                                velocityX
                            ) > 200f) {
                            return false

                            // Right swipe
                        } else if (-diff > 120f && abs(
                                velocityX
                            ) > 200f) {
                            return true
                        }
                    } catch (e: Exception) {
                        // nothing
                    }
                    // Slow or short flings, and any exception thrown above, also end here as
                    // false.
                    return false
                }
            })

        // Only a true result from the detector closes the card; a right fling gives true, while
        // the listener's other callbacks keep their false defaults from SimpleOnGestureListener.
        binding.swipeCard.setOnTouchListener { _, event ->
            if (gestureDetector.onTouchEvent(event)) {
                closeSelf()
            }
            // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming
            // to this listener, which the detector needs in order to see a fling.
            true
        }

        // The delete button sits at the start and the upload button at the end, split by a
        // weighted spacer.
        binding.actionsComposeView.setContent {
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Goes through closeSelf, so this button does nothing while canDismiss is false.
                ActionButton(
                    icon = R.drawable.ic_delete,
                    text = null,
                    colorFilter = null,
                    modifier = Modifier.padding(start = 12.dp),
                    onClick = { closeSelf() }
                )

                // Weight 1 takes all spare width and pushes the upload button to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                // Upload does not close this fragment; it only re-enables the drawer and asks the
                // host to start its sticker flow.
                ActionButton(
                    icon = R.drawable.ic_add,
                    text = stringResource(R.string.upload),
                    colorFilter = null,
                    modifier = Modifier.padding(end = 20.dp),
                    onClick = {
                        (requireActivity() as AbsObletixActivity).drawer.setBottomDrawerEnabled(
                            true
                        )
                        // Upload opens the host's sticker upload (cut tutorial, then picker).
                        findHostFragment()?.onAddStickerRequested()
                    }
                )
            }
        }

        // Replaces the click listeners on the host's bottom-bar tabs; these listeners hold this
        // fragment, and the first-tab ones also hold the challenge as it is now.
        findHostFragment()?.let { host ->
            host.binding.obletixBottomBar.binding.centerTab.setOnClickListener(ObletixClickListener(1, this))
            // The tab icon and its title get separate listener instances with the same arguments,
            // so tapping either one acts the same.
            for (view in listOf(host.binding.obletixBottomBar.binding.firstTab, host.binding.obletixBottomBar.binding.firstTabTitle)) {
                view.setOnClickListener(
                    ActionClickListener2(
                        this,
                        host,
                        challenge,
                        1
                    )
                )
            }
            for (view in listOf(host.binding.obletixBottomBar.binding.lastTab, host.binding.obletixBottomBar.binding.lastTabTitle)) {
                view.setOnClickListener(HostClickListener(host, 17))
            }
        }

        // Only the placeholder case watches the user status; with a null flow the animation is
        // never set.
        if (challenge == null) {
            App.getApp().isCurrentUserAnActiveUser?.collectLatestIn(this, action = {
                if (it) {
                    // Each new value swaps the animation asset and restarts playback.
                    binding.octopusAnimation.setAnimation("OctopusJumpPremium.json")
                } else {
                    binding.octopusAnimation.setAnimation("OctopusJump.json")
                }
                binding.octopusAnimation.playAnimation()
            })
        }
    }

    companion object {}
}
