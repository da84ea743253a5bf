/*
 * Lets small children tagged "extend_touch" get touches that land up to extendTouchSlop pixels
 * outside them. onInterceptTouchEvent claims any event inside such an enlarged box. onTouchEvent
 * forwards it to the matching child, moved to that child's centre, and remembers the child in
 * touchTarget. If the gesture ends on another child or none, the earlier child receives
 * ACTION_CANCEL.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensalix.app.R;
import com.fensalix.app.utils.Utils;

public class TouchConstraintLayout extends ConstraintLayout
{
	/**
	 * Margin in pixels added on every side; read from the first chipAttrs attribute, with 32
	 * passed to Utils.getPx as the fallback when it is zero, except in the layout editor.
	 */
	public int extendTouchSlop;

	private View touchTarget;

	public TouchConstraintLayout(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs, 0);
		if(attrs != null)
		{
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.chipAttrs);
			extendTouchSlop = (int) typedArray.getDimension(0, 0);
			typedArray.recycle();
		}

		if(extendTouchSlop == 0 && !isInEditMode()) extendTouchSlop = Utils.getPx(32.0F);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event)
	{
		return hitTestExtendedChildren(this, (int) event.getX(), (int) event.getY());
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		// The old target is kept in a local and the field cleared, so dispatch can record a new
		// one and the two can be compared.
		View target = touchTarget;
		touchTarget = null;
		boolean handled = dispatchToExtendedChildren(this, (int) event.getX(), (int) event.getY(), event);
		int action = event.getActionMasked();
		boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		if(ended && target != null && target != touchTarget)
		{
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			target.dispatchTouchEvent(cancel);
			cancel.recycle();
		}
		if(ended) touchTarget = null;
		else if(touchTarget == null) touchTarget = target;
		return handled || super.onTouchEvent(event);
	}

	// forwards the event to the first direct child tagged "extend_touch" whose enlarged bounds contain it,
	// otherwise searches the children recursively
	public final boolean dispatchToExtendedChildren(View v, int eventX, int eventY, MotionEvent event)
	{
		if(v instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) v;

			boolean handled = false;
			for(int i = 0; i < group.getChildCount(); i++)
			{
				if(handled) break;

				View child = group.getChildAt(i);

				if(child.getTag() == null || !child.getTag().equals("extend_touch") || child.getVisibility() != VISIBLE) continue;

				int deflectedLeft = Utils.getRelativeLeft(child, this);
				int deflectedTop = Utils.getRelativeTop(child, this);
				int deflectedRight = child.getWidth() + deflectedLeft;
				int deflectedBottom = child.getHeight() + deflectedTop;

				deflectedLeft = deflectedLeft - extendTouchSlop;
				deflectedTop = deflectedTop - extendTouchSlop;
				deflectedRight = deflectedRight + extendTouchSlop;
				deflectedBottom = deflectedBottom + extendTouchSlop;

				if(eventX < deflectedLeft || eventX > deflectedRight || eventY < deflectedTop || eventY > deflectedBottom) continue;

				// Rewrites the shared event to the child's centre so it lands inside the child
				// however far out the finger was.
				event.setLocation(child.getWidth() / 2, child.getHeight() / 2);
				child.dispatchTouchEvent(event);
				touchTarget = child;
				handled = true;
			}

			if(handled) return true;

			// Only when no direct child matched are the children searched depth-first, stopping at
			// the first hit.
			for(int i = 0; i < group.getChildCount(); i++)
			{
				if(dispatchToExtendedChildren(group.getChildAt(i), eventX, eventY, event)) return true;
			}
		}

		return false;
	}

	// checks recursively whether the point lies within the enlarged bounds of a view tagged "extend_touch"
	public final boolean hitTestExtendedChildren(View v, int eventX, int eventY)
	{
		if(v instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) v;

			for(int i = 0; i < group.getChildCount(); i++)
			{
				if(hitTestExtendedChildren(group.getChildAt(i), eventX, eventY)) return true;
			}
		}
		else
		{
			// Only non-group views are tested here, while dispatchToExtendedChildren also matches
			// a tagged ViewGroup child.
			if(v.getTag() != null && v.getTag().equals("extend_touch") && v.getVisibility() == VISIBLE)
			{
				int deflectedLeft = Utils.getRelativeLeft(v, this);
				int deflectedTop = Utils.getRelativeTop(v, this);
				int deflectedRight = v.getWidth() + deflectedLeft;
				int deflectedBottom = v.getHeight() + deflectedTop;

				deflectedLeft = deflectedLeft - extendTouchSlop;
				deflectedTop = deflectedTop - extendTouchSlop;
				deflectedRight = deflectedRight + extendTouchSlop;
				deflectedBottom = deflectedBottom + extendTouchSlop;

				return eventX >= deflectedLeft && eventX <= deflectedRight && eventY >= deflectedTop && eventY <= deflectedBottom;
			}
		}

		return false;
	}
}
