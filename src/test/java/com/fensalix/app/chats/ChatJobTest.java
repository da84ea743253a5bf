/*
 * Runs a chat between two fresh users: A through the app's screens, B through REST. B is made
 * first and logged out, then A, who follows B through a cloud function so that B appears in the
 * new-chat list. A logs in through the onboarding and email screens, with Screens.next picking up
 * each activity that was started. On the main screen, the Chat tab, the new-chat button and B's
 * row lead to a chat, and A's typed text must be stored exactly once, addressed to B. B then logs
 * in over REST, accepts the pending connection and posts a reply both can read, and A's open chat
 * must list that reply.
 */
package com.fensalix.app.chats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.Rest;
import com.fensalix.app.activities.LoginActivity;
import com.fensalix.app.activities.LoginSignUpMethodChooseActivity;
import com.fensalix.app.activities.Screens;
import com.fensalix.app.fragments.ChatConnectionFragment;
import com.fensalix.app.main.MainActivity;
import com.fensalix.app.onboarding.OnBoardingActivity;
import com.fensalix.app.pojos.ChatActivityItem;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17: A logs in, opens the Chat tab, a new chat and picks B, and sends a text; B accepts and answers; A's open
 * chat shows the answer live (the main screen subscribed to the live query after the log-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    @Test
    public void twoUsersChat() throws Exception {
        ParseUser b = Jobs.newUser();
        ParseUser.logOut();
        ParseUser a = Jobs.newUser();
        // A follows B: the new chat screen lists the users A follows.
        ParseCloud.callFunction("followUserWithEmailNotification", Map.of("userId", b.getObjectId(), "publicCombinationId", "none"));
        // A is logged out so that the log-in below goes through the screens.
        ParseUser.logOut();

        // A logs in and lands on the main screen, then opens the Chat tab, a new chat and picks B.
        Robolectric.buildActivity(OnBoardingActivity.class).setup().get().findViewById(R.id.loginButton).performClick();
        Screens.next(LoginSignUpMethodChooseActivity.class).findViewById(R.id.btn_email).performClick();
        LoginActivity login = Screens.next(LoginActivity.class);
        login.emailInput.setText(a.getEmail());
        // The password is "pw-" plus the username, the form the test users are created with; the
        // REST log-in for B uses the same form.
        login.passwordInput.setText("pw-" + a.getUsername());
        login.findViewById(R.id.login_button).performClick();
        MainActivity main = Screens.next(MainActivity.class);
        Jobs.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
        main.findViewById(R.id.tab_chat_content).performClick();
        // A one-element array lets the lambda store the fragment it finds, since Java lambdas can
        // capture only effectively final locals.
        Fragment[] chats = new Fragment[1];
        // The fragment must also have a view, because a button inside it is clicked next.
        Jobs.waitFor(() -> (chats[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatConnectionFragment && f.getView() != null).findFirst().orElse(null)) != null);
        // Earlier started activities are cleared, so the next one read is the one the new-chat
        // button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        chats[0].requireView().findViewById(R.id.new_chat_button).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        CreateChatActivity create = Robolectric.buildActivity(CreateChatActivity.class, pick).setup().get();
        // The single user in items sits at adapter position 1, after a leading row. Both the item
        // count and that view holder must be ready before the click.
        Jobs.waitFor(() -> create.getAdapter().items.size() == 1 && create.recyclerView.findViewHolderForAdapterPosition(1) != null);
        create.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Jobs.waitFor(create::isFinishing);
        // The picker's result is passed back to main by hand, which then opens the chat that
        // Screens.next picks up.
        Screens.returnResult(main, pick, create);
        ChatActivity chat = Screens.next(ChatActivity.class);
        // The chat's connection item must be loaded before sending, or the message would have no
        // connection to go to.
        Jobs.waitFor(() -> chat.getViewModel().getChatConnectionItem() != null);
        ((EditText) chat.findViewById(R.id.etMessage)).setText("hello B");
        chat.findViewById(R.id.ivSend).performClick();
        ParseQuery<ParseObject> sent = ParseQuery.getQuery("ChatActivity").whereEqualTo("content", "hello B");
        // count returns -1 if the query fails, so a failing query keeps the wait going instead of
        // ending the test.
        Jobs.waitFor(() -> count(sent) == 1);
        // include fetches the chatConnection with the message, so its objectId is readable without
        // a second query.
        ParseObject message = sent.include("chatConnection").getFirst();
        String connectionId = message.getParseObject("chatConnection").getObjectId();
        assertEquals(b.getObjectId(), message.getParseUser("toUser").getObjectId());

        // B logs in, accepts the request and answers (B's own app, here through REST under B's session).
        String bSession = Rest.call("POST", "login", null, new JSONObject().put("username", b.getUsername())
                .put("password", "pw-" + b.getUsername())).getString("sessionToken");
        // The call passes the connection and both user ids, with A, who created the request, as
        // user1.
        Rest.call("POST", "functions/acceptPendingChat", bSession, new JSONObject()
                .put("chatConnectionId", connectionId).put("user1Id", a.getObjectId()).put("user2Id", b.getObjectId()));
        // The reply's ACL gives A read access and B read and write, so A's session is allowed to
        // see it.
        Rest.call("POST", "classes/ChatActivity", bSession, new JSONObject()
                .put("chatConnection", Rest.pointer("ChatConnection", connectionId))
                .put("fromUser", Rest.pointer("_User", b.getObjectId()))
                .put("toUser", Rest.pointer("_User", a.getObjectId()))
                .put("type", "textMessage").put("content", "hello A")
                .put("ACL", new JSONObject().put(a.getObjectId(), new JSONObject().put("read", true))
                        .put(b.getObjectId(), new JSONObject().put("read", true).put("write", true))));
        // Nothing reloads A's chat here, so the reply can only appear through the subscription.
        Jobs.waitFor(() -> shows(chat, "hello A"));
    }

    private static int count(ParseQuery<ParseObject> query) {
        try {
            return query.count();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Both message and content are compared because the text may be in either field; calling
     * equals on the non-null text also handles a null field.
     */
    private static boolean shows(ChatActivity chat, String text) {
        for (ChatActivityItem item : chat.getChatAdapter().getItems()) {
            if (text.equals(item.message) || text.equals(item.content)) {
                return true;
            }
        }
        return false;
    }
}
