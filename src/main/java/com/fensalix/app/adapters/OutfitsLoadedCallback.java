/*
 * Turns a Parse query result into SearchAdapter outfits for one user and caches them in the
 * adapter's map under that user's id. It binds them to the row holder only if that holder still
 * shows the same position. An error or a null result leaves both the cache and the row untouched.
 */
package com.fensalix.app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TransformUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public final class OutfitsLoadedCallback implements FindCallback<ParseObject> {

	public final SearchAdapter adapter;
	public final UserItem item;
	public final RecyclerView.ViewHolder holder;
	private final int boundPosition;

	public OutfitsLoadedCallback(SearchAdapter adapter, UserItem item, RecyclerView.ViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		// The position is captured at construction, so done can tell whether the holder was
		// rebound to another row while the query ran.
		this.boundPosition = holder.getAdapterPosition();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void done(List o, ParseException throwable) {
		List<ParseObject> data = (List<ParseObject>) o;
		ParseException exception = throwable;

		if (exception != null || data == null) {
			return;
		}

		ArrayList<SearchAdapter.Outfit> outfits = new ArrayList<>();
		for (ParseObject object : data) {
			SearchAdapter.Outfit outfit = TransformUtils.createOutfit(object);
			// Objects for which createOutfit returns null are skipped.
			if (outfit != null) {
				outfits.add(outfit);
			}
		}

		adapter.getOutfitsByUserId().put(item.userId, outfits);
		if (boundPosition != RecyclerView.NO_POSITION && holder.getAdapterPosition() == boundPosition) {
			((SearchAdapter.PersonViewHolder) holder).bindOutfits(outfits);
		}
	}

}
