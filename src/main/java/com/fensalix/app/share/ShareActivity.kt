/*
 * Hosts the share screen. The activity reads a ShareBody from its intent into ShareViewModel,
 * draws the Compose tree, then reacts to what the view model sends back. The composables never act
 * on their own: buttons and rows hand a ShareAction to performAction, which emits it into
 * viewModel.action. The activity's collector turns each action into a state change, a view model
 * call, a dialog, a permission request or a new activity. ShareViewModel.state decides what is
 * drawn: the search bar or the toolbar, the list, and the send button's label and enabled flag.
 * Two more streams, shareEvent and singleLiveEvent, carry finished share data that the activity
 * turns into system chooser intents.
 */
package com.fensalix.app.share

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.challenges.search.currentThemeColor
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.repositories.ShareInformation
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.flow.collect
import com.fensalix.app.utils.flow.observe
import com.fensalix.app.utils.trackChallengeShared
import com.fensalix.app.utils.trackGroupShared
import com.fensalix.app.utils.trackItemShared
import org.greenrobot.eventbus.Subscribe

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fensalix.app.pojos.PrivateMessageUserItem

/**
 * Lets the user send a [ShareBody] to other users, repost it to the feed or share it externally.
 */
class ShareActivity : NotificationActivity() {

    companion object

