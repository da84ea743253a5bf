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

/**
 * Lets the user send a [ShareBody] to other users, repost it to the feed or share it externally.
 */
class ShareActivity : NotificationActivity() {

    companion object

    val shareViewModel: ShareViewModel by viewModels()


    /**
     * If permission is granted, the external share runs. If it is refused but a rationale is still
     * allowed, the explanation dialog is shown. If it is refused permanently, nothing happens.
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
     * Each PermissionEvent from the event bus asks for the storage permission again. The launcher
     * callback then decides the outcome.
     */
    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent) {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        setContent {
            AppTheme(false) {
                Surface(
                    color = MaterialTheme.currentThemeColor
                ) {
                    ShareActivityUI(shareViewModel, null)
                }
            }
        }

        // Run each action from within the activity since some options launch new activities.
        shareViewModel.apply {
            // Without a share body there is nothing to share. The activity finishes, and the
            // return skips collecting actions and loading users.
            intent?.getParcelableExtra<ShareBody>("extra_share_body")?.let {
                shareBody = it
            } ?: run {
                finish()
                return
            }

            this@ShareActivity.collect(shareViewModel.action) { action ->
                when (action) {
                    is ShareAction.Cancel -> finish()
                    is ShareAction.UserItemSelected -> shareViewModel.userItemSelected(action.pmui)
                    is ShareAction.Send -> if (Utils.shouldShowEmailConfirmationDialog()) {
                        VerifyEmailDialog().show(supportFragmentManager, "verify_email_dialog")
                    } else {
                        // The activity closes right after sendMessages returns, so sending must
                        // not need this screen to stay open.
                        shareViewModel.sendMessages(this@ShareActivity)
                        finish()
                    }
                    is ShareAction.RepostToFeed -> {
                        // Launch post activity with prefilled post info
                        val shareBody = shareViewModel.shareBody
                        // Item and Group reposts hide the send-to-chat option, but Challenge
                        // leaves it visible. Default and Outfit have no feed repost, so the action
                        // is ignored.
                        when (shareBody) {
                            is ShareBody.Item -> {
                                val itemId = shareBody.id

                                trackItemShared("feed", itemId)
                                Intent(this@ShareActivity, PostActivity::class.java).apply {
                                    putExtra("arg_post_info", PostInfo(itemId))
                                    putExtra("arg_hide_send_to_chat", true)
                                    startActivity(this)
                                }
                            }
                            is ShareBody.Challenge -> {
                                val challengeId = shareBody.challengeId
                                trackChallengeShared("feed", challengeId)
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
                    // From API 33 WRITE_EXTERNAL_STORAGE is no longer granted to apps. Asking for
                    // it would never succeed, so sharing goes ahead without it.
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
                                    // A first request, or a permanent refusal, goes straight to
                                    // the system prompt. After a permanent refusal the system
                                    // reports a denial without showing a prompt.
                                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }
                            }
                        }
                    }
                    // The Success state is rebuilt here instead of copied. Any field not passed
                    // gets its constructor default, so earlier search text and results are
                    // dropped.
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
                    // Leaving search keeps searchResult but not searchText, since searchText takes
                    // its constructor default.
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
                        // The state moves to SEARCHING with the new text before the query starts.
                        // The UI then shows search mode while results are still pending.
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
                        // Unlike the other search actions, this one also works before users load.
                        // It then builds a Success state from the cached lists and checked ids.
                        val successState = (state.value.usersState as? UserItemState.Success)?.copy(searchText = null)
                            ?: UserItemState.Success(userItems = userItemList, checkedIds = checkedIds, searchText = null)
                        state.value =
                            state.value.copy(usersState = successState)
                        // An empty query resets whatever search onSearchTextChanged is running.
                        onSearchTextChanged("")
                    }
                }
            }

            // The event pair holds the message text first and the URL string second. The URL
            // string is parsed as the shared Uri.
            this@ShareActivity.observe(shareEvent) { urlMessage ->
                val body = """
                        ${this@ShareActivity.application.getString(R.string.chat_download)}

                        ${urlMessage.first}
                        """.trimIndent()
                val intent = Utils.shareIntent(Uri.parse(urlMessage.second), body, urlMessage.first)
                var chooser = Intent.createChooser(intent, resources.getString(R.string.share))
                startActivity(chooser)
            }

            loadFromCacheAndNetwork()

            this@ShareActivity.observe(singleLiveEvent) { shareInformation ->
                // make content title
                val type = shareInformation.type
                val uri = shareInformation.uri
                val message = shareInformation.message

                // Group shares use the share text followed by the message. All other types put the
                // message into the publishedToday template.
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
                @Suppress("DEPRECATION") val list =
                    packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
                // Every package that resolves the chooser gets read and write access to the uri,
                // so the receiving app can open the shared content.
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
