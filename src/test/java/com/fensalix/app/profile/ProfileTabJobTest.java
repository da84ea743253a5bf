/*
 * Seeds one outfit post for a new user directly in the server classes: an image file, a
 * PublicCombinations row owned by the user, and an ActivityCombination of type shareOutfit that
 * points to that row. The test then builds the main activity and clicks the profile tab. It waits
 * for a visible profile fragment with its name view, checks the display name, and waits until a
 * child feed fragment lists exactly the seeded post. Finally it checks the title of the tab at
 * index 2.
 */
package com.fensalix.app.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.main.MainActivity;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the main screen's profile tab shows the user's own profile with the name, the posted outfit and the tabs' titles. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabJobTest {
    @Test
    public void profileTabShowsOwnNameAndOutfits() throws Exception {
        ParseUser user = Jobs.newUser();
        // Putting the username after "Ada " makes the expected display name unique to this run's
        // user.
        user.put("displayName", "Ada " + user.getUsername());
        user.save();
        ParseFile image = new ParseFile("look.png", new byte[] {1, 2, 3});
        image.save();
        ParseObject outfit = new ParseObject("PublicCombinations");
        outfit.put("owner", user);
        outfit.put("image", image);
        outfit.put("aspectRatio", 0.75);
        outfit.save();
        ParseObject post = new ParseObject("ActivityCombination");
        post.put("type", "shareOutfit");
        post.put("fromUser", user);
        post.put("publicCombination", outfit);
        post.save();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_profile_content).performClick();
        // Each step can still be missing while the tab loads: the fragment, its view, and the name
        // view. All three are checked before the test goes on.
        Jobs.waitFor(() -> profile(main) != null && profile(main).getView() != null
                && profile(main).getView().findViewById(R.id.tv_display_name) != null);
        ProfileFragment profile = profile(main);
        assertEquals("Ada " + user.getUsername(), ((TextView) profile.requireView().findViewById(R.id.tv_display_name)).getText().toString());

        // Any child ProfileFeedFragment that has a view counts here, and the count of 1 matches
        // the single post seeded above.
        Jobs.waitFor(() -> profile.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProfileFeedFragment
                && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1));
        // The tab at index 2 is the third tab, and its title must be the challenges string.
        assertEquals(main.getString(R.string.challenges), profile.tabLayout.getTabAt(2).getText().toString());
    }

    /**
     * Returns the first ProfileFragment that is not hidden, or null while there is none, which
     * lets the waits that call it retry.
     */
    private static ProfileFragment profile(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment && !f.isHidden()).map(f -> (ProfileFragment) f).findFirst().orElse(null);
    }
}