    /**
     * Obtained through viewModels(), so it is scoped to this activity and the same instance
     * survives configuration changes. The composables below reach it only through state and
     * action.
     */
    val shareViewModel: ShareViewModel by viewModels()


    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. If permission is granted, the external share runs at once.
     * If it is denied and a rationale can be shown, PermissionDialog appears. If it is denied for
     * good, the when matches no branch and nothing happens.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        when {
            isGranted -> {
                shareViewModel.shareExternally(this@ShareActivity)
            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) -> {
                // Explain user why is needed
                PermissionDialog.newInstance(getString(R.string.string_storage_permission_explanation))
                    .show(supportFragmentManager, "permission_dialog")
            }
        }
    }


    /**
     * Runs when a PermissionDialog.PermissionEvent is posted on EventBus and asks for storage
     * permission again. The answer then lands in permissionLauncher's callback, which closes the
     * loop that starts when the rationale dialog is shown.
     */
    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent) {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // setContent runs before the intent extra is checked, so it also runs on the path that
        // finishes right away.
        setContent {
            AppTheme(false) {
                Surface(
                    color = MaterialTheme.currentThemeColor
                ) {
                    ShareActivityUI(shareViewModel)
                }
            }
        }

        // Run each action from within the activity since some options launch new activities.
        shareViewModel.apply {
            // Without a ShareBody under "extra_share_body" the activity finishes, and the return
            // inside run leaves onCreate itself. None of the collectors, observers or
            // loadFromCacheAndNetwork below are then set up.
            intent?.getParcelableExtra<ShareBody>("extra_share_body")?.let {
                shareBody = it
            } ?: run {
                finish()
                return
            }

            // Every ShareAction emitted by the UI arrives here. Inside apply, bare names such as
            // state, checkedIds, userItemList, searchResult and onSearchTextChanged resolve to
            // shareViewModel members. The search branches build a new UserItemState.Success from
            // the view model's own lists instead of copying the current one, so any field not
            // passed takes the constructor's default.
            this@ShareActivity.collect(shareViewModel.action) { action ->
                when (action) {
                    is ShareAction.Cancel -> finish()
                    is ShareAction.UserItemSelected -> shareViewModel.userItemSelected(action.pmui)
                    is ShareAction.Send -> if (Utils.shouldShowEmailConfirmationDialog()) {
                        // When email confirmation is due, nothing is sent and the activity stays
                        // open behind the dialog.
                        VerifyEmailDialog().show(supportFragmentManager, "verify_email_dialog")
                    } else {
                        // sendMessages receives the activity, but finish() is called right after
                        // it returns.
                        shareViewModel.sendMessages(this@ShareActivity)
                        finish()
                    }
                    is ShareAction.RepostToFeed -> {
                        // Launch post activity with prefilled post info
                        val shareBody = shareViewModel.shareBody
                        // Each body type builds its PostInfo differently, and this activity stays
                        // open afterwards, so backing out of PostActivity returns here. Default
                        // and Outfit bodies have no feed repost and do nothing.
                        when (shareBody) {
                            is ShareBody.Item -> {
                                val itemId = shareBody.id

                                trackItemShared("feed", itemId)
                                Intent(this@ShareActivity, PostActivity::class.java).apply {
                                    putExtra("arg_post_info", PostInfo(itemId))
                                    // Item and Group reposts hide the send-to-chat option in
                                    // PostActivity; the Challenge branch does not pass this flag.
                                    putExtra("arg_hide_send_to_chat", true)
                                    startActivity(this)
                                }
                            }
                            is ShareBody.Challenge -> {
                                val challengeId = shareBody.challengeId
                                trackChallengeShared("feed", challengeId)
                                // A challenge is posted by tag: the challenge id goes into tag and
                                // the body's type string into groupName.
                                val postInfo = PostInfo().apply {
                                    tag = challengeId
                                    groupName = shareBody.type
                                }
                                Intent(this@ShareActivity, PostActivity::class.java).apply {
                                    putExtra("arg_post_info", postInfo)
                                    startActivity(this)
                                }
                            }
                            is ShareBody.Group -> {
                                val group = shareBody.group
                                trackGroupShared("feed", group.id)
                                Intent(this@ShareActivity, PostActivity::class.java).apply {
                                    val postInfo = PostInfo().apply {
                                        this.group = group
                                        // Group posts carry the group object together with the
                                        // fixed groupName "shareGroup".
                                        groupName = "shareGroup"
                                    }
                                    putExtra("arg_post_info", postInfo)
                                    putExtra("arg_hide_send_to_chat", true)
                                    startActivity(this)
                                }
                            }
                            ShareBody.Default,
                            is ShareBody.Outfit -> Unit
                        }
                    }
                    // On Android 13 (TIRAMISU) and later, the external share runs with no storage
                    // permission check. On older versions there are three cases. If permission is
                    // granted, sharing starts at once. If a rationale is due, PermissionDialog is
                    // shown, and its event comes back through handlePermissionEvent. Otherwise the
                    // system request is launched, and permissionLauncher handles the result.
                    ShareAction.Export -> {
                        // check if we are on Android 13 and above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            shareViewModel.shareExternally(this@ShareActivity)
                        } else {
                            if (ContextCompat.checkSelfPermission(
                                    this@ShareActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                shareViewModel.shareExternally(this@ShareActivity)
                            } else {
                                // Ask for permission
                                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                        this@ShareActivity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                ) {
                                    // Explain user why is needed
                                    PermissionDialog.newInstance(getString(R.string.string_storage_permission_explanation))
                                        .show(supportFragmentManager, "permission_dialog")
                                } else {
                                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }
                            }
                        }
                    }
                    // The search bar opens only once users have loaded; in any other users state
                    // the tap is ignored. Setting searching to LAUNCHED makes ShareUI swap the
                    // toolbar for SearchBar. searchText and searchResult are not passed, so they
                    // fall back to their defaults.
                    ShareAction.ShowSearchBar -> {
                        if (state.value.usersState is UserItemState.Success) {
                            state.value =
                                state.value.copy(
                                    usersState = UserItemState.Success(
                                        searching = Searching.LAUNCHED,
                                        checkedIds = checkedIds,
                                        userItems = userItemList
                                    )
                                )
                        }
                    }
                    // Leaving the search bar sets searching to DEFAULT, which brings the toolbar
                    // back. searchResult is kept, but searchText is not passed and takes its
                    // default.
                    ShareAction.CancelSearch -> {
                        if (state.value.usersState is UserItemState.Success) {
                            state.value =
                                state.value.copy(
                                    usersState = UserItemState.Success(
                                        searching = Searching.DEFAULT,
                                        checkedIds = checkedIds,
                                        userItems = userItemList,
                                        searchResult = searchResult
                                    )
                                )
                        }
                    }
                    is ShareAction.Search -> {
                        // Each keystroke arrives here. The text is stored in state first, because
                        // SearchBar's field shows only the state's searchText; then
                        // onSearchTextChanged is called with it. Outside Success, typing is
                        // dropped and the field does not change.
                        if (state.value.usersState is UserItemState.Success) {
                            state.value =
                                state.value.copy(
                                    usersState = UserItemState.Success(
                                        searching = Searching.SEARCHING,
                                        checkedIds = checkedIds,
                                        userItems = userItemList,
                                        searchText = action.searchText,
                                        searchResult = searchResult
                                    )
                                )
                            onSearchTextChanged(action.searchText)
                        }
                    }
                    ShareAction.ClearSearch -> {
                        // Unlike the other search actions, this one also works outside Success:
                        // any other users state is replaced by a new Success built from the view
                        // model's lists. Inside Success only searchText is cleared and the
                        // searching mode is kept, so the bar stays open. onSearchTextChanged is
                        // then called with the empty text.
                        val successState = (state.value.usersState as? UserItemState.Success)?.copy(searchText = "")
                            ?: UserItemState.Success(userItems = userItemList, checkedIds = checkedIds, searchText = "")
                        state.value =
                            state.value.copy(usersState = successState)
                        onSearchTextChanged("")
                    }
                }
            }

            // shareEvent carries a pair: first is the message text and second is a URI string. For
            // a pair ("Look", uriString), the body is the chat_download string, a blank line, then
            // "Look", and the parsed URI is attached. trimIndent removes the raw string's shared
            // indentation and its leading and trailing blank lines.
            this@ShareActivity.observe(shareEvent) { urlMessage ->
                val body = """
                        ${this@ShareActivity.application.getString(R.string.chat_download)}

                        ${urlMessage.first}
                        """.trimIndent()
                val intent = Utils.shareIntent(Uri.parse(urlMessage.second), body, urlMessage.first)
                var chooser = Intent.createChooser(intent, resources.getString(R.string.share))
                startActivity(chooser)
            }

            // Loading starts only after the action collector and the shareEvent observer are
            // registered.
            loadFromCacheAndNetwork()

            // For GROUP, the chooser text joins the item's text and message with a space, and the
            // title is chat_share_like. For any other type, message is formatted into
            // publishedToday, and the title is shareExternally.
            this@ShareActivity.observe(singleLiveEvent) { shareInformation ->
                // make content title
                val type = shareInformation.type
                val uri = shareInformation.uri
                val message = shareInformation.message

                val contentTitle = when (type) {
                    ShareInformation.Type.GROUP -> "${shareInformation.text} $message"
                    else -> String.format(this@ShareActivity.getString(R.string.publishedToday), message)
                }

                val title = when (type) {
                    ShareInformation.Type.GROUP -> resources.getString(R.string.chat_share_like)
                    else -> resources.getString(R.string.shareExternally)
                }

                val intent = Utils.shareIntent(uri, contentTitle, message)
                val chooser = Intent.createChooser(intent, title, null)
                // The suppression covers queryIntentActivities(Intent, int), which is deprecated
                // from API 33. Every activity the query returns gets read and write access to the
                // URI, so the chosen target can open it.
                @Suppress("DEPRECATION") val list =
                    packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in list) {
                    grantUriPermission(
                        resolveInfo.activityInfo.packageName,
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                startActivity(chooser)
            }
        }
    }
}

