package com.fensalix.app.inivitefriends

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import com.fensalix.app.R
import com.fensalix.app.activities.ContactsActivity
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.search.currentThemeColor
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.compose.composable.addToContentView
import com.fensalix.app.events.ToastEvent
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.flow.collect
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackInviteFriendsShared
import org.greenrobot.eventbus.EventBus

class InviteFriendsActivity : NotificationActivity() {

    private val viewModel: InviteFriendsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        setContent {
            AppTheme(false) {
                Surface(
                    color = MaterialTheme.currentThemeColor
                ) {
                    InviteFriendsActivityUI(viewModel, { view ->
                        val container = findViewById<ViewGroup>(android.R.id.content)!!
                        container.addToContentView(view)
                    }, null)
                }
            }
        }

        // Every InviteFriendsAction emitted by the view model is handled in onActionReceived
        // below.
        collect(viewModel.action, ::onActionReceived)
    }

    private fun onActionReceived(action: InviteFriendsAction) {
        when (action) {
            is InviteFriendsAction.Close -> {
                finish()
            }
            is InviteFriendsAction.CopyLink -> {
                trackEventNoParams("invite_friends_copied")
                val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // "simple text" is only the clip's label; the pasted content is the link.
                val clip: ClipData = ClipData.newPlainText("simple text", action.link)
                clipboard.setPrimaryClip(clip)
                EventBus.getDefault().post(ToastEvent(getString(R.string.generic_copied_to_clipboard)))
            }
            is InviteFriendsAction.Share -> {
                trackInviteFriendsShared("link")
                // trim drops surrounding whitespace, so while the link is still "" the trailing
                // blank lines are removed and only the message is shared.
                val shareText: String = "${getString(R.string.invite_friends_share_message)}\n\n${action.link}".trim()
                val sendIntent: Intent = Intent().apply {
                    this.action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }
                // The chooser shows the app picker every time instead of sending straight to a
                // remembered default.
                val shareIntent: Intent = Intent.createChooser(sendIntent, resources.getString(R.string.share_via))
                startActivity(shareIntent)
            }
            is InviteFriendsAction.ShareWhatsApp -> {
                trackInviteFriendsShared("whatsapp")
                val intent = Intent(this, ContactsActivity::class.java).apply {
                    // The cast selects the String overload, so "extra_url" is present but holds
                    // null.
                    putExtra("extra_url", null as String?)
                }
                startActivity(intent)
            }
        }
    }
}
