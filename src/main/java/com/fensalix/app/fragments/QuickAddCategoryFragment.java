/*
 * Lists quick-add categories for one layer type and turns a tapped category into an event or an
 * image pick. loadItems shows a placeholder row and runs a types query and a box query, filtered
 * by the user's gender and shop list. Both results go to a continuation on the UI thread, and at
 * most every ten seconds the same queries are also handed to a single-thread executor. Selecting a
 * category ends any spotlight, tracks the choice, and posts an OnItemClickEvent or opens the
 * auto-cut tutorial or photo picker. EventBus delivery runs only between onResume and onPause.
 */
package com.fensalix.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import bolts.Task;

import com.fensalix.app.activities.AbsObletixActivity;
import com.fensalix.app.activities.UserItemAutoCutTutorialActivity;
import com.fensalix.app.adapters.QuickAddCategoryAdapter;
import com.fensalix.app.fragments.base.AbsQuickAddCategoryFragment;
import com.fensalix.app.obletix.ObletixHostActivity;
import com.fensalix.app.pojos.QuickAddCategoryItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.Utils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickAddCategoryFragment extends AbsQuickAddCategoryFragment implements
        QuickAddCategoryAdapter.QuickAddCatgoryAdapterListener {
    /**
     * Single background thread for the category refresh work; onDestroy shuts it down, after which
     * further execute calls are rejected.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public boolean isChallenge;

    /**
     * Photo picker launcher, registered in onCreateView; launched from selectCategory directly, or
     * from onActivityResult after the tutorial returns OK.
     */
    public ActivityResultLauncher imageLauncher;

    /**
     * Spotlight overlay while one is showing; finished when the drawer closes or a category is
     * selected.
     */
    public Spotlight spotlight;

    @Override
    public final void loadItems(String layerType) {
        adapter = new QuickAddCategoryAdapter(getActivity(), new ArrayList(), recyclerView, this, layerType);
        recyclerView.setAdapter(adapter);
        // A null entry is appended as a placeholder row while the queries run.
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
        // Gender may be null; it is passed as is to the query builder and to the continuation.
        String userGender = ParseUser.getCurrentUser().getString("gender");


        ArrayList parseTasks = new ArrayList();
        ParseQuery parseQuery = ParseUtils.createQuickAddTypesQuery(layerType, userGender);
        List shopList = ParseUser.getCurrentUser().getList("shopList");
        // Stays null when the user has no shop list or an empty one, and null is then what
        // createBoxQuery receives.
        ArrayList shopItems = null;
        if (shopList != null && shopList.size() > 0) {
            shopItems = new ArrayList();
            Iterator shopListIterator = shopList.iterator();
            while (shopListIterator.hasNext()) {
                String shopId = (String) shopListIterator.next();
                shopItems.add(CacheUtils.createEmptyShopItem(shopId));
            }
        }
        ParseQuery boxQuery = ParseUtils.createBoxQuery(layerType, shopItems);
        long categoriesLastChecked = PrefUtils.getPrefCategoriesLastChecked(getActivity());
        // Refresh the cached categories at most every 10 seconds
        if (System.currentTimeMillis() - categoriesLastChecked > 10000L) {
            // The timestamp is written before the work is queued, so a second call within ten
            // seconds skips the refresh even if the first has not finished.
            PrefUtils.setPrefCategoriesLastChecked(getActivity(), System.currentTimeMillis());
            // The executor receives the same query objects that the find calls below then run.
            executor.execute(new ActionRunnable(2, parseQuery, boxQuery));
        }

        parseTasks.add(parseQuery.findInBackground());
        parseTasks.add(boxQuery.findInBackground());
        // whenAll waits for both finds to end. The continuation then runs on the UI thread with
        // the task list, where the types query is first and the box query second.
        Task.whenAll(parseTasks).continueWith(new CategoryItemsContinuation(this, parseTasks, layerType, userGender), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void restoreItems(ArrayList savedItems) {
        // Rebuilds the adapter from the saved list with no queries, using the layer field as the
        // layer type.
        adapter = new QuickAddCategoryAdapter(getActivity(), savedItems, recyclerView, this, layer);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void handleLeftDrawerClosedEvent(AbsObletixActivity.LeftDrawerClosedEvent leftDrawerClosedEvent) {
        Spotlight spotlight = this.spotlight;
        if (spotlight != null) {
            spotlight.finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the auto-cut tutorial started from selectCategory; only a RESULT_OK
        // return opens the picker, and anything else goes to the default handling.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            imageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle.
        isChallenge = this.getArguments().getBoolean("arg_is_challenge");
        this.imageLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (ActivityResultCallback) new FragmentCallbacks(this, 6));
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ImageView createItemButton = (ImageView) view.findViewById(2131297854);
        // The button's touch area is widened within its parent by Utils.getPx(25) so the small
        // icon is easier to hit.
        Utils.expandTouchArea((View) createItemButton, (View) createItemButton.getParent(), Utils.getPx(25.0F));
        createItemButton.setOnClickListener(new FragmentActionClickListener(4, this));

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume, so drawer events reach the
        // fragment only while it is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    public final void selectCategory(int position) {
        // Turns layout back on after TutorialSpotlightListener suppressed it while the spotlight
        // showed.
        recyclerView.suppressLayout(false);
        if (this.spotlight != null) {
            this.spotlight.finish();
            this.spotlight = null;
        }

        Utils.hideKeyboard(getView());
        requireActivity().getWindow().getDecorView().clearFocus();
        QuickAddCategoryItem item = (QuickAddCategoryItem) this.adapter.items.get(position);
        // Only positions above 1 are tracked, so the first two rows are never reported, and a null
        // name is skipped as well.
        if (position > 1) {
            String categoryToTrack = item.name;
            if (categoryToTrack != null) {
                TrackingExtensionsKt.trackQuickAddCategorySelected(categoryToTrack);
            }
        }

        // item.id must be non-null; "bundle" and ordinary categories post the same event, and only
        // "create_item" takes a different path.
        if (item.id.equals("bundle")) {
            EventBus.getDefault().post(new OnItemClickEvent(item, null));
        } else if (item.id.equals("create_item")) {
            TrackingExtensionsKt.trackEventNoParams("quick_add_upload_item_tapped");
            // The tutorial shows once: its flag is cleared before it starts, and its OK result
            // opens the picker in onActivityResult.
            if (PrefUtils.isShowAutoCutTutorial(requireContext())) {
                PrefUtils.setPrefShowAutoCutTutorial(requireContext(), false);
                this.startActivityForResult(new Intent(requireContext(), UserItemAutoCutTutorialActivity.class), 3);
            } else {
                this.imageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            }
        } else {
            EventBus.getDefault().post(new OnItemClickEvent(item, null));
        }
    }

    /**
     * Spotlight callbacks for the category tutorial. While the overlay runs, back presses on the
     * host are blocked and the list's layout is frozen. When it ends, back is unblocked and the
     * host shows its next tutorial step; layout is only turned back on by selectCategory.
     */
    static class TutorialSpotlightListener implements OnSpotlightListener {
        public final QuickAddCategoryFragment quickAddCategoryFragment;

        public final ObletixHostActivity obletixHostActivity;

        public TutorialSpotlightListener(QuickAddCategoryFragment quickAddCategoryFragment, ObletixHostActivity obletixHostActivity) {
            this.quickAddCategoryFragment = quickAddCategoryFragment;
            this.obletixHostActivity = obletixHostActivity;
        }


        @Override
        public final void onEnded() {
            obletixHostActivity.backPressBlocked = false;
            obletixHostActivity.showSpotlightTutorial();
        }


        @Override
        public final void onStarted() {
            obletixHostActivity.backPressBlocked = true;
            quickAddCategoryFragment.recyclerView.suppressLayout(true);
        }
    }

    /**
     * Tap handler for the tutorial overlay: it picks a row from the tap position and sets the
     * quick-add item tutorial flag on the host.
     */
    static class CategoryTapListener extends GestureDetector.SimpleOnGestureListener {
        public final QuickAddCategoryFragment quickAddCategoryFragment;

        public final Rect bounds;

        public final int position;

        public final ObletixHostActivity obletixHostActivity;

        public CategoryTapListener(QuickAddCategoryFragment quickAddCategoryFragment, Rect bounds, int position, ObletixHostActivity obletixHostActivity) {
            super();
            this.quickAddCategoryFragment = quickAddCategoryFragment;
            this.bounds = bounds;
            this.position = position;
            this.obletixHostActivity = obletixHostActivity;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // A null event selects nothing and leaves the tap unconsumed.
            if (motionEvent == null) {
                return false;
            }
            int fromX = (int) motionEvent.getX();
            int fromY = (int) motionEvent.getY();
            // Coordinates are truncated to ints before the test; with position 3, a tap inside
            // bounds selects row 2 and any other tap selects row 3.
            if (bounds.contains(fromX, fromY)) {
                quickAddCategoryFragment.selectCategory(position - 1);
            } else {
                quickAddCategoryFragment.selectCategory(position);
            }

            PrefUtils.setShowQuickAddItemTutorial(obletixHostActivity, true);
            return true;
        }
    }
}
