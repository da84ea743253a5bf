/*
 * Follows a new user from onboarding through the e-mail form, GDPR consent, boarding and the
 * paywall to the main screen, then checks what the server stored. Screens.next starts each
 * launched activity. The GDPR screen and the paywall are started for a result, so
 * Screens.returnResult passes their result back to the caller. The last checks read the fetched
 * user and poll until there is exactly one follow row.
 */
package com.fensalix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.fragments.BoardingFollowFragment;
import com.fensalix.app.fragments.WelcomeFragment;
import com.fensalix.app.main.MainActivity;
import com.fensalix.app.monetization.paywall.PaywallActivity;
import com.fensalix.app.onboarding.OnBoardingActivity;
import com.fensalix.app.pojos.UserItem;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2 and 3: a new user signs up with e-mail, passes GDPR consent and boarding, and lands on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Test
    public void newUserSignsUpPassesBoardingAndLandsOnMainScreen() throws Exception {
        Jobs.newUser(); // someone to follow
        // The log-out leaves no session, so the sign-up starts as a new visitor.
        ParseUser.logOut();
        Robolectric.buildActivity(OnBoardingActivity.class).setup().get().findViewById(R.id.signUpButton).performClick();
        Screens.next(LoginSignUpMethodChooseActivity.class).findViewById(R.id.btn_email).performClick();
        SignUpWithEmailActivity signUp = Screens.next(SignUpWithEmailActivity.class);
        String name = "s" + System.nanoTime();
        signUp.nameInput.setText(name);
        // The domain is typed in mixed case, and the later check expects it stored in lower case.
        signUp.emailInput.setText(name + "@Example.com");
        signUp.passwordInput.setText("secret-" + name);
        signUp.registerButton.performClick();

        GDPRSignUpActivity gdpr = Screens.next(GDPRSignUpActivity.class);
        // Screens.last still holds the intent that started the GDPR screen, and returnResult needs
        // it to match the request.
        Intent gdprIntent = Screens.last;
        gdpr.findViewById(R.id.buttonGdPrNewUserAccept).performClick();
        Screens.returnResult(signUp, gdprIntent, gdpr);

        BoardingActivity boarding = Screens.next(BoardingActivity.class);
        assertEquals(1, boarding.page);
        // The picture is removed, then the test waits for continue to be enabled before it uses
        // the follow list.
        boarding.findViewById(R.id.remove_picture).performClick();
        Jobs.waitFor(() -> boarding.continueButton.isEnabled());
        BoardingFollowFragment follow = (BoardingFollowFragment) boarding.getSupportFragmentManager()
                .findFragmentById(R.id.boarding_content);
        Jobs.waitFor(() -> follow.recyclerView.getChildCount() > 0);
        follow.recyclerView.getChildAt(0).findViewById(R.id.follow_button).performClick();
        // The id is read from the adapter's first item, the row whose follow button was tapped,
        // for the query at the end.
        String followed = ((UserItem) follow.adapter.items.get(0)).userId;
        boarding.continueButton.performClick();
        Jobs.waitFor(() -> boarding.findViewById(R.id.button_enable_notifications) != null);
        boarding.findViewById(R.id.button_enable_notifications).performClick();
        PaywallActivity paywall = Screens.next(PaywallActivity.class);
        Intent paywallIntent = Screens.last;
        // Backing out is the path taken on the paywall; its result code and data then go to
        // boarding.
        paywall.onBackPressed();
        Screens.returnResult(boarding, paywallIntent, paywall);

        MainActivity main = Screens.next(MainActivity.class);
        Jobs.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WelcomeFragment));
        ParseUser user = ParseUser.getCurrentUser();
        user.fetch();
        assertEquals(name + "@example.com", user.getEmail());
        assertEquals(name, user.getString("displayName"));
        assertNotNull(user.getDate("consentTermsAndConditions"));
        // A generated username is expected, since the form asked only for a name, which is stored
        // as displayName.
        assertTrue(user.getUsername().startsWith("tmpappname-"));
        ParseQuery<ParseObject> follows = ParseQuery.getQuery("ActivityCombination").whereEqualTo("type", "follow")
                .whereEqualTo("fromUser", user).whereEqualTo("toUser", ParseUser.createWithoutData(ParseUser.class, followed));
        Jobs.waitFor(() -> count(follows) == 1);
    }

    /**
     * Rethrows a count failure as an AssertionError, so the query can be polled inside waitFor
     * without declaring ParseException.
     */
    private static int count(ParseQuery<ParseObject> query) {
        try {
            return query.count();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }
}
