package com.fensalix.app.fragments;

import androidx.fragment.app.Fragment;

import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;

/**
 * Subclasses decide how to display the Facebook friends that have an account here.
 */
public abstract class FacebookFriendsFragment extends Fragment {
    public abstract void showFriends(final ArrayList<UserItem> friendsList);
}
