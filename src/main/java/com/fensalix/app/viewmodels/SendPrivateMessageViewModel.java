/*
 * Backs a screen where the user picks recipients from a list of users and then sends them content.
 * The rows live in listItems as a Resource wrapping PrivateMessageBaseItem rows.
 * loadFromCacheAndNetwork fills the list from four id lists; when no following ids are known it
 * chains to loadAllUsers, and from there to loadFacebookFriends if an access token was set, while
 * loadFollowingUsers appends further pages. loadFollowingUsers, loadAllUsers and
 * loadFacebookFriends finish with updateIdLists, which sorts each user row's id by its blocked and
 * muted flags, and those lists feed the next loadFromCacheAndNetwork. Picks are kept in checkedIds
 * and shown as each row's unread flag, and sendMessages dispatches on which setters were called.
 * Repository work runs on RxJava background schedulers, and results are applied to listItems on
 * the Android main thread.
 */
package com.fensalix.app.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.Resource;
import com.fensalix.app.events.ToastEvent;
import com.fensalix.app.exceptions.CrashlyticsException;
import com.fensalix.app.pojos.PrivateMessageBaseItem;
import com.fensalix.app.pojos.PrivateMessageLoadingItem;
import com.fensalix.app.pojos.PrivateMessageSearchItem;
import com.fensalix.app.pojos.PrivateMessageUserItem;
import com.fensalix.app.pojos.StickerInfo;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.repositories.PrivateMessageRepository;
import com.fensalix.app.utils.BlockingUtils;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.CrashUtils;
import com.fensalix.app.utils.SingleLiveEvent;
import com.fensalix.app.utils.SnackbarMessage;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.facebook.AccessToken;
import com.parse.ParseException;
import com.parse.ParseUser;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SendPrivateMessageViewModel extends AndroidViewModel {

    /**
     * Outside single-pick mode at most 10 ids can be held in checkedIds, so itemClicked refuses
     * the eleventh new id.
     */
    private static final int GENERAL_SELECTION_LIMIT = 10;
    private static final String TAG = SendPrivateMessageViewModel.class.getSimpleName();

    /**
     * Passed unchanged to sendPrivateMessage; this class never reads it otherwise.
     */
    private List<StickerInfo> stickers;

    /**
     * Set when a loadFollowingUsers page comes back empty and cleared only by
     * loadFromCacheAndNetwork; callers read it through isLastPage to stop paging.
     */
    private boolean lastPage;
    /**
     * True while a page load is in flight. The success and error callbacks of each load clear it,
     * but search and loadFacebookFriends never touch it.
     */
    private boolean loading;
    /**
     * Forwarded to sendPrivateMessage as it stands.
     */
    private boolean isUserItem;
    /**
     * Set by search and cleared by loadFromCacheAndNetwork; while it is true, newly checked ids
     * are also recorded in idsFromSearch.
     */
    private boolean inSearchMode;
    /**
     * Chooses the branch in sendMessages: when false and publicCombinationId is set, a follow is
     * sent; when true, sendPublicCombos is used.
     */
    private boolean publicCombinationFromCollection;

    /**
     * Loads replace the value with a fresh list, while itemClicked changes flags on the existing
     * rows in place and reports each change through changedItem instead.
     */
    private MutableLiveData<Resource<List<PrivateMessageBaseItem>>> listItems;

    /**
     * When non-null, a successful loadAllUsers goes on to loadFacebookFriends with this token.
     */
    private AccessToken accessToken;

    /**
     * The layer key and five layer ids are only forwarded to sendPrivateMessage.
     */
    private String layerKey;
    private String layer1Id;
    private String layer2Id;
    private String layer3Id;
    private String layer4Id;
    private String layer5Id;
    private String itemId;
    /**
     * Looked up through App.getBitmap when sending without an item id or activity combination id,
     * and on every public-combo send from a collection.
     */
    private String bitmapFileName;
    /**
     * When itemId is null and this is set, sendMessages tracks it as sent to chat and sends
     * without a bitmap.
     */
    private String activityCombinationId;
    private String activityCombinationType;
    private String activityCombinationTrackingType;

    private SnackbarMessage snackbarMessage;

    /**
     * The selected user ids. Being a set, a repeated id counts once, and its size drives
     * enableSendButton and getCheckedItemCount.
     */
    private Set<String> checkedIds = new HashSet<>();

    /**
     * Ids checked during a search, newest first; they are kept after the search ends and passed as
     * the first list to getPostToFeedUsers.
     */
    private ArrayList<String> idsFromSearch = new ArrayList<>();
    /**
     * The three lists below are rebuilt by updateIdLists from row flags (blocked rows go to
     * recentChatsUserIds, muted rows to facebookUserIds, the rest here) and are read back by
     * loadFromCacheAndNetwork.
     */
    private ArrayList<String> followingUserIds = new ArrayList<>();
    private ArrayList<String> facebookUserIds = new ArrayList<>();
    private ArrayList<String> recentChatsUserIds = new ArrayList<>();

    /**
     * One-shot event carrying a user id and its new checked state, so the view can redraw a single
     * row.
     */
    private SingleLiveEvent<Pair<String, Boolean>> changedItem;
    /**
     * When non-null, itemClicked works in single-pick mode and sendMessages may take the follow
     * branch.
     */
    private String publicCombinationId;

    /**
     * Starts true, so clearing a field that was already empty does not reload; only a change from
     * text to empty calls loadFromCacheAndNetwork.
     */
    private boolean wasEmpty = true;

    /**
     * Set to whether checkedIds is non-empty after each click that changes a row or runs
     * single-pick mode.
     */
    private MutableLiveData<Boolean> enableSendButton;

    public SendPrivateMessageViewModel(@NonNull Application application) {
        super(application);
    }

    public String getActivityCombinationTrackingType() {
        return activityCombinationTrackingType;
    }

    /**
     * Created on first call; itemClicked writes to the field directly, so the view must obtain it
     * before the first click.
     */
    public SingleLiveEvent<Pair<String, Boolean>> getChangedItemId() {
        if(changedItem == null) {
            changedItem = new SingleLiveEvent<>();
        }

        return changedItem;
    }

    public int getCheckedItemCount() {
        return checkedIds.size();
    }

    /**
     * Created on first call; the load and click methods read the field directly, so this must be
     * called before any of them.
     */
    public LiveData<Resource<List<PrivateMessageBaseItem>>> getListItems() {
        if(listItems == null) {
            listItems = new MutableLiveData<>();
        }

        return listItems;
    }

    /**
     * itemClicked checks this field for null, so a snackbar is only set if the view asked for it
     * here.
     */
    public SnackbarMessage getSnackbarMessage() {
        if (snackbarMessage == null) {
            snackbarMessage = new SnackbarMessage();
        }

        return snackbarMessage;
    }

    /**
     * Created on first call; itemClicked sets the field directly, so it must be obtained before
     * the first click.
     */
    public LiveData<Boolean> isEnableSendButton() {
        if(enableSendButton == null) {
            enableSendButton = new MutableLiveData<>();
        }

        return enableSendButton;
    }

    public boolean isInSearchMode() {
        return inSearchMode;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Toggles a user's selection, in single-pick mode when publicCombinationId is set and in
     * multi-select mode otherwise, and mirrors the result on the row's unread flag.
     */
    public void itemClicked(String id) {
        // Single-pick mode: at most one id stays checked.
        if (this.publicCombinationId != null) {
            List<PrivateMessageBaseItem> items = (List<PrivateMessageBaseItem>) listItems.getValue().getData();
            // First clears the flag on every marked user row, posting one event per row changed,
            // so no old pick stays highlighted.
            for (PrivateMessageBaseItem item : items) {
                if (item instanceof PrivateMessageUserItem) {
                    PrivateMessageUserItem selectedUserItem = (PrivateMessageUserItem) item;
                    if (selectedUserItem.unread) {
                        selectedUserItem.unread = false;
                        changedItem.setValue(new Pair<>(selectedUserItem.user.userId, false));
                    }
                }
            }

            // A new id replaces the whole selection, while clicking the current pick clears it;
            // its row was already cleared by the loop above.
            if (!checkedIds.contains(id)) {
                checkedIds.clear();
                checkedIds.add(id);

                for (PrivateMessageBaseItem item : items) {
                    // Rows are matched by comparing getItemType with the id, and only the first
                    // match is handled; the cast takes the matched row to be a
                    // PrivateMessageUserItem.
                    if (item.getItemType().equals(id)) {
                        PrivateMessageUserItem selectedUserItem = (PrivateMessageUserItem) item;
                        selectedUserItem.unread = true;

                        PrivateMessageRepository.getInstance().sendStickerMessage(selectedUserItem.user);

                        changedItem.setValue(new Pair<>(id, true));

                        enableSendButton.setValue(checkedIds.size() > 0);

                        break;
                    }
                }

                // Prepended so that the latest pick made during a search comes first; an id
                // already recorded is not added again.
                if (inSearchMode && !idsFromSearch.contains(id)) {
                    idsFromSearch.add(0, id);
                }
            } else {
                checkedIds.clear();
            }

            // Also runs on the deselect path, where no row was touched, so the button turns off
            // when the pick is cleared.
            enableSendButton.setValue(checkedIds.size() > 0);

            return;
        }

        // Multi-select mode.
        boolean isNowChecked;
        if (!checkedIds.contains(id)) {
            // With 10 ids already checked, clicking an eleventh unchecked id only sets the
            // snackbar to its fixed message id and returns, changing no row.
            if (checkedIds.size() >= GENERAL_SELECTION_LIMIT) {
                if (snackbarMessage != null) {
                    snackbarMessage.setValue(2131887356);
                }

                return;
            } else {
                checkedIds.add(id);
                isNowChecked = true;
            }
        } else {
            // Unchecking is always allowed, even at the limit.
            checkedIds.remove(id);
            isNowChecked = false;
        }

        // Only newly checked ids are recorded; unchecking leaves the id in idsFromSearch.
        if (inSearchMode && isNowChecked && !idsFromSearch.contains(id)) {
            idsFromSearch.add(0, id);
        }

        // Finds the first row matching the id, sets its flag to the new state, calls
        // sendStickerMessage with its user, and posts the change.
        List<PrivateMessageBaseItem> items = (List<PrivateMessageBaseItem>) listItems.getValue().getData();
        for (PrivateMessageBaseItem item : items) {
            if (item.getItemType().equals(id)) {
                PrivateMessageUserItem selectedUserItem = (PrivateMessageUserItem) item;
                selectedUserItem.unread = isNowChecked;

                PrivateMessageRepository.getInstance().sendStickerMessage(selectedUserItem.user);

                changedItem.setValue(new Pair<>(id, isNowChecked));

                enableSendButton.setValue(checkedIds.size() > 0);

                break;
            }
        }
    }

    /**
     * Appends the next page of followed users after the rows already shown. It marks loading, adds
     * a trailing loading row, and sends the repository placeholder ParseUsers for every user row
     * present.
     */
    public void loadFollowingUsers() {
        loading = true;

        // One placeholder per current user row, built from its id alone.
        List<ParseUser> parseUserList = new ArrayList<>();
        if (listItems.getValue() != null && listItems.getValue().getData() != null) {
            List<PrivateMessageBaseItem> currentItems = (List<PrivateMessageBaseItem>) listItems.getValue().getData();
            for (PrivateMessageBaseItem currentItem : currentItems) {
                if (currentItem instanceof PrivateMessageUserItem) {
                    parseUserList.add(CacheUtils.createEmptyParseUser(((PrivateMessageUserItem) currentItem).user.userId));
                }
            }

            // A new list is built, so LiveData observers get a new object rather than a mutated
            // one.
            List<PrivateMessageBaseItem> newItems = new ArrayList<>(currentItems);

            newItems.add(new PrivateMessageLoadingItem());

            listItems.setValue(Resource.Companion.success(newItems));
        } else {
            List<PrivateMessageBaseItem> newItems = new ArrayList<>();

            newItems.add(new PrivateMessageLoadingItem());

            listItems.setValue(Resource.Companion.success(newItems));
        }

        PrivateMessageRepository repository = PrivateMessageRepository.getInstance();
        // getFollowingUsers runs on the io scheduler and the result is handled on the main thread.
        new SingleFromCallable<List<UserItem>>(() -> repository.getFollowingUsers(parseUserList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<UserItem>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Clears loading and removes the trailing loading row so paging can be
                        // retried.
                        onPageLoadError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // nothing
                    }

                    @Override
                    public void onSuccess(List<UserItem> userItems) {
                        // An empty page marks the end of paging.
                        if (userItems.size() == 0) {
                            lastPage = true;
                        }

                        loading = false;

                        // The whole page goes to sendBatchMessages before any row is built.
                        PrivateMessageRepository.getInstance().sendBatchMessages(userItems);

                        List<PrivateMessageUserItem> newItems = new ArrayList<>();
                        for (UserItem userItem : userItems) {
                            PrivateMessageUserItem privateMessageUserItem = new PrivateMessageUserItem(userItem);
                            // Keeps the checked state for users picked before this page arrived.
                            if (checkedIds.contains(userItem.userId)) {
                                privateMessageUserItem.unread = true;
                            }
                            newItems.add(privateMessageUserItem);
                        }

                        List<PrivateMessageBaseItem> currentItems = null;
                        if (listItems.getValue() != null) {
                            // Copied, so the list held by the current Resource is not changed.
                            currentItems = new ArrayList<>((List<PrivateMessageBaseItem>) listItems.getValue().getData());
                        }

                        if (currentItems == null) {
                            List<PrivateMessageBaseItem> addItems = new ArrayList<>();
                            addItems.addAll(newItems);

                            listItems.setValue(Resource.Companion.success(addItems));
                        } else {
                            // Drops the loading row added when this load started.
                            if (currentItems.get(currentItems.size() - 1) instanceof PrivateMessageLoadingItem) {
                                currentItems.remove(currentItems.size() - 1);
                            }

                            for (PrivateMessageUserItem newItem : newItems) {
                                // Users already in the list, as judged by the rows' equals, are
                                // not added twice.
                                if (!currentItems.contains(newItem)) {
                                    currentItems.add(newItem);
                                }
                            }

                            listItems.setValue(Resource.Companion.success(currentItems));
                        }

                        // Rebuilds the three id lists from the merged rows.
                        updateIdLists();
                    }
                });
    }

    /**
     * Reloads the first screen of users and leaves search mode, resetting paging.
     */
    public void loadFromCacheAndNetwork() {
        lastPage = false;
        loading = true;
        inSearchMode = false;

        PrivateMessageRepository repository = PrivateMessageRepository.getInstance();
        // The four id lists are read on the single scheduler while the main thread may still
        // change them; the result is applied on the main thread.
        new SingleFromCallable<List<UserItem>>(() -> repository.getPostToFeedUsers(
                idsFromSearch,
                recentChatsUserIds,
                facebookUserIds,
                followingUserIds))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<UserItem>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failure only clears loading; the rows shown stay as they were.
                        loading = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // nothing
                    }

                    @Override
                    public void onSuccess(List<UserItem> userItems) {
                        List<PrivateMessageBaseItem> items = new ArrayList<>();

                        for (UserItem userItem : userItems) {
                            // Null entries are skipped and logged to Crashlytics instead of
                            // failing the whole list.
                            if (userItem != null) {
                                PrivateMessageUserItem privateMessageUserItem = new PrivateMessageUserItem(userItem);
                                if (checkedIds.contains(userItem.userId)) {
                                    privateMessageUserItem.unread = true;
                                }
                                // Flags are restored from the id lists, and facebookUserIds wins
                                // over recentChatsUserIds. A row saved as blocked by updateIdLists
                                // lands in recentChatsUserIds and comes back blocked here.
                                if (facebookUserIds.contains(userItem.userId)) {
                                    privateMessageUserItem.muted = true;
                                } else if (recentChatsUserIds.contains(userItem.userId)) {
                                    privateMessageUserItem.blocked = true;
                                }

                                items.add(privateMessageUserItem);
                            } else {
                                //Track error in Crashlytics
                                CrashUtils.logException(new CrashlyticsException("loadFromCacheAndNetwork: userItem is null"));
                            }
                        }

                        // An empty result keeps the current rows rather than showing an empty
                        // list.
                        if (items.size() > 0) {
                            listItems.setValue(Resource.Companion.success(items));
                        }

                        // With no following ids known, as on the first load when all lists start
                        // empty, it chains to loadAllUsers and leaves loading true until that load
                        // finishes.
                        if (followingUserIds.size() == 0) {
                            loadAllUsers();
                        } else {
                            loading = false;
                        }
                    }
                });
    }

    // A failed page load ends loading and drops the trailing loading row, so paging can go on.
    private void onPageLoadError() {
        loading = false;
        if (listItems.getValue() != null && listItems.getValue().getData() != null) {
            List<PrivateMessageBaseItem> currentItems = new ArrayList<>((List<PrivateMessageBaseItem>) listItems.getValue().getData());
            if (!currentItems.isEmpty() && currentItems.get(currentItems.size() - 1) instanceof PrivateMessageLoadingItem) {
                currentItems.remove(currentItems.size() - 1);
                listItems.setValue(Resource.Companion.success(currentItems));
            }
        }
    }

    public void onSearchTextChanged(String text) {
        text = text.trim();

        boolean isEmpty = TextUtils.isEmpty(text) || (text.startsWith("@") && text.length() == 1);

        if (!isEmpty) {
            if (text.startsWith("@")) {
                search(text.substring(1), true);
            } else {
                search(text, false);
            }
        } else if (!wasEmpty) {
            loadFromCacheAndNetwork();
        }

        // Remembered for the next call, to detect that change.
        wasEmpty = isEmpty;
    }

    /**
     * Sends the selection in one of three ways: a follow, a public combo, or a private message.
     * The choice depends on publicCombinationId and publicCombinationFromCollection.
     */
    public void sendMessages() {
        // With nothing checked, nothing is sent and no toast is shown.
        if (checkedIds.size() == 0) {
            return;
        }

        // Follow branch. Single-pick mode keeps at most one id, so the iterator's first id is the
        // pick; the fields are copied to locals so the background lambda uses their current
        // values.
        if(this.publicCombinationId != null && !publicCombinationFromCollection) {
            PrivateMessageRepository repository = PrivateMessageRepository.getInstance();
            String userId = checkedIds.iterator().next();
            String combinationId = publicCombinationId;
            new CompletableFromCallable(() -> {
                repository.followUserWithEmailNotification(userId, combinationId);
                return null;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // nothing
                        }

                        @Override
                        public void onComplete() {
                            // The toast is posted only after the follow call completes.
                            EventBus.getDefault().post(new ToastEvent(getApplication().getString(R.string.toast_follow)));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a ParseException with code 141 is handled. Its message must
                            // parse as a JSON object whose "code" is 1000, and then a toast shows
                            // "hoursToWait". For example {"code":1000,"hoursToWait":5} formats the
                            // string with 5; optInt gives 0 for a missing key.
                            if(e instanceof ParseException) {
                                final int FOLLOW_ERROR_CODE = 141;
                                ParseException pe = (ParseException) e;
                                if(pe.getCode() == FOLLOW_ERROR_CODE) {
                                    // A null message or text that is not JSON makes JSONException,
                                    // which is caught, and no toast is shown; other errors pass
                                    // silently.
                                    try {
                                        JSONObject details = new JSONObject(pe.getMessage() == null ? "" : pe.getMessage());
                                        if(Integer.toString(details.optInt("code")).equals("1000")) {
                                            String messageToDisplay = String.format(getApplication()
                                                            .getString(R.string.follow_convert_blocked_message),
                                                    details.optInt("hoursToWait")
                                            );
                                            EventBus.getDefault().post(new ToastEvent(messageToDisplay));
                                        }
                                    } catch (JSONException e1) {
                                        // the error message is not JSON, nothing to show
                                    }
                                }
                            }
                        }
                    });

            //Exit to prevent code from executing
            return;
        }

        // The toast and bitmap depend on which fields are set: itemId first, then
        // activityCombinationId, and otherwise the bitmap from bitmapFileName.
        String toastMessage;
        Bitmap bitmap = null;
        if (itemId != null) {
            toastMessage = getApplication().getString(R.string.toast_message);
        } else if(activityCombinationId != null) {
            TrackingExtensionsKt.trackOutfitSent(activityCombinationId, "chat");
            toastMessage = getApplication().getString(R.string.toast_follow);
        } else {
            // The bitmap is only loaded in this last case; the first two send null.
            bitmap = App.getApp().getBitmap(bitmapFileName);
            TrackingExtensionsKt.trackOutfitSent(null, "chat");
            toastMessage = getApplication().getString(R.string.toast_follow);
        }
        // sendPrivateMessage is called directly from this method, unlike the public-combo branch,
        // which goes through RxJava.
        if(!publicCombinationFromCollection) {
            PrivateMessageRepository.getInstance().sendPrivateMessage(
                    checkedIds, itemId, layerKey, isUserItem, layer1Id, layer2Id, layer3Id, layer4Id,
                    layer5Id, stickers, bitmap, activityCombinationId, activityCombinationType,
                    activityCombinationTrackingType
            );
        } else {
            // This branch loads the bitmap regardless of the checks above and sends a copy of the
            // ids on the io scheduler; the empty callbacks drop both success and failure.
            Bitmap finalBitmap = App.getApp().getBitmap(bitmapFileName);
            PrivateMessageRepository repository = PrivateMessageRepository.getInstance();
            // A copy, so later changes to checkedIds do not affect the ids being sent.
            Set<String> recipientIds = new HashSet<>(checkedIds);
            String combinationId = publicCombinationId;
            new CompletableFromCallable(() -> {
                repository.sendPublicCombos(recipientIds, combinationId, finalBitmap);
                return null;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackCompletableObserver(throwable -> {
                    }, () -> {
                    }));
        }

        // The toast is posted straight away for both non-follow branches, without waiting for the
        // send to finish.
        EventBus.getDefault().post(new ToastEvent(toastMessage));
    }

    /**
     * These setters only store values for sendMessages and the loads, so they must be called
     * before sendMessages to take effect.
     */
    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void setActivityCombinationId(String activityCombinationId) {
        this.activityCombinationId = activityCombinationId;
    }

    public void setActivityCombinationTrackingType(String activityCombinationTrackingType) {
        this.activityCombinationTrackingType = activityCombinationTrackingType;
    }

    public void setActivityCombinationType(String activityCombinationType) {
        this.activityCombinationType = activityCombinationType;
    }

    public void setBitmapFileName(String bitmapFileName) {
        this.bitmapFileName = bitmapFileName;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLayer1Id(String layer1Id) {
        this.layer1Id = layer1Id;
    }

    public void setLayer2Id(String layer2Id) {
        this.layer2Id = layer2Id;
    }

    public void setLayer3Id(String layer3Id) {
        this.layer3Id = layer3Id;
    }

    public void setLayer4Id(String layer4Id) {
        this.layer4Id = layer4Id;
    }

    public void setLayer5Id(String layer5Id) {
        this.layer5Id = layer5Id;
    }

    public void setLayerKey(String layerKey) {
        this.layerKey = layerKey;
    }

    /**
     * Only matters together with a publicCombinationId; see the branches in sendMessages.
     */
    public void setPublicCombinationFromCollection(boolean publicCombinationFromCollection) {
        this.publicCombinationFromCollection = publicCombinationFromCollection;
    }

    /**
     * A non-null value switches itemClicked to single-pick mode.
     */
    public void setPublicCombinationId(String publicCombinationId) {
        this.publicCombinationId = publicCombinationId;
    }

    public void setStickers(List<StickerInfo> stickers) {
        this.stickers = stickers;
    }

    public void setUserItem(boolean userItem) {
        isUserItem = userItem;
    }

    /**
     * Hands this view model to BlockingUtils.updateBlockingDetails.
     */
    public void updateBlockingDetails() {
        BlockingUtils.updateBlockingDetails(this);
    }

    /**
     * Loads further users after the current rows, using the same placeholder list and trailing
     * loading row as loadFollowingUsers. It is reached only from loadFromCacheAndNetwork when no
     * following ids are known.
     */
    private void loadAllUsers() {
        List<ParseUser> parseUserList = new ArrayList<>();
        if (listItems.getValue() != null && listItems.getValue().getData() != null) {
            List<PrivateMessageBaseItem> currentItems = (List<PrivateMessageBaseItem>) listItems.getValue().getData();
            for (PrivateMessageBaseItem currentItem : currentItems) {
                if (currentItem instanceof PrivateMessageUserItem) {
                    parseUserList.add(CacheUtils.createEmptyParseUser(((PrivateMessageUserItem) currentItem).user.userId));
                }
            }

            List<PrivateMessageBaseItem> newItems = new ArrayList<>(currentItems);

            newItems.add(new PrivateMessageLoadingItem());

            listItems.setValue(Resource.Companion.success(newItems));
        } else {
            List<PrivateMessageBaseItem> newItems = new ArrayList<>();

            newItems.add(new PrivateMessageLoadingItem());

            listItems.setValue(Resource.Companion.success(newItems));
        }

        PrivateMessageRepository repository = PrivateMessageRepository.getInstance();
        // getAllUsers returns rows that are already built, so only flags need restoring.
        new SingleFromCallable<List<PrivateMessageUserItem>>(() -> repository.getAllUsers(parseUserList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<PrivateMessageUserItem>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Clears loading and drops the loading row, as with the following-users
                        // page.
                        onPageLoadError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // nothing
                    }

                    @Override
                    public void onSuccess(List<PrivateMessageUserItem> newItems) {
                        // sendBatchMessages takes plain users, so the rows are unwrapped first.
                        List<UserItem> userItems = new ArrayList<>();
                        for (PrivateMessageUserItem item : newItems) {
                            userItems.add(item.user);
                        }

                        PrivateMessageRepository.getInstance().sendBatchMessages(userItems);

                        for (PrivateMessageUserItem userItem : newItems) {
                            // Restores the checked state for users picked earlier.
                            if (checkedIds.contains(userItem.user.userId)) {
                                userItem.unread = true;
                            }
                        }

                        List<PrivateMessageBaseItem> currentItems = null;
                        if (listItems.getValue() != null) {
                            currentItems = new ArrayList<>((List<PrivateMessageBaseItem>) listItems.getValue().getData());
                        }

                        if (currentItems == null) {
                            List<PrivateMessageBaseItem> addItems = new ArrayList<>();
                            addItems.addAll(newItems);

                            listItems.setValue(Resource.Companion.success(addItems));
                        } else {
                            // Drops the loading row added when this load started.
                            if (currentItems.get(currentItems.size() - 1) instanceof PrivateMessageLoadingItem) {
                                currentItems.remove(currentItems.size() - 1);
                            }

                            // Unlike loadFollowingUsers, rows are appended without checking for
                            // ones already present, and lastPage is not changed.
                            currentItems.addAll(newItems);

                            listItems.setValue(Resource.Companion.success(currentItems));
                        }

                        updateIdLists();

                        // The Facebook load starts before loading is cleared, and it runs without
                        // that flag.
                        if (accessToken != null) {
                            loadFacebookFriends();
                        }

                        loading = false;
                    }
                });
    }

    /**
     * Fetches Facebook friends, marks each row muted, and places them before the first user row
     * that is not blocked, so blocked rows at the top stay first.
     */
    private void loadFacebookFriends() {
        PrivateMessageRepository repository = PrivateMessageRepository.getInstance();
        // The token is copied so the lambda uses the value current at this call.
        AccessToken token = accessToken;
        new SingleFromCallable<List<UserItem>>(() -> repository.getFacebookUsers(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<UserItem>>() {

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // nothing
                    }

                    @Override
                    public void onSuccess(List<UserItem> friendMap) {
                        List<PrivateMessageBaseItem> newItems = new ArrayList<>();
                        for (UserItem userItem : friendMap) {
                            PrivateMessageUserItem privateMessageUserItem = new PrivateMessageUserItem(userItem);
                            privateMessageUserItem.muted = true;

                            newItems.add(privateMessageUserItem);
                        }

                        // The friends go to sendBatchMessages as returned.
                        PrivateMessageRepository.getInstance().sendBatchMessages(friendMap);

                        List<PrivateMessageBaseItem> currentItems = null;
                        if (listItems.getValue() != null) {
                            currentItems = new ArrayList<>((List<PrivateMessageBaseItem>) listItems.getValue().getData());
                        }

                        if (currentItems != null) {
                            // For rows [B1 blocked, B2 blocked, U1] the index is 2; if every row
                            // is blocked or none is a user row, it becomes the list size, and
                            // friends are appended.
                            int firstNonBlockedUserItemIndex = -1;
                            for (int i = 0; i < currentItems.size(); i++) {
                                if (currentItems.get(i) instanceof PrivateMessageUserItem &&
                                        !((PrivateMessageUserItem) currentItems.get(i)).blocked) {
                                    firstNonBlockedUserItemIndex = i;
                                    break;
                                }
                            }

                            if (firstNonBlockedUserItemIndex == -1) {
                                firstNonBlockedUserItemIndex = currentItems.size();
                            }

                            // Each friend is inserted at the same index, so friends F1 then F2 end
                            // up as [B1, B2, F2, F1, U1], in reverse order.
                            for (PrivateMessageBaseItem newItem : newItems) {
                                if (currentItems.contains(newItem)) {
                                    PrivateMessageUserItem cachedUser =
                                            (PrivateMessageUserItem) currentItems.get(currentItems.indexOf(newItem));
                                    // A friend already shown as a blocked row keeps that row and
                                    // is not inserted; a non-blocked copy is moved to the insert
                                    // index as the new muted row.
                                    if (!cachedUser.blocked) {
                                        currentItems.remove(cachedUser);
                                        currentItems.add(firstNonBlockedUserItemIndex, newItem);
                                    }
                                } else {
                                    currentItems.add(firstNonBlockedUserItemIndex, newItem);
                                }
                            }

                            listItems.setValue(Resource.Companion.success(currentItems));

                        } else {
                            listItems.setValue(Resource.Companion.success(newItems));
                        }

                        // Facebook rows are muted, so this files their ids under facebookUserIds.
                        updateIdLists();
                    }
                });
    }

    /**
     * Shows a single searching row for the query at once, then replaces the list with the results,
     * and turns on search mode so that picks are recorded in idsFromSearch.
     */
    private void search(String query, boolean usernameOnly) {
        List<PrivateMessageBaseItem> newItems = new ArrayList<>();

        newItems.add(new PrivateMessageSearchItem(String.format(getApplication().getString(R.string.message_search_forme), query), true));

        listItems.setValue(Resource.Companion.success(newItems));

        inSearchMode = true;

        PrivateMessageRepository repository = PrivateMessageRepository.getInstance();
        // searchUsers runs on the io scheduler with the username-only flag from
        // onSearchTextChanged.
        new SingleFromCallable<List<UserItem>>(() -> repository.searchUsers(usernameOnly, query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<UserItem>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // nothing
                    }

                    @Override
                    public void onSuccess(List<UserItem> userItems) {
                        if (userItems.size() > 0) {
                            // Sorted by UserItem's natural ordering before the rows are built.
                            Collections.sort(userItems);

                            List<PrivateMessageBaseItem> newItems = new ArrayList<>();
                            for (UserItem userItem : userItems) {
                                PrivateMessageUserItem privateMessageUserItem = new PrivateMessageUserItem(userItem);
                                // Users picked earlier stay marked in the results.
                                if (checkedIds.contains(userItem.userId)) {
                                    privateMessageUserItem.unread = true;
                                }
                                newItems.add(privateMessageUserItem);
                            }

                            listItems.setValue(Resource.Companion.success(new ArrayList<>(newItems)));
                        } else {
                            // No matches replaces the searching row with a single row of
                            // no-results text, passed false rather than the true used for the
                            // searching row.
                            List<PrivateMessageBaseItem> newItems = new ArrayList<>();

                            newItems.add(new PrivateMessageSearchItem(getApplication().getString(R.string.privatemessage_no_search_results), false));

                            listItems.setValue(Resource.Companion.success(newItems));
                        }
                    }
                });
    }

    /**
     * Rebuilds the three id lists from the current rows, where blocked takes precedence over muted
     * and every other user row counts as following. It expects listItems to hold data, which each
     * caller has just set.
     */
    private void updateIdLists() {
        recentChatsUserIds.clear();
        followingUserIds.clear();
        facebookUserIds.clear();

        List<PrivateMessageBaseItem> loadingItems = (List<PrivateMessageBaseItem>) listItems.getValue().getData();
        for (PrivateMessageBaseItem item : loadingItems) {
            if (item instanceof PrivateMessageUserItem) {
                PrivateMessageUserItem userItem = (PrivateMessageUserItem) item;
                UserItem user = userItem.user;
                if (userItem.blocked) {
                    recentChatsUserIds.add(user.userId);
                } else if (userItem.muted) {
                    facebookUserIds.add(user.userId);
                } else {
                    followingUserIds.add(user.userId);
                }
            }
        }
    }
}