@Composable
fun ShareActivityUI(
    viewModel: ShareViewModel,
    modifier: Modifier = Modifier,
) {
    // remember keeps the view model's state holder itself. The by delegate reads its value, so
    // this composable recomposes whenever the activity assigns state.value.
    val state by remember { viewModel.state }
    // The lambda is remembered per action flow, so children get a stable callback. tryEmit does
    // not suspend, and its result is ignored: an action the flow cannot take at once is lost
    // rather than retried.
    val performAction: (ShareAction) -> Unit = remember(viewModel.action) {
        { action -> viewModel.action.tryEmit(action) }
    }
    ShareUI(state = state, performAction = performAction, modifier = modifier)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ShareUI(
    state: ShareState,
    performAction: (ShareAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // The search bar shows in both LAUNCHED and SEARCHING modes. DEFAULT, or any users state
        // other than Success, shows the toolbar.
        if (state.usersState is UserItemState.Success && state.usersState.searching != Searching.DEFAULT) {
            SearchBar(
                searchText = state.usersState.searchText,
                performAction = performAction,
            )
        } else {
            Toolbar(
                performAction = performAction,
            )
        }
        // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for the
        // list; this API is why ExperimentalFoundationApi is opted in.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // ShareLazyListContent hands Any? to its callback. The cast assumes every value is a
            // ShareAction and throws for anything else.
            LazyColumn(
                // We want the list to fill all the available space
                modifier = Modifier.weight(1f),
                content = ShareLazyListContent(state) { action -> performAction(action as ShareAction) },
            )
        }
        SendView(
            state = state,
            performAction = performAction,
        )
    }
}

@Composable
fun SendView(
    state: ShareState,
    performAction: (ShareAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val userState = state.usersState
    // With two or more checked ids the label is send_many, otherwise send_one. For example, {a, b}
    // shows send_many and {a} shows send_one. States other than Success always show send_one.
    val text = when (userState) {
        is UserItemState.Success -> {
            if (userState.checkedIds.isNotEmpty() && userState.checkedIds.size > 1) {
                stringResource(id = R.string.send_many)
            } else {
                stringResource(id = R.string.send_one)
            }
        }
        else -> {
            stringResource(id = R.string.send_one)
        }
    }
    // The button is enabled only for a Success state with at least one checked id, so this button
    // never emits Send while nobody is selected.
    val sendEnabled = userState is UserItemState.Success && userState.checkedIds.isNotEmpty()

    Box(
        modifier = modifier
            .background(colorResource(id = R.color.surface), shape = RectangleShape),
    ) {
        Button(
            modifier = Modifier.fillMaxWidth()
                .padding(16.dp),
            onClick = { performAction(ShareAction.Send) },
            enabled = sendEnabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 4.dp),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                color = Color.White,
            )
        }
    }
}

