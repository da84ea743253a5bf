/*
 * Builds the contact list shown on screen. loadContent turns progress on, reads the device
 * contacts through ContactsRepository.loadContacts on the single scheduler, then on the main
 * thread puts a header item in front of the contacts and turns progress off. The LiveData fields
 * are created lazily by their getters, and loadContent writes showProgress directly, so
 * isShowProgress must have been called first. Factory exists because the constructor needs a
 * repository, which the default no-argument factory cannot supply.
 */
package com.fensalix.app.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.pojos.ContactItem;
import com.fensalix.app.pojos.ContactUserItem;
import com.fensalix.app.pojos.ContactsHeaderItem;
import com.fensalix.app.pojos.ListItem;
import com.fensalix.app.repositories.ContactsRepository;
import com.fensalix.app.utils.SingleLiveEvent;
import com.parse.ParseUser;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactsViewModel extends AndroidViewModel {

    private static final String TAG = "ContactsViewModel";

    private SingleLiveEvent<String> changedItem;
    private MutableLiveData<List<ListItem>> listItems;
    private MutableLiveData<Boolean> showProgress;

    private ContactsRepository contactsRepository;

    public ContactsViewModel(Application application, ContactsRepository contactsRepository) {
        super(application);
        this.contactsRepository = contactsRepository;
    }

    public void followClicked(String userId) {
        // The list stays null until loadContent has delivered one, so this lookup needs content
        // loaded first; items are matched by getId.
        List<ListItem> listItems = getListItems().getValue();

        for (ListItem listItem : listItems) {
            if (listItem.getId().equals(userId)) {
                ContactUserItem contactUserItem = (ContactUserItem) listItem;
                throw null;
            }
        }
    }

    public SingleLiveEvent<String> getChangedItem() {
        if (changedItem == null) {
            changedItem = new SingleLiveEvent<>();
        }

        return changedItem;
    }

    public LiveData<List<ListItem>> getListItems() {
        if (listItems == null) {
            listItems = new MutableLiveData<>();
        }

        return listItems;
    }

    public LiveData<Boolean> isShowProgress() {
        if (showProgress == null) {
            showProgress = new MutableLiveData<>();
        }

        return showProgress;
    }

    /**
     * Turns progress on. loadUserItemsWithEmail turns it off, or the error handler if loading
     * fails.
     */
    public void loadContent() {
        showProgress.setValue(true);

        Application application = getApplication();
        // The application is captured before subscribing, and results are observed on the main
        // thread, where calling setValue on the LiveData is allowed.
        new SingleFromCallable<>(() -> ContactsRepository.loadContacts(application))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ContactItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<ContactItem> contactItems) {
                        loadUserItemsWithEmail(contactItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress.setValue(false);
                    }
                });
    }

    /**
     * Called on the main thread from onSuccess. The resulting list holds the header followed by
     * every contact in the order loaded. Example: three contacts give a four-item list with the
     * header at index 0.
     */
    private void loadUserItemsWithEmail(List<ContactItem> contactItems) {
        int contactItemsCount = contactItems.size();

        String myPhoneNumber = ParseUser.getCurrentUser().getEmail();
        List<String> phoneNumbers = new ArrayList<>();
        for (ContactItem contactItem : contactItems) {
            //Exclude ourselves!
            if (null != contactItem.phone && !contactItem.phone.equals(myPhoneNumber)) {
                phoneNumbers.add(contactItem.phone);
            }
        }

        ArrayList<ListItem> listItems = new ArrayList<>();
        // Header title string resource
        String title = getApplication().getString(2131886703);
        ContactsHeaderItem contactsHeaderItem = new ContactsHeaderItem();
        contactsHeaderItem.id = "header2";
        contactsHeaderItem.title = title;
        listItems.add(contactsHeaderItem);
        listItems.addAll(contactItems);
        this.listItems.setValue(listItems);
        // setValue dispatches synchronously, so list observers have already run when progress is
        // turned off.
        this.showProgress.setValue(false);

    }

    /**
     * Ignores the requested class and always builds a ContactsViewModel with the stored
     * application and repository, so it should be used only for that ViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public final Application application;
        public final ContactsRepository contactsRepository;

        public Factory(Application application, ContactsRepository contactsRepository) {
            this.application = application;
            this.contactsRepository = contactsRepository;
        }

        @Override
        public final ViewModel create(Class modelClass) {
            return new ContactsViewModel(application, contactsRepository);
        }
    }

    static class ThrowingCompletableObserver implements CompletableObserver {

        @Override
        public final void onComplete() {
            throw null;
        }

        @Override
        public final void onSubscribe(Disposable d) {
        }

        @Override
        public final void onError(Throwable e) {
            throw null;
        }
    }

    static class ThrowingSingleObserver implements SingleObserver<String> {

        @Override
        public final void onSubscribe(Disposable d) {
        }

        @Override
        public final void onSuccess(String s) {
            throw null;
        }

        @Override
        public final void onError(Throwable e) {
            throw null;
        }
    }
}
