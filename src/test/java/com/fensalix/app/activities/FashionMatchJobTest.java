/*
 * Gives a partner an empty fashionMatchAnswers array, logs out and creates the current user. It
 * answers every question with option B, each time waiting until the fragment in fashion_frame is
 * the resumed question at that position. It expects a ChatActivity whose connection has the
 * current user as user1, and stored answers that number as many as the questions.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.Rest;
import com.fensalix.app.chats.ChatActivity;
import com.fensalix.app.fragments.FashionMatchQuestionFragment;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: fashion match answers every question and the server's match opens a chat with the partner. */
@RunWith(RobolectricTestRunner.class)
public class FashionMatchJobTest {
    @Test
    public void answersFindAPartner() throws Exception {
        ParseUser partner = Jobs.newUser();
        // Written through REST under the partner's own session, before the current user changes.
        Rest.call("PUT", "users/" + partner.getObjectId(), partner.getSessionToken(),
                new JSONObject().put("fashionMatchAnswers", new JSONArray()));
        ParseUser.logOut();
        ParseUser me = Jobs.newUser();

        FashionMatchActivity match = Robolectric.buildActivity(FashionMatchActivity.class).setup().get();
        match.findViewById(R.id.btn_continue).performClick();
        // Question positions run from 1 to questions.size(); pos is the final copy of i that the
        // lambda needs.
        for (int i = 1; i <= match.questions.size(); i++) {
            final int pos = i;
            Jobs.waitFor(() -> question(match) != null && question(match).getArguments().getInt("arg_question_pos") == pos
                    && question(match).isResumed());
            question(match).getView().findViewById(R.id.option_view_b).performClick();
        }
        Jobs.waitFor(() -> shadowOf(match).peekNextStartedActivity() != null);
        Intent chat = shadowOf(match).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ParseObject connection = ParseQuery.getQuery("ChatConnection").get(chat.getStringExtra("extra_chat_connection_id"));
        assertEquals(me.getObjectId(), connection.getParseUser("user1").getObjectId());
        assertEquals(match.questions.size(), ParseUser.getCurrentUser().fetch().getList("fashionMatchAnswers").size());
    }

    /**
     * Returns null when the frame is empty or holds another fragment type, so the wait keeps
     * polling instead of failing on a cast.
     */
    private static FashionMatchQuestionFragment question(FashionMatchActivity match) {
        Fragment f = match.getSupportFragmentManager().findFragmentById(R.id.fashion_frame);
        return f instanceof FashionMatchQuestionFragment ? (FashionMatchQuestionFragment) f : null;
    }
}
