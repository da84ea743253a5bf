/*
 * Hosts a ShopItemListFragment for one shop and lets the user filter its items. onCreate reads the
 * shop id, name and item types from the intent and, only on a fresh start, adds the fragment with
 * those as arguments. Tapping the filter row opens QuickAddFilterDialog with a copy of the current
 * FilterOptions. The saved options come back through handleOnFilterSaveEvent, which stores them,
 * hands them to the fragment and refreshes it.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fensalix.app.R;

import app.shared.core.ui.ShopItemListFragment;
import app.shared.core.dialog.QuickAddFilterDialog;
import app.shared.core.base.BaseActivity;
import app.shared.core.model.FilterOptions;
import app.shared.core.model.ItemType;

import i0.m.a.i;
import i0.m.a.r;

import java.util.ArrayList;

import v0.b.a.j;

public class ShopItemActivity extends BaseActivity {
    public static final String TAG = ShopItemActivity.class.getSimpleName();

    /**
     * Null until the filter is first opened; afterwards it holds the last saved options and is
     * reused for later dialogs.
     */
    public FilterOptions filterOptions;
    /**
     * Null when the intent carries no "extra_types"; then the fragment receives a null type list.
     */
    public ArrayList<ItemType> types;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_item);

        Toolbar toolbar = (Toolbar)findViewById(R.id.shopItem_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().n(true);
        getSupportActionBar().s("");
        getSupportActionBar().p(R.drawable.ic_arrow_back);

        types = getIntent().getParcelableArrayListExtra("extra_types");

        RelativeLayout filter = (RelativeLayout)findViewById(R.id.shopItem_rl_filter);
        filter.setOnClickListener(this::openFilterDialog);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            String id = getIntent().getStringExtra("extra_shop_id");
            String name = getIntent().getStringExtra("extra_shop_name");

            // Stays null without types, so "arg_type_id" is then passed as null rather than as an
            // empty list.
            ArrayList<String> typeIds = null;
            if (types != null) {
                typeIds = new ArrayList<>();
               for (ItemType type : types) {
                   typeIds.add(type.id);
               }
            }

            r fragmentTransaction = new i0.m.a.a((i0.m.a.j) getSupportFragmentManager());
            Fragment fragment = new ShopItemListFragment();

            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putStringArrayList("arg_type_id", typeIds);
            fragmentArgs.putString("arg_shop_id", id);
            fragmentArgs.putString("arg_shop_name", name);
            fragment.setArguments(fragmentArgs);
            fragmentTransaction.b(R.id.shopItem_fl, fragment);

            fragmentTransaction.g();

        }

        // The header reads "extra_name", a separate key from the "extra_shop_name" handed to the
        // fragment.
        String shopName = getIntent().getStringExtra("extra_name");
        TextView title = (TextView)findViewById(R.id.shopItem_tv_header);
        title.setText(shopName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filter
     */
    public void openFilterDialog(View view) {
        // Created lazily on the first tap and kept afterwards, so the dialog reopens with the last
        // saved choices.
        if (filterOptions == null) filterOptions = new FilterOptions();

        i fragmentManager = getSupportFragmentManager();
        QuickAddFilterDialog filterDialog = new QuickAddFilterDialog();
        Bundle dialogArgs = new Bundle();
        dialogArgs.putParcelableArrayList("arg_types", types);
        // A clone is passed so edits in the dialog leave the activity's options unchanged until a
        // save event arrives.
        dialogArgs.putParcelable("arg_filter_options", (FilterOptions) filterOptions.clone());
        dialogArgs.putBoolean("arg_is_shop_key", true);
        filterDialog.setArguments(dialogArgs);
        filterDialog.q0(0, R.style.QuickAddFilterTheme);
        filterDialog.s0(fragmentManager, "quick_add_item_filter_dialog");
    }

    @j
    public void handleOnFilterSaveEvent(QuickAddFilterDialog.FilterSaveEvent filterSaveEvent) {
        filterOptions = filterSaveEvent.filterOptions;

        // Sends the new filter options to the current fragment
        Fragment shopItemFragment = getSupportFragmentManager().c(R.id.shopItem_fl);

        if (shopItemFragment != null) {
            ShopItemListFragment shopItemListFragment = (ShopItemListFragment) shopItemFragment;
            shopItemListFragment.filterOptions = filterOptions;
            // The options are set on the fragment before refresh(true) so the refresh uses them.
            shopItemListFragment.refresh(true);
            return;
        }
    }

}
