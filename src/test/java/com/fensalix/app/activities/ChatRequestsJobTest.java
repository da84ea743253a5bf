/*
 * User A posts a chat request to B through REST, then the requests screen is opened and its single
 * row accepted. Afterwards the connection is read back from the server. The request carries an ACL
 * giving both users read and write access, so the requests screen can load it and accepting it can
 * change it.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.Rest;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: B sees A's chat request on the requests screen and accepts it. */
@RunWith(RobolectricTestRunner.class)
public class ChatRequestsJobTest {
    @Test
    public void aRequestIsAccepted() throws Exception {
        ParseUser a = Jobs.newUser();
        // A's token is read before B is created, because the REST call below must run under A's
        // session while the app's screen works for B.
        String aSession = a.getSessionToken();
        ParseUser b = Jobs.newUser();
        // A's request (A's own app, here through REST under A's session, still valid: A did not log out).
        String id = Rest.call("POST", "classes/ChatConnection", aSession, new JSONObject()
                .put("user1", Rest.pointer("_User", a.getObjectId()))
                .put("user2", Rest.pointer("_User", b.getObjectId()))
                .put("ACL", new JSONObject().put(a.getObjectId(), new JSONObject().put("read", true).put("write", true))
                        .put(b.getObjectId(), new JSONObject().put("read", true).put("write", true)))).getString("objectId");

        ChatRequestsActivity requests = Robolectric.buildActivity(ChatRequestsActivity.class).setup().get();
        RecyclerView list = requests.findViewById(R.id.recycler);
        // Waiting for the adapter count and for one laid-out child both ensures that getChildAt(0)
        // returns this request's row.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.button_accept).performClick();
        // An empty adapter shows that the row left the list; the server query then confirms that
        // accepting it stored "accepted" as user2's privacy value.
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 0);
        ParseObject connection = ParseQuery.getQuery("ChatConnection").get(id);
        assertEquals("accepted", connection.getString("privacyUser2"));
    }
}
