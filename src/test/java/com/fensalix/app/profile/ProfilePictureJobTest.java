package com.fensalix.app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.fensalix.app.Jobs;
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

/** Job 19: on the own profile, A picks a photo for the empty avatar; the cropped picture becomes A's profile picture and shows. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePictureJobTest {
    @Test
    public void pickedPhotoBecomesTheProfilePicture() throws Exception {
        ParseUser user = Jobs.newUser();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("arg_user_id", user.getObjectId())).setup().get();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
        Jobs.waitFor(() -> profile.getUserItem() != null && profile.getView() != null);
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        profile.ivProfilePicture.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Jobs.waitFor(() -> picture(user) != null && profile.ivProfilePicture.getDrawable() instanceof BitmapDrawable);
        assertEquals(picture(user).getUrl(), profile.getUserItem().avatarUrl);
    }

    private static ParseFile picture(ParseUser user) {
        try {
            return ParseUser.getQuery().get(user.getObjectId()).getParseFile("profilePicture");
        } catch (Exception e) {
            return null;
        }
    }
}
