/*
 * Routes clicks by type. Type 0 shows the pending new items of a ProfileFeedFragment and schedules
 * a scroll to the top; any other value calls onBackRequested on a ProfileFeedListFragment's
 * listener.
 */
package com.fensalix.app.profile

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment

//слушатель нажатий
class ProfileClickListener(val fragment: Fragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = fragment as ProfileFeedFragment
                f.feedViewModel.showNewItems()

                // чтобы при нажатии на кнопку "Новые посты" прокрутить список к самому началу
                val mainLooper = Looper.myLooper()
                // myLooper() is null on a thread without a looper; the new items are then shown,
                // but no scroll is posted.
                if (mainLooper != null) {
                    Handler(mainLooper)
                        .apply {
                            postDelayed(ProfileDeferredRunnable(1, f), 250)
                        }
                }
            }
            else -> {
                val f = fragment as ProfileFeedListFragment
                f.listener.onBackRequested()
            }
        }
    }
}
