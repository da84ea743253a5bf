/*
 * Shows one saved outfit, chosen by the "arg_item_id" extra, as an image above a two-column grid
 * of its items, and lets the user add or remove items, share the outfit or delete it. onCreate
 * builds one ActivityItem query per non-null item and combines them with OR, keeping only "add"
 * and "like" rows of the current user. onItemsFetched copies that server state onto the outfit's
 * items before setupLayers builds the adapter. isPaused and loadingDialog are shared between the
 * fetch callback and onResume, so the loading dialog is closed either by the callback or by the
 * next onResume. toggleAdded changes an item before its background save, and onAddSaved and
 * onAddRemoved undo that change when the save fails.
 */
package com.fensalix.app.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.profile.ProfileActivity;
import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import app.shared.core.util.ObletixAddHandler;
import app.shared.core.util.ObletixFeedHelper;
import app.shared.core.util.ActivityEvents;
import app.shared.core.util.ItemParseFactory;
import app.shared.core.util.OutfitQueries;
import app.shared.core.util.DisplayUtils;
import app.shared.core.util.UserMapper;
import app.shared.core.ui.OutfitLayersAdapter;
import app.shared.core.dialog.ConfirmDialogFragment;
import app.shared.core.dialog.PermissionDialogFragment;
import app.shared.core.base.BaseActivity;
import app.shared.core.task.ShareOutfitTask;
import app.shared.core.db.OutfitDatabase;
import app.shared.core.decoration.SpacingItemDecoration;
import app.shared.core.model.ItemPost;
import app.shared.core.model.OutfitItem;
import app.shared.core.model.OutfitPostInfo;
import app.shared.core.model.SavedOutfit;
import app.shared.core.model.UserProfile;
import f.e.a.c;
import f.e.a.h;
import f.l.a.e.e.s.f_2;

import i0.p.p;
import i0.p.w;
import i0.w.e.e0;
import i0.z.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m0.a.b.i;

import v0.b.a.j;

/**
 * Implements the adapter's listener, so taps in the layer grid arrive at toggleAdded, onItemClick
 * and openProfile.
 */
