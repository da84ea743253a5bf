/*
 * Passes a tap to the search fragment's onItemClick with the stored image view instead of the
 * tapped view. The position is the one captured at construction minus 3, the same offset that
 * PositionClickListener and SearchAdapterClickListener use.
 */
package com.fensalix.app.adapters;

import android.view.View;
import android.widget.ImageView;

import com.fensalix.app.fragments.SearchPeopleFragment;

public final class PersonImageClickListener implements View.OnClickListener {

	public final SearchAdapter.ClickListener listener;
	public final int position;
	public final ImageView imageView;

	public PersonImageClickListener(SearchPeopleFragment listener, int position, ImageView imageView){
		this.listener = listener;
		this.position = position;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View view) {
		listener.onItemClick(imageView, position - 3);
    }

}
