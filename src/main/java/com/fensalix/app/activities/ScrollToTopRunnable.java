/*
 * Runnable that smoothly scrolls one of the activity's two filter lists back to its first item:
 * mode 0 picks the color list, and any other mode picks the designer list.
 */
package com.fensalix.app.activities;

public final class ScrollToTopRunnable implements Runnable {
  public final int mode;
  public final AbsObletixActivity activity;

  public ScrollToTopRunnable(AbsObletixActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    if (this.mode == 0) {
      this.activity.colorRecyclerView.smoothScrollToPosition(0);
      return;
    } else {
      this.activity.designerRecyclerView.smoothScrollToPosition(0);
      return;
    }
  }
}
