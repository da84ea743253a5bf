/*
 * Handles taps on rows of the Facebook search list by changing the tapped UserItem in place and
 * syncing it to Parse. Action 0 toggles a follow: it flips the item's flag and count first, then
 * starts a background delete or save with a callback from the activities package, and then
 * refreshes the row and row 0. Any other action passes the tap on to the host activity's
 * onItemClick.
 */
package com.fensalix.app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.activities.FollowSaveCallback;
import com.fensalix.app.activities.SearchFacebookActivity;
import com.fensalix.app.activities.UserFollowCallback;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseObject;
import com.parse.ParseUser;

public final class FacebookFollowClickListener implements View.OnClickListener {

	public final int action;
	public final SearchFacebookAdapter adapter;
	public final View view;

	public FacebookFollowClickListener(SearchFacebookAdapter adapter, View view, int action) {
		this.action = action;
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				// The stored row view must be a direct child of a RecyclerView, and its position
				// is read at tap time rather than at bind time.
				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				SearchFacebookActivity activity = adapter.hostActivity;

				// Adapter row 0 sits above the users list, so adapter position 3 maps to users
				// index 2, and notifyItemChanged adds the 1 back.
				position = position - 1;
				UserItem item = activity.adapter.users.get(position);
				if (item.isFollowed && item.firstName != null) {
					item.isFollowed = false;
					item.posts--;

					String firstName = item.firstName;
					ParseObject object = CacheUtils.createEmptyActivityCombination(firstName);
					object.deleteInBackground(new UserFollowCallback(activity, item, position, 0));

					activity.adapter.notifyItemChanged(position + 1);
					activity.adapter.notifyItemChanged(0);
					return;
				}

				// An item with any other combination of flag and first name is left unchanged.
				if (item.isFollowed == false && item.firstName == null) {
					item.isFollowed = true;
					item.posts++;

					String userId = item.userId;
					ParseUser parseUser = CacheUtils.createEmptyParseUser(userId);
					ParseObject object = ParseUtils.createFollowObject(parseUser);
					object.saveInBackground(new FollowSaveCallback(activity, item, object, position));

					activity.adapter.notifyItemChanged(position + 1);
					activity.adapter.notifyItemChanged(0);
				}

				return;
			}
			default: {
				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				// The adapter position is passed on minus one, without the NO_POSITION check that
				// action 0 makes.
				adapter.hostActivity.onItemClick(v, position - 1);
				return;
			}
		}
	}

}