public class SavedOutfitActivity extends BaseActivity implements
        OutfitLayersAdapter.OutfitLayersListener {

    public static final String TAG = SavedOutfitActivity.class.getSimpleName();

    public RecyclerView layersView;
    /**
     * Stays null until setupLayers runs; onResume and the events observer use the null value to
     * tell whether the layers are shown yet.
     */
    public OutfitLayersAdapter adapter;

    public ImageView outfitImage;
    /**
     * Its items are changed in place by onItemsFetched and toggleAdded, and setupLayers copies
     * only the list, so the adapter sees the same item objects.
     */
    public SavedOutfit outfit;

    /**
     * Set in onPause and cleared in onResume; onItemsFetched reads it to decide whether it may
     * dismiss the loading dialog itself.
     */
    public boolean isPaused;

    /**
     * Reset to null after each dismissal, so a non-null value means the dialog is still open.
     */
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_me_outfit);

        // We expect an arg_item_id, otherwise we would not know what outfit should be displayed
        if (getIntent().getExtras() == null) {
            // finish() does not stop onCreate, so the return is what keeps the code below from
            // reading the missing extras.
            finish();
            return;
        }

        outfit = t.M(getIntent().getExtras().getString("arg_item_id"));
        // Without an outfit nothing can be shown, so a null result also closes the activity.
        if (outfit == null) {
            finish();
            return;
        }

        // Set toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.meOutfit_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().n(true);
        getSupportActionBar().p(R.drawable.ic_arrow_back);
        getSupportActionBar().r(R.string.meOutfit_title);

        // Set view
        outfitImage = (ImageView) findViewById(R.id.meOutfit_iv_myOutfit);
        ImageButton deleteOutfitButton = (ImageButton) findViewById(R.id.meOutfit_ib_deleteOutfit);
        layersView = (RecyclerView) findViewById(R.id.meOutfit_rv_layers);
        layersView.setHasFixedSize(true);
        layersView.h(new SpacingItemDecoration(this));
        ((e0) layersView.getItemAnimator()).g = false;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layersView.setLayoutManager(layoutManager);
        // The button only opens a confirmation; the delete itself runs in DeleteConfirmListener
        // and only when the user confirms.
        deleteOutfitButton.setOnClickListener(v -> {
            String title = getResources().getString(R.string.meOutfit_delete_title);
            String message = getResources().getString(R.string.meOutfit_delete_message);
            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(title,
                    message, new DeleteConfirmListener());
            confirmDialogFragment.s0(getSupportFragmentManager(), "fensalix_confirm_dialog");
        });

        // Set dialog
        loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true);
        loadingDialog.setOnCancelListener(dialogInterface -> finish());

        // Collect data and call parse
        ArrayList<ParseQuery<ParseObject>> queries = new ArrayList<>();

        // Each query matches ActivityItem rows whose column named by the item's layerKey points to
        // that item; null slots are skipped, so items [a, null, b] yield two queries.
        for (OutfitItem item : outfit.getItems()) {
            if (item != null) {
                ParseObject itemObj = ItemParseFactory.createItemPointer(item.getTypeId(), item.itemId);
                ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("ActivityItem");
                query.whereEqualTo(item.layerKey, itemObj);
                queries.add(query);
            }
        }

        // With no items there is nothing to fetch, so the dialog is closed and nulled here, which
        // also keeps onResume from dismissing it again.
        if (queries.size() == 0) {
            loadingDialog.dismiss();
            loadingDialog = null;

            setupLayers();
        } else {
            // The type and fromUser conditions are set on the combined query, so they apply to
            // every branch: only this user's add and like rows for any of the items come back.
            ParseQuery<ParseObject> superQuery = ParseQuery.or(queries);
            ArrayList<String> types = new ArrayList<>();
            types.add("add");
            types.add("like");
            superQuery.whereContainedIn("type", types);
            ParseUser currentUser = ParseUser.getCurrentUser();
            superQuery.whereEqualTo("fromUser", currentUser);
            superQuery.findInBackground(this::onItemsFetched);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.me_outfit_dialog, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            // Each of the five slots is converted only when set, so empty slots reach
            // OutfitPostInfo as null; the outfit's id is attached as well.
            case R.id.menu_meOutfitDialog_share_to_feed:
                ItemPost item1 = outfit.item1 != null ? t.R(outfit.item1) : null;
                ItemPost item2 = outfit.item2 != null ? t.R(outfit.item2) : null;
                ItemPost item3 = outfit.item3 != null ? t.R(outfit.item3) : null;
                ItemPost item4 = outfit.item4 != null ? t.R(outfit.item4) : null;
                ItemPost item5 = outfit.item5 != null ? t.R(outfit.item5) : null;
                OutfitPostInfo outfitPostInfo = new OutfitPostInfo(item1, item2, item3, item4,
                        item5);
                outfitPostInfo.outfitId = outfit.id;

                Intent obletixIntent = new Intent(this, ObletixActivity.class);
                obletixIntent.putExtra("arg_post_info", outfitPostInfo);
                startActivity(obletixIntent);

                return true;
            case R.id.menu_meOutfitDialog_share_to_other_networks:
                // Sharing goes straight to shareOutfitImage only when this result equals
                // PERMISSION_GRANTED. Otherwise the boolean from the next call decides: true shows
                // a PermissionDialogFragment with the storage explanation, false takes the branch
                // that needs no explanation.
                int isGranted = i0.i.f.a.a(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (isGranted == PackageManager.PERMISSION_GRANTED) {
                    shareOutfitImage();
                } else {
                    boolean shouldShowRequestPermissionRationale = i0.i.e.a.s(this
                            , android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (shouldShowRequestPermissionRationale) {
                        PermissionDialogFragment dialog = PermissionDialogFragment.newInstance(
                                getString(R.string.write_external_storage_for_sharing_explanation),
                                0);
                        dialog.s0(getSupportFragmentManager(), "permission_dialog");
                    } else {
                        // There is not need to explain the user the reason for the permission
                        i0.i.e.a.p(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                }
                return true;
        }

        // Any other menu item falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled. A grant of the first permission continues the share;
        // otherwise the loop shows one Toast for the first denied permission whose check returns
        // false and stops there, and a denial whose check returns true ends silently.
        if (requestCode == 0) {
            // Permission granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareOutfitImage();
            } else {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!i0.i.e.a.s(this, permissions[i])) {
                            Toast.makeText(this, R.string.error_not_all_permission
                                    , Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives a PermissionDialogFragment.PermissionEvent and makes the same call the options menu
     * makes when no explanation is needed, for the storage permission and with the code 0 that
     * onRequestPermissionsResult checks.
     */
    @j
    public void handlePermissionEvent(PermissionDialogFragment.PermissionEvent event) {
        i0.i.e.a.p(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;

        // A fetch that finished while paused left the loading dialog open, so close it now.
        if (adapter != null && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Runs on every resume after the layers exist: the ids of the adapter's current items go
        // to t.Q, null entries in the returned list are dropped, and that list replaces the
        // adapter's items.
        if (adapter != null) {
            ArrayList<String> ids = new ArrayList<>();
            for (OutfitItem item : adapter.items) {
                if (item != null)
                    ids.add(item.itemId);
            }

            List<OutfitItem> freshItems = t.Q(ids);
            // An explicit Iterator is used because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            for (Iterator<OutfitItem> iterator = freshItems.iterator(); iterator.hasNext(); ) {
                OutfitItem i = iterator.next();
                if (i == null) {
                    iterator.remove();
                }
            }
            adapter.setItems(freshItems);
        }

        // Handle event for obletix adds
        ActivityEvents.getInstance().observe(this, events -> {
            if (adapter != null && events != null) {
                adapter.updateCounts(events);
            }
        });
    }

    // region toggleAdded
    @Override
    public void toggleAdded(OutfitItem item) {
        // The position is taken once, at tap time, and passed to the save callbacks; indexOf
        // returns -1 when the item is not in the adapter's list.
        int adapterPosition = adapter.items.indexOf(item);
        // There are three states. With no server row yet, a new add object is saved. With an
        // existing row that is not added, the work goes to ObletixAddHandler. When added, the
        // existing row is flagged notAdded instead of deleted. When isAdded is true but
        // addedObjectId is still null, a save is in flight and the tap does nothing.
        if (!item.isAdded && item.addedObjectId == null) {
            // The state changes before the save so the tap shows at once; onAddSaved reverses both
            // fields if the save fails.
            item.isAdded = true;
            item.pendingCount++;

            ParseObject obletixAdded = OutfitQueries.createAddObject(item.layerKey
                    , ItemParseFactory.createItemPointer(item.getTypeId(), item.itemId));
            final SaveCallback addSavedCallback =
                    (e) -> onAddSaved(item, obletixAdded, adapterPosition, e);
            f_2.callbackOnMainThreadAsync(obletixAdded.saveInBackground(), addSavedCallback);
            adapter.h(adapterPosition);
        } else if (!item.isAdded && item.addedObjectId != null) {
            // A row exists but is flagged notAdded, so the existing row is reused rather than
            // saving a second one.
            ObletixAddHandler.startObletixAdd(item, this, adapter, adapterPosition);

        } else if (item.isAdded && item.addedObjectId != null) {
            // Reversed by onAddRemoved if the save fails.
            item.isAdded = false;
            item.pendingCount--;

            ParseObject obletixRemoved = ItemParseFactory.fromObjectId(item.addedObjectId);
            obletixRemoved.put("notAdded", true);
            final SaveCallback addRemovedCallback =
                    (e) -> onAddRemoved(item, obletixRemoved, adapterPosition, e);
            f_2.callbackOnMainThreadAsync(obletixRemoved.saveInBackground(), addRemovedCallback);
            adapter.h(adapterPosition);
        }
    }

    /**
     * For each returned row, every column in OutfitQueries.layerKeys holding a pointer is compared
     * by object id with each outfit item. An "add" row always records addedObjectId and
     * addedUpdatedAt but sets isAdded only when notAdded is false; for example, a row with
     * notAdded true leaves isAdded false, so the next tap takes toggleAdded's ObletixAddHandler
     * branch. Any other row is a "like", since the query allowed only those two types.
     */
    public void onItemsFetched(List<ParseObject> parseObjects, ParseException e) {
        if (e == null) {
            // Now I collect pointer / id
            for (ParseObject parseObject : parseObjects) {
                for (String layerKey : OutfitQueries.layerKeys) {
                    if (parseObject.getParseObject(layerKey) != null) {
                        for (OutfitItem item : outfit.getItems()) {
                            if (item != null && item.itemId.equals(parseObject.getParseObject(layerKey).getObjectId())) {
                                if (parseObject.getString("type").equals("add")) {
                                    // do you have an add update
                                    item.addedObjectId = parseObject.getObjectId();
                                    item.addedUpdatedAt = parseObject.getUpdatedAt();
                                    if (!parseObject.getBoolean("notAdded")) {
                                        item.isAdded = true;
                                    }
                                } else {
                                    // do you have a like update
                                    item.liked = true;
                                    item.likeObjectId = parseObject.getObjectId();
                                    item.likeUpdatedAt = parseObject.getUpdatedAt();
                                }
                            }
                        }
                    }
                }
            }
            t.l(outfit.getItems(), true, true);
            // Runs after the loop so the new adapter is built from items that already carry the
            // server state.
            setupLayers();

            // The dialog is dismissed here only while the activity is not paused; otherwise
            // onResume dismisses it.
            if (!isPaused) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } else {
            e.getMessage();
            Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_LONG).show();
            // On failure the layers are still built, only without any add or like state from the
            // server.
            setupLayers();
            if (!isPaused) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * When OutfitQueries.handleError returns true the callback stops at once and neither branch
     * below runs.
     */
    public void onAddSaved(OutfitItem item, ParseObject obletixAdded, int adapterPosition, ParseException e) {
        if (OutfitQueries.handleError(e)) return;
        if (e == null) {
            // Recording the object id moves the item into toggleAdded's third branch, so the next
            // tap flags this row notAdded.
            item.addedObjectId = obletixAdded.getObjectId();
            item.addedUpdatedAt = obletixAdded.getUpdatedAt();
            Toast.makeText(this, R.string.feedback_added_to_obletix, Toast.LENGTH_SHORT).show();
            ObletixFeedHelper.notifyObletixAdded(this);
            ObletixFeedHelper.notifyLayerAdded(this, item.layerKey);

            t.y0(item.itemId, true, obletixAdded.getObjectId()
                    , obletixAdded.getUpdatedAt(), item.pendingCount);
        } else {
            String message = "Error saving ParseObject: " + e;
            // Undoes exactly the two changes toggleAdded made before saving, then refreshes the
            // captured position.
            item.isAdded = false;
            item.pendingCount--;
            adapter.a_5.d(adapterPosition, 1, null);
        }
    }

    public void onAddRemoved(OutfitItem item, ParseObject obletixRemoved,
                      int adapterPosition, ParseException e) {
        if (OutfitQueries.handleError(e)) return;
        // addedObjectId is kept, so adding the item again goes through ObletixAddHandler instead
        // of creating another row.
        if (e == null) {
            ObletixFeedHelper.notifyObletixRemoved(this);
            ObletixFeedHelper.notifyLayerRemoved(this, item.layerKey);

            t.z0(item.itemId, false,
                    obletixRemoved.getUpdatedAt(), item.pendingCount);
        } else {
            // Restores the added state and count that toggleAdded removed before saving.
            item.isAdded = true;
            item.pendingCount++;
            adapter.a_5.d(adapterPosition, 1, null);
        }
    }
    // endregion toggleAdded

    // region Delete
    public class DeleteConfirmListener implements ConfirmDialogFragment.ConfirmDialogListener {
        /**
         * Only a true answer deletes the outfit on the server, through a pointer built from
         * outfit.id.
         */
        @Override
        public void onConfirm(boolean confirmed) {
            if(confirmed) {
                ParseObject savedOutfitPointer = ItemParseFactory.fromSavedOutfitId(outfit.id);
                DeleteCallback deleteCallback = this::onDeleteDone;
                f_2.callbackOnMainThreadAsync(savedOutfitPointer.deleteInBackground(), deleteCallback);
            }
        }

        /**
         * The local row in "me_outfit" is removed only after the server delete succeeds, so a
         * failed delete leaves both copies and the activity stays open with an error Toast.
         */
        public void onDeleteDone(ParseException e) {
            if (OutfitQueries.handleError(e)) return;
            if (e == null) {
                // Delete from db
                String outfitId = outfit.id;
                OutfitDatabase db = new OutfitDatabase(App.instance);
                // The id is bound through the "?" argument rather than placed into the SQL text.
                db.database.delete("me_outfit", "id=?", new String[]{outfitId});

                SavedOutfitActivity.this.finish();
            } else {
                e.getLocalizedMessage();
                Toast.makeText(SavedOutfitActivity.this, R.string.an_error_occurred,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    // endregion Delete

    @Override
    public void onItemClick(OutfitItem item) {
        // Both branches open SingleItemActivity with the item id; the layer key is added only when
        // the item has one.
        if (item.hasLayerKey()) {
            Intent i = new Intent(this, SingleItemActivity.class);
            i.putExtra("arg_item_id", item.itemId);
            i.putExtra("arg_layer_key", item.layerKey);
            startActivity(i);
        } else {
            Intent shopIntent = new Intent(this, SingleItemActivity.class);
            shopIntent.putExtra("arg_item_id", item.itemId);
            startActivity(shopIntent);
        }
    }

    @Override
    public void onItemChecked(OutfitItem item) {
    }

    @Override
    public void openProfile(OutfitItem item, View transitionView, boolean hasTransition) {
        Intent profileIntent = new Intent(this, ProfileActivity.class);
        // The poster is preferred, and the creator is used only when there is no poster.
        if (item.poster != null) {
            profileIntent.putExtra("arg_user_id", item.poster.id);
            profileIntent.putExtra("arg_user_name", item.poster.getDisplayName());
        } else {
            profileIntent.putExtra("arg_user_id", item.creator.id);
            profileIntent.putExtra("arg_user_name", item.creator.getDisplayName());
        }

        // The shared-element transition named "transitionProfile" is used only when a view is
        // given and hasTransition is true.
        if (transitionView != null && hasTransition) {
            String transitionName = "transitionProfile";
            Bundle bundle = i0.i.e.b.a(this
                    , transitionView, transitionName).b();
            startActivity(profileIntent, bundle);
        } else {
            startActivity(profileIntent);
        }
    }

    /**
     * Called once, from onCreate or onItemsFetched, and builds a new adapter over a new list
     * holding the same item objects, null entries included, so list changes in the adapter do not
     * touch the outfit's list.
     */
    public final void setupLayers() {
        ArrayList<OutfitItem> items = new ArrayList<>();
        items.addAll(outfit.getItems());

        adapter = new OutfitLayersAdapter(items, this);
        layersView.setAdapter(adapter);

        // Only load the image while the lifecycle is at least initialized
        if (((w) getLifecycle()).c.compareTo(p.b.INITIALIZED) >= 0) {
            ((h) c.g(this).r(outfit.imageUrl).c()).H(outfitImage);
        }
    }

    /**
     * Sharing needs a drawable in the image view; when nothing has been displayed yet only an
     * error Toast appears.
     */
    public final void shareOutfitImage() {
        // Generate a share link for the outfit
        if (outfitImage.getDrawable() != null) {
            String rootUrl = "https://share.example";
            // The share URL is built from rootUrl and the result is delivered to onShareReady.
            DisplayUtils.createShareBuilder(this, null, Integer.toString(33))
                    .b(this, DisplayUtils.buildShareUrl(rootUrl), this::onShareReady);
        } else {
            Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success the link is placed into the sharing message, and ShareOutfitTask gets the outfit
     * image URL, the current user's avatar and username, that text and the link.
     */
    public void onShareReady(String shareLink, i error) {
        if (error == null) {
            String sharingText = String.format(getString(R.string.sharing_outfit_message_own_outfit)
                    , shareLink);

            UserProfile userProfile = UserMapper.toUserProfile(ParseUser.getCurrentUser());

            new ShareOutfitTask(this, outfit.imageUrl, userProfile.avatarUrl, userProfile.username
                    , sharingText, shareLink).execute();
        } else {
            Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_LONG).show();
        }
    }
}
