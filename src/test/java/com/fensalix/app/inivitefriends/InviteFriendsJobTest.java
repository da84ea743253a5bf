package com.fensalix.app.inivitefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Job 20: from the feed header A opens the invite screen, which shows A's referral link, made by Branch's link service (the stand-in). */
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
