/*
 * Lets the user write or edit a group's shout, starting from the Group the lazy initializer
 * supplies and saving through GroupShoutViewModel. onCreate binds the views and hands the group to
 * the view model. It then picks the toolbar title by whether a shout already exists and fills the
 * hashtag-aware field with the current shout. A text watcher keeps the save button and character
 * counter in step with whether the trimmed text is empty. A back press with unsaved non-empty text
 * opens a confirm dialog, and shoutUpdateStatus carries save results back to an observer.
 */
package com.fensalix.app.groups.shout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieAnimationView
import com.fensalix.app.R
import com.fensalix.app.adapters.HashtagAdapter
import com.fensalix.app.chats.ChatDispatchListener
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.feed.superlikers.ObserverDispatcher
import com.fensalix.app.groups.create.GroupFocusChangeListener
import com.fensalix.app.groups.data.Group
import app.callbacks.SwitchRunnable
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.HashtagTokenizer
import com.fensalix.app.utils.Utils
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import app.groups.ActionRouter

class GroupShoutActivity : AppCompatActivity() {

    lateinit var textInputLayout: TextInputLayout
    lateinit var btnSaveGroupShout: MaterialButton
    lateinit var animationView: LottieAnimationView
    lateinit var toolbar: Toolbar
    lateinit var messageEditText: DelayMultiAutocompleteTextView
    /**
     * The initializer runs once, so every cast to Group in this class sees the same object.
     */
    private val viewModelLazy = lazy(ActionRouter(23,this))
    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * while the activity's views are rebuilt.
     */
    val viewModel: GroupShoutViewModel by viewModels()




    companion object{
        const val DEFAULT_ID = 0

        @JvmStatic
        fun backPressIfConfirmed(activity: GroupShoutActivity, confirmed: Boolean) {
            if (confirmed) {
                activity.superOnBackPressed()
            }
        }
    }

    /**
     * Calls the base back handling directly, skipping the unsaved-changes check in onBackPressed
     * that would otherwise open the dialog again.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    fun updateSaveButtonState() {
        // Trimming counts whitespace as empty: text "   " disables the save button and hides the
        // counter.
        val messageText = messageEditText.text.trim().isEmpty()
        btnSaveGroupShout.isEnabled = !messageText
        textInputLayout.isCounterEnabled = !messageText
    }

    override fun onBackPressed() {
        Utils.hideKeyboard(messageEditText)
        // Leaves without asking when the text matches the current shout or is empty: with shout
        // "hi" and an emptied field, the screen closes at once even though the shout was cleared.
        if (messageEditText.text.toString() != (viewModelLazy.value as Group).shout &&
            messageEditText.text.toString().isNotEmpty()) {


            val confirmDialog = FensalixConfirmDialog.newInstanceWithCancelable(
                getString(R.string.discard),
                getString(R.string.sd),
                getString(R.string.dt),
                getString(R.string.no),
                true,
                ChatDispatchListener(23, this)
            )
            confirmDialog.show(supportFragmentManager, "fensalix_confirm_dialog")

            return
        }

        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_shout)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        btnSaveGroupShout = findViewById(R.id.btnSaveGroup)
        animationView = findViewById(R.id.animationView)
        messageEditText = findViewById(R.id.etGroupShout)
        textInputLayout = findViewById(R.id.tilGroupShout)
        toolbar = findViewById(R.id.toolbar)

        // Must run before any save, because saveShout reads group.id from this lateinit property.
        viewModel.group = viewModelLazy.value as Group

        // A null or empty shout selects one title string; any existing shout selects the other.
        toolbar.title = if((viewModelLazy.value as Group).shout.isNullOrEmpty()){
            getString(R.string.an)
        }else{
            getString(R.string.en)
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

        toolbar.setNavigationOnClickListener(GroupShoutClickListener(this,0))

        messageEditText.setAdapter(HashtagAdapter(this))
        messageEditText.setTokenizer(HashtagTokenizer())
        // The text is set before the watcher is attached, so the watcher does not fire for it; the
        // explicit updateSaveButtonState call below covers the initial state.
        messageEditText.setText((viewModelLazy.value as Group).shout)
        // Posted with a 200 ms delay, so it runs after the current layout pass rather than during
        // onCreate.
        messageEditText.postDelayed(SwitchRunnable(10,this),200)

        updateSaveButtonState()
        messageEditText.onFocusChangeListener = GroupFocusChangeListener(2,this)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        }
        messageEditText.addTextChangedListener(textWatcher)



        btnSaveGroupShout.setOnClickListener(GroupShoutClickListener(this,1))
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // the activity is started.
        viewModel.shoutUpdateStatus.observe(this, ObserverDispatcher(2,this))
    }
}
