/*
 * Shows the invite-friends screen and carries out whatever the user picks on it. The activity
 * draws the Compose UI from InviteFriendsViewModel's state. Each click becomes an
 * InviteFriendsAction emitted on the model's action flow, and the activity collects that flow to
 * close, copy the link, open a share chooser or open ContactsActivity. The link moves one way: the
 * view model writes it into state, the composables read it and hand it back inside each action, so
 * the activity never reads the state itself. InfoDialog is a standalone one-button message dialog.
 */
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

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11

class InviteFriendsActivity : NotificationActivity() {

    /**
     * The viewModels() delegate ties the model to this activity and keeps it across configuration
     * changes, so the link request in the model's init runs once per model, not on every rotation.
     */
    private val viewModel: InviteFriendsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the window is already set up for edge-to-edge when the first
        // frame is laid out.
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        setContent {
            AppTheme(false) {
                Surface(
                    color = MaterialTheme.currentThemeColor
                ) {
                    // InviteFriendsContent never asks for the permissions dialog.
                    InviteFriendsActivityUI(viewModel, { }, Modifier)
                }
            }
        }

        // This is the only path from the UI back to the activity: clicks only emit actions, and
        // only this collector turns them into clipboard writes, intents or finish().
        collect(viewModel.action, ::onActionReceived)
    }

    private fun onActionReceived(action: InviteFriendsAction) {
        when (action) {
            is InviteFriendsAction.Close -> {
                finish()
            }
            is InviteFriendsAction.CopyLink -> {
                trackEventNoParams("invite_friends_copied")
                // The clip label "simple text" is only metadata; the copied text is just the link
                // carried in the action.
                val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("simple text", action.link)
                clipboard.setPrimaryClip(clip)
                // The toast is posted as an event rather than shown here, so whatever subscribes
                // to ToastEvent decides how it appears.
                EventBus.getDefault().post(ToastEvent(getString(R.string.generic_copied_to_clipboard)))
            }
            is InviteFriendsAction.Share -> {
                trackInviteFriendsShared("link")
                // trim() strips only leading and trailing whitespace; with message "Join me" and
                // link "L" the text is "Join me\n\nL", and a blank link leaves just the trimmed
                // message.
                val shareText: String = "${getString(R.string.invite_friends_share_message)}\n\n${action.link}".trim()
                val sendIntent: Intent = Intent().apply {
                    this.action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }
                // The chooser is shown every time, even when a single app handles text/plain or a
                // default has been set.
                val shareIntent: Intent = Intent.createChooser(sendIntent, resources.getString(R.string.share_via))
                startActivity(shareIntent)
            }
            is InviteFriendsAction.ShareWhatsApp -> {
                trackInviteFriendsShared("whatsapp")
                // This branch does not send anything by itself; it only hands the link to
                // ContactsActivity, which does the rest.
                val intent = Intent(this, ContactsActivity::class.java).apply {
                    // The invite link is passed to the contacts screen as "extra_url".
                    putExtra("extra_url", action.link)
                }
                startActivity(intent)
            }
        }
    }
}

@Composable
fun InviteFriendsActivityUI(model: InviteFriendsViewModel,permissionsDialog: (Boolean) -> Unit,modifier: Modifier =Modifier){
    // remember keeps the MutableState object, not its value; reading state.value below subscribes
    // this composable, so it recomposes when the model replaces the state.
    val  state = remember { model.state }
    val performAction = model.action
    // remember(performAction) keeps one lambda instance while the flow stays the same. The
    // trailing Unit drops tryEmit's Boolean, so an action is silently dropped if the flow's 5
    // extra buffer slots are full and a collector is still busy.
    val tryEmit: (InviteFriendsAction) -> Unit = remember(performAction) { { action: InviteFriendsAction -> performAction.tryEmit(action); Unit } }
    InviteFriendsContent(state = state.value,performAction = tryEmit,permissionsDialog = permissionsDialog,modifier = modifier)
}

