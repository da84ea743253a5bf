/*
 * Item details screen: onCreate binds the views, hands each click listener and each view-model
 * observer this activity, and starts loading the item named by the "arg_item_id" extra, while an
 * app-bar listener swaps and fades header views as the toolbar collapses. The SingleItemViewModel
 * is the shared state: its current item, returned by getItem, is read by the share menu and the
 * report and delete dialogs, and changed in place by the bookmark and wardrobe toggles, which keep
 * those two flags mutually exclusive. Sharing to other networks checks the storage permission
 * first and takes one of three paths, all using request code 0. onResume reloads the user's state
 * for the same item id each time the screen comes back.
 */
package com.fensalix.app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import b.a.a.a1.ItemApi;
import b.a.a.a1.ItemBookmarkRequest;
import b.a.a.a1.ItemRepository;
import b.a.a.a1.ItemSaveRequest;
import b.a.a.c0.BaseFensalixActivity;
import b.a.a.c0.ErrorObserver;
import b.a.a.c0.GoToShopClickListener;
import b.a.a.c0.ItemDetailsObserver;
import b.a.a.c0.ItemImageClickListener;
import b.a.a.c0.ItemLoadObserver;
import b.a.a.c0.ItemStatusObserver;
import b.a.a.c0.ListObserver;
import b.a.a.c0.LikeClickListener;
import b.a.a.c0.AddClickListener;
import b.a.a.c0.ProfileClickListener;
import b.a.a.c0.ReportDialogListener;
import b.a.a.c0.DeleteDialogListener;
import b.a.a.c0.ReportObserver;
import b.a.a.c0.SendClickListener;
import b.a.a.c0.ShopNameClickListener;
import b.a.a.e.CollectionDialogListener;
import b.a.a.e.ItemIdFetcher;
import b.a.a.e1.AnalyticsTracker;
import b.a.a.e1.RegexPatterns;
import b.a.a.f.BottomDialogListener;
import b.a.a.f1.BookmarkAddHandler;
import b.a.a.f1.BookmarkRemoveHandler;
import b.a.a.f1.ItemLoadHandler;
import b.a.a.f1.ResumeHandler;
import b.a.a.f1.SingleItemViewModel;
import b.a.a.f1.WardrobeAddHandler;
import b.a.a.f1.WardrobeRemoveHandler;
import b.a.a.l0.BookmarkClickedEvent;
import b.a.a.l0.CollectionDialogFragment;
import b.a.a.l0.DeleteDialogFragment;
import b.a.a.l0.PermissionDialogFragment;
import b.a.a.l0.ReportDialogFragment;
import b.a.a.l0.WardrobeClickedEvent;
import b.a.a.m0.MainThreadEvent;
import b.a.a.u0.CollectionDialogCallback;
import b.a.a.u0.PermissionCallback;
import b.a.a.x0.ItemDetails;
import b.a.a.x0.ItemModel;
import b.a.a.x0.ShareInfo;

import com.fensalix.app.R;
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity;
import com.fensalix.app.widgets.ObletixRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import e.i.b.f;
import e.m.b.l_2;

import java.util.List;
import java.util.concurrent.Callable;

import n.d.y.e.f.g;

import org.greenrobot.eventbus.ThreadMode;

import y.b.a.j;

/**
 * Item details page.
 */
