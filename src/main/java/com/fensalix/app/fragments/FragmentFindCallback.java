/*
 * Receives Parse query results and fills one of four fragments, chosen by blockType: 0 is the
 * blocked-users list, 1 the onboarding follow list, 2 the colour filter list, and any other value
 * the filter sub-type list. Each branch casts the stored fragment to its own type, turns the
 * returned Parse objects into view items, and installs or refreshes that fragment's adapter.
 * Branch 2 and the default branch also close and clear the fragment's progress dialog on both
 * success and failure. The fragment must match blockType or the cast throws.
 */
package com.fensalix.app.fragments;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.App;
import com.fensalix.app.adapters.BlockedUsersAdapter;
import com.fensalix.app.adapters.FollowAdapter;
import com.fensalix.app.adapters.QuickAddFilterCategoryAdapter;
import com.fensalix.app.adapters.QuickAddFilterColorAdapter;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.QuickAddFilterColorItem;
import com.fensalix.app.pojos.QuickAddFilterSubType;
import com.fensalix.app.pojos.QuickAddFilterType;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.TransformUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public final class FragmentFindCallback implements FindCallback {

    public final int blockType;
    public final Fragment fragment;

    public FragmentFindCallback(final Fragment fragment, final int blockType) {
        this.blockType = blockType;
        this.fragment = fragment;
    }

    /** Raw callers reach done through this erased form; it hands on to the typed one. */
    @Override public final void done(Object list, Throwable e) {
        done((List) list, (ParseException) e);
    }

    @Override public final void done(List list, ParseException e) {
        switch (blockType) {
            case 0: {
                // Remove loading view
                BlockedUsersSettingsFragment f = (BlockedUsersSettingsFragment) fragment;

                BlockedUsersAdapter a = f.adapter;

                ArrayList<UserItem> items = a.items;

                // A null last entry in the adapter list is the loading row. It is removed whether
                // or not the query failed, and the size check keeps an empty list from reaching
                // index -1.
                if (items.size() > 0) {
                    int position = items.size() - 1;

                    if (items.get(position) == null) {
                        items.remove(position);
                        a.notifyItemRemoved(position);
                    }
                }

                if (e == null) {
                    ArrayList<UserItem> itemsList = new ArrayList<>();

                    for (Object o : list) {
                        ParseUser pu = (ParseUser) o;

                        UserItem item = TransformUtils.createUserItem(pu);

                        itemsList.add(item);
                    }

                    BlockedUsersAdapter adapter = f.adapter;

                    items = adapter.items;

                    // Successful results replace the whole list rather than append, so a reload
                    // does not duplicate users.
                    items.clear();
                    items.addAll(itemsList);

                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                BoardingFollowFragment f = (BoardingFollowFragment) fragment;

                if (e == null) {
                    ArrayList<UserItem> itemsList = new ArrayList<>();

                    list.size();

                    ArrayList<String> followedIds = new ArrayList<>();

                    UserItem pinnedItem = null;

                    for (Object o : list) {
                        ParseUser pu = (ParseUser) o;

                        UserItem item = TransformUtils.createUserItem(pu);

                        // contains relies on UserItem's equals, so a user equal to one already
                        // kept is skipped entirely.
                        if (!itemsList.contains(item)) {
                            String facebookId = pu.getString("facebookId");

                            // Every user except the one with this fixed id is shown as followed,
                            // and its follower count is raised by one locally.
                            if (!item.userId.equals("BkWq2RTEtb")) {
                                item.isFollowed = true;
                                item.followers++;
                            }

                            // The pinned user is put at the top of the list
                            String pinnedUserId = f.referringUserId;

                            // The pinned user is held back and put at index 0 after the loop, so
                            // it ends above the friends. The pinned user is never added to
                            // followedIds.
                            if (pinnedUserId != null && pinnedUserId.equals(pu.getObjectId())) {
                                pinnedItem = item;
                                continue;
                            }

                            // Facebook friends are followed and listed first
                            ArrayList facebookFriendIds = f.friendIds;

                            // Users whose friend-id string is in the fragment's friendIds are
                            // preselected through followedIds and each inserted at index 0, so
                            // they appear in reverse result order; for example, friends A then B
                            // give B, A.
                            if (facebookFriendIds != null && facebookFriendIds.contains(facebookId)) {
                                followedIds.add(item.userId);
                                itemsList.add(0, item);
                                TrackingExtensionsKt.trackUserFollowed(true, "onboarding", item.getRoleLabel());
                                continue;
                            }

                            itemsList.add(item);
                        }
                    }

                    if (pinnedItem != null) {
                        itemsList.add(0, pinnedItem);
                    }

                    // selectedIds is replaced only when at least one friend matched; otherwise
                    // the adapter keeps its earlier value.
                    if (followedIds.size() > 0) {
                        f.adapter.selectedIds = followedIds;
                    }

                    f.adapter.hideLoading();

                    FollowAdapter adapter = f.adapter;

                    // Items are appended to whatever the adapter already holds, unlike branch 0,
                    // which replaces its list.
                    adapter.items.addAll(itemsList);
                    adapter.notifyDataSetChanged();

                    // The shown users are also saved to the local database before the listener and
                    // the fragment are told that loading finished.
                    DbHelper.saveUsers(itemsList, true);

                    f.listener.onLoadingFinished();
                    f.onUsersLoaded();
                } else {
                    // On failure the loading row is hidden and the empty state shows, but
                    // onUsersLoaded is not called.
                    Log.w("BoardingFollowFragment", e.getMessage());

                    f.adapter.hideLoading();
                    f.emptyStateView.setVisibility(View.VISIBLE);
                    f.listener.onLoadingFinished();
                }
                break;
            }
            case 2: {
                QuickAddFilterColorFragment f = (QuickAddFilterColorFragment) fragment;

                if (e == null) {
                    list.size();

                    ArrayList<QuickAddFilterColorItem> colorItems = new ArrayList<>();

                    for (Object o : list) {
                        QuickAddFilterColorItem colorItem = TransformUtils.createColorItem((ParseObject) o);

                        ArrayList selectedColorIds = f.selectedItems;

                        // A colour is marked selected when its id is in the fragment's
                        // selectedItems; a null list leaves every colour unselected.
                        if (selectedColorIds != null && selectedColorIds.contains(colorItem.id)) {
                            colorItem.selected = true;
                        }

                        colorItems.add(colorItem);
                    }

                    FragmentActivity activity = f.getActivity();
                    RecyclerView recyclerView = f.recyclerView;

                    // A new adapter is built for each successful result and replaces the
                    // fragment's old one; the fab is shown only on this path.
                    QuickAddFilterColorAdapter adapter = new QuickAddFilterColorAdapter();
                    adapter.activity = activity;
                    adapter.recyclerView = recyclerView;
                    adapter.items = colorItems;

                    f.adapter = adapter;
                    f.recyclerView.setAdapter(adapter);
                    f.fab.setVisibility(View.VISIBLE);
                } else {
                    e.getMessage();

                    f.emptyView.setVisibility(View.VISIBLE);
                }

                // This runs after either outcome. Nulling the field means a later call finds no
                // dialog and does not dismiss it again.
                Dialog dialog = f.progressDialog;

                if (dialog != null) {
                    dialog.dismiss();
                    f.progressDialog = null;
                }
                break;
            }
            default: {
                QuickAddFilterTypeFragment f = (QuickAddFilterTypeFragment) fragment;

                if (e == null) {
                    ArrayList<QuickAddFilterSubType> subTypes = new ArrayList<>();

                    boolean anySelected = false;

                    for (Object o : list) {
                        ParseObject po = (ParseObject) o;

                        QuickAddFilterSubType subType = new QuickAddFilterSubType();
                        subType.id = po.getObjectId();

                        // The name comes from the name_de or name_es column for those locales, and
                        // from name for any other locale.
                        if (App.LOCALE.equals("de")) {
                            subType.name = po.getString("name_de");
                        } else if (App.LOCALE.equals("es")) {
                            subType.name = po.getString("name_es");
                        } else {
                            subType.name = po.getString("name");
                        }

                        subTypes.add(subType);

                        ArrayList selectedSubTypeIds = f.selectedItems;

                        if (selectedSubTypeIds != null && selectedSubTypeIds.contains(subType.id)) {
                            subType.selected = true;
                            anySelected = true;
                        }
                    }

                    ArrayList<QuickAddFilterType> types = new ArrayList<>();

                    QuickAddFilterType type = new QuickAddFilterType(f.typeName, subTypes);
                    // selected is true only when no fetched sub-type was already selected,
                    // which includes an empty result.
                    type.selected = !anySelected;

                    types.add(type);

                    RecyclerView recyclerView = f.recyclerView;

                    // The adapter starts with every group collapsed.
                    QuickAddFilterCategoryAdapter adapter = new QuickAddFilterCategoryAdapter(types);
                    adapter.groups = types;
                    adapter.recyclerView = recyclerView;

                    f.adapter = adapter;
                    f.recyclerView.setAdapter(adapter);
                    // The single group is toggled from its collapsed start so that its sub-types
                    // show at once, and row 0 is redrawn.
                    f.adapter.toggleGroup(0);
                    f.adapter.notifyItemChanged(0);
                    f.floatingButton.setVisibility(View.VISIBLE);
                } else {
                    // On failure no adapter is set and the floating button is left as it was,
                    // though the dialog below is still closed.
                    Log.w("QuickAddFilterTypeFragment", "Sub-type query failed", e);
                }

                Dialog dialog = f.progressDialog;

                if (dialog != null) {
                    dialog.dismiss();
                    f.progressDialog = null;
                }
                break;
            }
        }
    }
}
