/*
 * Runs one of three main-screen tasks chosen by kind. It clears the app's cached files, finishes a
 * post by scrolling the feed to the top, or checks GDPR consent before refreshing user data.
 */
package com.fensalix.app.main

import android.content.Intent
import com.fensalix.app.App
import com.fensalix.app.activities.GDPRCurrentUserActivity
import com.fensalix.app.utils.LiveQueryManager
import com.fensalix.app.utils.Utils
import com.parse.ParseUser
import java.io.File

class MainStartupRunner(
    private val activity: MainActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Delete the files (not folders) left in the app's external cache folder
                val externalCacheDir = App.getApp().externalCacheDir
                if (externalCacheDir != null) {
                    val cacheDir = externalCacheDir.toString() + File.separator + "fensalix"
                    val folder = File(cacheDir)

                    if (folder.exists()) {
                        // Only top-level files are deleted; subfolders and their contents stay.
                        for (file in folder.listFiles()) {
                            if (!file.isDirectory) {
                                file.name
                                file.delete()
                            }
                        }
                    }
                }
            }
            1 -> {
                if (activity.isPosting) {
                    // The flag is cleared first, so later runs skip this block until isPosting is
                    // set again.
                    activity.isPosting = false
                    val mainFeedContainerFragment =
                        activity.supportFragmentManager.findFragmentByTag("fragment_0")
                    if (mainFeedContainerFragment is MainFeedContainerFragment) {
                        mainFeedContainerFragment.scrollToTopWhenReady()
                    }
                    activity.profileSource = 3
                }
            }
            else -> {
                // A signed-in user without GDPR consent is sent to the consent screen, and no
                // refresh runs. With no signed-in user, or with consent, the unread check, the
                // user update and the live-query subscription all run.
                if (ParseUser.getCurrentUser() != null && !Utils.hasUserConsentedToGDPR(ParseUser.getCurrentUser())) {
                    activity.startActivity(Intent(activity, GDPRCurrentUserActivity::class.java))
                } else {
                    App.getApp().checkUnreadMessages()
                    App.getApp().runUpdateUser()
                    LiveQueryManager.getInstance().subscribeIfNeccessary()
                }
            }
        }
    }
}
