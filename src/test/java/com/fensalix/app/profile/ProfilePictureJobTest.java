/*
 * Runs the own-profile picture flow from end to end. The test clicks the avatar, takes the first
 * dialog entry and answers the picker with a PNG written to the cache dir. It then builds the crop
 * activity from the intent the profile started and hands that activity's result back. It polls the
 * server until the stored profilePicture exists and its url matches the fragment's avatarUrl. The
 * user needs a saved banner and subscriber status for the banner half, so both are set before the
 * activity is built. The picture helpers read a user field fresh from the server on each poll.
 */
package com.fensalix.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.monetization.SubscriberBackend;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Job 19: on the own profile, A picks a photo for the empty avatar; the cropped picture becomes A's profile picture and shows; as a subscriber A then removes the banner and opens the picker for a new one. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePictureJobTest {
    @Test
    public void pickedPhotoBecomesTheProfilePicture() throws Exception {
        ParseUser user = Jobs.newUser();
        // Saves a small banner file on the user so that the banner sheet later has something to
        // remove.
        ParseFile banner = new ParseFile("banner.png", new byte[] {1, 2, 3});
        banner.save();
        user.put("banner", banner);
        user.save();
        // Subscriber status is set before the profile screen is built, so the screen can pick it
        // up when it loads.
        SubscriberBackend.makeCurrentUserASubscriber();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("arg_user_id", user.getObjectId())).setup().get();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
        Jobs.waitFor(() -> profile.getUserItem() != null && profile.getView() != null);
        // The photo is an 80 by 120 PNG in the activity's cache dir, and its file uri becomes the
        // picker's answer.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        profile.ivProfilePicture.performClick();
        // Clicks the first entry of the dialog that the avatar click opened. The next activity
        // started for result is then taken as the picker.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Sends the picker's own request intent back with RESULT_OK and the photo's uri as its
        // data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The cropper really runs on the intent the profile started. Its recorded result code and
        // intent are then passed back, so the profile gets the cropper's actual output.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // Waits for two things: the file must be stored on the server, and the avatar view must
        // show a bitmap.
        Jobs.waitFor(() -> picture(user) != null && profile.ivProfilePicture.getDrawable() instanceof BitmapDrawable);
        // The avatar url in the fragment's item must equal the url of the file stored on the
        // server.
        assertEquals(picture(user).getUrl(), profile.getUserItem().avatarUrl);

        // As a subscriber, A removes the banner through the banner sheet.
        Jobs.waitFor(() -> profile.imgPremiumBadge.getAlpha() == 1f);
        // The banner is tapped only once the premium badge shows at full alpha, so the subscriber
        // state has reached the screen first.
        profile.cvWallpaper.performClick();
        Jobs.waitFor(() -> profile.getBannerBottomDialog() != null && profile.getBannerBottomDialog().getView() != null);
        profile.getBannerBottomDialog().requireView().findViewById(R.id.remove_button).performClick();
        // After the removal, the banner key reads null while profilePicture is still set, which
        // shows that removing the banner leaves the avatar alone.
        Jobs.waitFor(() -> picture(user, "banner") == null && picture(user) != null);
        // Choosing a new banner opens the picker.
        profile.cvWallpaper.performClick();
        Jobs.waitFor(() -> profile.getBannerBottomDialog() != null && profile.getBannerBottomDialog().getView() != null);
        profile.getBannerBottomDialog().requireView().findViewById(R.id.select_button).performClick();
        // Checks only that some activity was started for result after the select button.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Shorthand for the profilePicture field.
     */
    private static ParseFile picture(ParseUser user) {
        return picture(user, "profilePicture");
    }

    /**
     * Any query failure returns null, so the waits that call this keep polling.
     */
    private static ParseFile picture(ParseUser user, String key) {
        try {
            return ParseUser.getQuery().get(user.getObjectId()).getParseFile(key);
        } catch (Exception e) {
            return null;
        }
    }
}
