/*
 * Relays ContactsViewModel LiveData values to ContactsActivity, with the constructor's type
 * choosing which value the observer expects and how it is applied. Type 0 submits a new list to
 * the adapter's AsyncListDiffer, type 1 shows or hides the progress bar, and any other type
 * refreshes the row whose item id matches.
 */
package com.fensalix.app.activities;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.fensalix.app.adapters.ContactsAdapter;
import com.fensalix.app.pojos.ListItem;

import java.util.List;

public final class ContactsObserver implements Observer {
    public final int type;
    public final ContactsActivity activity;

    public ContactsObserver(ContactsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                ContactsAdapter contactsAdapter = this.activity.adapter;
                list.size();
                // AsyncListDiffer compares the new list with the current one off the main thread
                // and then sends only the resulting changes to the adapter.
                contactsAdapter.differ.submitList(list);
                break;
            case 1:
                Boolean showProgress = (Boolean) obj;
                if (showProgress.booleanValue()) {
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    break;
                } else {
                    this.activity.progressBar.setVisibility(View.GONE);
                    break;
                }
            default:
                // Every type other than 0 and 1 lands here, so such an observer must be attached
                // to a LiveData of String ids.
                String changedId = (String) obj;
                ContactsAdapter adapter = this.activity.adapter;
                AsyncListDiffer asyncListDiffer = adapter.differ;
                // refresh the item with the changed id
                for (int i2 = 0; i2 < asyncListDiffer.getCurrentList().size(); i2++) {
                    if (((ListItem) asyncListDiffer.getCurrentList().get(i2)).getId().equals(changedId)) {
                        adapter.notifyItemChanged(i2);
                        break;
                    }
                }
        }
    }
}
