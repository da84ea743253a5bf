/*
 * Reads e-mail rows from the system contacts provider into ContactItem objects on the calling
 * thread. Also declares an observer that discards every Completable signal.
 */
package com.fensalix.app.repositories;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.fensalix.app.pojos.ContactItem;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device contacts.
 */
public class ContactsRepository {

    /**
     * Blocking: one ContactItem per e-mail address in the address book, with the address in
     * phone. Needs the READ_CONTACTS permission.
     */
    public static List<ContactItem> loadContacts(Context context) {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        // With no selection or sort order, every e-mail row comes back in the provider's default
        // order; indexes 0 to 2 below follow this projection.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email._ID, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Email.ADDRESS}, null, null, null);
        // The resolver may return null instead of a cursor, and an empty list is returned in that
        // case.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                ContactItem contact = new ContactItem();
                contact.id = cursor.getString(0);
                contact.displayName = cursor.getString(1);
                contact.phone = cursor.getString(2);
                contacts.add(contact);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return contacts;
    }

    /**
     * Ignores subscription, completion and errors alike.
     */
    static class IgnoringCompletableObserver implements CompletableObserver {
      @Override
      public final void onSubscribe(Disposable d) {}

      @Override
      public final void onComplete() {}

      @Override
      public final void onError(Throwable e) {}
    }
}
