package com.fensalix.app.fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Subclasses decide how to display the given friend ids, which arrive as a raw ArrayList.
 */
public abstract class FacebookFriendsFragment extends Fragment {
    public abstract void showFriends(final ArrayList friendIds);
}
