package com.fensalix.app.inivitefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.activities.BoardingActivity;
import com.fensalix.app.activities.SplashActivity;
import com.fensalix.app.activities.UriActivity;
import com.fensalix.app.main.MainActivity;
import com.fensalix.app.utils.Utils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import io.branch.referral.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Job 20: from the feed header A opens the invite screen, which shows A's referral link, made by Branch's link service (the stand-in);
 * an app first opened from that link runs the referral once its user signs up.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsJobTest {
    @Test
    public void inviteScreenShowsTheReferralLink() throws Exception {
        ParseUser user = Jobs.newUser();
        trustStandIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefHelper branch = PrefHelper.getInstance(main);
        Jobs.waitFor(() -> !"bnc_no_value".equals(branch.getRandomizedBundleToken()) && main.findViewById(R.id.find_friends_icon) != null);
        main.findViewById(R.id.find_friends_icon).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), started.getComponent().getClassName());

        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, started).setup().get();
        InviteFriendsViewModel model = new ViewModelProvider(invite).get(InviteFriendsViewModel.class);
        Jobs.waitFor(() -> !model.getState().getValue().getShareLink().isEmpty());
        String link = model.getState().getValue().getShareLink();
        assertTrue(link, link.startsWith(main.getString(R.string.branch_api_url)) && link.endsWith("/" + Utils.obfuscateUserId(user.getObjectId())));

        // The invitee's phone: a fresh install (no Branch session of its own) opened from the link.
        ParseUser.logOut();
        branch.setRandomizedBundleToken(PrefHelper.NO_STRING_VALUE);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("branch_force_new_session", true);
        UriActivity opened = Robolectric.buildActivity(UriActivity.class, open).setup().get();
        Jobs.waitFor(opened::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());

        // The invitee signs up; the boarding that follows accepts the invitation: A and the invitee follow each other.
        ParseUser invitee = Jobs.newUser();
        Robolectric.buildActivity(BoardingActivity.class).setup();
        Jobs.waitFor(() -> count("acceptInviteFriend", invitee, user) == 1 && count("follow", invitee, user) == 1 && count("follow", user, invitee) == 1);
    }

    private static int count(String type, ParseUser from, ParseUser to) {
        try {
            return ParseQuery.getQuery("ActivityCombination").whereEqualTo("type", type).whereEqualTo("fromUser", from).whereEqualTo("toUser", to).count();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The device trusts the stand-in's self-signed certificate (stubs/server/tls), as Branch's SDK speaks only HTTPS. */
    static void trustStandIn() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        try (InputStream in = new FileInputStream("stubs/server/tls/cert.pem")) {
            store.setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }
}