public class SingleItemActivity extends BaseFensalixActivity
        implements CollectionDialogListener.Callback,
        CollectionDialogFragment.Callback, BottomDialogListener.Callback,
        CollectionDialogCallback.Callback, PermissionCallback.Callback {

    /**
     * Log tag.
     */
    public static final String TAG = SingleItemActivity.class.getSimpleName();

    /**
     * Title TextView.
     */
    public TextView titleTextView;

    /**
     * Like ImageView.
     */
    public ImageView likeImageView;

    /**
     * Item image.
     */
    public ImageView itemImageView;

    /**
     * Add ImageView.
     */
    public ImageView addImageView;

    /**
     * AppBarLayout.
     */
    public AppBarLayout appBarLayout;

    /**
     * Profile image.
     */
    public ImageView profileImageView;

    /**
     * Designer TextView.
     */
    public TextView designerTextView;

    /**
     * Add Count View.
     */
    public TextView addCountTextView;

    /**
     * RecyclerView holding outfits.
     */
    public ObletixRecyclerView recyclerView;

    /**
     * Report Image View.
     */
    public ImageView reportImageView;

    /**
     * Shop Name View.
     */
    public TextView shopNameTextView;

    /**
     * Send Button.
     */
    public Button sendButton;

    /**
     * Go To Shop Button.
     */
    public Button goToShopButton;

    /**
     * Progress bar.
     */
    public ProgressBar progressBar;

    /**
     * Error view.
     */
    public View errorView;

    /**
     * ViewModel Instance.
     */
    public SingleItemViewModel viewModel;

    public String lastItemId;

    /**
     * Screen the activity was opened from.
     */
    public String comeFrom;

    /**
     * Bottom dialog instance.
     */
    public CollectionDialogFragment presenter;

    public boolean isAttached;

    /**
     * LinearLayout with outfit labels.
     */
    public LinearLayout outfitsLabelLayout;

    /**
     * LinearLayout to create Outfits.
     */
    public LinearLayout createOutfitsLayout;

    /**
     * List of Image Buttons.
     */
    public List<ImageButton> imageButtons;

    /**
     * Dialog presenter.
     */
    public CollectionDialogCallback dialogPresenter;

    /**
     * BackImageView.
     */
    public ImageView backImageView;

    /**
     * Called when activity is created.
     *
     * @param savedInstanceState Saved state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout being set first; otherwise the lookups
        // would not find these views.
        setContentView(R.layout.activity_single_item);

        Toolbar toolbar = (Toolbar) findViewById(R.id.singleItem_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().s("");
        backImageView = (ImageView) findViewById(R.id.singleItem_iv_back);
        titleTextView = (TextView) findViewById(R.id.singleItem_tv_title);
        errorView = findViewById(R.id.singleItem_ll_error_element);
        recyclerView = (ObletixRecyclerView) findViewById(R.id.singleItem_rv);
        addImageView = (ImageView) findViewById(R.id.singleItem_iv_add);
        addCountTextView = (TextView) findViewById(R.id.singleItem_tv_add_cnt);
        likeImageView = (ImageView) findViewById(R.id.singleItem_iv_like);
        itemImageView = (ImageView) findViewById(R.id.user_item_img);
        appBarLayout = (AppBarLayout) findViewById(R.id.singleItem_abl);
        designerTextView = (TextView) findViewById(R.id.singleItem_tv_designer);
        profileImageView = (ImageView) findViewById(R.id.singleItem_ap);
        shopNameTextView = (TextView) findViewById(R.id.singleItem_tv_shop_name);
        progressBar = (ProgressBar) findViewById(R.id.singleItem_progressbar);
        sendButton = (Button) findViewById(R.id.singleItem_btn_send);
        goToShopButton = (Button) findViewById(R.id.singleItem_btn_go_to_shop);
        reportImageView = (ImageView) findViewById(R.id.report_item_img);
        outfitsLabelLayout = (LinearLayout) findViewById(R.id.containing_outfits_label);
        createOutfitsLayout = (LinearLayout) findViewById(R.id.cta_create_outfits);
        // Intent.getStringExtra returns null when the extra is absent, so comeFrom may be null.
        comeFrom = getIntent().getStringExtra("arg_come_from");

        // Widens the back arrow's touch area by 20 converted through dpToPx; its click goes to the
        // inherited onBackPressed, the same call the toolbar home item makes.
        RegexPatterns.expandTouchArea(backImageView, RegexPatterns.dpToPx(20f));
        backImageView.setOnClickListener(vv -> super.onBackPressed());

        profileImageView.setOnClickListener(new ProfileClickListener(this));
        shopNameTextView.setOnClickListener(new ShopNameClickListener(this));
        itemImageView.setOnClickListener(new ItemImageClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        addImageView.setOnClickListener(new AddClickListener(this));
        likeImageView.setOnClickListener(new LikeClickListener(this));
        goToShopButton.setOnClickListener(new GoToShopClickListener(this));

        // The factory hands the application plus a fresh ItemApi and ItemRepository to the
        // SingleItemViewModel it builds.
        viewModel = f.N(this, new SingleItemViewModel.Factory(getApplication(),
                new ItemApi(), new ItemRepository())).a(SingleItemViewModel.class);

        // Each observer is bound to this activity as owner; note that countLiveData, which
        // onListUpdated fills with a list size, is paired with ErrorObserver.
        viewModel.itemLiveData.f(this, new ItemDetailsObserver(this));
        viewModel.loadingLiveData.f(this, new ItemLoadObserver(this));
        viewModel.statusLiveData.f(this, new ItemStatusObserver(this));
        viewModel.reportLiveData.f(this, new ReportObserver(this));
        viewModel.listLiveData.f(this, new ListObserver(this));
        viewModel.countLiveData.f(this, new ErrorObserver(this));

        // Both extras may be null; itemId goes to the fetch and, with key, to ItemLoadHandler,
        // which gets the result.
        String itemId = getIntent().getStringExtra("arg_item_id");
        String key = getIntent().getStringExtra("arg_layer_key");

        // Start fetch flow
        SingleItemViewModel viewModelx = viewModel;
        // loadingLiveData gets TRUE before the fetch is even built, so the loading state comes
        // first.
        viewModelx.loadingLiveData.k(Boolean.TRUE);
        // The Callable only calls ItemIdFetcher when it is invoked, capturing itemId now.
        Callable fetch = () -> ItemIdFetcher.Holder.INSTANCE.fetch(itemId);

        // The fetch result is delivered to ItemLoadHandler together with the same view model, item
        // id and layer key.
        new g<>(fetch)
                .l(n.d.a0.a.a_4)
                .h(n.d.t.a.a.a())
                .a(new ItemLoadHandler(viewModelx, itemId, key));

        appBarLayout.a(new AppBarLayout.c() {
            // -1 marks the scroll range as not yet read; the first callback caches
            // getTotalScrollRange into it. isCollapsed remembers which header state was last
            // applied.
            public int scrollRange = -1;
            public boolean isCollapsed = false;

            // Switches between the collapsed and expanded header views and fades the header
            // content while the toolbar collapses
            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // Offsets run from 0 down to minus the range, so the header counts as collapsed
                // only when fully scrolled: with range 300, offset -300 gives 0 and collapses,
                // while -150 gives 150 and does not.
                if (scrollRange + verticalOffset <= 0) {
                    profileImageView.setVisibility(View.VISIBLE);
                    shopNameTextView.setVisibility(View.VISIBLE);
                    titleTextView.setVisibility(View.GONE);

                    isCollapsed = true;
                } else if (isCollapsed) {
                    // This branch runs only after a collapse, so the views are not re-set on every
                    // scroll; INVISIBLE keeps their layout space while hiding them.
                    profileImageView.setVisibility(View.INVISIBLE);
                    shopNameTextView.setVisibility(View.INVISIBLE);
                    titleTextView.setVisibility(View.VISIBLE);

                    isCollapsed = false;
                }

                // The alpha uses a freshly read range rather than the cached one: with range 300
                // and offset -150 it is 1 - 0.5 = 0.5, fully expanded gives 1 and fully collapsed
                // gives 0.
                final int range = appBarLayout.getTotalScrollRange();
                float offset = 1 - (float) Math.abs(verticalOffset) / range;
                designerTextView.setAlpha(offset);
                goToShopButton.setAlpha(offset);
                itemImageView.setAlpha(offset);
                reportImageView.setAlpha(offset);
            }
        });
    }

    /**
     * Refreshes the state of the item.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Despite the variable name, this reads the "arg_item_id" extra, the same id onCreate
        // fetched with, not "arg_layer_key".
        String layerKey = getIntent().getStringExtra("arg_item_id");
        SingleItemViewModel viewModelx = viewModel;
        // Runs on every resume, including the first one right after onCreate, so the user state is
        // requested alongside the initial item fetch; ResumeHandler gets the view model to apply
        // the answer.
        viewModelx.itemApi.loadUserState(layerKey).a(new ResumeHandler(viewModelx));
    }

    /**
     * SingleItemDialog related Menu (share related).
     *
     * @param menu
     *          Menu object.
     *
     * @return Always true.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.single_item_dialog, menu);
        return true;
    }

    /**
     * SingleItemDialog related Menu (share related).
     *
     * @param menu
     *          Menu object.
     *
     * @return True, if menu is prepared successfully.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The share entry stays hidden until getItem returns an item, so the share actions below,
        // which read getItem().id, are offered only after loading.
        if (viewModel.getItem() != null) {
            menu.findItem(R.id.menu_singleItemDialog_share).setVisible(true);
        } else {
            menu.findItem(R.id.menu_singleItemDialog_share).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handle click on the item from menu.
     *
     * @param item
     *          MenuItem from menu.
     *
     * @return True, if item is clicked.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;

            // PostActivity gets only the item id, wrapped in a ShareInfo; the share is tracked as
            // "feed" after the activity is started.
            case R.id.menu_singleItemDialog_share_to_feed:
                Intent intent = new Intent(this, PostActivity.class);
                intent.putExtra("arg_post_info",
                        new ShareInfo(viewModel.getItem().id));
                startActivity(intent);
                AnalyticsTracker.trackShare("feed");
                return true;

            case R.id.menu_singleItemDialog_share_to_other_networks:
                // Three paths: if the storage permission is granted, share at once; if e.i.b.a.e
                // returns true, show an explanation dialog instead of asking; otherwise request
                // the permission directly.
                if (e.i.c.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    viewModel.shareToOtherNetworks();
                    AnalyticsTracker.trackShare("social_media");
                } else if (e.i.b.a.e(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Nothing is requested here; handlePermissionEvent, which takes this dialog's
                    // Event type, later issues the same request.
                    PermissionDialogFragment dialog = PermissionDialogFragment.newInstance(
                            getString(R.string.write_external_storage_for_sharing_explanation),
                            0);
                    dialog.H0(getSupportFragmentManager(),
                            "permission_dialog");
                } else {
                    // Request code 0 is the only code onRequestPermissionsResult acts on.
                    e.i.b.a.d(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shares to other networks once the storage permission was granted.
     *
     * @param requestCode
     *          RequestCode.
     * @param permissions
     *          Permissions.
     * @param grantResults
     *          GrantResults from user.
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 0) {
            //if WRITE_EXTERNAL_STORAGE was granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AnalyticsTracker.trackShare("social_media");
                viewModel.shareToOtherNetworks();
            } else {
                //Check if a permission was denied without the option to ask again
                for (int index = 0; index < permissions.length; index++) {
                    // A toast is shown only for a denial where e.i.b.a.e returns false; break
                    // stops after the first such permission, so at most one toast appears.
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED
                            && !e.i.b.a.e(this, permissions[index])) {
                        //the user has disabled this, tell them they have to enable it
                        Toast.makeText(this, R.string.error_not_all_permission,
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles REPORT click.
     */
    @Override
    public void showReportDialog() {
        // Post texts are the default; the check below swaps in the user-item texts.
        String title = getString(R.string.dialog_report_post_title);
        String message = getString(R.string.dialog_report_post_message);
        String hint = getString(R.string.dialog_report_post_hint);

        // User items get their own dialog texts
        if (viewModel.getItem().isUserItem()) {
            title = getString(R.string.dialog_report_item_title);
            message = getString(R.string.dialog_report_item_message);
            hint = getString(R.string.dialog_report_item_hint);
        }

        // The listener is built with this activity.
        ReportDialogFragment dialog = ReportDialogFragment.newInstance(title, message, hint,
                new ReportDialogListener(this));
        dialog.H0(getSupportFragmentManager(), "report_dialog");
        // The report is tracked when the dialog opens, not when a report is sent.
        AnalyticsTracker.trackReport("item");
        // y0 is called on presenter after the new dialog is shown, so both getItem() and presenter
        // must be non-null when this runs.
        presenter.y0();
    }

    /**
     * Handles DELETE click.
     */
    @Override
    public void showDeleteDialog() {
        String title = getString(R.string.dialog_delete_post_title);
        String message = getString(R.string.dialog_delete_post_message);

        // As in showReportDialog, user items get their own title and message.
        if (viewModel.getItem().isUserItem()) {
            title = getString(R.string.dialog_delete_user_item_title);
            message = getString(R.string.dialog_delete_user_item_message);
        }

        DeleteDialogFragment dialog = DeleteDialogFragment.newInstance(title, message,
                new DeleteDialogListener(this));
        // The delete dialog uses the tag "fensalix_confirm_dialog", and presenter must be set here
        // too.
        dialog.H0(getSupportFragmentManager(), "fensalix_confirm_dialog");
        presenter.y0();
    }

    /**
     * Enables the selected image button and disables all others.
     *
     * @param index
     *          Index of selected button.
     *
     * @param lastIndex
     *          Index of previously selected button.
     */
    public final void selectButton(final int index, final int lastIndex) {
        // Exactly the button at index ends up enabled: with 3 buttons and index 1, buttons 0 and 2
        // are disabled; an index outside 0..size-1 leaves every button disabled.
        for (int i = 0; i < imageButtons.size(); i++) {
            if (i == index) {
                imageButtons.get(i).setEnabled(true);
            } else {
                imageButtons.get(i).setEnabled(false);
            }
        }
    }

    /**
     * Opens the screen to create a collection with the item.
     */
    @Override
    public void onAddToCollection(final String itemId) {
        // The collection type, the item id, "siv" and false are passed to createIntent as they
        // are.
        startActivity(CreateAndEditCollectionActivity
                .createIntent(this, "collections_type_items",
                        itemId, "siv", false));
    }

    /**
     * Forgets the collection dialog once it is gone.
     */
    @Override
    public void onCollectionDialogDismissed() {
        // Cleared so the field no longer refers to the dismissed dialog.
        dialogPresenter = null;
    }

    /**
     * Handles dialog confirmed.
     */
    @Override
    public void onDialogConfirmed() {
        //Empty method for the interface to satisfy
    }

    /**
     * Handles dialog cancelled.
     */
    @Override
    public void onDialogCancelled() {
        //Empty method for the interface to satisfy
    }

    /**
     * Handles REPORT failed status.
     */
    @Override
    public void onReportFailed() {
        //Empty method for the interface to satisfy
    }

    /**
     * Handles item loaded event.
     */
    @Override
    public void onItemLoaded(final ItemModel itemModel) {
        //Empty method for the interface to satisfy
    }

    /**
     * Handles list updated event.
     */
    @Override
    public void onListUpdated(final ItemDetails itemDetails, final List<String> list) {
        // The ItemDetails argument is ignored; only the list's size is used, so an empty list
        // writes 0 into countLiveData.
        SingleItemViewModel viewModelx = viewModel;
        int size = list.size();
        viewModelx.countLiveData.l(size);
    }

    /**
     * Toggles the bookmark state of the item.
     *
     * @param event
     *          BookmarkClickedEvent (add button clicked).
     */
    @j
    public void handleOnBookmarkClickedEvent(final BookmarkClickedEvent event) {
        // Any fragment tagged "single_item_bottom_dialog" is cast and has y0 called, the same call
        // used on presenter, before the toggle runs.
        Fragment dialog = getSupportFragmentManager().J("single_item_bottom_dialog");
        if (dialog != null) {
            ((l_2) dialog).y0();
        }

        SingleItemViewModel viewModelx = viewModel;
        ItemDetails item = viewModelx.getItem();
        // Bookmarked with a relation: clear the flag, push the item, then delete the relation.
        // Bookmarked with a null relationId: nothing happens.
        boolean bookmarked = item.bookmarked;
        if (bookmarked && item.relationId != null) {
            item.bookmarked = false;
            viewModelx.itemLiveData.k(item);
            // The flag change is pushed before the request goes out, and BookmarkRemoveHandler
            // gets the same item object to act on the result.
            viewModelx.itemApi.deleteRelation(item.relationId)
                    .a(new BookmarkRemoveHandler(viewModelx, item));
        } else if (!bookmarked) {
            // Not bookmarked: proceed only when there is no relation yet or the item is in the
            // wardrobe; a relation with neither flag set leaves everything unchanged.
            String relationId = item.relationId;
            // Bookmarking takes the item out of the wardrobe
            if (relationId == null || item.inWardrobe) {
                item.bookmarked = true;
                item.inWardrobe = false;
                viewModelx.itemLiveData.k(item);
                // The request carries the existing relationId, which may be null, plus the item's
                // layer key and id.
                ItemBookmarkRequest request =
                        new ItemBookmarkRequest(relationId, item.layerKey, item.id);
                new g<>(request).l(n.d.a0.a.c).h(n.d.t.a.a.a())
                        .a(new BookmarkAddHandler(viewModelx, item));
            }
        }
    }

    /**
     * Toggles the wardrobe state of the item.
     *
     * @param event
     *          WardrobeClickedEvent.
     */
    @j
    public void handleOnWardrobeClickedEvent(final WardrobeClickedEvent event) {
        Fragment dialog = getSupportFragmentManager().J("single_item_bottom_dialog");
        if (dialog != null) {
            ((l_2) dialog).y0();
        }

        SingleItemViewModel viewModelx = viewModel;
        ItemDetails item = viewModelx.getItem();
        // Mirrors the bookmark toggle with the two flags swapped: in the wardrobe with a relation
        // means remove, and in the wardrobe without a relation does nothing.
        boolean inWardrobe = item.inWardrobe;
        if (inWardrobe && item.relationId != null) {
            item.inWardrobe = false;
            viewModelx.itemLiveData.k(item);
            viewModelx.itemApi.deleteRelation(item.relationId)
                    .a(new WardrobeRemoveHandler(viewModelx, item));
        } else if (!inWardrobe) {
            // Adding proceeds only with no relation yet or a current bookmark, which is cleared
            // here, so the item never holds both flags.
            String relationId = item.relationId;
            // Adding to the wardrobe removes the bookmark
            if (relationId == null || item.bookmarked) {
                item.bookmarked = false;
                item.inWardrobe = true;
                viewModelx.itemLiveData.k(item);
                ItemSaveRequest request =
                        new ItemSaveRequest(relationId, item.layerKey, item.id);
                // As with bookmarks, the item is pushed before the save request runs, and
                // WardrobeAddHandler receives that same item.
                new g<>(request).l(n.d.a0.a.c).h(n.d.t.a.a.a())
                        .a(new WardrobeAddHandler(viewModelx, item));
            }
        }
    }

    /**
     * Closes the screen.
     *
     * @param event
     *          MainThreadEvent.
     */
    @j(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MainThreadEvent event) {
        // Unlike the other handlers here, its annotation names ThreadMode.MAIN, and the event just
        // closes the screen.
        finish();
    }


    /**
     * Handles event sent from PermissionDialog. Will request necessary permissions.
     *
     * @param event
     *          Event sent from Permission Dialog.
     */
    @j
    public void handlePermissionEvent(final PermissionDialogFragment.Event event) {
        // Uses request code 0, so the result reaches the same branch in onRequestPermissionsResult
        // as a direct request from the menu.
        e.i.b.a.d(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
}
