/*
 * Receives the result of a Parse user fetch for the profile. On success it turns the ParseUser
 * into a UserItem, stores it on the fragment and redraws the content if the view exists. On error
 * nothing changes, so the previous UserItem stays in place.
 */
package com.fensalix.app.profile;

import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TransformUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.regex.Pattern;

public final class UserFetchCallback implements GetCallback {
    /** Raw callers reach done through this erased form; it hands on to the typed one. */
    @Override
    public final void done(Object object, Throwable e) {
        done((ParseObject) object, (ParseException) e);
    }

  public final ProfileFragment fragment;

  public UserFetchCallback(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void done(ParseObject object, ParseException exception) {
    Pattern pattern = ProfileFragment.LINK_PATTERN;
    if (exception == null) {
      ProfileFragment this_ = this.fragment;
      // The cast needs the fetched object to be a ParseUser; any other ParseObject throws a
      // ClassCastException.
      UserItem userItem = TransformUtils.createUserItem((ParseUser) object);
      this_.setUserItem(userItem);
      // The item is stored either way, and displayContent runs only while the fragment still has a
      // view.
      if (this_.getView() != null) {
        this_.displayContent();
      }
    }
  }
}
