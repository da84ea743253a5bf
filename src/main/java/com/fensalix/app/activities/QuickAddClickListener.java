/*
 * Click handler for the quick-add filter panel, with one action code per instance. Code 0 closes
 * the panel. Code 1 clears the color and designer filters. Any other code closes the panel and
 * opens the filter dialog. The clear and dialog actions work on the QuickAddItemFragment found in
 * the same container as the activity's color and designer adapters and apply button, so both sides
 * are kept in step.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fensalix.app.adapters.QuickFilterColorAdapter;
import com.fensalix.app.adapters.QuickFilterDesignerAdapter;
import com.fensalix.app.dialogs.QuickAddFilterDialog;
import com.fensalix.app.fragments.QuickAddItemFragment;
import com.fensalix.app.pojos.FilterOptions;
import com.fensalix.app.pojos.QuickAddCategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

public final class QuickAddClickListener implements View.OnClickListener {
  /**
   * Chosen once at construction. Each onClick uses it to pick one of the three branches, and any
   * value other than 0 or 1 takes the dialog branch.
   */
  public final int action;
  public final AbsObletixActivity activity;

  public QuickAddClickListener(AbsObletixActivity obletixActivity, int i) {
    this.action = i;
    this.activity = obletixActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        int unused = AbsObletixActivity.DEFAULT_INT;
        activity.closeQuickFilter();
        return;
      }
      case 1: {
        int unused = AbsObletixActivity.DEFAULT_INT;
        // This cast is unchecked, unlike the instanceof test in the default branch, so this branch
        // requires a QuickAddItemFragment to be in that container.
        QuickAddItemFragment quickAddFragment = (QuickAddItemFragment) activity.getSupportFragmentManager().findFragmentById(2131296795);

        FilterOptions options = quickAddFragment.filterOptions;
        // The options object can be null before any filter has been set. In that case only the
        // fragment-side updates below run.
        if (options != null) {
          options.colorFilter = null;
          options.designerFilter = null;
        }

        // The Types entry keeps the current category id, while the Colors and Designers keys are
        // passed as removed, so only those two filters are dropped.
        HashMap removedFilters = new HashMap<>();
        removedFilters.put("Types", quickAddFragment.category.id);
        ArrayList removedKeys = new ArrayList<>();
        removedKeys.add("Colors");
        removedKeys.add("Designers");
        quickAddFragment.updateFilters(removedKeys, removedFilters);
        quickAddFragment.clearFilterData(true);

        // With both filters cleared there is nothing left to apply.
        activity.applyButton.setEnabled(false);

        QuickFilterColorAdapter colorAdapter = activity.colorAdapter;
        ArrayList colorList = new ArrayList<>();
        // Each adapter gets a one-element list holding only null, which replaces whatever colors
        // or designers it was showing.
        colorList.add(null);
        Timber.d("setList, size: %d", colorList.size());
        colorAdapter.differ.submitList(colorList);

        QuickFilterDesignerAdapter designerAdapter = activity.designerAdapter;
        ArrayList designerList = new ArrayList<>();
        designerList.add(null);
        designerList.size();
        designerAdapter.differ.submitList(designerList);
        return;
      }
      default: {
        int unused = AbsObletixActivity.DEFAULT_INT;
        activity.closeQuickFilter();
        Fragment addItemFragment = activity.getSupportFragmentManager().findFragmentById(2131296795);
        if (addItemFragment instanceof QuickAddItemFragment) {
          QuickAddItemFragment feed = (QuickAddItemFragment) addItemFragment;

          ArrayList<String> typeNames = new ArrayList<>();
          typeNames.add(feed.category.name);

          // Created on demand, so the clone passed to the dialog below never starts from a null
          // object.
          if (feed.filterOptions == null) {
            feed.filterOptions = new FilterOptions();
          }

          QuickAddCategoryItem category = feed.category;
          String typeId = null;

          // A type id is passed only for an enabled category. Otherwise arg_type_id stays null.
          if (category.enabled) {
            typeId = category.id;
          }

          FragmentManager childFragmentManager = feed.getChildFragmentManager();
          FilterOptions filterOptions = feed.filterOptions;
          String categoryLabel = feed.category.sortKey;

          QuickAddFilterDialog dialog = new QuickAddFilterDialog();
          Bundle args = new Bundle();
          args.putString("arg_type_id", typeId);
          args.putStringArrayList("arg_type_names", typeNames);
          // The dialog receives a clone rather than the fragment's own options object.
          args.putParcelable("arg_filter_options", (FilterOptions) filterOptions.clone());
          args.putString("arg_category_label", categoryLabel);
          dialog.setArguments(args);
          dialog.setStyle(DialogFragment.STYLE_NORMAL, 2131952065);
          // Shown through the fragment's child manager under a fixed tag, so the dialog is tied to
          // that fragment rather than to the activity.
          dialog.show(childFragmentManager, "quick_add_item_filter_dialog");
        }

        return;
      }
    }
  }
}
