package com.fensalix.app.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.adapters.ObletixOverviewAdapter;

public class MyItemTouchHelperSimpleCallback extends ItemTouchHelper.SimpleCallback {

    public Drawable deleteIcon;
    public int iconSize;
    public int iconMargin;
    public Paint backgroundPaint;

    public MyItemTouchHelperSimpleCallback() {
        super(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder p1, int direction) {

    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder r) {
        // Only ObletixOverviewAdapter.ItemViewHolder rows get the default swipe directions; every
        // other row gets 0.
        if (r instanceof ObletixOverviewAdapter.ItemViewHolder) {
            return super.getSwipeDirs(recyclerView, r);
        }

        return 0;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Outside the swipe state nothing is drawn, not even by super.onChildDraw.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            View itemView = viewHolder.itemView;

            // Draw the swipe background
            if (dX > 0) {
                // Only rightward swipes with dX > 0 get the background and icon. deleteIcon and
                // backgroundPaint must be set before this runs.
                c.drawRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX,
                        itemView.getBottom(), backgroundPaint);

                // Calculate position of delete icon
                int iconTop = itemView.getTop() + itemView.getHeight() / 2 - iconSize / 2;
                // The icon sits iconMargin inside the swipe edge. With row left 0, dX 300, size 48
                // and margin 16, left is 236 and right is 284.
                int iconLeft = itemView.getLeft() + (int) dX - iconSize - iconMargin;
                int iconRight = itemView.getLeft() + (int) dX - iconMargin;
                int iconBottom = iconTop + iconSize;

                // Draw the delete icon
                deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                deleteIcon.draw(c);
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }
}