@Composable
fun InviteFriendsContent(state: InviteFriendsState,
                         performAction: (InviteFriendsAction) -> Unit,
                            permissionsDialog: (Boolean) -> Unit,modifier: Modifier=Modifier){
    Column(modifier = modifier
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        val interactionSource = remember{ MutableInteractionSource() }
        // clickable comes before padding and size in the chain, so the tap area is the 12dp icon
        // plus 24dp top and end padding, about 36 by 36dp. indication = null removes the press
        // ripple.
        Image(
            painter = painterResource(id = R.drawable.ic_circle_close_icon),
            contentDescription =null,
            colorFilter = ColorFilter.tint(shade10),
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .align(Alignment.End)
                .clickable(interactionSource,
                    indication =null,
                    onClick = { performAction(InviteFriendsAction.Close) })
                .padding(top = 24.dp,end=24.dp)
                .size(12.dp))
        Spacer(modifier = Modifier.size(12.dp))
        Row(modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Icon(painter = painterResource(id = R.drawable.ic_rectangle_image),
                contentDescription = null,modifier = Modifier.size(68.dp))
            Spacer(modifier = Modifier.size(16.dp))
            Icon(painter = painterResource(id = R.drawable.ic_half_cirlce),
                contentDescription = null,modifier = Modifier.size(68.dp))
        }
        Spacer(modifier = Modifier.size(32.dp))
        Text(text = stringResource(id = R.string.invite_friends),
            modifier =Modifier.align(Alignment.CenterHorizontally),
            fontSize = 40.sp, textAlign = TextAlign.Center,fontWeight = FontWeight.Normal, color = shade10,
            maxLines = 1)
        Spacer(modifier = Modifier.size(12.dp))
        Text(text = stringResource(id = R.string.share_str_with_friends),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally),
            fontSize = 18.sp, textAlign = TextAlign.Center, color = shade11)
        // The weighted spacer takes all height left in the column, which pushes the text and link
        // card down to the bottom edge above the 36dp spacer.
        Spacer(modifier = Modifier.weight(1f))
        // capitalize with Locale.current upper-cases only the first character, using the rules of
        // the device locale.
        Text(text = stringResource(id = R.string.because_why_not_text).capitalize(Locale.current), modifier = Modifier.padding(horizontal = 24.dp),
            fontSize = 15.sp, color = shade11)
        Spacer(modifier = Modifier.size(12.dp))
        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
            Column(
                modifier = Modifier
                    .background(color = Color(0xFFF0E7FC), shape = RoundedCornerShape(16.dp))
                    .padding(12.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The field is disabled and ignores edits, so its text only changes when the model
                // publishes a new shareLink; it shows the initial value until the link request
                // answers.
                OutlinedTextField(
                    value = state.shareLink,
                    enabled = false,
                    onValueChange = {  },
                    modifier = Modifier
                        .height(52.dp)
                        .fillMaxWidth(),
                    textStyle = TextStyle(fontSize = 16.sp, color = Color(0xFF693AAF)),
                    colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color(0xFF693AAF), focusedBorderColor = Color(0xFFDCCCF4), unfocusedBorderColor = Color(0xFFDCCCF4),backgroundColor = Color.White),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp)
                )
                Spacer(modifier = Modifier.size(12.dp))

                // spacedBy puts 12dp between the two buttons, and their equal weights split the
                // remaining width evenly.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Top) {
                    Button(
                        onClick = { performAction.invoke(InviteFriendsAction.CopyLink(state.shareLink)) },
                        modifier = Modifier.weight(1f),
                        elevation = null,
                        shape = RoundedCornerShape(100.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF8949E9))
                    ) {
                        Text(text = stringResource(id = R.string.copy_and_share_link),
                            fontSize = 14.sp, fontWeight = FontWeight.Bold,
                            color = Color.White)
                    }
                    Button(
                        onClick = { performAction.invoke(InviteFriendsAction.Share(state.shareLink))},
                        modifier = Modifier.weight(1f),
                        elevation = null,
                        shape = RoundedCornerShape(100.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF7F1FE))
                    ) {
                        Text(text = stringResource(id = R.string.send_via_email),
                            fontSize = 14.sp, fontWeight = FontWeight.Bold,
                            color = shade10)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.size(36.dp))
    }
}

@Composable
fun InfoDialog(message: String, buttonText: String, onButtonClick: () -> Unit, onDismiss: () -> Unit){
    // Tapping outside or pressing back calls only onDismiss.
    Dialog(onDismissRequest = { onDismiss() }) {
        val shape = RoundedCornerShape(10.dp)
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
            shape = shape, elevation = 5.dp) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                Text(text = message, fontSize = 16.sp,color =shade10)
                Spacer(modifier = Modifier.size(20.dp))
                // Calls onButtonClick first and then onDismiss, so one tap both runs the caller's
                // action and closes the dialog.
                Button(onClick = {
                    onButtonClick()
                    onDismiss()
                },modifier = Modifier
                    .width(150.dp)
                    .align(Alignment.CenterHorizontally),
                    elevation = null,
                    shape =RoundedCornerShape(100.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor =Color(0xFF8949E9) )
                ){
                    Text(text = buttonText, fontWeight = FontWeight.Bold,fontSize = 14.sp, color =Color.White, letterSpacing = 0.sp)
                }
            }
        }
    }
}
