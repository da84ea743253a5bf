/*
 * Dispatches a tap by action. Action 0 treats target as a SearchAdapter.ClickListener and passes
 * position minus 3. Any other action treats target as a ColorSelectionAdapter.Callback and passes
 * position unchanged.
 */
package com.fensalix.app.adapters;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

	public final int action;
	public final Object target;
	public final int position;

	public PositionClickListener(int position, int action, Object target){
		this.action = action;
		this.target = target;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				// The cast throws ClassCastException if target does not match the action.
				SearchAdapter.ClickListener listener = (SearchAdapter.ClickListener) target;

				listener.onItemClick(view, position - 3);
				return;
			}
			default: {
				ColorSelectionAdapter.Callback adapter = (ColorSelectionAdapter.Callback) target;

				adapter.onColorSelected(position);
				return;
			}
		}
    }

}