@Composable
fun ShareHeader(
    state: ShareState,
    performAction: (ShareAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        val context = LocalContext.current
        // The request is rebuilt only when userImageUrl changes. An empty URL loads the
        // placeholder drawable directly. size(200) asks Coil to load the image at 200 by 200
        // pixels instead of full size.
        val imageRequest = remember(state.userImageUrl) {
            ImageRequest.Builder(context = context)
                .data(state.userImageUrl.ifEmpty { R.drawable.placeholder })
                .size(200)
                .build()
        }
        // RoundedCornerShape(50) is a percentage, so the 44 dp square is clipped to a circle. Both
        // the loading placeholder and the error case fall back to the same drawable.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(50))
                .align(Alignment.CenterVertically),
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.size(10.dp))
        Text(
            text = stringResource(R.string.share_title),
            modifier = Modifier.align(Alignment.CenterVertically),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
        )
        Spacer(modifier = Modifier.weight(1f))

        // The close button ends sharing the same way as the toolbar's back arrow, through
        // ShareAction.Cancel, which finishes the activity.
        IconButton(
            onClick = {
                performAction(ShareAction.Cancel)
            },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.dp),
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier,
            )
        }
    }
}

@Composable
fun SearchBar(searchText: String, performAction: (ShareAction) -> Unit) {
    // Holds the software keyboard controller, which can be null when none is available; hence the
    // safe call when onDone hides the keyboard.
    val focusManager = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // The text field is controlled: it shows searchText from state. A keystroke appears only after
    // Search comes back as a new state. The title is empty because the field fills the
    // actions slot.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(
                onClick = { performAction(ShareAction.CancelSearch) },
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            OutlinedTextField(
                value = searchText,
                onValueChange = { text -> performAction(ShareAction.Search(text)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                leadingIcon = {
                    Icon(Icons.Default.Search, contentDescription = null)
                },
                trailingIcon = {
                    AnimatedVisibility(
                        visible = searchText.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Shown only while there is text. It sends ClearSearch, which empties the
                        // text and keeps the bar open.
                        IconButton(onClick = { performAction(ShareAction.ClearSearch) }) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                singleLine = true,
                maxLines = 1,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager?.hide()
                    }
                ),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = MaterialTheme.colors.onSurface,
                    focusedBorderColor = MaterialTheme.colors.background,
                    unfocusedBorderColor = MaterialTheme.colors.background,
                    cursorColor = MaterialTheme.colors.onSurface,
                ),
            )
        }
    )
}

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
) {
    // A fixed 60 dp header with a 1 dp line along its bottom edge, drawn in the surface colour,
    // that separates the options from the recipient list.
    Box(
        modifier = modifier
            .padding(vertical = 8.dp)
            .height(60.dp),
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.section_header),
            fontSize = 16.sp,
            color = MaterialTheme.colors.onSurface,
        )
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RectangleShape)
                .align(Alignment.BottomEnd)
        )
    }
}

@Composable
fun Toolbar(
    performAction: (ShareAction) -> Unit,
) {
    // The back arrow cancels and finishes the activity. The search icon asks to open the search
    // bar, which is ignored until users load. The overflow icon starts an external share, the same
    // as the Export row.
    TopAppBar(
        title = {
            Text(text = stringResource(R.string.share_toolbar))
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    performAction(ShareAction.Cancel)
                },
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier,
                )
            }
        },
        actions = {
            IconButton(onClick = { performAction(ShareAction.ShowSearchBar) }) {
                Icon(Icons.Default.Search, contentDescription = null)
            }
            IconButton(onClick = { performAction(ShareAction.Export) }) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        },
        contentColor = MaterialTheme.colors.onSurface,
    )
}

