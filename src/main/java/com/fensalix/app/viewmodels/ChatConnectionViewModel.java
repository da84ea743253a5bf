/*
 * Keeps the chat connection list and the screen flags around it (empty, error, loading, headers,
 * request count) as LiveData for the UI. Items come from three sources: the repository cache
 * through syncWithCache and syncWithCacheAndCheckForNewerConnections, paged Parse queries started
 * by loadFromNetwork and checkForNewerConnections, and single-item reloads through
 * fetchNewChatConnection and updateChatConnection. Each source's result is merged into the one
 * list, matched by id. The private result handlers are reachable from outside only through the
 * static on* methods, which take the model as an argument. The loading flag stops a second paged
 * query from starting while one is in flight. RxJava subscriptions go into one CompositeDisposable
 * that onCleared disposes.
 */
package com.fensalix.app.viewmodels;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensalix.app.ParseFindCallback;
import com.fensalix.app.Resource;
import com.fensalix.app.challenges.ChallengeOperation;
import com.fensalix.app.chats.ChatConnectionRevoker;
import com.fensalix.app.pojos.ChatConnectionItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.repositories.ChallengeWinnerFilter;
import com.fensalix.app.repositories.ChatConnectionRepository;
import com.fensalix.app.user_blocking.BlockingCallback;
import com.fensalix.app.utils.BlockingDetails;
import com.fensalix.app.utils.BlockingUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseObject;
import com.parse.ParseUser;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatConnectionViewModel extends AndroidViewModel {

    private static final String TAG = "ChatConnectionViewModel";

    /**
     * Every subscription made here is added to this, in onSubscribe or right after subscribing, so
     * onCleared can cancel work still running when the ViewModel goes away.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set to true once a paged query returns no items, and back to false when a refresh starts;
     * callers read it through isLastPage.
     */
    private boolean lastPage;
    /**
     * True from the start of a paged query until a result handler or setLoading clears it;
     * loadFromNetwork and checkForNewerConnections return early while it is set.
     */
    private boolean loading;
    /**
     * These LiveData fields stay null until their getters run. Methods that write them directly,
     * such as loadFromNetwork and deleteChatConnection, assume the UI has already called those
     * getters.
     */
    private MutableLiveData<Resource<List<ChatConnectionItem>>> chatConnections;
    private MutableLiveData<Integer> chatRequestCount;
    private MutableLiveData<Boolean> showEmpty;
    private MutableLiveData<Boolean> showError;
    private MutableLiveData<Boolean> showFashionMatchHeader;
    private MutableLiveData<Boolean> showLoading;
    private MutableLiveData<Boolean> showRematchHeader;

    public ChatConnectionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static entry points that forward a query result to the matching private handler on the given
     * model; the raw Resource is passed through unchecked.
     */
    public static void onChatConnectionFetched(ChatConnectionViewModel model, Resource resource) {
        model.fetchNewChatConnectionResult(resource);
    }

    public static void onNewerConnectionsLoaded(ChatConnectionViewModel model, Resource resource) {
        model.handleNewerConnectionsResult(resource);
    }

    public static void onNetworkResult(ChatConnectionViewModel model, boolean refresh, Resource resource) {
        model.applyNetworkResult(refresh, resource);
    }

    /**
     * Drops the connection from the shown list first, then hands the other user to the
     * repository's loadChatConnection.
     */
    public void blockUser(String chatConnectionId, UserItem otherUser) {
        deleteChatConnection(chatConnectionId);

        ChatConnectionRepository.getInstance();
        ChatConnectionRepository.loadChatConnection(otherUser);
    }

    /**
     * The two headers are mutually exclusive: when the fashion-match header is shown the rematch
     * header is hidden, and the reverse.
     */
    public void checkFashionMatchStatus() {
        if (shouldShowFashionMatchHeader()) {
            showFashionMatchHeader.setValue(true);
            showRematchHeader.setValue(false);
        } else {
            showFashionMatchHeader.setValue(false);
            showRematchHeader.setValue(true);
        }
    }

    /**
     * Archiving is left to the repository, while the shown list is rebuilt here as a new list
     * without the item whose id equals chatConnectionId; the old list object is not modified.
     * Example: loaded [a, b, c], deleting b gives [a, c].
     */
    public void deleteChatConnection(String chatConnectionId) {
        ChatConnectionRepository.getInstance();
        ChatConnectionRepository.archiveChatConnection(chatConnectionId);

        List<ChatConnectionItem> chatConnectionItems = null;

        if (chatConnections.getValue() != null) {
            chatConnectionItems = (List<ChatConnectionItem>) chatConnections.getValue().getData();
        }

        if (chatConnectionItems == null) {
            chatConnectionItems = new ArrayList<>();
        }

        List<ChatConnectionItem> result = new ArrayList<>();
        for (ChatConnectionItem chatConnectionItem : chatConnectionItems) {
            if (isNotConnectionFor(chatConnectionId, chatConnectionItem)) {
                result.add(chatConnectionItem);
            }
        }

        // Posts a request count of zero before the list update. postValue delivers it on a later
        // main-thread pass, so observers may see the new list first.
        shouldShowChatRequestHeader();
        chatConnections.setValue(Resource.Companion.success(result));

        // The empty state is raised only when the list is now empty and the fashion-match header
        // is not shown in its place.
        if (result.size() == 0 && !shouldShowFashionMatchHeader()) showEmpty.setValue(true);
    }

    /**
     * Looks up the blocking details asynchronously and reports whether this connection is blocked.
     * The callback gets nothing if the lookup fails or yields null details.
     */
    public void doOnUserBlocked(String chatConnectionId, BlockingCallback blockingCallback) {
        BiConsumerSingleObserver<BlockingDetails> observer = new BiConsumerSingleObserver<BlockingDetails>(
                (blockingDetails, throwable) -> notifyUserBlocked(blockingCallback, chatConnectionId, blockingDetails, throwable));
        BlockingUtils.getBlockingDetailsSingle().subscribe(observer);
        // Added to the composite so that onCleared disposes a lookup that is still pending.
        compositeDisposable.add(observer);
    }

    /**
     * Queries the single connection with the given user. The found items come back through a
     * ChatConnectionCallback bound to this model, not to the caller.
     */
    public void fetchNewChatConnection(String otherUserId) {
        ChatConnectionRepository.getInstance();
        ChatConnectionCallback chatConnectionCallback = new ChatConnectionCallback(this, 1);
        ParseUtils.createChatConnectionQuery(otherUserId).findInBackground(new ParseFindCallback(2, chatConnectionCallback));
    }

    public LiveData<Resource<List<ChatConnectionItem>>> getChatConnections() {
        if (chatConnections == null) {
            chatConnections = new MutableLiveData<>();
        }

        return chatConnections;
    }

    public LiveData<Integer> getChatRequestCount() {
        if (chatRequestCount == null) {
            chatRequestCount = new MutableLiveData<>();
        }

        return chatRequestCount;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isLoading() {
        return loading;
    }

    public LiveData<Boolean> isShowEmpty() {
        if (showEmpty == null) {
            showEmpty = new MutableLiveData<>();
        }

        return showEmpty;
    }

    public LiveData<Boolean> isShowError() {
        if (showError == null) {
            showError = new MutableLiveData<>();
        }

        return showError;
    }

    public LiveData<Boolean> isShowFashionMatchHeader() {
        if (showFashionMatchHeader == null) {
            showFashionMatchHeader = new MutableLiveData<>();
        }

        return showFashionMatchHeader;
    }

    /**
     * Unlike the other flags, this one starts at false rather than unset, so observers get a
     * definite value when they first subscribe.
     */
    public LiveData<Boolean> isShowLoading() {
        if (showLoading == null) {
            showLoading = new MutableLiveData<>();
            showLoading.setValue(false);
        }

        return showLoading;
    }

    public LiveData<Boolean> isShowRematchHeader() {
        if (showRematchHeader == null) {
            showRematchHeader = new MutableLiveData<>();
        }

        return showRematchHeader;
    }

    /**
     * Starts one paged query. A non-refresh call asks for the next page, while a refresh starts
     * over and clears lastPage. Calls made while a query is running are ignored.
     */
    public void loadFromNetwork(boolean refresh) {
        if (loading) return;
        loading = true;
        showEmpty.setValue(false);
        showError.setValue(false);

        if (!refresh) {
            // Posted to the calling thread's looper, so the indicator turns on in a later message
            // after this method returns. A refresh never shows it, which matches
            // applyNetworkResult hiding it only for non-refresh results.
            Handler handler = new Handler(Looper.myLooper());
            handler.post(() -> showLoadingIndicator());
        } else {
            lastPage = false;
        }

        // For paging, the ids of every loaded item go into the query; a refresh, or a list not yet
        // loaded, sends an empty id list. Example: loaded [a, b] with refresh false sends [a, b].
        ArrayList<String> chatConnectionIds = new ArrayList<>();
        if (!refresh && chatConnections.getValue() != null && chatConnections.getValue().getData() != null) {
            for (int i = 0; i < ((List<ChatConnectionItem>) chatConnections.getValue().getData()).size(); i++) {
                chatConnectionIds.add(((List<ChatConnectionItem>) chatConnections.getValue().getData()).get(i).id);
            }
        }

        ChatConnectionRepository.getInstance();
        ChallengeWinnerFilter challengeWinnerFilter = new ChallengeWinnerFilter(this, refresh);
        // The refresh flag is handed to the ChallengeWinnerFilter callback together with this
        // model.
        ParseUtils.createChatConnectionQuery(chatConnectionIds, 32).findInBackground(new ParseFindCallback(1, challengeWinnerFilter));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels every subscription still held, including cache reads and revocations that have
        // not yet delivered.
        compositeDisposable.dispose();
    }

    /**
     * Revokes on the io scheduler and then, on the main thread, removes the returned item from the
     * shown list. Failures are swallowed and leave the list unchanged.
     */
    public void revokeChatPermission(ChatConnectionItem chatConnectionItem) {
        ChatConnectionRepository.getInstance();
        new SingleFromCallable<>(new ChatConnectionRevoker(chatConnectionItem, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChatConnectionItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    // Removal relies on the item's equals. It mutates the current list in place
                    // and re-posts the same Resource object so that observers are notified again.
                    @Override
                    public void onSuccess(ChatConnectionItem chatConnectionItem) {
                        // Remove the revoked connection from the loaded list.
                        Resource<List<ChatConnectionItem>> currentConnectionItems = chatConnections.getValue();
                        if (currentConnectionItems == null) {
                            return;
                        }

                        ((List<ChatConnectionItem>) currentConnectionItems.getData()).remove(chatConnectionItem);
                        chatConnections.postValue(currentConnectionItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Every call posts zero as the request count, whatever the state. Because it uses postValue,
     * it can be called from any thread.
     */
    public void shouldShowChatRequestHeader() {
        chatRequestCount.postValue(0);
    }

    /**
     * Reads the cached connections on the single scheduler and shows them on the main thread; no
     * network query is made.
     */
    public void syncWithCache() {
        ChatConnectionRepository.getInstance();
        new SingleFromCallable<List<ChatConnectionItem>>(ChatConnectionRepository::getCachedChatConnections)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ChatConnectionItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<ChatConnectionItem> chatConnectionItems) {
                        // An empty cache leaves the current list and flags as they are, so a list
                        // that is already loaded is not wiped.
                        if (chatConnectionItems.size() == 0) return;

                        showEmpty.setValue(false);
                        showError.setValue(false);

                        chatConnections.setValue(Resource.Companion.success(chatConnectionItems));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * When the cache has entries, shows them first and then asks for newer ones. When the cache is
     * empty, sets an empty list and loads the first network page instead.
     */
    public void syncWithCacheAndCheckForNewerConnections() {
        ChatConnectionRepository.getInstance();
        new SingleFromCallable<List<ChatConnectionItem>>(ChatConnectionRepository::getCachedChatConnections)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ChatConnectionItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<ChatConnectionItem> chatConnectionItems) {
                        if (chatConnectionItems.size() > 0) {
                            showEmpty.setValue(false);
                            showError.setValue(false);

                            chatConnections.setValue(Resource.Companion.success(chatConnectionItems));

                            checkForNewerConnections();
                            return;
                        }

                        chatConnections.setValue(Resource.Companion.success(chatConnectionItems));
                        // The list was just set to empty, so this non-refresh load sends no ids
                        // and turns the loading indicator on.
                        loadFromNetwork(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Reloads one connection through ChallengeOperation on the single scheduler and merges it into
     * the shown list by id. If that fails, it falls back to fetchNewChatConnection with the same
     * id.
     */
    public void updateChatConnection(String chatConnectionItemId) {
        ChatConnectionRepository.getInstance();
        new SingleFromCallable<ChatConnectionItem>((java.util.concurrent.Callable) new ChallengeOperation(chatConnectionItemId, 11))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ChatConnectionItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ChatConnectionItem newChatConnection) {
                        int index = -1;

                        if (newChatConnection.isPending()) {
                            shouldShowChatRequestHeader();
                        }

                        if (chatConnections != null && chatConnections.getValue() != null && chatConnections.getValue().getData() != null) {
                            for (int i = 0; i < ((List<ChatConnectionItem>) chatConnections.getValue().getData()).size(); i++) {
                                if (((List<ChatConnectionItem>) chatConnections.getValue().getData()).get(i).id.equals(newChatConnection.id)) {
                                    index = i;
                                    break;
                                }
                            }
                        }

                        List<ChatConnectionItem> newdata;

                        if (chatConnections.getValue() != null) {
                            newdata = (List<ChatConnectionItem>) chatConnections.getValue().getData();
                        } else {
                            newdata = null;
                        }

                        if (newdata == null) {
                            newdata = new ArrayList<>();
                        }

                        // There are four cases. Inactive and present removes the item, active and
                        // present replaces it in place, and active and absent appends it. Inactive
                        // and absent changes nothing but still re-emits the list. Example: loaded
                        // [a, b] and b comes back inactive, so the list becomes [a].
                        if (!newChatConnection.isActive() && index != -1) {
                            newdata.remove(index);
                        } else if (newChatConnection.isActive() && index != -1) {
                            newdata.set(index, newChatConnection);
                        } else if (newChatConnection.isActive()) {
                            newdata.add(newChatConnection);
                        }

                        chatConnections.setValue(Resource.Companion.success(newdata));
                    }

                    @Override
                    public void onError(Throwable e) {
                        fetchNewChatConnection(chatConnectionItemId);
                    }
                });
    }

    /**
     * Handles a paged query result. loading is cleared first so that a later page may start, and
     * the indicator is hidden only for non-refresh calls, the only ones that show it.
     */
    private void applyNetworkResult(boolean refresh, Resource<List<ChatConnectionItem>> resource) {
        loading = false;

        if (!refresh) {
            showLoading.setValue(false);
        }

        if (resource.getStatus() == 0) {
            // An empty page marks the end of paging. The empty state also needs nothing loaded so
            // far and the fashion-match header to be hidden.
            if (((List<ChatConnectionItem>) resource.getData()).size() == 0) {
                lastPage = true;

                if (chatConnections.getValue() == null || ((List<ChatConnectionItem>) chatConnections.getValue().getData()).size() == 0) {
                    if (!shouldShowFashionMatchHeader()) showEmpty.setValue(true);
                }
            }

            ChatConnectionRepository.getInstance();
            // Every successful result, empty or not, is handed to the repository's
            // deleteChatConnections before it is shown.
            ChatConnectionRepository.deleteChatConnections((List) resource.getData());

            // A refresh replaces the list with the fetched page. Paging appends the page to the
            // existing list in place and wraps it in a new success Resource. Example: loaded [a,
            // b] plus page [c, d] gives [a, b, c, d].
            if (refresh) {
                chatConnections.setValue(resource);
            } else {
                List<ChatConnectionItem> chatConnectionItems = null;

                if (chatConnections.getValue() != null) {
                    chatConnectionItems = (List<ChatConnectionItem>) chatConnections.getValue().getData();
                }

                if (chatConnectionItems == null) {
                    chatConnections.setValue(resource);
                    return;
                }

                chatConnectionItems.addAll((List) resource.getData());
                chatConnections.setValue(Resource.Companion.success(chatConnectionItems));
            }
        } else {
            // A failed query shows the error state only when nothing has been loaded; with items
            // already on screen the failure is silent.
            if (chatConnections.getValue() == null || ((List<ChatConnectionItem>) chatConnections.getValue().getData()).size() == 0) {
                showError.setValue(true);
            }
        }
    }

    /**
     * Like a refresh, this sends an empty id list, but the result goes to a ChatConnectionCallback
     * instead of a ChallengeWinnerFilter. The loading flag it sets stays on until a result handler
     * or setLoading clears it.
     */
    private void checkForNewerConnections() {
        if (loading) return;

        loading = true;

        ChatConnectionRepository.getInstance();
        ArrayList<String> chatConnectionIds = new ArrayList<>();
        ChatConnectionCallback chatConnectionCallback = new ChatConnectionCallback(this, 0);
        ParseUtils.createChatConnectionQuery(chatConnectionIds, 32).findInBackground(new ParseFindCallback(1, chatConnectionCallback));
    }

    /**
     * Merges the result of a single-connection query. Any pending item in the result resets the
     * request count, and if no item is active the list is left alone.
     */
    private void fetchNewChatConnectionResult(Resource<List<ChatConnectionItem>> resource) {
        if (resource.getStatus() == 0) {
            List<ChatConnectionItem> chatConnectionItems = (List<ChatConnectionItem>) resource.getData();
            List<ChatConnectionItem> activeItems = new ArrayList<>();

            ChatConnectionRepository.getInstance();
            ChatConnectionRepository.deleteChatConnections(chatConnectionItems);

            boolean pendingExists = false;

            for (ChatConnectionItem chatConnectionItem : chatConnectionItems) {
                if (chatConnectionItem.isActive()) {
                    activeItems.add(chatConnectionItem);
                }

                if (!pendingExists) {
                    pendingExists = chatConnectionItem.isPending();
                }
            }

            if (pendingExists) {
                shouldShowChatRequestHeader();
            }

            if (activeItems.size() == 0) return;

            showEmpty.setValue(false);
            showError.setValue(false);

            List<ChatConnectionItem> result;

            if (chatConnections.getValue() != null) {
                result = (List<ChatConnectionItem>) chatConnections.getValue().getData();
            } else {
                result = null;
            }

            // With nothing loaded yet, the whole fetched Resource is shown, inactive items
            // included. Otherwise only the first active item is merged.
            if (result == null) {
                chatConnections.setValue(resource);
                return;
            }

            ChatConnectionItem newChatConnection = activeItems.get(0);
            int index = -1;

            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).id.equals(newChatConnection.id)) {
                    index = i;
                    break;
                }
            }

            // Matched by id, the item is replaced in place if found and appended if not. Example:
            // loaded [a, b] and fetched active [b2] with b's id gives [a, b2].
            if (index == -1) {
                result.add(newChatConnection);
            } else {
                result.set(index, newChatConnection);
            }

            chatConnections.setValue(Resource.Companion.success(result));
        }
    }


    /**
     * Merges newer connections into the list. loading is cleared on every path, including a failed
     * result, which is otherwise ignored.
     */
    private void handleNewerConnectionsResult(Resource<List<ChatConnectionItem>> chatConnectionItemsResource) {
        if (chatConnectionItemsResource.getStatus() == 0) {
            List<ChatConnectionItem> newChatConnectionItems = (List<ChatConnectionItem>) chatConnectionItemsResource.getData();

            if (newChatConnectionItems.size() == 0) {
                // Nothing to do here; there are no new connection items.
                loading = false;
                return;
            }

            showEmpty.setValue(false);
            showError.setValue(false);

            ChatConnectionRepository.getInstance();
            ChatConnectionRepository.deleteChatConnections(newChatConnectionItems);

            if (chatConnections.getValue() == null || chatConnections.getValue().getData() == null) {
                chatConnections.setValue(chatConnectionItemsResource);
            } else {
                // Each new item replaces the loaded item with the same id or is appended. Example:
                // loaded [a, b] and new [b2, c], with b2 sharing b's id, gives [a, b2, c].
                for (ChatConnectionItem newConn : newChatConnectionItems) {
                    int index = -1;

                    // Find the loaded item with the same id
                    for (int i = 0; i < ((List<ChatConnectionItem>) chatConnections.getValue().getData()).size(); i++) {
                        if (((List<ChatConnectionItem>) chatConnections.getValue().getData()).get(i).id.equals(newConn.id)) {
                            index = i;
                            break;
                        }
                    }

                    // Replace the loaded item that has the same id
                    if (index != -1) {
                        ((List<ChatConnectionItem>) chatConnections.getValue().getData()).set(index, newConn);
                    } else {
                        // Otherwise append it to the loaded items.
                        ((List<ChatConnectionItem>) chatConnections.getValue().getData()).add(newConn);
                    }
                }

                // The list was changed in place, so it is wrapped in a new success Resource so
                // that observers receive it again.
                chatConnections.setValue(Resource.Companion.success(chatConnections.getValue().getData()));
            }
        }

        loading = false;
    }

    /**
     * Exact id equality. Deleting "abc" keeps "abc1".
     */
    private static Boolean isNotConnectionFor(String chatConnectionId, ChatConnectionItem item) {
        return !item.id.equals(chatConnectionId);
    }

    /**
     * Only the details' answer for this connection id reaches the callback. The throwable is not
     * inspected, and on error the callback is not called.
     */
    private static void notifyUserBlocked(BlockingCallback blockingCallback, String chatConnectionId, BlockingDetails blockingDetails, Throwable throwable) {
        if (blockingDetails != null) {
            blockingCallback.onBlockingResult(blockingDetails.isUserBlocked(chatConnectionId));
        }
    }

    /**
     * Runs through the Handler post in loadFromNetwork rather than directly.
     */
    private void showLoadingIndicator() {
        showLoading.setValue(true);
    }

    /**
     * Reads fields of the current Parse user and so assumes one is logged in. Returns true only
     * when fashionMatchAnswers is missing or empty and optOuts does not contain 1. Example:
     * answers [] and optOuts [2] give true, while answers [4] give false.
     */
    private boolean shouldShowFashionMatchHeader() {
        ParseObject currentUser = ParseUser.getCurrentUser();

        List<Integer> answers = currentUser.getList("fashionMatchAnswers");
        List<Integer> optOuts = currentUser.getList("optOuts");

        return (!(answers != null && answers.size() > 0)
                && !(optOuts != null && optOuts.contains(1)));
    }
}
