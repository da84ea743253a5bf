/*
 * LiveData observer that, for each non-null CelebrationData, builds a CelebrationDialogFragment
 * and shows it through the fragment's child FragmentManager. Null values show nothing.
 */
package com.fensalix.app.challenges.feeds;

import androidx.lifecycle.Observer;

import com.fensalix.app.celebrations.CelebrationData;
import com.fensalix.app.celebrations.CelebrationDialogFragment;

public final class CelebrationObserver implements Observer {
    public final ChallengesContainerFragment fragment;

    public CelebrationObserver(ChallengesContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        CelebrationData data = (CelebrationData) o;
        if (data == null) {
            return;
        }
        // The child manager ties the dialog to this fragment's lifecycle.
        CelebrationDialogFragment.Companion.newInstance(data).show(fragment.getChildFragmentManager(), "CelebrationDialogFragment");
    }
}
