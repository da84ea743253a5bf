/*
 * Touch listener that consumes every touch event it receives, returning true whatever its case
 * index, so the view it is set on takes the whole gesture and no event goes further.
 */
package com.fensalix.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.fensalix.app.obletix.ObletixHostActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
  public final int caseIndex;
  
  public ActivityTouchListener(int caseIndex) {
    this.caseIndex = caseIndex;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Both cases behave the same.
    switch (caseIndex) {
      case 0: {
        return true;
      }
      default: {
        return true;
      }
    }
  }
}
