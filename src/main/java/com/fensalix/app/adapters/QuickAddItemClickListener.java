/*
 * Handles taps on quick-add item rows in one of three ways chosen by action. Action 0 opens the
 * profile of the item's owner or user, action 1 opens the single-item screen, and any other action
 * posts an OnQuickAddItemClickEvent on the default EventBus. Each branch reads the row's position
 * at tap time. It does nothing when the adapter has no fragment, when the view is unbound (-1), or
 * when the position is outside adapter.items. The item itself is then read from the fragment's
 * adapter list.
 */
package com.fensalix.app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.events.OnQuickAddItemClickEvent;
import com.fensalix.app.fragments.QuickAddItemFragment;
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.profile.ProfileActivity;
import com.fensalix.app.singleItem.SingleItemActivity;

import org.greenrobot.eventbus.EventBus;

public final class QuickAddItemClickListener implements View.OnClickListener {

	public final int action;
	public final QuickAddItemAdapter adapter;
	public final View view;

	public QuickAddItemClickListener(QuickAddItemAdapter adapter, View view, int action) {
		this.action = action;
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: {
				if (adapter.fragment == null) {
					return;
				}

				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				if (position == -1) {
					return;
				}

				if (position >= 0 && position < adapter.items.size()) {
					QuickAddItemFragment fragment = adapter.fragment;
					QuickAddItemItem item = (QuickAddItemItem) fragment.adapter.items.get(position);
					Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);

					// Prefer the owner, fall back to the item's user
					UserItem owner = item.owner;
					if (owner != null) {
						intent.putExtra("arg_user_id", owner.userId);
						intent.putExtra("arg_user_name", item.owner.username);
					} else {
						// When there is no owner, item.user must be non-null here.
						intent.putExtra("arg_user_id", item.user.userId);
						intent.putExtra("arg_user_name", item.user.getUsername());
					}

					fragment.startActivity(intent);
				}

				return;
			}
			case 1: {
				if (adapter.fragment == null) {
					return;
				}

				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				if (position == -1) {
					return;
				}

				if (position >= 0 && position < adapter.items.size()) {
					QuickAddItemFragment fragment = adapter.fragment;
					// A second bound against the fragment's own adapter list guards the get below
					// if the two lists differ in size.
					if (position < fragment.adapter.items.size()) {
						QuickAddItemItem item = (QuickAddItemItem) fragment.adapter.items.get(position);
						Intent intent = new Intent(fragment.getActivity(), SingleItemActivity.class);
						intent.putExtra("arg_item_id", item.itemId);
						// Plain items send only arg_item_id, and arg_layer_key is added only for
						// layered items.
						if (item.isLayered()) {
							intent.putExtra("arg_layer_key", item.layerKey);
						}
						fragment.startActivity(intent);
					}
				}

				return;
			}
			default: {
				if (adapter.fragment == null) {
					return;
				}

				int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
				if (position == -1) {
					return;
				}

				if (position >= 0 && position < adapter.items.size()) {
					// This branch reads the fragment as the base AbsQuickAddItemFragment because
					// it needs only its adapter and config.
					AbsQuickAddItemFragment fragment = adapter.fragment;
					if (position < fragment.adapter.items.size()) {
						QuickAddItemItem item = (QuickAddItemItem) fragment.adapter.items.get(position);
						// The event carries the row position, the item and the fragment's config
						// source, and subscribers decide what happens next.
						EventBus.getDefault().post(new OnQuickAddItemClickEvent(position, item, fragment.config.source));
					}
				}

				return;
			}
		}
	}

}
