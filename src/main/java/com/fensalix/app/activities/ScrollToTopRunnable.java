package com.fensalix.app.activities;

/**
 * Mode 0 acts on colorRecyclerView, and any other value acts on designerRecyclerView.
 */
public final class ScrollToTopRunnable implements Runnable {
  public final int mode;
  public final AbsObletixActivity activity;

  public ScrollToTopRunnable(AbsObletixActivity obletixActivity, int i) {
    this.mode = i;
    this.activity = obletixActivity;
  }
  
  @Override
  public final void run() {
    int i = this.mode;
    if (i == 0) {
      this.activity.colorRecyclerView.smoothScrollToPosition(0);
      return;
    } else {
      this.activity.designerRecyclerView.smoothScrollToPosition(0);
      return;
    }
  }
}
