/*
 * Shows a paged list of incoming chat requests and lets the user accept or decline each one, open
 * the sender's profile, or set who may message them. All data goes through ChatRequestViewModel:
 * onCreate wires the views, observes the model's state and error streams, and asks for the first
 * page. The scroll listener then requests further pages. Adapter callbacks pass the tapped
 * request's item straight to the model.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.ChatRequestsAdapter
import com.fensalix.app.chats.ChatConnectionWithMessage
import com.fensalix.app.chats.ChatRequestViewModel
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.widgets.ManageMessagePreference
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChatRequestsActivity : NotificationActivity(), ChatRequestsAdapter.Callback {

  lateinit var model: ChatRequestViewModel

  lateinit var progressBar: ProgressBar
  lateinit var pageProgressBar: ProgressBar
  lateinit var recyclerView: RecyclerView
  lateinit var settingsButton: ImageView
  lateinit var toolbar: Toolbar
  /**
   * Built when the activity is constructed, with the activity as its Callback, so it exists before
   * onCreate attaches it to the list.
   */
  val adapter = ChatRequestsAdapter(this)

  /**
   * Loads the next page when a downward scroll reaches the end of the list.
   */
  val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      if (dx != 0 || dy != 0) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
          val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
          val visibleItemCount = layoutManager.childCount
          val totalItemCount = layoutManager.itemCount

          // Example: first visible item 7 and 3 items shown make 10, which meets a total of 10, so
          // the next page loads. Upward scrolls (dy <= 0) never trigger a load. A position of -1,
          // reported when no item is visible, is excluded.
          if (dy > 0 && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            model.loadItems(false)
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_chat_request)
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
    progressBar = findViewById(R.id.progressBar)
    pageProgressBar = findViewById(R.id.activity_chat_requests_progress_bar_page)
    recyclerView = findViewById(R.id.recycler)
    settingsButton = findViewById(R.id.settings)
    toolbar = findViewById(R.id.toolbar)
    // Assigned before the observers and the scroll listener, both of which read model.
    model = ViewModelProvider(this).get(ChatRequestViewModel::class)
    toolbar.setNavigationOnClickListener {
      onBackPressed()
    }
    settingsButton.setOnClickListener {
      showChatPrivacyDialog()
    }
    // Both streams share one observer class, told apart only by the second argument, 0 or 1.
    model.state.observe(this, ChatRequestsObserver(this, 0))
    model.error.observe(this, ChatRequestsObserver(this, 1))

    recyclerView.addOnScrollListener(recyclerViewScrollListener)
    recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    recyclerView.adapter = adapter
    // The first load passes true, and paging loads from the scroll listener pass false.
    model.loadItems(true)

    // The privacy sheet opens on its own only while this preference is set, and clearing it right
    // away limits that to a single showing.
    if (PrefUtils.isShowChatRequestSetting(this)) {
      showChatPrivacyDialog()
      PrefUtils.setShowChatRequestSetting(this, false)
    }
  }

  fun showChatPrivacyDialog() {
    val sheetView = layoutInflater.inflate(R.layout.chat_privacy_bottom_sheet, null)
    val mBottomSheetDialog = BottomSheetDialog(this)
    val skip = sheetView.findViewById<View>(R.id.close)
    val save = sheetView.findViewById<View>(R.id.submitButton)
    val privacyGroup = sheetView.findViewById<RadioGroup>(R.id.privacyGroup)
    skip.setOnClickListener {
      mBottomSheetDialog.dismiss()
    }

    // Radio buttons follow the declaration order of ManageMessagePreference.Choice
    when (model.userChatPrivacy.ordinal) {
      0 -> privacyGroup.check(R.id.privacyPrivate)
      1 -> privacyGroup.check(R.id.privacyShared)
      2 -> privacyGroup.check(R.id.privacyPublic)
      else -> throw NoWhenBranchMatchedException()
    }
    // Reverses the ordinal mapping above. If no button is checked, the id is -1 and the else
    // branch throws.
    save.setOnClickListener {
      val choices = ManageMessagePreference.Choice.values()
      val id = when (privacyGroup.checkedRadioButtonId) {
        R.id.privacyPrivate -> choices[0]
        R.id.privacyShared -> choices[1]
        R.id.privacyPublic -> choices[2]
        else -> throw RuntimeException("Unknown state")
      }
      // The sheet closes only after the choice is handed to the model, while Cancel just dismisses
      // it.
      model.updateUserChatPrivacyPreference(id)
      mBottomSheetDialog.dismiss()
    }
    mBottomSheetDialog.setContentView(sheetView)
    mBottomSheetDialog.show()
  }

  /**
   * Only the wrapped item is passed on, not the message around it.
   */
  override fun onAccept(message: ChatConnectionWithMessage) {
    model.acceptChatRequest(message.item)
  }

  override fun onViewProfile(message: ChatConnectionWithMessage, view: View) {
    message.let { item ->
      val intent = Intent(this, ProfileActivity::class.java)
      val user = item.item.userItem
      // If userItem is null, both extras are null. The name falls back to getName() when username
      // is null.
      intent.putExtra("arg_user_id", user?.userId)
      intent.putExtra("arg_user_name", user?.username ?: user?.getName())
      // Animates the tapped view into the profile screen as the shared element
      // "transitionProfile".
      val options = ActivityOptionsCompat
          .makeSceneTransitionAnimation(this@ChatRequestsActivity, view, "transitionProfile")
      startActivity(intent, options.toBundle())
    }
  }

  /**
   * Like onAccept, only the wrapped item goes to the model.
   */
  override fun onDecline(message: ChatConnectionWithMessage) {
    model.declineChatRequest(message.item)
  }
}
