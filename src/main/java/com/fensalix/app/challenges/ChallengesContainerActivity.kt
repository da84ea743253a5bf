/*
 * Shows one ChallengesContainerFragment full screen and edge to edge, and passes the launching
 * intent's "arg_is_first_challenge" flag into that fragment's arguments. Back presses close the
 * whole activity, and push clicks go to the parent handler except for code 44.
 */
package com.fensalix.app.challenges

import android.os.Bundle
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.feeds.ChallengesContainerFragment
import com.fensalix.app.utils.EdgeToEdgeHelper

class ChallengesContainerActivity : NotificationActivity() {

    /**
     * Finishing here skips the default back handling, which would pop the fragment entry added in
     * onCreate and leave the container empty.
     */
    override fun onBackPressed() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.challenges_container_activity)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // If the intent has no such extra, this is false.
        val isFirstChallenge = intent.getBooleanExtra("arg_is_first_challenge", false);

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = ChallengesContainerFragment()
        fragment.arguments = Bundle().also { it.putBoolean("arg_is_first_challenge", isFirstChallenge); }
        transaction.replace(R.id.container, fragment)
        // Because the fragment is on the back stack, the back override above is what stops it from
        // being removed by itself.
        transaction.addToBackStack("ChallengesContainerFragment")
        transaction.commit()
    }

    companion object {}

    override fun handlePushClick(pushCode: Int, title: String?, msg: String?,
                                 colorsCode: Boolean, link: String?,
                                 story: String?, outfitId: String?,
                                 isWeekly: Boolean, userId: String?,
                                 type: String?, deepLink: String?) {
        // push code 44 is not handled while this screen is shown
        if (pushCode != 44) {
            super.handlePushClick(pushCode, title, msg, colorsCode, link, story, outfitId, isWeekly, userId, type, deepLink)
        }
    }
}
