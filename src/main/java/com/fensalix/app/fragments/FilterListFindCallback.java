/*
 * Turns the result of a Parse find into the filter list of a QuickAddFilterListFragment. The mode
 * picks the column that filters and labels each row: mode 0 uses name with a German label from
 * name_de, mode 1 uses name, and any other mode uses shopNameKey. On success each kept object
 * becomes a QuickAddFilterListItem, a new adapter replaces the old one and the floating button
 * appears; on failure the empty view is shown. Either way the progress dialog is dismissed and
 * cleared.
 */
package com.fensalix.app.fragments;

import android.text.TextUtils;
import android.view.View;

import com.fensalix.app.App;
import com.fensalix.app.adapters.QuickAddFilterListAdapter;
import com.fensalix.app.pojos.QuickAddFilterListItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public final class FilterListFindCallback implements FindCallback<ParseObject> {
    public final int mode;
    public final QuickAddFilterListFragment fragment;

    public FilterListFindCallback(QuickAddFilterListFragment fragment,
                    int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void done(List object, ParseException exception) {
        List objects = object;
        ParseException parseException = exception;

        switch (this.mode) {
            case 0:
                if (parseException == null) {
                    objects.size();
                    ArrayList items = new ArrayList();
                    // pendingItems gets the same item objects that are added to items.
                    fragment.pendingItems = new ArrayList();

                    for (int i = 0; i < objects.size(); ++i) {
                        ParseObject obj = (ParseObject)objects.get(i);
                        // Objects with an empty or missing name are skipped. The test always uses
                        // name, while in the de locale the label is read from name_de.
                        if (!TextUtils.isEmpty(obj.getString("name"))) {
                            QuickAddFilterListItem item = new QuickAddFilterListItem();

                            item.id = obj.getObjectId();
                            obj.getString("name");
                            if (App.LOCALE.equals("de")) {
                                item.name = obj.getString("name_de");
                            } else {
                                item.name = obj.getString("name");
                            }
                            // With selectedItems holding a1, objects a1 named Red and b2 with an
                            // empty name give one row, a1, already selected; b2 is dropped. A null
                            // selectedItems selects nothing.
                            if ((fragment.selectedItems != null) && (fragment.selectedItems.contains(item.id))) {
                                item.selected = true;
                            }
                            items.add(item);
                            fragment.pendingItems.add(item);
                        }
                    }

                    // The adapter is replaced on every success, and the fragment's adapter field
                    // points at the new one.
                    fragment.adapter = new QuickAddFilterListAdapter(fragment.recyclerView, items);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.floatingButton.setVisibility(View.VISIBLE);
                } else {
                    parseException.getMessage();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                // Runs on success and failure alike; nulling the field keeps a later callback from
                // dismissing the same dialog again.
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                    fragment.progressDialog = null;
                }
                break;
            case 1:
                if (parseException == null) {
                    ArrayList items = new ArrayList();
                    fragment.pendingItems = new ArrayList();

                    for (int i = 0; i < objects.size(); ++i) {
                        ParseObject obj = (ParseObject)objects.get(i);
                        if (!TextUtils.isEmpty(obj.getString("name"))) {
                            QuickAddFilterListItem item = new QuickAddFilterListItem();

                            item.id = obj.getObjectId();
                            obj.getString("name");
                            // Mode 1 uses name in every locale.
                            item.name = obj.getString("name");
                            if ((fragment.selectedItems != null) && (fragment.selectedItems.contains(item.id))) {
                                item.selected = true;
                            }
                            items.add(item);
                            fragment.pendingItems.add(item);
                        }
                    }
                    fragment.adapter = new QuickAddFilterListAdapter(fragment.recyclerView, items);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.floatingButton.setVisibility(View.VISIBLE);
                } else {
                    parseException.getMessage();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                    fragment.progressDialog = null;
                }
                break;
            default:
                if (parseException == null) {
                    ArrayList items = new ArrayList();
                    fragment.pendingItems = new ArrayList();

                    for (int i = 0; i < objects.size(); ++i) {
                        ParseObject obj = (ParseObject)objects.get(i);
                        // The default mode filters and labels by shopNameKey instead of name.
                        if (!TextUtils.isEmpty(obj.getString("shopNameKey"))) {
                            QuickAddFilterListItem item = new QuickAddFilterListItem();

                            item.id = obj.getObjectId();
                            obj.getString("shopNameKey");
                            item.name = obj.getString("shopNameKey");
                            if ((fragment.selectedItems != null) && (fragment.selectedItems.contains(item.id))) {
                                item.selected = true;
                            }
                            items.add(item);
                            fragment.pendingItems.add(item);
                        }
                    }
                    fragment.adapter = new QuickAddFilterListAdapter(fragment.recyclerView, items);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.floatingButton.setVisibility(View.VISIBLE);
                } else {
                    // On failure only the empty view changes; any adapter from an earlier result
                    // stays in place.
                    exception.getMessage();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                    fragment.progressDialog = null;
                }
                break;
        }
    }
}
