/*
 * Checks the SQLite cache through UserDataSource and QuickAddDataSource, with the static
 * DatabaseHandler reset before each test. A user upsert keeps the follow state unless it is asked
 * to write it. A quick-add upsert keeps its add and like state unless each one is asked for.
 * Chunked queries give one slot per asked id, in the asked order, with null for ids that have no
 * row and owners joined from the user table. Pipe-joined list columns read back as stored, and an
 * empty list comes back as null.
 */
package com.fensalix.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** The local SQLite cache: what an upsert keeps, and how cached rows come back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalCacheTest {
    private Application app;

    @Before
    public void freshDatabase() {
        // Clearing the static handler means no handler from an earlier test is reused by the data
        // sources made here.
        DatabaseHandler.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    private static UserItem user(String id, String name, boolean followed) {
        UserItem user = new UserItem();
        user.userId = id;
        user.name = name;
        user.isFollowed = followed;
        // A followingId is set only for a followed user, so the flag and the id always agree in
        // these fixtures.
        user.followingId = followed ? "f-" + id : null;
        user.roles = Arrays.asList("stylist", "brand");
        return user;
    }

    private static QuickAddItemItem item(String id, String ownerId) {
        QuickAddItemItem item = new QuickAddItemItem();
        item.id = id;
        item.createdAt = new Date(1000);
        item.ownerId = ownerId;
        return item;
    }

    @Test
    public void aUserUpdateKeepsTheFollowingStateUnlessItIsWritten() {
        UserDataSource users = new UserDataSource(app);
        // The boolean says whether the following fields are written. true stores isFollowed and
        // "f-u1".
        users.insertUser(user("u1", "Ann", true), true);
        UserItem update = user("u1", "Anna", false);
        update.groupCount = 3;
        // The empty first answer checks that empty entries survive the pipe-separated column,
        // unlike a fully empty list.
        update.fashionMatchAnswers = Arrays.asList("", "b", "c");
        // false leaves the stored follow state alone, while the name, group count and answers are
        // still updated.
        users.insertUser(update, false);

        UserItem cached = users.getUser("u1");
        assertEquals("Anna", cached.name);
        assertTrue(cached.isFollowed);
        assertEquals("f-u1", cached.followingId);
        assertEquals(Arrays.asList("stylist", "brand"), cached.roles);
        assertEquals(3, cached.groupCount);
        assertEquals(Arrays.asList("", "b", "c"), cached.fashionMatchAnswers);

        // This time true writes the update's unfollowed state over the stored one.
        users.insertUser(user("u1", "Anna", false), true);
        assertFalse(users.getUser("u1").isFollowed);
    }

    @Test
    public void addAndLikeStateChangeOnlyWhenTheirUpsertIsAsked() {
        QuickAddDataSource source = new QuickAddDataSource(app);
        QuickAddItemItem item = item("q1", null);
        item.added = true;
        item.addBoughtId = "add-1";
        item.liked = true;
        item.likeId = "like-1";
        // The two flags say whether the add state and the like state are written; true for both
        // stores them.
        source.upsertItem(item, true, true);

        QuickAddItemItem cleared = item("q1", null);
        cleared.name = "Skirt";
        // Both false: only the name changes, and added and likeId stay as they were stored.
        source.upsertItem(cleared, false, false);
        QuickAddItemItem cached = source.queryItems(Arrays.asList("q1")).get(0);
        assertEquals("Skirt", cached.name);
        assertTrue(cached.added);
        assertEquals("like-1", cached.likeId);

        // The add state is written and the like state is not, so added becomes false from cleared
        // while liked stays true.
        source.upsertItem(cleared, true, false);
        cached = source.queryItems(Arrays.asList("q1")).get(0);
        assertFalse(cached.added);
        assertTrue(cached.liked);
    }

    @Test
    public void quickAddItemsComeBackInTheAskedOrderWithTheirOwnersAcrossChunks() {
        new UserDataSource(app).insertUser(user("owner", "Olga", false), false);
        QuickAddDataSource source = new QuickAddDataSource(app);
        // b has no owner, so its owner join finds nothing; a's owner is the user inserted above.
        source.upsertItems(Arrays.asList(item("a", "owner"), item("b", null)), false, false);

        ArrayList<String> ids = new ArrayList<>();
        ids.add("b");
        // b plus 600 generated ids make 601, so the lookup runs over more than one chunk. a is
        // placed at 550, which is index 551 after b.
        for (int i = 0; i < 600; i++) {
            ids.add(i == 550 ? "a" : "missing" + i);
        }
        // The result holds one slot per asked id, in order, with null where no row exists.
        ArrayList<QuickAddItemItem> items = source.queryInChunks(ids);
        assertEquals(601, items.size());
        assertEquals("b", items.get(0).id);
        assertEquals("a", items.get(551).id);
        assertEquals("Olga", items.get(551).owner.name);
        assertNull(items.get(1));
        assertNull(items.get(600));

        // mapItemsById keeps only the ids found in the cache, here a and b.
        assertEquals(2, source.mapItemsById(ids).size());
    }

    @Test
    public void pipeSeparatedListsReadBackAsStoredAndEmptyOnesAsNull() {
        assertEquals("a|b", DatabaseHandler.joinPipeSeparated(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), DatabaseHandler.splitPipeSeparated("a|b"));
        // An empty list joins to a value that splits back to null, not to an empty list.
        assertNull(DatabaseHandler.splitPipeSeparated(DatabaseHandler.joinPipeSeparated(new ArrayList<>())));
        assertNull(DatabaseHandler.joinPipeSeparated(null));
    }
}
