package com.fensalix.app.activities;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.fensalix.app.adapters.ContactsAdapter;
import com.fensalix.app.pojos.ListItem;

import java.util.List;

/**
 * One observer class serves three streams chosen by `type`. 0 submits the list and 1 toggles the
 * progress bar. Any other value is treated as a changed item id.
 */
public final class ContactsObserver implements Observer {
    public final int type;
    public final ContactsActivity activity;

    public ContactsObserver(ContactsActivity contactsActivity, int i) {
        this.type = i;
        this.activity = contactsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ContactsActivity contactsActivity = this.activity;
                List list = (List) obj;
                ContactsAdapter contactsAdapter = contactsActivity.adapter;
                list.size();
                contactsAdapter.differ.submitList(list);
                break;
            case 1:
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    break;
                } else {
                    this.activity.progressBar.setVisibility(View.GONE);
                    break;
                }
            // Only the first item whose id matches is refreshed. An id not in the current list
            // changes nothing.
            default:
                ContactsActivity contactsActivity2 = this.activity;
                String str = (String) obj;
                ContactsAdapter contactsAdapter2 = contactsActivity2.adapter;
                AsyncListDiffer asyncListDiffer = contactsAdapter2.differ;
                // refresh the item with the changed id
                for (int i2 = 0; i2 < asyncListDiffer.getCurrentList().size(); i2++) {
                    if (((ListItem) asyncListDiffer.getCurrentList().get(i2)).getId().equals(str)) {
                        contactsAdapter2.notifyItemChanged(i2);
                        break;
                    }
                }
        }
    }
}
