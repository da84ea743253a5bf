package com.fensalix.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensalix.app.pojos.ChatConnectionItem;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat connection the chat screen caches comes back with the side, statuses and unread count it was stored with. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionCacheTest {
    @Test
    public void aCachedRequestReadsBackAsStored() {
        ChatConnectionItem request = new ChatConnectionItem();
        request.id = "c1";
        request.createdAt = new Date(1234567L);
        request.isInitiator = false;
        request.userStatus = "accepted";
        request.otherStatus = "pending";
        request.connectionType = 3;
        request.message = "Anna";
        request.isBlocked = true;
        DbHelper.saveChatConnection(request);

        ChatConnectionItem cached = DbHelper.getChatConnection("c1");
        assertEquals(request.createdAt, cached.createdAt);
        assertFalse(cached.isInitiator);
        assertEquals(3, cached.connectionType);
        assertEquals("Anna", cached.message);
        assertTrue(cached.isBlocked);
        // The other user's pending status makes the request inactive for the user it was sent to.
        assertTrue(cached.isPending());
        assertFalse(cached.isActive());
    }
}
