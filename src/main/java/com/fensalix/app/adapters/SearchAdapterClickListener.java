/*
 * Handles taps on the people search list. Action 0 follows or unfollows the tapped user through
 * HandleClickUtils and records the follow event first. Actions 1 and 2, and any other action, open
 * comments for outfit slot 1, 2 or 3 of the tapped row through SearchAdapter.getOutfit. The first
 * three adapter rows are not users, so user rows are shifted by 3.
 */
package com.fensalix.app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.fensalix.app.fragments.SearchPeopleFragment;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.HandleClickUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;

public final class SearchAdapterClickListener implements View.OnClickListener {

	public final int action;
	public final SearchAdapter adapter;
	public final View view;

	public SearchAdapterClickListener(SearchAdapter adapter, View view, int action) {
		this.action = action;
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				SearchPeopleFragment fragment = adapter.getCallback();

				// Adapter position 5 becomes items index 2, while a header row or NO_POSITION (-1)
				// gives a negative index and returns here.
				position = position - 3;
				if (position < 0) {
					return;
				}

				SearchAdapter fragmentAdapter = fragment.getAdapter();
				if (fragmentAdapter == null) {
					return;
				}

				SortedList items = fragmentAdapter.getItems();
				if (items == null) {
					return;
				}

				UserItem item = (UserItem) items.get(position);
				if (item == null) {
					return;
				}

				// Tracking fires only for an unfollowed item with no first name, which is the same
				// state FacebookFollowClickListener treats as a new follow.
				if (item.isFollowed == false && item.firstName == null) {
					TrackingExtensionsKt.trackUserFollowed(false, "search", item.getRoleLabel());
				}

				// HandleClickUtils gets the adapter position back by adding 3.
				HandleClickUtils.handleFollowClick(fragment.getAdapter(), item, position + 3);
				return;
			}
			case 1: {
				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				SearchAdapter.Outfit outfit = adapter.getOutfit(position, 1);

				if (outfit == null) {
					return;
				}

				adapter.getCallback().openComments(outfit);
				return;
			}
			case 2: {
				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				SearchAdapter.Outfit outfit = adapter.getOutfit(position, 2);

				if (outfit == null) {
					return;
				}

				adapter.getCallback().openComments(outfit);
				return;
			}
			default: {
				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				SearchAdapter.Outfit outfit = adapter.getOutfit(position, 3);

				if (outfit == null) {
					return;
				}

				adapter.getCallback().openComments(outfit);
				return;
			}
		}
	}

}
