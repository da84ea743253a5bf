/*
 * Reacts to the Boolean result of a block-status change on a profile. On true it reloads blocking
 * details, shows the follow button and sets the pager adapter's items flag to true. On false it
 * shows the block error toast. Both mode branches run the same steps, so the mode does not change
 * behavior.
 */
package com.fensalix.app.profile;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.fensalix.app.utils.BlockingUtils;

import java.util.regex.Pattern;

public final class BlockStatusObserver implements Observer {
  public final int mode;
  public final ProfileFragment fragment;

  public BlockStatusObserver(ProfileFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object object) {
    switch (this.mode) {
      case 0: {
        // The value is unboxed in the if test below, so a null emission throws a
        // NullPointerException.
        Boolean x = (Boolean) object;
        ProfileFragment profileFragment = this.fragment;
        Pattern pattern = ProfileFragment.LINK_PATTERN;
        if (x) {
          profileFragment.loadBlockingDetails();
          profileFragment.showFollowButton();
          // The pager adapter may not exist yet, in which case only the details reload and the
          // follow button take effect.
          UserProfilePagerAdapter adapter = profileFragment.getPagerAdapter();
          if (adapter != null) adapter.setShowItems2(true);
        } else {
          Context context = profileFragment.getContext();
          BlockingUtils.showBlockErrorToast(context);
        }
        break;
      }
      default: {
        Boolean x = (Boolean) object;
        ProfileFragment profileFragment = this.fragment;
        Pattern pattern = ProfileFragment.LINK_PATTERN;
        if (x) {
          profileFragment.loadBlockingDetails();
          profileFragment.showFollowButton();
          UserProfilePagerAdapter adapter = profileFragment.getPagerAdapter();
          if (adapter != null) adapter.setShowItems2(true);
        } else {
          Context context = profileFragment.getContext();
          BlockingUtils.showBlockErrorToast(context);
        }
      }
    }
  }
}
