package com.fensalix.app.chats;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.Rest;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.ChatActivityItem;
import com.fensalix.app.utils.TransformUtils;
import com.fensalix.app.utils.LiveQueryManager;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: A opens a chat with B and sends a text; B accepts and answers; A's open chat shows the answer live. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    @Test
    public void twoUsersChat() throws Exception {
        ParseUser b = Jobs.newUser();
        ParseUser.logOut();
        ParseUser a = Jobs.newUser();
        // A reaches the chat from B's profile, which caches B, and after the main screen, which subscribes to live updates.
        DbHelper.saveUser(TransformUtils.createUserItem(b));
        LiveQueryManager.getInstance().subscribeIfNeccessary();

        Intent intent = new Intent().putExtra("extra_user_id", b.getObjectId());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Jobs.waitFor(() -> chat.getViewModel().getChatConnectionItem() != null);
        ((EditText) chat.findViewById(R.id.etMessage)).setText("hello B");
        chat.findViewById(R.id.ivSend).performClick();
        ParseQuery<ParseObject> sent = ParseQuery.getQuery("ChatActivity").whereEqualTo("content", "hello B");
        Jobs.waitFor(() -> count(sent) == 1);
        ParseObject message = sent.include("chatConnection").getFirst();
        String connectionId = message.getParseObject("chatConnection").getObjectId();
        assertEquals(b.getObjectId(), message.getParseUser("toUser").getObjectId());

        // B logs in, accepts the request and answers (B's own app, here through REST under B's session).
        String bSession = Rest.call("POST", "login", null, new JSONObject().put("username", b.getUsername())
                .put("password", "pw-" + b.getUsername())).getString("sessionToken");
        Rest.call("POST", "functions/acceptPendingChat", bSession, new JSONObject()
                .put("chatConnectionId", connectionId).put("user1Id", a.getObjectId()).put("user2Id", b.getObjectId()));
        Rest.call("POST", "classes/ChatActivity", bSession, new JSONObject()
                .put("chatConnection", Rest.pointer("ChatConnection", connectionId))
                .put("fromUser", Rest.pointer("_User", b.getObjectId()))
                .put("toUser", Rest.pointer("_User", a.getObjectId()))
                .put("type", "textMessage").put("content", "hello A")
                .put("ACL", new JSONObject().put(a.getObjectId(), new JSONObject().put("read", true))
                        .put(b.getObjectId(), new JSONObject().put("read", true).put("write", true))));
        Jobs.waitFor(() -> shows(chat, "hello A"));
    }

    private static int count(ParseQuery<ParseObject> query) {
        try {
            return query.count();
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean shows(ChatActivity chat, String text) {
        for (ChatActivityItem item : chat.getChatAdapter().getItems()) {
            if (text.equals(item.message) || text.equals(item.content)) {
                return true;
            }
        }
        return false;
    }
}
