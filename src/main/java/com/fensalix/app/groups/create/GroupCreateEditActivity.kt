/*
 * Creates a new group, or edits an existing one passed in the intent under "extra_group". Form
 * input goes to GroupCreateViewModel, and the activity observes that view model's LiveData for
 * suggested and selected tags, name availability, creation status and messages. After each input
 * change, updateCreateButtonState recomputes hasPendingChanges, and the create/save click handler
 * relies on that flag. Back navigation runs its own comparison against the edited group and asks
 * for confirmation before discarding. An image comes back from a chooser in onActivityResult, and
 * TagChipListener keeps the view model's selected tags in step with the chip states.
 */
package com.fensalix.app.groups.create

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.R
import com.fensalix.app.adapters.HashtagAdapter
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.groups.create.GroupCreateViewModel.NameAvailabilityStatus
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.HashtagTokenizer
import com.fensalix.app.utils.Utils
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class GroupCreateEditActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar
    lateinit var etGroupName: TextInputEditText
    lateinit var etDescription: DelayMultiAutocompleteTextView
    private lateinit var groupSelectionContainer: ConstraintLayout
    private lateinit var groupProfilePhotoCard: CardView
    private lateinit var groupProfilePhoto: ImageView
    private lateinit var createGroupButton: MaterialButton
    private lateinit var scrollView: ScrollView
    private lateinit var addTagButton: Button
    lateinit var etOwnGroupTag: TextInputEditText
    private lateinit var descriptionLayout: TextInputLayout
    lateinit var tilGroupName: TextInputLayout
    private lateinit var groupEmblemLabel: TextView
    private lateinit var groupPhotoContainer: FrameLayout
    private lateinit var publicPrivacyRadio: RadioButton
    private lateinit var privatePrivacyRadio: RadioButton
    private lateinit var publicPrivacyDescription: TextView
    private lateinit var privatePrivacyDescription: TextView
    private lateinit var publicPrivacyLabel: TextView
    private lateinit var privatePrivacyLabel: TextView
    lateinit var radioGroupPrivacy: RadioGroup
    private lateinit var tagsLabel: TextView
    lateinit var txtLabelCounterSelectedTags: TextView
    lateinit var tagGroup: ChipGroup
    lateinit var loadingView: LottieAnimationView
    private lateinit var photoContainer: FrameLayout
    lateinit var contentLayout: ConstraintLayout

    /**
     * Only updateCreateButtonState writes this, so every input path must end in that call for the
     * click handler to see current values.
     */
    var hasPendingChanges = false

    /**
     * Read only in onActivityResult, where it is used when the result has no data URI or its
     * action is ACTION_IMAGE_CAPTURE.
     */
    var cameraImageUri: Uri? = null
    /**
     * Set from the image picker result; in create mode it must be non-null to submit, and in edit
     * mode any non-null value counts as a change by itself.
     */
    var selectedImageUri: Uri? = null

    /**
     * The viewModels() delegate scopes this to the activity, and TagChipListener reaches it
     * through the activity reference it holds.
     */
    val viewModel: GroupCreateViewModel by viewModels()

    /**
     * Passed with each description change's offsets to Utils.processOnTextChangedMention before
     * the button state is recomputed.
     */
    val mentionedUsers: ArrayList<AutocompleteMentionItem> = ArrayList()

    companion object {
        // Links pickImage's request to its result; onActivityResult ignores any other request
        // code.
        internal const val REQUEST_CODE_PICK_IMAGE = 123

        /** The confirm dialog's answer: yes leaves the screen the way the back button does. */
        @JvmStatic
        fun onConfirmDialogResult(activity: GroupCreateEditActivity, confirmed: Boolean) {
            // A false answer does nothing, so the user stays on the form.
            if (confirmed) activity.superOnBackPressed()
        }
    }

    /**
     * Calls AppCompatActivity's back handling directly, skipping this class's override and its
     * unsaved-changes check; the companion can call it because it sits inside the class.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Views are bound first and the edited group is loaded before any listener is set up, because
     * several of the branches below depend on whether that group is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_create_edit)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        toolbar = findViewById(R.id.toolbar)
        etGroupName = findViewById(R.id.groupNameInput)
        etDescription = findViewById(R.id.descriptionInput)
        groupSelectionContainer = findViewById(R.id.groupSelectionContainer)
        groupProfilePhotoCard = findViewById(R.id.groupProfilePhotoCard)
        groupProfilePhoto = findViewById(R.id.groupProfilePhoto)
        createGroupButton = findViewById(R.id.createGroupButton)
        scrollView = findViewById(R.id.scrollView)
        addTagButton = findViewById(R.id.addTagButton)
        etOwnGroupTag = findViewById(R.id.ownGroupTagInput)
        descriptionLayout = findViewById(R.id.descriptionLayout)
        tilGroupName = findViewById(R.id.groupNameLayout)
        groupEmblemLabel = findViewById(R.id.groupEmblemLabel)
        groupPhotoContainer = findViewById(R.id.groupPhotoContainer)
        publicPrivacyRadio = findViewById(R.id.publicPrivacyRadio)
        privatePrivacyRadio = findViewById(R.id.privatePrivacyRadio)
        publicPrivacyDescription = findViewById(R.id.publicPrivacyDescription)
        privatePrivacyDescription = findViewById(R.id.privatePrivacyDescription)
        publicPrivacyLabel = findViewById(R.id.publicPrivacyLabel)
        privatePrivacyLabel = findViewById(R.id.privatePrivacyLabel)
        radioGroupPrivacy = findViewById(R.id.privacyRadioGroup)
        tagsLabel = findViewById(R.id.tagsLabel)
        txtLabelCounterSelectedTags = findViewById(R.id.txtLabelCounterSelectedTags)
        tagGroup = findViewById(R.id.tagGroup)
        loadingView = findViewById(R.id.loadingAnimation)
        photoContainer = findViewById(R.id.photoContainer)
        contentLayout = findViewById(R.id.contentLayout)

        toolbar.navigationIcon = getDrawable(R.drawable.ic_ldpi_back_arrow)
        // Routes the toolbar arrow through the overridden onBackPressed, so it gets the same
        // unsaved-changes check as the system back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // A null extra means create mode; every mode branch in this method and in
        // updateCreateButtonState and onBackPressed tests this value.
        viewModel.groupToBeConfigured.value = intent.getParcelableExtra("extra_group")
        if (viewModel.groupToBeConfigured.value != null) {
            etGroupName.setText(viewModel.groupToBeConfigured.value?.name)
            etDescription.setText(viewModel.groupToBeConfigured.value?.description)
            // Shows the group's current image in the card instead of the picker area, the same
            // swap onActivityResult makes after a new pick.
            groupSelectionContainer.visibility = View.GONE
            groupProfilePhotoCard.visibility = View.VISIBLE
            Glide.with(this)
                .load(viewModel.groupToBeConfigured.value?.image)
                .centerCrop().into(groupProfilePhoto)
            createGroupButton.setText(R.string.save)
            toolbar.title = getString(R.string.edit_group)
            toolbar.inflateMenu(R.menu.group_create_edit_menu)
            // The menu's save action view only clicks the create button, so saving from the
            // toolbar goes through the same checks.
            toolbar.menu.findItem(R.id.action_save).actionView?.setOnClickListener { createGroupButton.performClick() }
        }

        viewModel.nameAvailabilityError.observe(this, GroupCreateObserver(this, 3))
        viewModel.createGroupStatusLiveData.observe(this, GroupCreateObserver(this, 2))

        // Each emission adds one unselected chip per tag to tagGroup without removing chips
        // already there; a null list adds nothing.
        viewModel.suggestedTags.observe(this) { tags ->
            for (tag in tags.orEmpty()) {
                addTagChip(tag, false)
            }
        }

        viewModel.addTagLiveData.observe(this) {
            updateCreateButtonState()
        }

        viewModel.selectedTags.observe(this) {
            updateCreateButtonState()
        }

        // A null or zero resource id shows no toast.
        viewModel.snackbarMessage.observe(this, Observer<Int?> { message ->
            if (message != null && message != 0) {
                Toast.makeText(this, resources.getString(message), Toast.LENGTH_SHORT).show()
            }
        })

        // Confirming this dialog leaves the screen, because showConfirmDialog calls
        // super.onBackPressed on confirm.
        viewModel.retrySnackbarMessage.observe(this) { message ->
            showConfirmDialog(getString(R.string.error), getString(message.messageRes))
        }

        viewModel.loadTags()

        // While the status is Loading, the button is disabled, the content is dimmed to half
        // opacity and the animation shows; any other status restores all of these.
        viewModel.createGroupStatusLiveData.observe(this) { status ->
            val isLoading = status is GroupCreateViewModel.CreateGroupStatus.Loading
            contentLayout.isEnabled = !isLoading
            createGroupButton.isEnabled = !isLoading
            contentLayout.alpha = if (isLoading) 0.5f else 1f
            loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
            (contentLayout.parent as FrameLayout).isEnabled = !isLoading
        }

        // The regex filter runs before the 50-character limit; because RegexInputFilter matches
        // the whole inserted text, a paste with one character outside the class is dropped
        // entirely, not trimmed.
        val nameEmojiPattern = Pattern.compile("[\\w-äöüßÄÖÜ ]+")
        etGroupName.filters = arrayOf<InputFilter>(RegexInputFilter(nameEmojiPattern), InputFilter.LengthFilter(50))
        tilGroupName.hint = buildRequiredHint(getString(R.string.group_name))
        etGroupName.onFocusChangeListener = GroupFocusChangeListener(0, this)
        etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCreateButtonState()
            }
        })

        descriptionLayout.hint = buildRequiredHint(getString(R.string.description))
        // Picking a suggestion recomputes the button state; the position is not used.
        etDescription.setOnItemClickListener { _, _, position, _ ->
            updateCreateButtonState()
        }
        // The mention bookkeeping runs on every change, before the button state is recomputed from
        // the new text.
        etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Utils.processOnTextChangedMention(mentionedUsers, start, count, before)
                updateCreateButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The tokenizer decides which part of the text gets completed, and the adapter supplies
        // the suggestions shown for it.
        etDescription.setAdapter(HashtagAdapter(this))
        etDescription.setTokenizer(HashtagTokenizer())

        val ownGroupTagNameInputPattern = Pattern.compile("[\\w-äöüßÄÖÜ ]+")
        // Same character rule as the name, but limited to 20 characters.
        etOwnGroupTag.filters = arrayOf<InputFilter>(RegexInputFilter(ownGroupTagNameInputPattern), InputFilter.LengthFilter(20))
        etOwnGroupTag.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val tagName = s?.toString()?.trim()
                // Whitespace-only input such as "   " trims to empty and keeps the add button
                // disabled.
                addTagButton.isEnabled = !tagName.isNullOrEmpty()
                updateCreateButtonState()
            }
        })

        groupEmblemLabel.text = buildRequiredHint(getString(R.string.group_emblem))
        groupPhotoContainer.setOnClickListener { pickImage() }

        // In edit mode privacy is fixed: both radios are disabled, their descriptions hidden, and
        // the checked radio mirrors isPrivate, with a null isPrivate shown as public.
        if (viewModel.groupToBeConfigured.value != null) {
            publicPrivacyRadio.isEnabled = false
            privatePrivacyRadio.isEnabled = false
            publicPrivacyDescription.visibility = View.GONE
            privatePrivacyDescription.visibility = View.GONE
            if (viewModel.groupToBeConfigured.value?.isPrivate == true) {
                publicPrivacyRadio.isChecked = false
                privatePrivacyRadio.isChecked = true
            } else {
                publicPrivacyRadio.isChecked = true
                privatePrivacyRadio.isChecked = false
            }
        }

        // In create mode the labels and descriptions also check their radio, and each radio's
        // click handler clears the other explicitly.
        if (viewModel.groupToBeConfigured.value == null) {
            publicPrivacyLabel.setOnClickListener { publicPrivacyRadio.isChecked = true }
            publicPrivacyDescription.setOnClickListener { publicPrivacyRadio.isChecked = true }
            publicPrivacyRadio.setOnClickListener {
                publicPrivacyRadio.isChecked = true
                privatePrivacyRadio.isChecked = false
            }
            privatePrivacyLabel.setOnClickListener { privatePrivacyRadio.isChecked = true }
            privatePrivacyDescription.setOnClickListener { privatePrivacyRadio.isChecked = true }
            privatePrivacyRadio.setOnClickListener {
                privatePrivacyRadio.isChecked = true
                publicPrivacyRadio.isChecked = false
            }

            // This is the only place that writes viewModel.privacy; a checked id other than the
            // two radios leaves it unchanged.
            radioGroupPrivacy.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.publicPrivacyRadio -> {
                        publicPrivacyRadio.isChecked = true
                        privatePrivacyRadio.isChecked = false
                        viewModel.privacy.value = GroupPrivacy.PUBLIC
                    }

                    R.id.privatePrivacyRadio -> {
                        privatePrivacyRadio.isChecked = true
                        publicPrivacyRadio.isChecked = false
                        viewModel.privacy.value = GroupPrivacy.PRIVATE
                    }
                }
            }
        } else {
            // The radios are disabled in edit mode, so a tap on the group only explains why
            // privacy cannot change.
            radioGroupPrivacy.setOnClickListener {
                if (!publicPrivacyRadio.isEnabled) {
                    Toast.makeText(this, R.string.cannot_change_group_privacy_setting_after_creation, Toast.LENGTH_SHORT).show()
                }
            }
        }

        createGroupButton.setOnClickListener {
            val existing = viewModel.groupToBeConfigured.value
            if (existing != null) {
                // In edit mode with nothing changed, the button shows a toast and saves nothing.
                if (!hasPendingChanges) {
                    Toast.makeText(this, R.string.no_changes_yet, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Update existing group; the image is uploaded only when a new one was picked.
                viewModel.saveGroupChanges(
                    existing.id,
                    etGroupName.text.toString(),
                    etDescription.text.toString(),
                    selectedImageUri
                )
            } else {
                // Create new group
                if (!hasPendingChanges || selectedImageUri == null) {
                    // In create mode an incomplete form or a missing image returns silently; the
                    // grey button colour is the only visible hint.
                    return@setOnClickListener
                }
                viewModel.createGroup(
                    etGroupName.text.toString(),
                    etDescription.text.toString(),
                    selectedImageUri
                )
            }
        }

        // Clearing the field re-runs its watcher, which disables the add button again; the trimmed
        // name is read before clearing.
        addTagButton.setOnClickListener {
            val tagName = etOwnGroupTag.text.toString().trim()
            etOwnGroupTag.setText("")
            viewModel.addNewTag(tagName)
        }

        // Sets the initial colour once, so it matches the fields prefilled in edit mode.
        updateCreateButtonState()

        val viewTreeObserver = scrollView.viewTreeObserver
        viewTreeObserver?.addOnScrollChangedListener { }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        viewModel.updateBlockingDetails()
    }

    // Rejects any inserted text that does not fully match the pattern
    class RegexInputFilter(private val pattern: Pattern) : InputFilter {
        /**
         * Returning "" replaces the inserted text with nothing, and null keeps it. A deletion
         * passes an empty source, which cannot match the "+" pattern, so "" is returned; that is
         * the same empty replacement, so deleting still works.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (source == null) return null
            val matcher = pattern.matcher(source)
            return if (!matcher.matches()) "" else null
        }

    }

    /**
     * The chip starts checkable with its close icon slot visible but no drawable, so no icon
     * appears until the chip is checked.
     */
    fun addTagChip(tag: String, selected: Boolean) {
        val chip = Chip(this, null)
        chip.text = tag
        chip.setChipBackgroundColorResource(R.color.chipBackground)
        chip.isCheckable = true
        chip.isClickable = true
        chip.checkedIcon = null
        chip.closeIcon = null
        chip.chipCornerRadius = Utils.getPx(6f).toFloat()
        chip.isCloseIconVisible = true
        chip.setTextColor(getColor(android.R.color.white))

        // The listener is attached before isChecked is set, so a chip created as selected also
        // goes through addSelectedTag.
        chip.setOnCheckedChangeListener(TagChipListener(this, tag, chip))

        if (selected) {
            // The same close icon setup as TagChipListener's checked branch, applied here for a
            // chip that starts selected.
            chip.isChecked = true
            chip.closeIcon = getDrawable(R.drawable.tag_chip_close_icon)
            chip.closeIconSize = Utils.getPx(16f).toFloat()
            chip.closeIconTint = ColorStateList.valueOf(Color.WHITE)
        }

        tagGroup.addView(chip)
    }

    /**
     * Shared by back navigation and the retry message observer; in both, confirming calls
     * AppCompatActivity's back behaviour from the lambda, skipping the check in onBackPressed.
     */
    private fun showConfirmDialog(
        title: String,
        message: String
    ) {
        val dialog = FensalixConfirmDialog.newInstanceWithButtonColors(
            title,
            message,
            getString(R.string.ok),
            getString(R.string.cancel),
            getColor(R.color.colorPrimary),
            getColor(R.color.gray_on_gray_background),
            { confirmed: Boolean -> if (confirmed) super.onBackPressed() }
        )
        dialog.show(supportFragmentManager, "fensalix_confirm_dialog")
    }

    /**
     * Appends " *" and colours only the asterisk. For "Name" the text is "Name *", and the span
     * covers index 5 to 6, which is exactly the asterisk.
     */
    private fun buildRequiredHint(hint: String): SpannableStringBuilder {
        val hintSpan = SpannableStringBuilder()
        hintSpan.append(hint)
        hintSpan.append(" ")
        hintSpan.append("*")
        hintSpan.setSpan(
            ForegroundColorSpan(getColor(R.color.red_text_color)),
            hint.length + 1,
            hint.length + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return hintSpan
    }

    /**
     * In create mode every field is required: a name marked Available, a description, at least one
     * tag and an image. In edit mode a new image counts as a change on its own. Otherwise only
     * non-empty edits count, so clearing the description is not a change. A different name counts
     * only when it is Available: renaming to an unavailable name with no other edits gives false.
     */
    fun updateCreateButtonState() {
        val existing = viewModel.groupToBeConfigured.value
        val name = etGroupName.text?.trim().toString()
        val nameAvailable = viewModel.nameAvailabilityError.value is NameAvailabilityStatus.Available
        val description = etDescription.text?.trim().toString()
        // Copied into a list so it can be compared with the group's original tags; a null value
        // becomes an empty list, which never counts as a change.
        val tags = viewModel.selectedTags.value?.toMutableList() ?: mutableListOf()

        if (existing == null) {
            hasPendingChanges = name.isNotEmpty() &&
                    nameAvailable &&
                    description.isNotEmpty() &&
                    tags.isNotEmpty() &&
                    selectedImageUri != null
        } else {
            if (selectedImageUri != null) {
                hasPendingChanges = true
            } else {
                val origTags = existing.tags
                val origName = existing.name
                val origDesc = existing.description
                hasPendingChanges = if (name == origName) {
                    (description.isNotEmpty() && description != origDesc) ||
                            (tags.isNotEmpty() && tags != origTags)
                } else {
                    (name.isNotEmpty() && nameAvailable) ||
                            (description.isNotEmpty() && description != origDesc) ||
                            (tags.isNotEmpty() && tags != origTags)
                }
            }
        }

        val color = if (hasPendingChanges) {
            getColor(R.color.colorPrimary)
        } else {
            getColor(R.color.disabledSlate)
        }
        // Only the colour changes and the button stays enabled, which is why the click handler
        // checks the flag again.
        createGroupButton.setBackgroundColor(color)
    }

    /**
     * Asks for an openable JPEG through a system chooser; the result arrives in onActivityResult
     * under REQUEST_CODE_PICK_IMAGE.
     */
    private fun pickImage() {
        val chooserIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/jpeg"
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        val chooser = Intent.createChooser(chooserIntent, "Choose Profile Photo")

        startActivityForResult(chooser, REQUEST_CODE_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // The image is chosen in this order. A result with data and action
            // ACTION_IMAGE_CAPTURE takes cameraImageUri. Other data takes its own URI, and no data
            // falls back to cameraImageUri. A cancelled result leaves the earlier selection in
            // place.
            selectedImageUri = if (data?.data != null && data.action != null && data.action.equals(
                    MediaStore.ACTION_IMAGE_CAPTURE
                )
            ) cameraImageUri
            else if (data?.data != null) data.data
            else cameraImageUri

            // Recomputed before the preview changes, so a newly picked image enables saving at
            // once.
            updateCreateButtonState()

            // The preview is swapped only for a non-null URI, so a null fallback keeps the picker
            // visible.
            if (selectedImageUri != null) {
                groupSelectionContainer.visibility = View.GONE
                groupProfilePhotoCard.visibility = View.VISIBLE
                groupProfilePhoto.setImageURI(selectedImageUri)
            }
        }
    }

    /**
     * Create mode leaves without asking only when the name, description, tags and image are all
     * empty. The check uses untrimmed text, so a single typed space still triggers the dialog.
     */
    override fun onBackPressed() {
        val hasName = !etGroupName.text.isNullOrEmpty()
        val hasDesc = !etDescription.text.isNullOrEmpty()
        val hasTags = !viewModel.selectedTags.value.isNullOrEmpty()
        val hasImage = selectedImageUri != null
        val isName = viewModel.nameAvailabilityError.value is NameAvailabilityStatus.Available
        val existing = viewModel.groupToBeConfigured.value

        // In edit mode a newly picked image always leads to the dialog.
        if (existing == null) {
            if (!hasName && !hasDesc && !hasTags && !hasImage) {
                super.onBackPressed()
                return
            }
        } else if (!hasImage) {
            // Leave directly only if the name is unchanged and neither description nor tags changed
            val originalTags = existing.tags
            val originalName = existing.name
            val originalDescription = existing.description
            val currentTags = viewModel.selectedTags.value?.toMutableList() ?: mutableListOf()
            // Unlike updateCreateButtonState, the text here is compared untrimmed, so a trailing
            // space makes the name differ from the original.
            val currentName = etGroupName.text?.toString() ?: ""
            val currentDescription = etDescription.text?.toString() ?: ""
            if (currentName == originalName) {
                val descriptionChanged = currentDescription.isNotEmpty() && currentDescription != originalDescription
                // An emptied description or an empty tag selection counts as unchanged here, in
                // line with updateCreateButtonState.
                if (!descriptionChanged && (currentTags.isEmpty() || currentTags == originalTags)) {
                    super.onBackPressed()
                    return
                }
            }
        }

        // If there is unsaved data, show confirmation dialog
        if (existing == null) {
            showConfirmDialog(
                getString(R.string.exit_without_saving),
                getString(R.string.exit_group_creation_warning)
            )
        } else {
            showConfirmDialog(
                getString(R.string.exit_editing),
                getString(R.string.exit_without_saving_group_selection)
            )
        }
    }

    /**
     * Connects one chip to the view model's selected tags and to its close icon; it holds the
     * activity so it can reach the view model and recompute the button.
     */
    class TagChipListener(
        private val activity: GroupCreateEditActivity,
        private val tag: String,
        private val chip: Chip
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                // The tag is added only when the list exists and lacks it; if selectedTags is
                // null, contains yields null, the comparison is false, and nothing is added.
                if (activity.viewModel.selectedTags.value?.contains(tag) == false) {
                    activity.viewModel.addSelectedTag(tag)
                }
                chip.closeIcon = activity.getDrawable(R.drawable.tag_chip_close_icon)
                chip.closeIconSize = Utils.getPx(16f).toFloat()
                chip.closeIconTint = ColorStateList.valueOf(activity.getColor(android.R.color.white))
            } else {
                // Sets a copy without the tag, which also notifies the selectedTags observer;
                // remove drops only the first matching entry, and a null list is left alone.
                activity.viewModel.selectedTags.value?.let { currentTags ->
                    activity.viewModel.selectedTags.value = currentTags.toMutableList().apply {
                        remove(tag)
                    }
                }

                chip.closeIcon = null
            }
            // Runs even when the view model was not changed, so the colour is recomputed after
            // every check change.
            activity.updateCreateButtonState()
        }
    }
}
