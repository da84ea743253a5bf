/*
 * Hosts a ChallengesFragment created with type 3, the current Parse user id and true, and wires
 * the back button to a ChallengesFeedClickListener with action 2. On every pause it removes any
 * sticky ChallengeEditEvent from the default EventBus.
 */
package com.fensalix.app.challenges.feeds

import android.os.Bundle
import android.widget.ImageView
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.bus.ChallengeEditEvent
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.ParseUtils
import org.greenrobot.eventbus.EventBus

/**
 * Activity that displays the current user's own challenges.
 */
class MyChallengesActivity : NotificationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_challenges)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        findViewById<ImageView>(R.id.btn_back).setOnClickListener(
            ChallengesFeedClickListener(2, this)
        )

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.container,
                    ChallengesFragment.newInstance(
                        3,
                        ParseUtils.getParseUserId(),
                        true
                    )
                )
                .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the sticky event means an edit event posted earlier is not delivered to
        // subscribers that register after this activity pauses.
        val sticky = EventBus.getDefault().getStickyEvent(ChallengeEditEvent::class.java)
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
