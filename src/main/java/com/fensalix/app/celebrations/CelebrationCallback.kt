/*
 * Receives option-button clicks from the celebration dialog through its parent fragment's
 * activity.
 */
package com.fensalix.app.celebrations

interface CelebrationCallback {
  fun onOption1Clicked()
  fun onOption2Clicked()
}
