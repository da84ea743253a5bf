/*
 * Two-screen tutorial for auto-cut, with the current screen kept in a field that survives
 * recreation through saved state. The tutorial fragment, with arg_type 0, is added only on first
 * creation; after recreation it is left to the fragment manager. The left and right buttons are
 * enabled opposite to each other by screen, and the action listener receives all three buttons.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fensalix.app.fragments.UserItemAutoCutTutorialFragment;
import com.fensalix.app.utils.EdgeToEdgeHelper;

public class UserItemAutoCutTutorialActivity extends NotificationActivity {

  /**
   * Screen index: 0 is the first screen, and any other value enables the right button and changes
   * the action text.
   */
  public int currentScreen;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(2131492952);
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

    ImageButton leftButton = findViewById(2131298441);
    ImageButton rightButton = findViewById(2131298442);
    Button actionButton = findViewById(2131298439);

    // The listener gets all three buttons so it can change their state when it switches screens.
    actionButton.setOnClickListener(new MultiActionClickListener(this, leftButton, rightButton, actionButton, 0));

    if (savedInstanceState == null) {
      FragmentTransaction transaction;
      transaction = getSupportFragmentManager().beginTransaction();

      Fragment fragment = new UserItemAutoCutTutorialFragment();
      Bundle args = new Bundle();
      args.putInt("arg_type", 0);
      fragment.setArguments(args);

      transaction.add(2131298440, fragment);
      transaction.commit();
    } else {
      // Restored screen index. A bundle without the key yields 0.
      currentScreen = savedInstanceState.getInt("key_current_screen");
    }

    // On screen 0 only the left button is enabled. On any other screen only the right one is, and
    // the action button gets new text.
    if (currentScreen == 0) {
      leftButton.setEnabled(true);
      rightButton.setEnabled(false);
    } else {
      leftButton.setEnabled(false);
      rightButton.setEnabled(true);
      actionButton.setText(2131887628);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Saved before calling super so the index is in the bundle that onCreate reads back.
    outState.putInt("key_current_screen", currentScreen);
    super.onSaveInstanceState(outState);
  }
}