@Composable
fun UserRow(
    item: PrivateMessageUserItem,
    performAction: (ShareAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Box(
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            val context = LocalContext.current
            // A null or empty avatar URL loads the placeholder drawable. The request is rebuilt
            // only when the avatar URL changes.
            val imageRequest = remember(item.user.avatarUrl) {
                ImageRequest.Builder(context = context)
                    .data(if (item.user.avatarUrl.isNullOrEmpty()) R.drawable.placeholder else item.user.avatarUrl)
                    .size(200)
                    .build()
            }
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(50)),
                placeholder = painterResource(R.drawable.placeholder),
                error = painterResource(R.drawable.placeholder),
                contentScale = ContentScale.Crop,
            )
            // Muted users get a 15 dp badge over the bottom-right corner of the avatar, drawn in
            // the same Box.
            if (item.muted) {
                Image(
                    painter = painterResource(id = R.drawable.ic_muted),
                    contentDescription = "",
                    modifier = Modifier
                        .size(15.dp)
                        .align(alignment = Alignment.BottomEnd),
                )
            }
        }
        Spacer(modifier = Modifier.size(10.dp))
        // weight(1f) gives the name column all the width the avatar and radio button leave, which
        // pushes the radio button to the end of the row.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(end = 4.dp),
        ) {
            Text(
                text = item.user.getName(),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
            // A null username shows as an empty second line.
            Text(
                text = item.user.username ?: "",
                color = colorResource(R.color.secondary),
                fontWeight = FontWeight.SemiBold,
                fontSize = 11.sp,
            )
        }
        // Tapping sends UserItemSelected with the whole item. The row keeps no selection state of its own,
        // so the selected look changes only when a new item arrives.
        RadioButton(
            selected = item.unread,
            onClick = {
                performAction(ShareAction.UserItemSelected(item))
            },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.dp),
        )
    }
}

@Composable
fun LoadingPlaceholder(
    modifier: Modifier = Modifier
) {
    // A skeleton row with the same padding and avatar size as UserRow, so placeholder rows line up
    // with real ones.
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(50))
                .align(Alignment.CenterVertically)
                .background(Color(0xFFEBEBEB), shape = RectangleShape)
        )
        Spacer(modifier = Modifier.size(10.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .width(150.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFEBEBEB), shape = RectangleShape)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .width(100.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFEBEBEB), shape = RectangleShape)
            )
        }
    }
}

/**
 * The header and the share options above the recipients: repost to the feed and share outside the
 * app. Each row hands its ShareAction to onItemClick.
 */
@Composable
fun ShareItems(state: ShareState, onItemClick: (Any?) -> Unit) {
    Column {
        // The header's close button emits Cancel. Like the option rows, it goes through
        // onItemClick, so the list callback receives it as Any?.
        ShareHeader(state = state, performAction = { onItemClick(it) })
        ShareOptionRow(
            icon = ComposableSingletons.forwardArrowIcon,
            text = stringResource(R.string.share_repost_to_feed),
            onClick = { onItemClick(ShareAction.RepostToFeed) },
        )
        ShareOptionRow(
            icon = ComposableSingletons.secondaryIcon,
            text = stringResource(R.string.shareExternally),
            onClick = { onItemClick(ShareAction.Export) },
        )
        SectionHeader()
    }
}

@Composable
private fun ShareOptionRow(icon: @Composable () -> Unit, text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the touch target. weight(1f)
    // on the text pushes the trailing icon to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Spacer(modifier = Modifier.size(16.dp))
        Text(text = text, fontSize = 16.sp, modifier = Modifier.weight(1f))
        ComposableSingletons.nextIcon()
    }
}

/** While the recipients load, the share options already show. */
@Composable
fun ShareLoadingItem(state: ShareState, onItemClick: (Any?) -> Unit) = ShareItems(state, onItemClick)

@Composable
fun ShareUserItems(usersState: UserItemState.Success, index: Int, onItemClick: (Any?) -> Unit) {
    // index must be a valid position in usersState.userItems, or the list access throws. The row's
    // UserItemSelected action is passed up through onItemClick.
    UserRow(item = usersState.userItems[index], performAction = { onItemClick(it) })
}

@Composable
fun ShareNoResultsItem() {
    Text(
        text = stringResource(R.string.no_results),
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colors.onSurface,
    )
}

/** A running search shows one skeleton row. */
@Composable
fun ShareSearchingItem() = LoadingPlaceholder()

@Composable
fun ShareLoadingPlaceholderItem() = LoadingPlaceholder()

@Composable
fun ShareErrorItem(errorState: UserItemState.Error) {
    // The error state builds its own text from the current context, so any resource lookup happens
    // during composition.
    Text(
        text = errorState.message(LocalContext.current),
        modifier = Modifier.padding(16.dp),
    )
}

/** Room below the error text, so it does not sit on the send button. */
@Composable
fun ShareErrorFooterItem() {
    Spacer(modifier = Modifier.height(16.dp))
}

