/*
 * Reserves the user's alias on the link service before the app asks for a link. The alias is
 * posted straight to the service's v1/url endpoint after InviteFriendsJobTest.trustStandIn lets
 * HTTPS reach it. The invite screen's own request for the same alias then clashes, and its share
 * link must be the fixed invite host followed by the alias.
 */
package com.fensalix.app.inivitefriends;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.main.MainActivity;
import com.fensalix.app.utils.Utils;
import com.parse.ParseUser;

import io.branch.referral.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/** When the link service already holds the user's alias (a duplicate URL, -105), the invite screen shows the app's own link for that alias. */
@RunWith(RobolectricTestRunner.class)
public class InviteLinkTakenTest {
    @Test
    public void takenAliasGivesThePlainLink() throws Exception {
        ParseUser user = Jobs.newUser();
        InviteFriendsJobTest.trustStandIn();
        String alias = Utils.obfuscateUserId(user.getObjectId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HttpsURLConnection taken = (HttpsURLConnection) new URL(main.getString(R.string.branch_api_url) + "v1/url").openConnection();
        // With setDoOutput(true), HttpURLConnection sends a body, turning the default GET into a
        // POST.
        taken.setDoOutput(true);
        taken.getOutputStream().write(("{\"alias\":\"" + alias + "\"}").getBytes(StandardCharsets.UTF_8));
        // A 200 means the service now holds the alias, so the app's later request for it finds it
        // taken.
        assertEquals(200, taken.getResponseCode());
        PrefHelper branch = PrefHelper.getInstance(main);
        // Waits until the Branch SDK has replaced the no-value default of its randomized bundle
        // token, so its session is ready before a link is asked for.
        Jobs.waitFor(() -> !"bnc_no_value".equals(branch.getRandomizedBundleToken()));

        // The invite screen is built without an intent, because it needs none to make its link.
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        InviteFriendsViewModel model = new ViewModelProvider(invite).get(InviteFriendsViewModel.class);
        Jobs.waitFor(() -> !model.getState().getValue().getShareLink().isEmpty());
        // The link must be exactly the invite host plus the alias, not one returned by the
        // service.
        assertEquals("https://link.invite.example/" + alias, model.getState().getValue().getShareLink());
    }
}
