/*
 * Performs blocking work for the profile screen, chosen by mode. Modes 0 to 2 run the given
 * ParseQuery with a blocking find and return its result list. Any other mode uploads the
 * fragment's selected image as the new profile picture: it stores the uploaded file's URL on the
 * loaded UserItem, attaches the file to the current Parse user, saves that user and returns the
 * URL.
 */
package com.fensalix.app.profile;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.ImageUtils;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public final class ProfileBackgroundTask implements Callable {
    public final int mode;
    public final Object argument;

    public ProfileBackgroundTask(int mode, Object argument) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.mode) {
            case 0: {
                ParseQuery query = (ParseQuery) this.argument;
                Pattern pattern = ProfileFragment.LINK_PATTERN;
                return query.find();
            }
            case 1: {
                ParseQuery query = (ParseQuery) this.argument;
                Pattern pattern = ProfileFragment.LINK_PATTERN;
                return query.find();
            }
            case 2: {
                ParseQuery query = (ParseQuery) this.argument;
                Pattern pattern = ProfileFragment.LINK_PATTERN;
                return query.find();
            }
            default: {
                ProfileFragment fragment = (ProfileFragment) this.argument;
                Pattern pattern = ProfileFragment.LINK_PATTERN;
                // Glide loads the selected URI as a 500 by 500 center-cropped bitmap, and get
                // blocks until it is ready, so this branch cannot run on the main thread.
                Bitmap bitmap = Glide.with(fragment.requireContext()).asBitmap().load(fragment.getSelectedImageUri()).centerCrop().submit(500, 500).get();
                byte[] imageData = ImageUtils.createJPGBytes(bitmap, 90);

                ParseFile profileImage = new ParseFile("image.jpg", imageData);
                // save blocks until the upload finishes, and the file URL is read only after it.
                profileImage.save();
                UserItem userItem = fragment.getUserItem();
                if (userItem != null) {
                    userItem.avatarUrl = profileImage.getUrl();
                }

                // The user is saved after the file, so profilePicture points at an uploaded file.
                // A failure in either save throws out of call.
                ParseUser.getCurrentUser().put("profilePicture", profileImage);
                ParseUser.getCurrentUser().save();

                return profileImage.getUrl();
            }
        }

    }
}
