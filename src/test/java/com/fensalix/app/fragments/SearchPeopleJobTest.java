/*
 * Creates two users whose display names share a unique prefix, then signs in a third user who
 * types a query on SearchActivity. The test waits until both users appear on the people page and
 * taps the first user's row. It then checks that ProfileActivity was started for that user. The
 * row helper maps each visible holder to the adapter's user list, and the people helper finds the
 * page among the child fragments of the search container.
 */
package com.fensalix.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.activities.SearchActivity;
import com.fensalix.app.profile.ProfileActivity;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 20: A searches by display name on the search screen's people page, finds both users of that name and opens B's profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleJobTest {
    @Test
    public void findsUsersByDisplayName() throws Exception {
        // The nanosecond suffix keeps the name unique, so only the two users made here match.
        String name = "Mila" + System.nanoTime();
        ParseUser b = member(name + " Stone");
        ParseUser c = member(name + " Storm");
        // Signed up last, so the searcher is a third user and not one of the two results.
        Jobs.newUser();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_text)).setText(name.toUpperCase() + " ST");
        Jobs.waitFor(() -> row(search, b.getObjectId()) != null && row(search, c.getObjectId()) != null);
        row(search, b.getObjectId()).itemView.performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.getObjectId(), profile.getStringExtra("arg_user_id"));
    }

    /** A user signed up with a display name, whose own sign-up ends with choosing the username. */
    private static ParseUser member(String displayName) throws Exception {
        ParseUser user = Jobs.newUser();
        user.put("displayName", displayName);
        user.put("hasUsername", true);
        user.save();
        // Logs out, so the created user is not left as the current one.
        ParseUser.logOut();
        return user;
    }

    /** B's row on the people page, once the list shows B. */
    private static RecyclerView.ViewHolder row(SearchActivity search, String userId) {
        SearchPeopleFragment people = people(search);
        if (people == null || people.getAdapter() == null) {
            return null;
        }
        RecyclerView list = people.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            // The adapter may count rows ahead of its items, and that difference is subtracted to
            // get the item index; with 5 rows and 3 items, adapter position 2 maps to index 0.
            int index = h.getBindingAdapterPosition() - (people.getAdapter().getItemCount() - people.getAdapter().getItems().size());
            if (index >= 0 && index < people.getAdapter().getItems().size()
                    && userId.equals(people.getAdapter().getItems().get(index).userId)) {
                return h;
            }
        }
        return null;
    }

    private static SearchPeopleFragment people(SearchActivity search) {
        // The people page is a child fragment of whatever fragment sits in search_container; this
        // throws if that container is empty.
        for (Fragment f : search.getSupportFragmentManager().findFragmentById(R.id.search_container).getChildFragmentManager().getFragments()) {
            if (f instanceof SearchPeopleFragment) {
                return (SearchPeopleFragment) f;
            }
        }
        return null;
    }
}
