/*
 * Lets the user caption a cached outfit screenshot and then post it, save it to a collection, or
 * copy the caption for sharing. onCreate reads an OutfitPostInfo from the intent and closes at
 * once without it. It then wires the caption field, the buttons and two view-model flows: the UI
 * state goes to onOutfitPostStateChanged, and failed collection saves go to a retry snackbar.
 * submitOutfitPost records each hashtag, emits Loading and branches on the post-info variant: Feed
 * posts a sticky EventBus event and opens MainActivity, while Challenge hands off to the view
 * model. The screenshot is fetched again from App.getApp().getBitmap("post_screenshot") at each
 * point that needs it.
 */
package com.fensalix.app.posting

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.adapters.HashtagAdapter
import com.fensalix.app.databinding.ContentPostOutfitVariantABinding
import com.fensalix.app.db.DbHelper
import com.fensalix.app.main.MainActivity
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.AdsManager
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.HashtagTokenizer
import com.fensalix.app.utils.collectLatestIn
import com.fensalix.app.utils.flow.collect
import com.fensalix.app.utils.takeScreenshot
import com.fensalix.app.utils.toast
import com.fensalix.app.utils.trackHastagPosted
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class OutfitPostingActivity : NotificationActivity(),
    SaveOutfitBottomSheetDialog.Callback,
    CollectionsFragment.MyOutfitsCallback {
    /**
     * Not private, because the file-level retry listener reaches the view model through the
     * activity.
     */
    val viewModel by viewModels<OutfitPostingViewModel>()
    lateinit var binding: ContentPostOutfitVariantABinding
    /**
     * Kept so repeated taps reuse one sheet instance; onDismiss and onDestroy set it back to null.
     */
    var bottomSheetDialog: SaveOutfitBottomSheetDialog? = null
    /**
     * Looked up with the same id, R.id.value, that backs binding.value; the caption, mentions and
     * hashtag completion are all driven through this reference.
     */
    lateinit var messageEditText: DelayMultiAutocompleteTextView
    /**
     * Assigned in onCreate, before the activity starts, as ActivityResult registration requires.
     */
    private lateinit var createCollectionLauncher: ActivityResultLauncher<Intent>

    /**
     * The interstitial loaded in onCreate is shown after a Feed post or a successful Challenge
     * post.
     */
    private val adsManager = AdsManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentPostOutfitVariantABinding.inflate(layoutInflater)
        setContentView(binding.root)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // On API 33 and later the typed overload is used; older releases use the deprecated
        // untyped call, and the safe cast turns an extra of the wrong type into null.
        val postInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_post_info", OutfitPostInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("extra_post_info") as? OutfitPostInfo
        }
        // Every later step depends on viewModel.postInfo, so without it the activity finishes
        // before any listener is attached.
        if (postInfo == null) {
            finish()
            return
        }
        viewModel.postInfo = postInfo

        messageEditText = findViewById(R.id.value)
        // Launched in lifecycleScope, so the ad load is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { adsManager.loadInterstitialAd(this@OutfitPostingActivity) }

        Glide.with(this)
            .load(App.getApp().getBitmap("post_screenshot"))
            .into(binding.previewImage)

        binding.value.setHint(com.fensalix.app.R.string.caption_hint)

        messageEditText.onItemClickListener = MentionItemClickListener(this)

        // Only onTextChanged does work; it forwards its values to the view model in the order
        // start, count, before.
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence, start: Int,
                before: Int, count: Int,
            ) {
                viewModel.onTextChanged(start, count, before)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // The adapter supplies the suggestions, and the tokenizer decides which span of the text
        // is replaced when a suggestion is picked.
        messageEditText.setAdapter(HashtagAdapter(this))
        messageEditText.setTokenizer(HashtagTokenizer())
        // On a touch-down the field takes focus first; the event is then passed to the view's own
        // handling, and true is returned when the view is null.
        messageEditText.setOnTouchListener { view, motionEvent ->
            if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                messageEditText.requestFocus()
            }
            view?.onTouchEvent(motionEvent) ?: true
        }

        binding.toolBar.setNavigationOnClickListener { finish() }

        // A new coroutine starts on each click; the progress-bar check at the top of
        // submitOutfitPost stops a second submission while one is loading.
        binding.postButton.setOnClickListener { lifecycleScope.launch { submitOutfitPost() }}

        binding.collection.setOnClickListener {
            showSaveOutfitBottomSheetSheet()
        }

        // The caption is copied only when the view model reports the device online; otherwise the
        // tap does nothing.
        binding.sharePost.setOnClickListener {
            lifecycleScope.launch {
                if (viewModel.isOnline()) {
                    viewModel.copyPostMessage(binding.value.text.toString(), true)
                }
            }
        }

        collect(viewModel.state, ::onOutfitPostStateChanged)

        createCollectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CollectionResultCallback(this)
        )

        // Only the SaveToCollectionRetry option is handled; the snackbar carries that option's
        // screenshot and collection id into the retry listener.
        viewModel.retrySnackBarFLow.collectLatestIn(
            lifecycleOwner = this,
        ) { retryPostingOptions ->
            when (retryPostingOptions) {
                is RetryPostingOptions.SaveToCollectionRetry -> {
                    // LENGTH_INDEFINITE keeps the snackbar visible until the user acts on it or it
                    // is dismissed.
                    Snackbar.make(
                        binding.root,
                        R.string.error_save_outfit_to_collection,
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .apply {
                            setAction(
                                R.string.retry,
                                onClickRetryPostingListener(
                                    this@OutfitPostingActivity,
                                    retryPostingOptions
                                )
                            )
                            setActionTextColor(getColor(R.color.warnings_error))
                            // snackbar_text is the Material snackbar's message view; it is set to
                            // white so the message stays readable next to the error-coloured
                            // action.
                            view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
                                Color.WHITE
                            )
                        }
                        .show()
                }
            }
        }

    }

    override fun onDestroy() {
        // Drops the sheet reference so the destroyed activity no longer holds the fragment.
        bottomSheetDialog = null
        super.onDestroy()
    }

    /**
     * Called from the sheet's callback and from onCollectionSelected, so the sheet closes before
     * the save starts.
     */
    override fun onDismiss() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }

    override fun onSheetCancelled() {

    }

    /**
     * Creates the sheet once and reuses it afterwards. If its dialog is already showing, the
     * method returns, so the same tagged fragment is never shown a second time.
     */
    private fun showSaveOutfitBottomSheetSheet() {
        bottomSheetDialog = bottomSheetDialog ?: SaveOutfitBottomSheetDialog()
        bottomSheetDialog?.let { dialog ->
            if (dialog.dialog?.isShowing == true) {
                return
            }
            dialog.setCollectionsCallback(this).let {
                dialog.show(supportFragmentManager, SaveOutfitBottomSheetDialog.tag)
            }
        }
    }

    /**
     * The sheet is closed first. If the cached screenshot is null, the elvis return exits and no
     * save is requested.
     */
    override fun onCollectionSelected(collection: OutfitCollection) {
        onDismiss()
        viewModel.saveOutfitToCollection(
            screenShot = App.getApp().getBitmap("post_screenshot") ?: return,
            collectionId = collection.objectId,
        )
    }

    /**
     * Opens collection creation with the chosen suggestion passed in; onAddCollectionRequested
     * sends the same request with null instead.
     */
    override fun onSuggestionSelected(suggestion: String) {
        val createIntent = CreateAndEditCollectionActivity.createIntent(
            this, "collection_type_outfits", suggestion, "outfit_collections", false
        )
        createCollectionLauncher.launch(createIntent)
    }

    override fun onAddCollectionRequested() {
        val createIntent = CreateAndEditCollectionActivity.createIntent(
            this, "collection_type_outfits", null, "outfit_collections", false
        )
        createCollectionLauncher.launch(createIntent)
    }

    /**
     * Keeps the progress bar in step with the state: it is visible only for Loading and hidden for
     * every other state.
     */
    private fun onOutfitPostStateChanged(state: OutfitHandlingUiState) {
        when (state) {
            is OutfitHandlingUiState.Error -> {
                binding.progressBar.visibility = View.GONE

                // A blank error message hides the spinner but shows no toast.
                if (state.message.isNotBlank()) toast(state.message)
            }

            is OutfitHandlingUiState.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            is OutfitHandlingUiState.Idle -> {
                binding.progressBar.visibility = View.GONE
            }

            is OutfitHandlingUiState.PostingToFeedSuccess -> {
                // Only a Challenge post shows the interstitial here. The other variants go
                // straight to hiding the spinner, setting RESULT_FIRST_USER and finishing.
                lifecycleScope.launch {
                    when (viewModel.postInfo) {
                        is OutfitPostInfo.Challenge -> {
                            adsManager.showInterstitialAd(this@OutfitPostingActivity)
                        }

                        is OutfitPostInfo.CollectionOutfit,
                        is OutfitPostInfo.Feed,
                        is OutfitPostInfo.UpdatingCollectionOutfit,
                        -> {
                        }
                    }


                    binding.progressBar.isVisible = false
                    withContext(Dispatchers.Main) {
                        setResult(RESULT_FIRST_USER)
                        finish()
                    }
                }
            }

            // SavingToCollectionSuccess is matched as an object, not by type. The activity stays
            // open so the user can still post afterwards.
            OutfitHandlingUiState.SavingToCollectionSuccess -> {
                binding.progressBar.visibility = View.GONE
                toast(R.string.outfit_saved_to_collection)
            }
        }
    }


    /**
     * Must only be called when postInfo is Feed; for any other variant the cast throws
     * ClassCastException.
     */
    private suspend fun postInMainFeed(message: String) {
        val postInfo = viewModel.postInfo as OutfitPostInfo.Feed

        // Posted as a sticky event, so a subscriber that registers after this call still receives
        // it. The event carries the mentions, the cached screenshot, the caption, a capture of the
        // preview image and the post info.
        EventBus.getDefault().postSticky(
            PostActivity.PostEvent.FeedOutfit(
                viewModel.mentions,
                App.getApp().getBitmap("post_screenshot"),
                message,
                binding.previewImage.takeScreenshot(),
                postInfo,
            ),
        )

        // The auto-save history is cleared only when the Feed info asks for it.
        if (postInfo.clearAutoSave) {
            lifecycleScope.launchWhenCreated { DbHelper.clearAutoSaveHistory() }
        }

        adsManager.showInterstitialAd(this)

        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are removed; extra_posting goes with it.
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("extra_posting", true)
        startActivity(intent)
    }

    private suspend fun submitOutfitPost() {
        // A visible progress bar means a submission is in flight, so taps made during loading are
        // ignored.
        if (binding.progressBar.isVisible) return

        val message = binding.value.text.toString().trim()
        viewModel.state.tryEmit(OutfitHandlingUiState.Loading)

        // Each match is tracked without its leading "#". For example, if the pattern matches
        // "#summer" and "#ootd" in "new fit #summer #ootd", then "summer" and "ootd" are each
        // tracked once.
        val patternMatcher = Constants.hashtagPattern.matcher(message)
        while (patternMatcher.find()) {
            val hashtag = message.subSequence(
                patternMatcher.start(), patternMatcher.end()
            ).toString()

            trackHastagPosted(hashtag = hashtag.removePrefix("#"), type = "outfit")
        }

        when (val postInfo = viewModel.postInfo) {
            is OutfitPostInfo.Feed -> {
                postInMainFeed(message)
            }

            is OutfitPostInfo.Challenge -> {
                // If the screenshot is missing, the state goes back to Idle, which hides the
                // spinner, and the method returns without posting.
                viewModel.postOutfitToChallenge(
                    message, App.getApp().getBitmap("post_screenshot") ?: run {
                        viewModel.state.tryEmit(OutfitHandlingUiState.Idle)
                        return
                    }
                )
            }

            is OutfitPostInfo.CollectionOutfit,
            is OutfitPostInfo.UpdatingCollectionOutfit,
            -> Unit
        }
    }
}

/** Saves the outfit to the collection again with the input of the failed attempt. */
internal fun onClickRetryPostingListener(
    activity: OutfitPostingActivity,
    retry: RetryPostingOptions.SaveToCollectionRetry
) = View.OnClickListener { activity.viewModel.saveOutfitToCollection(retry.screenShot, retry.collectionId) }
