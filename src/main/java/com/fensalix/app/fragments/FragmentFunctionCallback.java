/*
 * Handles Parse cloud function results for three fragments chosen by blockType. Type 0 fills the
 * onboarding follow list. Type 1 refetches the current user and then hands the result to
 * FashionMatchSaveCallback. Any other value builds colour and designer quick filters for
 * QuickAddItemFragment. The untyped done overload forwards to the typed one, which casts the
 * stored fragment in each branch, so the fragment must match the block type.
 */
package com.fensalix.app.fragments;

import androidx.fragment.app.Fragment;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.QuickAddFilterColorItem;
import com.fensalix.app.pojos.QuickFilterDesignerItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TransformUtils;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class FragmentFunctionCallback implements FunctionCallback {
    /** Raw callers reach done through this erased form; it hands on to the typed one. */
    @Override
    public final void done(Object feedArr, Throwable e) {
        done(feedArr, (ParseException) e);
    }


    public final int blockType;
    public final Fragment fragment;

    public FragmentFunctionCallback(final Fragment fragment, final int blockType) {
        this.fragment = fragment;
        this.blockType = blockType;
    }

    @Override public final void done(Object feedArr, ParseException e) {
        if (blockType == 0) {
            if (e == null) {
                ArrayList<UserItem> items = new ArrayList<>();

                // A null result is treated as an empty list. Users equal to one already collected
                // are dropped, so the first occurrence is kept.
                if (feedArr != null) {
                    for (Object o : (List) feedArr) {
                        ParseUser pu = (ParseUser) o;

                        // Add user to list (if not already added)
                        UserItem item = TransformUtils.createUserItem(pu);

                        if (!items.contains(item)) {
                            items.add(item);
                        }
                    }
                }

                ((BoardingFollowFragment) fragment).adapter.hideLoading();
                ((BoardingFollowFragment) fragment).adapter.items.addAll(items);
                ((BoardingFollowFragment) fragment).adapter.notifyDataSetChanged();

                // Save users in SQLite db
                DbHelper.saveUsers(items, true);
                ((BoardingFollowFragment) fragment).listener.onLoadingFinished();
            } else {
                // On failure the loading row is still hidden and the listener is still told
                // loading finished, so the onboarding flow is not left waiting.
                e.getMessage();

                ((BoardingFollowFragment) fragment).adapter.hideLoading();
                ((BoardingFollowFragment) fragment).listener.onLoadingFinished();
            }
        } else if (blockType == 1) {
            FashionMatchSaveFragment f = (FashionMatchSaveFragment) fragment;

            Map result = (Map) feedArr;

            // The result map and any error are passed on unchanged, and FashionMatchSaveCallback
            // runs only once the background refetch of the current user completes.
            ParseUser.getCurrentUser().fetchInBackground(new FashionMatchSaveCallback(f, e, result));
        } else {
            QuickAddItemFragment f = (QuickAddItemFragment) fragment;

            // When the fragment is no longer added, the result is dropped and no event is posted.
            if (f.isAdded()) {
                if (e == null) {
                    // Only a HashMap result is handled; any other type, including null, posts no
                    // event and updates nothing.
                    if (feedArr instanceof HashMap) {
                        HashMap<String, Object> result = (HashMap<String, Object>) feedArr;

                        ArrayList<QuickAddFilterColorItem> colorItems = null;
                        ArrayList<QuickFilterDesignerItem> designerItems = null;

                        // A missing key leaves that list null in the event, which differs from a
                        // present key with an empty list.
                        if (result.containsKey("Colors")) {
                            colorItems = new ArrayList<>();

                            for (Object co : (List<Object>) result.get("Colors")) {
                                ParseObject o = (ParseObject) co;

                                QuickAddFilterColorItem colorItem = TransformUtils.createColorItem(o);

                                // The colour that matches the current colorFilter is marked
                                // selected and moved to the front; for example, results X, Y, Z
                                // with Y selected give Y, X, Z.
                                if (f.filterOptions != null && f.filterOptions.colorFilter != null
                                        && f.filterOptions.colorFilter.id.equals(colorItem.id)) {

                                    colorItem.selected = true;

                                    colorItems.add(0, colorItem);
                                } else {
                                    colorItems.add(colorItem);
                                }
                            }
                        }

                        if (result.containsKey("Designers")) {
                            designerItems = new ArrayList<>();

                            for (Object co : (List<Object>) result.get("Designers")) {
                                ParseObject o = (ParseObject) co;

                                QuickFilterDesignerItem designerItem = new QuickFilterDesignerItem();

                                designerItem.id = o.getObjectId();
                                designerItem.name = o.getString("name");

                                // A designer without a logo file leaves imageUrl unset.
                                if (o.getParseFile("logo") != null) {
                                    designerItem.imageUrl = o.getParseFile("logo").getUrl();
                                }

                                // Designers follow the same front-of-list rule as colours, keyed
                                // on designerFilter.
                                if (f.filterOptions != null && f.filterOptions.designerFilter != null
                                        && f.filterOptions.designerFilter.id.equals(designerItem.id)) {

                                    designerItem.selected = true;

                                    designerItems.add(0, designerItem);
                                } else {
                                    designerItems.add(designerItem);
                                }
                            }
                        }

                        // Notify subscribers that the quick filters were loaded
                        EventBus.getDefault().post(new QuickAddItemFragment.OnQuickFilterLoadedEvent(colorItems, designerItems,
                                f.filterOptions != null && (f.filterOptions.colorFilter != null
                                        || f.filterOptions.designerFilter != null),
                                f.layerKey));

                        // The preview is refreshed only when at least one list has items, while
                        // the event above is posted in every HashMap case.
                        if (((colorItems != null && colorItems.size() > 0) || (designerItems != null && designerItems.size() > 0))) {
                            f.updateFilterPreview(true);
                        }
                    }
                } else {
                    // On failure the same event is posted with both lists null, and its filter
                    // flag is computed as on success.
                    e.getMessage();

                    // Notify subscribers that loading ended without quick filters
                    EventBus.getDefault().post(new QuickAddItemFragment.OnQuickFilterLoadedEvent(null, null,
                            f.filterOptions != null && (f.filterOptions.colorFilter != null
                                    || f.filterOptions.designerFilter != null),
                            f.layerKey));
                }
            }
        }
    }
}
