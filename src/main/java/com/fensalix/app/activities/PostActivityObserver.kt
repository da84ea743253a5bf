/*
 * Updates PostActivity's views, result and dialogs whenever one of its view-model streams emits.
 * Each instance is tied to one index when it is built. onChanged casts the incoming value to the
 * type that index expects, so an observer attached to a stream of another type fails with
 * ClassCastException. The posting-state index shows progress, toggles buttons and finishes the
 * activity. The info-type indexes lay out the screen, and the rest fill message text, start a
 * share chooser or show a celebration dialog. Every branch reads the activity's view fields and
 * model directly, so the layout must be set up before the first value arrives.
 */
package com.fensalix.app.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.posting.PostState
import com.fensalix.app.utils.GradientTransform
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.takeScreenshot
import com.fensalix.app.utils.toast
import com.fensalix.app.utils.trackSaveOutfitSaved
import com.fensalix.app.viewmodels.PostViewModel
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView
import com.google.android.material.appbar.MaterialToolbar

// One observer type for several of PostActivity's LiveData streams; observerIndex selects the stream handled.
class PostActivityObserver(private val postActivity: PostActivity, private val observerIndex: Int) : Observer<Any?> {

    /**
     * Dispatches only on observerIndex, never on the runtime type of value. Indexes 0 to 4 have
     * their own branches, and any other index, negative ones included, falls to the final
     * hint-only branch.
     */
    override fun onChanged(value: Any?) {
        when (observerIndex) {
            0 -> {
                // The progress view is resolved before the state is inspected, even for Default.
                // For a Normal info type it comes from the variant container named by the outfit
                // posting config, and any other config value falls back to the activity's own
                // view. If no view is found, the !! throws NullPointerException.
                val progressView: View = if (postActivity.model.postInfoType.value is PostViewModel.PostInfoType.Normal) {
                    (when (PrefUtils.getOutfitPostingConfig(postActivity)){
                        "Variant_A" -> postActivity.contentPostOutfitVariantA.findViewById<LinearLayout>(R.id.progress_view)
                        "Variant_B" -> postActivity.contentPostOutfitVariantB.findViewById<LinearLayout>(R.id.progress_view)
                        "Variant_C" -> postActivity.contentPostOutfitVariantC.findViewById<LinearLayout>(R.id.progress_view)
                        else -> postActivity.findViewById<LinearLayout>(R.id.progress_view)
                    })!!

                } else {
                    postActivity.findViewById<LinearLayout>(R.id.progress_view)!!
                }
                // A value that is not a PostState throws ClassCastException here, before any view
                // changes.
                val postState = value as PostState
                when (postState) {
                    // Default leaves the progress view and buttons as they are.
                    PostState.Default -> {
                    }
                    PostState.NoLongerAvailable -> {
                        // The result is set before finish() so the caller receives
                        // ACTIVITY_RESULT_FINISH_ALL instead of the default result.
                        postActivity.setResult(CanvasObletixActivity.ACTIVITY_RESULT_FINISH_ALL)
                        postActivity.finish()
                    }
                    is PostState.Loading -> {
                        // Showing the progress view and disabling the buttons together keeps the
                        // buttons from being pressed again while loading is under way.
                        progressView.visibility = View.VISIBLE
                        postActivity.setButtonsEnabled(false)
                    }
                    is PostState.Error -> {
                        val message = postState.message
                        // Blank or whitespace-only messages are not shown, but the progress view
                        // and buttons are still restored.
                        if (message.isNotBlank()) postActivity.toast(message)
                        progressView.visibility = View.GONE
                        postActivity.setButtonsEnabled(true)
                    }
                    is PostState.Success -> {
                        postActivity.setButtonsEnabled(true)
                        // A dismissible success closes the screen with RESULT_OK. Otherwise only
                        // the progress view is hidden and the user stays on the screen.
                        if (postState.dismissible) {
                            postActivity.setResult(Activity.RESULT_OK)
                            postActivity.finish()
                        } else {
                            progressView.visibility = View.GONE
                        }
                        // The non-short-circuit `and` evaluates both operands. A toast appears
                        // only when the message is non-blank and persistent, so a persistent
                        // success with message "" shows nothing.
                        if (postState.message.isNotBlank() and postState.persistent) {
                            postActivity.toast(postState.message)
                        }
                        // The extra defaults to false. When it is true, RESULT_OK is set even for
                        // a non-dismissible success, so the activity stays open but will report OK
                        // whenever it later finishes.
                        if (postActivity.intent.getBooleanExtra("arg_clears_auto_save_history", false)) {
                            postActivity.model.clearAutoSaveHistory(postActivity)
                            postActivity.setResult(Activity.RESULT_OK)
                        }
                    }
                }
                // This check sits outside the when above, so it runs after whichever branch
                // matched the state.
                if (postState is PostState.CollectionSaveSuccess) {
                    postActivity.model.showOutfitSaveFeedback()
                    trackSaveOutfitSaved(postState.collectionId)
                }
            }
            1 -> {
                // The cast fails with ClassCastException for anything other than a PostInfoType.
                when (val data = value as PostViewModel.PostInfoType) {
                    is PostViewModel.PostInfoType.Normal -> {
                        // Normal hides the shared containers and shows exactly one variant
                        // container. With a config value other than the three variants, nothing is
                        // shown or set up after this.
                        postActivity.postContainer.visibility = View.GONE
                        postActivity.relativeContainer.visibility = View.GONE

                        when (PrefUtils.getOutfitPostingConfig(postActivity)){
                            "Variant_A" -> {
                                postActivity.contentPostOutfitVariantA.visibility = View.VISIBLE
                                // Each variant's toolbar gets a PostOnClickListener with its own
                                // index: 2, 3 or 4.
                                postActivity.contentPostOutfitVariantA.findViewById<MaterialToolbar>(R.id.toolbar_top).setOnClickListener(
                                    PostOnClickListener(postActivity, 2)
                                )
                                // Only Variant_A replaces the message hint, appending "..." to the
                                // string resource. The other variants keep the hint from their
                                // layout.
                                postActivity.contentPostOutfitVariantA.findViewById<DelayMultiAutocompleteTextView>(R.id.edit_text_message).let { messageEditText ->
                                    messageEditText.hint = postActivity.getString(R.string.post_message_edit_text_hint) + "..."
                                    postActivity.setupMessageEditText(messageEditText)
                                }
                                postActivity.loadScreenshotInto(
                                    postActivity.contentPostOutfitVariantA.findViewById(R.id.image_view_post_screenshot)
                                )
                            }
                            "Variant_B" -> {
                                postActivity.contentPostOutfitVariantB.visibility = View.VISIBLE
                                postActivity.contentPostOutfitVariantB.findViewById<MaterialToolbar>(R.id.toolbar_top).setOnClickListener(
                                    PostOnClickListener(postActivity, 3)
                                )
                                postActivity.setupMessageEditText(
                                    postActivity.contentPostOutfitVariantB.findViewById<DelayMultiAutocompleteTextView>(R.id.edit_text_message)
                                )
                                postActivity.loadScreenshotInto(
                                    postActivity.contentPostOutfitVariantB.findViewById(R.id.image_view_post_screenshot)
                                )
                            }
                            "Variant_C" -> {
                                postActivity.contentPostOutfitVariantC.visibility = View.VISIBLE
                                postActivity.contentPostOutfitVariantC.findViewById<MaterialToolbar>(R.id.toolbar_top).setOnClickListener(
                                    PostOnClickListener(postActivity, 4)
                                )
                                postActivity.setupMessageEditText(
                                    postActivity.contentPostOutfitVariantC.findViewById<DelayMultiAutocompleteTextView>(R.id.edit_text_message)
                                )
                                postActivity.loadScreenshotInto(
                                    postActivity.contentPostOutfitVariantC.findViewById(R.id.image_view_post_screenshot)
                                )
                            }
                        }
                    }
                    is PostViewModel.PostInfoType.CollectionOutfit -> {
                        // CollectionOutfit, ShareChallengeItem and the next two branches all reuse
                        // the activity's shared message field and screenshot view instead of a
                        // variant container.
                        postActivity.setupMessageEditText(postActivity.messageEditText)
                        postActivity.loadScreenshotInto(postActivity.postScreenshot)
                        postActivity.saveToCollection.setText(R.string.post_saved_to_collection_button_label)
                        postActivity.messageEditText.setHint(R.string.post_message_edit_text_hint)
                    }
                    is PostViewModel.PostInfoType.ShareChallengeItem -> {
                        postActivity.setupMessageEditText(postActivity.messageEditText)
                        postActivity.loadScreenshotInto(postActivity.postScreenshot)
                        // The title string is formatted with the challenge's truncated name, not
                        // its full name.
                        val itemString = postActivity.resources.getString(R.string.post_item_challenge_title, data.challenge.truncatedName())
                        postActivity.textChallengeName.text = itemString
                        postActivity.messageEditText.setHint(R.string.post_message_edit_text_hint)
                    }
                    is PostViewModel.PostInfoType.ShareMyCustomItem -> {
                        postActivity.setupMessageEditText(postActivity.messageEditText)
                        postActivity.saveToCollection.visibility = View.GONE
                        // CENTER_INSIDE scales the item image down to fit the view without
                        // cropping it.
                        postActivity.postScreenshot.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        Glide.with(postActivity).load(data.quickAddItemItem.imageNoBorderUrl).into(postActivity.postScreenshot)
                    }
                    is PostViewModel.PostInfoType.ShareMeOutfitItem -> {
                        postActivity.setupMessageEditText(postActivity.messageEditText)
                        postActivity.saveToCollection.visibility = View.GONE
                        // The outfit image is loaded straight from its URL, not through
                        // loadScreenshotInto as in the branches above.
                        Glide.with(postActivity).load(data.meOutfitItem.imageUrl).into(postActivity.postScreenshot)
                    }
                    is PostViewModel.PostInfoType.ShareUserChallengeItem -> {
                        postActivity.setupMessageEditText(postActivity.messageEditText)
                        postActivity.saveToCollection.visibility = View.GONE
                        postActivity.sendInChat.visibility = View.GONE
                        postActivity.messageEditText.setHint(R.string.post_user_challenge_message_edit_text_hint)

                        // The post view is swapped for the challenge view, which the following
                        // lines fill from data.challenge.
                        postActivity.postView.visibility = View.GONE
                        postActivity.challengeView.visibility = View.VISIBLE

                        data.challenge.run {
                            postActivity.userChallengeItem_tv_name.text = name
                            postActivity.userChallengeItem_tv_description.text = description
                            // A challenge without an owner throws NullPointerException here, after
                            // the name and description are already set.
                            owner!!.let {
                                postActivity.userChallengeItem_tv_display_name.setText(it.name)
                                postActivity.userChallengeItem_tv_display_name.setBadgeType(it)
                            }
                            // The background image passes through GradientTransform, and the
                            // placeholder drawable is shown until loading completes.
                            Glide.with(postActivity)
                                .asDrawable()
                                .load(imageUrl)
                                .apply(RequestOptions.bitmapTransform(GradientTransform()))
                                .placeholder(R.drawable.placeholder)
                                .into(postActivity.userChallengeItem_iv_background)
                        }
                    }
                    is PostViewModel.PostInfoType.ShareGroup -> {
                        // ShareGroup hides the save, chat and post sections and uses the feed
                        // options panel for both the message and the post button.
                        postActivity.saveToCollection.visibility = View.GONE
                        postActivity.sendInChat.visibility = View.GONE
                        postActivity.relativeContainer.visibility = View.GONE
                        postActivity.postView.visibility = View.GONE
                        postActivity.postContainer.let {
                            // Only the bottom padding is set to zero. The left, top and right
                            // padding keep their current values.
                            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
                        }
                        postActivity.topBar.elevation = 12f
                        postActivity.feedOptionsLabel.text = postActivity.getString(R.string.share_group_message)
                        postActivity.feedOptionsPostButton.text = postActivity.getString(R.string.share_group_button)
                        postActivity.feedOptionsButtonDescription.visibility = View.INVISIBLE
                        postActivity.topBar.title = postActivity.getString(R.string.share_group_title)
                        postActivity.feedOptionsContainer.visibility = View.VISIBLE
                        postActivity.groupView.visibility = View.VISIBLE
                        // For groups, the message field set up here is feedOptionsMessageEditText,
                        // not messageEditText.
                        postActivity.setupMessageEditText(postActivity.feedOptionsMessageEditText)
                        val group = data.group
                        postActivity.txtGroupName.text = group.name
                        // "%,d" adds grouping separators for the default locale, so 12345 becomes
                        // "12,345" in an English locale.
                        postActivity.txtGroupMemberCount.text = String.format("%,d", group.memberCount)
                        Glide.with(postActivity).load(group.image).into(postActivity.imgGroup)
                    }
                    else -> throw IllegalStateException("Invalid post info type")
                }
            }
            2 -> {
                // A non-String value throws ClassCastException here.
                val shareText = value as String
                // Each field is filled only if it is null or blank, so text the user already typed
                // is never overwritten. The two fields are checked independently.
                if (postActivity.messageEditText.text.isNullOrBlank()) {
                    postActivity.messageEditText.setText(shareText)
                }
                if (postActivity.feedOptionsMessageEditText.text.isNullOrBlank()) {
                    postActivity.feedOptionsMessageEditText.setText(shareText)
                }
            }
            3 -> {
                // A value that is not a ShareObject throws ClassCastException before any intent is
                // built.
                val shareObject = value as PostViewModel.ShareObject
                // Because this when produces a value and has no else branch, the compiler accepts
                // it only while these three branches cover every ShareObject case.
                val intent = when (shareObject) {
                    is PostViewModel.ShareObject.ShareQuickAddItem -> {
                        // The screenshot view is captured as a bitmap, which ImageUtils turns into
                        // a Uri under the given file name so the intent can carry it.
                        val bitmap = postActivity.postScreenshot.takeScreenshot()
                        Utils.shareIntent(
                                ImageUtils.getBitmapUri(bitmap, "share_image_file.jpg"),
                                postActivity.getString(R.string.post_outfit_share_text) +
                                        "\n\nnull",
                                null)
                    }
                    is PostViewModel.ShareObject.ShareUserChallenge -> Utils.shareIntent(
                            null,
                            postActivity.getString(R.string.user_challenge_share_message,
                                    null),
                            null)
                    is PostViewModel.ShareObject.ShareUserChallengePublication -> Utils.shareIntent(
                            ImageUtils.getBitmapUri(postActivity.postScreenshot.takeScreenshot(), "share_image_file.jpg"),
                            postActivity.getString(
                                    R.string.user_challenge_public_share_message,
                                    null),
                            null)
                }
                // The chooser is created with an empty title.
                postActivity.startActivity(Intent.createChooser(intent, ""))
            }
            4 -> {
                // The cast allows null, and a null value shows nothing.
                val celebrationData = value as CelebrationData?
                if (celebrationData != null) {
                    // The dialog is shown through the activity's supportFragmentManager under the
                    // tag "CelebrationDialogFragment".
                    CelebrationDialogFragment
                        .newInstance(celebrationData)
                        .show(postActivity.supportFragmentManager, "CelebrationDialogFragment")
                }
            }
            else -> {
                // This branch only sets hints. ShareMyCustomItem and ShareMeOutfitItem fall
                // through to the else below and throw IllegalStateException, even though index 1
                // handles them.
                when (val data = value as PostViewModel.PostInfoType) {
                    is PostViewModel.PostInfoType.Normal -> {
                        postActivity.messageEditText.setHint(R.string.post_message_edit_text_hint)
                    }
                    is PostViewModel.PostInfoType.CollectionOutfit -> {
                        postActivity.messageEditText.setHint(R.string.post_message_edit_text_hint)
                    }
                    is PostViewModel.PostInfoType.ShareChallengeItem -> {
                        postActivity.messageEditText.setHint(R.string.post_message_edit_text_hint)
                    }
                    is PostViewModel.PostInfoType.ShareUserChallengeItem -> {
                        postActivity.messageEditText.setHint(R.string.post_user_challenge_message_edit_text_hint)
                    }
                    is PostViewModel.PostInfoType.ShareGroup -> {
                        // For groups, the hint goes on the feed options field, using the same
                        // string as the panel label set at index 1.
                        postActivity.feedOptionsMessageEditText.hint = postActivity.getString(R.string.share_group_message)
                    }
                    else -> throw IllegalStateException("Invalid post info type")
                }
            }
        }
    }
}
