/*
 * Hosts ObletixHostFragment under its simple class name as tag, and handles callbacks from the
 * save-outfit sheet, the collections list and the fragment. onCreate reads intent extras to choose
 * the fragment's arguments, to enable or disable the bottom drawer and to open a quick-add
 * category if asked. It then registers the launcher that opens the collection editor. The
 * collection callbacks find the fragment by that same tag and drive its canvas view model. Back
 * presses go to the fragment, and results from other activities can finish this one and pass a
 * result to its caller.
 */
package com.fensalix.app.obletix

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fensalix.app.R
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.activities.ActivityTouchListener
import com.fensalix.app.activities.CanvasObletixActivity
import com.fensalix.app.obletix.canvas.PostState
import com.fensalix.app.obletix.canvas.models.CanvasChallenge
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.fragments.QuickAddItemFragment
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.Utils
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle

/**
 * Hosting activity for the Obletix.
 */
class ObletixHostActivity : AbsObletixActivity(),
    SaveOutfitBottomSheetDialog.Callback,
    CollectionsFragment.MyOutfitsCallback,
    ObletixHostFragment.ObletixCollectionCallback {

    @JvmField
    var backPressBlocked: Boolean = false
    /**
     * Filled from the "extra_challenge" extra in onCreate. When it is non-null the bottom drawer
     * is disabled and the challenge is passed to a newly created fragment.
     */
    private var challenge: CanvasChallenge? = null

    /**
     * Holds the tutorial overlay that is currently running, so that showSpotlightTutorial can
     * finish it before building a new one.
     */
    var spotlight: Spotlight? = null
    /**
     * lateinit, so onAddCollectionRequested and onSuggestionSelected may only run after onCreate
     * has assigned it.
     */
    private lateinit var createCollectionLauncher: ActivityResultLauncher<Intent>

    /**
     * Kept so that onDismiss can close the sheet opened by onCollectionAdded.
     */
    private var saveOutfitDialog: SaveOutfitBottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window is set up edge to edge before any content is
        // attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_obletix_host)

        val intent = intent
        // API 33 and later use the typed overload. Older versions cast with as?, so an extra of
        // another type becomes null instead of throwing.
        challenge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_challenge", CanvasChallenge::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("extra_challenge") as? CanvasChallenge
        }
        drawer.setBottomDrawerEnabled(challenge == null)

        // After the activity is recreated, the fragment manager has already restored the fragment
        // under this tag. Finding it here keeps a second copy from being added.
        var obletixFragment =
            supportFragmentManager.findFragmentByTag(ObletixHostFragment::class.simpleName)

        supportFragmentManager.beginTransaction().apply {
            if (obletixFragment == null) {
                val publicCombinationId = intent.getStringExtra("extra_public_combination_id")
                // A public combination id takes priority over a challenge. If both extras are
                // present, only the id reaches the fragment.
                obletixFragment = if (publicCombinationId != null) {
                    ObletixHostFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "key_public_combination_id",
                                publicCombinationId
                            )
                        }
                    }
                } else if (challenge != null) {
                    ObletixHostFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("arg_challenge", this@ObletixHostActivity.challenge)
                        }
                    }
                } else {
                    ObletixHostFragment()
                }
                add(
                    R.id.host_fragment_container,
                    obletixFragment!!,
                    ObletixHostFragment::class.simpleName
                )
            } else {
                // An existing fragment is only re-shown, so the arguments it first received stay
                // unchanged.
                show(obletixFragment!!)
            }
            commit()
        }

        // If extra exists, open this category in drawer panel.
        if (intent.getBooleanExtra("extra_open_drawer", false)) {
            val layerClass = intent.extras?.getString("extra_layer_key", null)
            val categoryId = intent.extras?.getString("extra_category_id", null)
            val isChallenge = intent.extras?.getBoolean("extra_is_challenge", false) ?: false
            // Starts as the raw class string and is replaced only when ParseUtils returns a
            // non-null mapping. If the lookup throws a RuntimeException, the raw value is kept.
            var layerKey = layerClass

            try {
                ParseUtils.getLayerKeyForLayerClass(layerClass)?.let { layerKey = it }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

            // The category opens only when Utils.isLayerValid accepts the resolved key. Otherwise
            // the extras are ignored.
            if (Utils.isLayerValid(layerKey)) {
                openQuickAddCategory(layerKey!!, categoryId, isChallenge)
            }
        }

        // Registered in onCreate, before the activity reaches STARTED, which the Activity Result
        // API requires.
        createCollectionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HostResultCallback(0, this)::onActivityResult)
    }

    fun showSpotlightTutorial() {
        // Closes any tutorial that is still running, so only one overlay is shown at a time.
        spotlight?.finish()

        val frame = FrameLayout(this)
        frame.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        layoutInflater.inflate(R.layout.lava_lamp_view, frame)

        // The target is a zero-radius circle at the origin, so the inflated frame is the whole
        // overlay and no region is cut out.
        val target = Target.Builder()
            .setAnchor(PointF(0f, 0f))
            .setShape(Circle(0f))
            .setOverlay(frame)
            .build()

        // A duration of 0 makes the overlay appear without a fade.
        spotlight = Spotlight.Builder(this)
            .setTargets(target)
            .setBackgroundColor(getColor(R.color.vpn_dark_gray))
            .setDuration(0L)
            .setAnimation(DecelerateInterpolator(2f))
            .build()

        frame.setOnTouchListener(ActivityTouchListener(1))

        val textView = frame.findViewById<View>(R.id.tv_enter_device_code)
        // The delayed auto-dismiss below clicks this same view, so both the timeout and a manual
        // tap go through this listener.
        textView.setOnClickListener(ObletixClickListener(2, this))

        // Dismiss the tutorial automatically after ten seconds.
        Looper.myLooper()?.let {
            // If the calling thread has no Looper, myLooper() returns null and the overlay is not
            // dismissed automatically.
            val handler = Handler(it)
            handler.postDelayed({
                textView.performClick()
            }, 10000L)
        }

        spotlight?.start();
    }

    override fun onBackPressed() {
        // Delegate back press handling to the host fragment
        val obletixFragment = supportFragmentManager.findFragmentByTag(ObletixHostFragment::class.simpleName)
        // While the host fragment is attached, back press always goes to its callback and returns,
        // so every branch below runs only when no ObletixHostFragment is found.
        if (obletixFragment is ObletixHostFragment) {
            obletixFragment.backPressedCallback.handleOnBackPressed()
            return
        }

        if (backPressBlocked) {
            return
        }

        // The quick filter is checked first, then the left panel, then the bottom panel. Each back
        // press closes only the topmost one.
        if (quickFilterContainer.visibility == View.VISIBLE) {
            animateQuickFilterLayout(false)
            quickFilterContainer.visibility = View.GONE
            val quickFilterFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.quickFilterContainer)
            if (quickFilterFragment is QuickAddItemFragment) {
                // Refreshes the filter preview after the container is hidden. A fragment of
                // another type is logged but not otherwise handled.
                quickFilterFragment.updateFilterPreview(true)
            } else {
                CrashUtils.logException(CrashlyticsException("AbsObletixActivity: handleOnBackPressed, wrong fragment type"))
            }
        } else if (drawer.isLeftPanelShown()) {
            popQuickAddBackStack()
        } else if (drawer.isBottomPanelShown()) {
            drawer.hideBottomPanel()
        }
        // Nothing left to close: finish.
        else {
            finish()
        }
    }

    override fun onCollectionAdded() {
        // Creates the sheet with a null argument and keeps a reference to it for onDismiss.
        saveOutfitDialog = SaveOutfitBottomSheetDialog.newInstance(null)
        saveOutfitDialog?.show(supportFragmentManager, "SaveOutfitBottomSheetDialog")
    }

    override fun onCollectionSelected(collection: OutfitCollection) {
        // Closes the sheet before saving. If the host fragment is not found, the sheet still
        // closes but nothing is saved.
        onDismiss()
        // Save the outfit to the selected collection
        val obletixFragment =
            supportFragmentManager.findFragmentByTag(ObletixHostFragment::class.simpleName)
        if (obletixFragment is ObletixHostFragment) {
            // Saves to the chosen collection through its objectId. The result goes to a callback
            // that wraps the same fragment.
            obletixFragment.obletixHostModel.canvasViewModel.saveCollectionOutfit(
                collection.objectId,
                ObletixHostCallback(obletixFragment)
            )
        }
    }

    override fun onAddCollectionRequested() {
        // Uses the same intent as onSuggestionSelected, except that the third argument is null
        // instead of a suggested name.
        val intentCreate = CreateAndEditCollectionActivity.createIntent(
            this,
            "collection_type_outfits",
            null,
            "outfit_collections",
            false
        )
        createCollectionLauncher.launch(intentCreate)
    }

    override fun onSheetCancelled() {
        val obletixFragment =
            supportFragmentManager.findFragmentByTag(ObletixHostFragment::class.simpleName)
        if (obletixFragment is ObletixHostFragment) {
            // Cancelling the sheet puts the canvas post state back to Creating.
            obletixFragment.obletixHostModel.canvasViewModel.postState.value = PostState.Creating
        }
    }

    override fun onSuggestionSelected(suggestion: String) {
        val intentCreate = CreateAndEditCollectionActivity.createIntent(
            this,
            "collection_type_outfits",
            suggestion,
            "outfit_collections",
            false
        )
        createCollectionLauncher.launch(intentCreate)
    }

    override fun onDismiss() {
        // Clearing the reference afterwards means a second call does nothing.
        saveOutfitDialog?.dismiss()
        saveOutfitDialog = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {
        // The super call runs first, so any handling in the parent class happens before this
        // activity may finish.
        super.onActivityResult(requestCode, resultCode, returnIntent)
        
        // Branches are checked in order. For example, requestCode 1 with RESULT_OK goes to the
        // second branch, and RESULT_CANCELED with any request code matches none, so the activity
        // stays open.
        when {
            // Result code 1 finishes the activity whatever the request code, and reports RESULT_OK
            // to the caller.
            resultCode == 1 -> {
                setResult(Activity.RESULT_OK)
                finish()
                return
            }
            resultCode == Activity.RESULT_OK && requestCode == 1 -> {
                setResult(Activity.RESULT_OK)
                finish()
                return
            }
            // ACTIVITY_RESULT_FINISH_ALL is passed on to this activity's caller before finishing.
            resultCode == CanvasObletixActivity.ACTIVITY_RESULT_FINISH_ALL -> {
                setResult(CanvasObletixActivity.ACTIVITY_RESULT_FINISH_ALL)
                finish()
            }
        }
    }

    companion object {
        /**
         * Adds no extras, so the fragment gets no arguments and the bottom drawer stays enabled.
         */
        fun createIntent(activity: FragmentActivity): Intent {
            return Intent(activity, ObletixHostActivity::class.java)
        }
    }
}
