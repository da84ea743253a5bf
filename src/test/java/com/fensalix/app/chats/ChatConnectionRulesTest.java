/*
 * Calls the backend's REST API directly, without the app's screens, to check two rules on creating
 * a ChatConnection. signUp makes a fresh user whose response holds a sessionToken and objectId.
 * request posts a connection between two users under the first user's session. A new request
 * stores the creator as accepted and the other user as pending. A reverse request for the same
 * pair is refused and names the existing connection, and so is a request to a user who has blocked
 * the creator.
 */
package com.fensalix.app.chats;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fensalix.app.Rest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The backend's rules for a chat request that a user creates (ChatViewModel reads codes 2001 and 2003). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatConnectionRulesTest {
    private static JSONObject signUp() throws Exception {
        String name = "r" + System.nanoTime();
        // The password is fixed; only the nanoTime suffix keeps usernames apart across runs.
        return Rest.call("POST", "users", null, new JSONObject().put("username", name).put("password", "pw"));
    }

    private static JSONObject request(JSONObject from, JSONObject to) throws Exception {
        return Rest.call("POST", "classes/ChatConnection", from.getString("sessionToken"), new JSONObject()
                .put("user1", Rest.pointer("_User", from.getString("objectId")))
                .put("user2", Rest.pointer("_User", to.getString("objectId"))));
    }

    @Test
    public void aRequestIsPendingForTheOtherUserAndStaysOnePerPair() throws Exception {
        JSONObject a = signUp(), b = signUp();
        String id = request(a, b).getString("objectId");
        JSONObject saved = Rest.call("GET", "classes/ChatConnection/" + id, a.getString("sessionToken"), null);
        assertEquals("accepted", saved.getString("privacyUser1"));
        assertEquals("pending", saved.getString("privacyUser2"));

        JSONObject again = request(b, a);
        // 141 is the outer code of the refused call. The rule's own code and details arrive as
        // JSON inside the error string, which is why that string is parsed again.
        assertEquals(141, again.getInt("code"));
        JSONObject message = new JSONObject(again.getString("error"));
        assertEquals(2001, message.getInt("code"));
        assertEquals(id, message.getString("chatConnectionId"));
    }

    @Test
    public void aUserWhoBlockedTheCreatorGetsNoRequest() throws Exception {
        JSONObject a = signUp(), b = signUp();
        // B blocks A under B's session before A sends anything, so the refusal comes from the
        // block alone.
        Rest.call("POST", "functions/blockUser", b.getString("sessionToken"), new JSONObject().put("userId", a.getString("objectId")));
        JSONObject refused = request(a, b);
        assertEquals(141, refused.getInt("code"));
        assertEquals(2003, new JSONObject(refused.getString("error")).getInt("code"));
    }
}
