/*
 * Groups chat-connection operations: a revoke returned as a Single, fire-and-forget load, archive
 * and delete jobs, and a blocking read of the local chat_connection table. The fire-and-forget
 * helpers subscribe immediately and return nothing, so callers get no signal of completion.
 * Schedulers.single() is one shared worker thread, so jobs queued by these helpers run one after
 * another in submission order.
 */
package com.fensalix.app.repositories;

import android.database.Cursor;
import com.fensalix.app.App;
import com.fensalix.app.challenges.ChallengeOperation;
import com.fensalix.app.challenges.ChallengePersistenceTask;
import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.chats.ChatConnectionRevoker;
import com.fensalix.app.db.ChatConnectionDataSource;
import com.fensalix.app.pojos.ChatConnectionItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.CacheUtils;
import com.parse.ParseObject;
import com.parse.ParseUser;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Static helpers run their work on Schedulers.single() and deliver on the main thread; errors are ignored
 * by empty observers.
 */
public class ChatConnectionRepository {

    public static ChatConnectionRepository instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards; the field is
     * public, so an assignment elsewhere changes what later calls return.
     */
    public static ChatConnectionRepository getInstance() {
        if (instance == null) {
            instance = new ChatConnectionRepository();
        }

        return instance;
    }

    /**
     * Marks the current user's side of the connection revoked; the item comes back updated.
     */
    @SuppressWarnings("unchecked")
    public Single<ChatConnectionItem> revokePermission(ChatConnectionItem chatConnectionItem) {
        // No scheduler is applied, so the revoker runs when and where the caller subscribes.
        return Single.fromCallable(new ChatConnectionRevoker(chatConnectionItem, 1));
    }

    public static void loadChatConnection(final UserItem user) {
        // Runs BlockUserCallable with the argument 0 on the single worker thread; the empty
        // observer drops both the Boolean result and any error.
        Observable.fromCallable(new BlockUserCallable(user, 0)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean loaded) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void archiveChatConnection(String chatConnection) {
        // Needs a signed-in user, because getCurrentUser() is dereferenced. add appends the id
        // even if archiveList already holds it, and saveEventually queues the change and retries
        // it once the network is back.
        ParseObject chatConn = CacheUtils.createEmptyChatConnection(chatConnection);
        chatConn.add("archiveList", ParseUser.getCurrentUser().getObjectId());
        chatConn.saveEventually();

        // This local job runs independently of the queued server save, so the two may finish in
        // either order; cast(Boolean.class) matches the callable's result to the observer's type.
        Observable.fromCallable(new ChallengeOperation(chatConnection, 12)).cast(Boolean.class).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean success) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static void deleteChatConnections(final List chatConnections) {
        // The raw list is handed unchanged to ChallengePersistenceTask with argument 6, and
        // completion is delivered to ChallengesActionDispatcher(0) on the main thread.
        Completable.fromCallable(new ChallengePersistenceTask(chatConnections, 6)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0));
    }

    /**
     * Blocking: the cached chat connections that are not deleted, most recently active first.
     */
    public static List<ChatConnectionItem> getCachedChatConnections() {
        // Reads the table directly on the calling thread, keeping rows whose deleted column is "0"
        // and ordering them by updated_at descending. The cursor is closed only after
        // readChatConnections has consumed it.
        ChatConnectionDataSource dataSource = new ChatConnectionDataSource(App.getApp());
        Cursor cursor = dataSource.database.query("chat_connection", null, "deleted=?", new String[]{"0"}, null, null, "updated_at DESC");
        List<ChatConnectionItem> items = dataSource.readChatConnections(cursor);
        cursor.close();
        return items;
    }
}
