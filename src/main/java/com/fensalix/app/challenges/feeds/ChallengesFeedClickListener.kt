/*
 * Routes a click by its integer kind and casts the stored target to the type that kind expects, so
 * a mismatched pair fails with a ClassCastException only when the view is tapped.
 */
package com.fensalix.app.challenges.feeds

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.fensalix.app.challenges.ChallengesContainerActivity

class ChallengesFeedClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
        0 -> {
            val self = target as ChallengesFragment
            self.model.loadChallenges(true, false)
            self.btnNewPosts.visibility = View.GONE
            // The delayed scroll is posted only when the current thread has a looper; kind 1 of
            // RecyclerScrollRunnable smooth-scrolls to position 0.
            Looper.myLooper()?.let { Handler(it).postDelayed(
                    RecyclerScrollRunnable(self, 1), 250
                ) }
        }
        1 -> {
            val self = target as ChallengesFragment
            val intent = Intent(self.requireContext(), ChallengesContainerActivity::class.java)
            intent.putExtra("arg_is_first_challenge", true)
            self.startActivity(intent)
        }
        else -> {
            val self = target as MyChallengesActivity
            self.finish()
        }
        }
    }
}
