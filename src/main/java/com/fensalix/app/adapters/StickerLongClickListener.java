/*
 * Reports a long press on a sticker to the callback as a removal request. It reads the holder's
 * position at press time, so the position reflects any moves since binding. It returns true even
 * when the holder is unbound and no removal is requested.
 */
package com.fensalix.app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.pojos.QuickAddItemItem;

public final class StickerLongClickListener implements View.OnLongClickListener {

	public final StickerAdapter.StickerViewHolder holder;
	public final StickerAdapter.Callback callback;
	public final QuickAddItemItem item;

	public StickerLongClickListener(StickerAdapter.StickerViewHolder holder, StickerAdapter.Callback callback, QuickAddItemItem item) {
		this.holder = holder;
		this.callback = callback;
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View v) {
		int position = holder.getAbsoluteAdapterPosition();
		if (position != RecyclerView.NO_POSITION) {
			callback.onStickerRemove(item, position);
		}

		return true;
	}

}
