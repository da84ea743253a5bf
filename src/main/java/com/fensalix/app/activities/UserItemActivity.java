/*
 * Hosts the flow that cuts a user-supplied image into an item. On first creation it starts an
 * auto-cut job and observes its result through LiveData. Fragments in one container move from cut
 * to either the confirm screen for a new item or the adjust screen for an existing layer. Fragment
 * callbacks drive a numbered tutorial overlay. Back closes the overlay first, then pops fragments,
 * and on an empty back stack asks to confirm cancelling.
 */
package com.fensalix.app.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.fensalix.app.App;
import com.fensalix.app.asynctasks.AutoCutUserItemTask;
import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.fragments.ConfirmStickerCutFragment;
import com.fensalix.app.fragments.FragmentCallbacks;
import com.fensalix.app.fragments.UserItemAdjustFragment;
import com.fensalix.app.fragments.UserItemCutClickListener;
import com.fensalix.app.fragments.UserItemCutFragment;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.utils.PrefUtils;

import kotlin.Pair;

import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;

public class UserItemActivity extends NotificationActivity
    implements UserItemCutFragment.UserItemCutFragmentListener,
    UserItemAdjustFragment.UserItemAdjustFragmentListener {

  public static final int DEFAULT_INT = 0;
  public View tutorialOverlay;
  public ImageView tutorialImage;
  public TextView tutorialTitle;
  public TextView tutorialDescription;
  public Button tutorialButton;
  public View headerView;
  public ImageView previewImage;
  public TextView skipTutorialText;
  /**
   * Stays at -1 until a tutorial step has been shown.
   */
  public int tutorialStep = -1;
  public Uri imageUri;
  public boolean isNewItem;
  public String layerKey;
  public Job autoCutJob;
  public String autoCutImageUrl;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(2131492951);

    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

    tutorialOverlay = findViewById(2131298460);

    tutorialImage = findViewById(2131298457);
    tutorialTitle = findViewById(2131298462);
    tutorialDescription = findViewById(2131298463);
    tutorialButton = findViewById(2131298455);
    tutorialButton.setOnClickListener(new UserItemClickListener(this, 0));

    headerView = findViewById(2131298461);
    previewImage = findViewById(2131298458);

    skipTutorialText = findViewById(2131298464);
    skipTutorialText.setOnClickListener(new UserItemClickListener(this, 1));

    layerKey = getIntent().getStringExtra("extra_layer_key");
    imageUri = getIntent().getParcelableExtra("extra_uri");

    // A missing extra_layer_key means a new item, which selects the confirm screen after cutting
    // and hides step-change tutorials.
    isNewItem = layerKey == null;

    // Auto-cut starts only on first creation. After recreation from saved state, no job is started
    // and no observer is attached.
    if (savedInstanceState == null) {
      Pair autoCutPair = AutoCutUserItemTask.autoCutUserItem(this, imageUri);
      autoCutJob = (Job) autoCutPair.getFirst();
      MutableLiveData callbackLiveData = (MutableLiveData) autoCutPair.getSecond();

      NotificationChangeObserver observer = new NotificationChangeObserver(this, 2);
      callbackLiveData.observe(this, observer);
    }
  }

  @Override
  public final void handleAppInForegroundEvent(App.AppInForegroundEvent event) {
    // Removing the sticky event keeps EventBus from delivering it again. Handling it consists only
    // of that removal.
    EventBus.getDefault().removeStickyEvent(event);
  }

  /**
   * Commits without a back-stack entry, passing the URI, the layer key and the caller's
   * extra_origin.
   */
  public final void replaceWithCutFragment() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = new UserItemCutFragment();
    Bundle args = new Bundle();
    args.putParcelable("arg_uri", imageUri);
    args.putString("arg_layer_key", layerKey);
    args.putString("arg_origin", getIntent().getStringExtra("extra_origin"));
    fragment.setArguments(args);
    transaction.add(2131298456, fragment);
    transaction.commit();
  }

  @Override
  public final void onStepChanged(int step, boolean isLayerUpdate) {
    updateTutorial(step, isLayerUpdate);
  }

  public final void updateTutorial(int step, boolean isLayerUpdate) {
    // The overlay shows when the tutorial preference is on and the item is not new, or whenever
    // isLayerUpdate is true. For a new item, a step change returns here while a layer change still
    // shows its step.
    if (!PrefUtils.isShowUserItemTutorial(this) || isNewItem) {
      if (!isLayerUpdate) {
        return;
      }
    }

    tutorialStep = step;

    int stringResTitle = 0;
    int stringResDescription = 0;
    int drawableResImage = 0;
    int stringResButton = 0;

    // Steps outside 1 to 5 leave every resource id at 0. Step 4 sets no title, so the title view
    // is hidden for it.
    switch (step) {
      case 1:
        stringResTitle = 2131887634;
        stringResDescription = 2131887635;
        drawableResImage = 2131231388;
        stringResButton = 2131887633;
        break;
      case 2:
        stringResTitle = 2131887637;
        stringResDescription = 2131887638;
        drawableResImage = 2131231389;
        stringResButton = 2131887636;
        break;
      case 3:
        stringResTitle = 2131887640;
        stringResDescription = 2131887641;
        drawableResImage = 2131231390;
        stringResButton = 2131887639;
        break;
      case 4:
        stringResDescription = 2131887643;
        drawableResImage = 2131231391;
        stringResButton = 2131887642;
        break;
      case 5:
        stringResTitle = 2131887645;
        stringResDescription = 2131887646;
        drawableResImage = 2131231392;
        stringResButton = 2131887644;
        break;
    }

    tutorialImage.setImageResource(drawableResImage);

    if (stringResTitle != 0) {
      tutorialTitle.setVisibility(View.VISIBLE);
      tutorialTitle.setText(stringResTitle);
    } else {
      tutorialTitle.setVisibility(View.GONE);
    }

    tutorialDescription.setText(stringResDescription);
    tutorialButton.setText(stringResButton);

    tutorialOverlay.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onBackPressed() {
    // An open overlay consumes the first back press without touching the fragments.
    if (tutorialOverlay.getVisibility() == View.VISIBLE) {
      tutorialOverlay.setVisibility(View.GONE);

      return;
    }

    // An empty back stack means only the first cut screen is showing, so back asks to confirm
    // cancelling instead of popping.
    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
      onCancelRequested();
    } else {
      getSupportFragmentManager().popBackStackImmediate();

      // If popping leaves the container empty, a fresh cut fragment is added so the screen is
      // never blank.
      if (getSupportFragmentManager().findFragmentById(2131298456) == null) {
        replaceWithCutFragment();
      }
    }
  }

  @Override
  public final void onCancelRequested() {
    // The dialog's result goes to ActivityCallbacks with code 8.
    FensalixConfirmDialog dialog = FensalixConfirmDialog.newInstance(getString(2131887648), getString(2131887647), new ActivityCallbacks(this, 8));
    dialog.show(getSupportFragmentManager(), "fensalix_confirm_dialog");
  }

  /**
   * Saves from whichever fragment fills the container: the adjust screen places the item and
   * leaves, and the cut screen cuts along the drawn outline.
   */
  @Override
  public final void onSaveRequested() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(2131298456);
    if (fragment instanceof UserItemAdjustFragment) {
      new FragmentCallbacks(fragment, 0).accept(Boolean.TRUE);
    } else if (fragment instanceof UserItemCutFragment) {
      new UserItemCutClickListener((UserItemCutFragment) fragment, 2).onClick(null);
    }
  }

  @Override
  public final void onCutFinished(Bitmap bitmap, boolean isAutoCut, String originalImageUrl, String autoCutImageUrl) {
    // Always update the cached version
    App.getApp().addBitmapToCache("user_item_cut",
        ImageUtils.stripUserItemWhiteSpace(bitmap));

    Fragment fragment;

    // New items go to the confirm screen with the auto-cut URLs. Existing layers go to the adjust
    // screen with their layer key.
    if (isNewItem) {
      fragment = new ConfirmStickerCutFragment();
      fragment.setArguments(BundleKt.bundleOf(new Pair<>("argument_from_auto_cut", isAutoCut),
          new Pair<>("argument_original_image_url", originalImageUrl),
          new Pair<>("argument_processed_image_url", autoCutImageUrl)));
    } else {
      fragment = new UserItemAdjustFragment();
      Bundle args = new Bundle();
      args.putString("arg_layer_key", layerKey);
      args.putBoolean("arg_from_auto_cut", isAutoCut);
      args.putString("arg_auto_cut_image_url", this.autoCutImageUrl);
      args.putString("arg_original_image_url", originalImageUrl);
      fragment.setArguments(args);
    }

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(2131298456, fragment, null);
    // The back-stack entry lets a back press return from the confirm or adjust screen to the cut
    // screen.
    transaction.addToBackStack(null);
    transaction.commit();

    // Passing false means step 4 shows only when the tutorial preference is on and the item is not
    // new.
    updateTutorial(4, false);
  }

  @Override
  public final void onLayerChanged(int layer) {
    // Layer changes pass true, so their step shows even when the tutorial is off or the item is
    // new.
    updateTutorial(layer, true);
  }
}
