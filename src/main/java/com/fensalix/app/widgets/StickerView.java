/*
 * Hosts sticker images over a canvas. Each sticker can be dragged or pinch-resized, and a round
 * delete handle slides in from the bottom edge. Touches pass through onInterceptTouchEvent, which
 * picks the sticker under one finger or under the midpoint of two. They then reach onTouchEvent,
 * which drags the sticker, while pinches go to ScaleListener. Bringing the finger or pinch focus
 * near the handle shrinks the sticker onto it; leaving a slightly larger radius restores it
 * through resetSticker, and lifting there removes it. The selected sticker, the pointer ids, the
 * scaling flag and accumulatedMove are shared by all these paths.
 */
package com.fensalix.app.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fensalix.app.R;
import com.fensalix.app.gestures.RotationGestureDetector;
import com.fensalix.app.gestures.SingleTapGestureDetector;
import com.fensalix.app.pojos.StickerInfo;
import com.fensalix.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout implements RotationGestureDetector.OnRotationGestureListener
{
	/**
	 * Stored in primaryPointerId and secondaryPointerId when no finger fills that slot.
	 */
	private static final int INVALID_POINTER_ID = -1;

	/**
	 * Fed from onInterceptTouchEvent, and from onTouchEvent only while two or more fingers are
	 * down; its ScaleListener resizes the selected sticker.
	 */
	public final ScaleGestureDetector scaleDetector;
	public final RotationGestureDetector rotationDetector;
	public final GestureDetector tapDetector;

	/**
	 * Set by the last ACTION_DOWN or ACTION_POINTER_DOWN hit test; null when the touch began on
	 * empty canvas, which makes drags and pinches do nothing.
	 */
	public StickerImageView selectedSticker;

	/**
	 * Primary pointer position at the previous event; each drag adds the difference to the
	 * translation, and ACTION_POINTER_UP moves it to the remaining finger so the sticker does not
	 * jump.
	 */
	public float lastTouchX;
	public float lastTouchY;

	public float touchOffsetX;
	public float touchOffsetY;

	/**
	 * Parked at y equal to the view height by onSizeChanged, which animateHandle treats as hidden,
	 * and slid up by animateHandle(true).
	 */
	public final ImageView handleView;

	/**
	 * Rotation the sticker had before enlargeSelectedSticker turned it upright; resetSticker
	 * animates back to it.
	 */
	public float initialRotation;

	/**
	 * True while the selected sticker sits shrunk on the handle, from enlargeSelectedSticker until
	 * resetSticker or release; lifting or cancelling in this state deletes the sticker.
	 */
	public boolean scaling;

	/**
	 * When set, both touch methods return false at once, so stickers cannot be selected, moved or
	 * deleted.
	 */
	public boolean readOnly;

	/**
	 * Sum of |dx| + |dy| from drags and pinch-focus movement in one gesture; at 240 px the handle
	 * is shown, and ACTION_UP or ACTION_CANCEL resets it to 0.
	 */
	public float accumulatedMove;

	public StickerViewListener listener;

	/**
	 * Height from the first layout (oldh == 0); sticker positions are scaled relative to it, and
	 * touches are only handled while the view is at this height.
	 */
	public int baseHeight;

	// Variables to track multitouch events
	public int primaryPointerId = INVALID_POINTER_ID;
	public int secondaryPointerId = INVALID_POINTER_ID;

	/**
	 * Builds the three detectors and a 48 dp handle with 8 dp padding; the handle is the first
	 * child, and later code keeps it on top with bringToFront.
	 */
	public StickerView(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs, 0);

		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		RotationGestureDetector detector = new RotationGestureDetector();
		detector.stickerView = this;
		detector.primaryPointerId = INVALID_POINTER_ID;
		detector.secondaryPointerId = INVALID_POINTER_ID;
		rotationDetector = detector;
		tapDetector = new GestureDetector(context, new SingleTapGestureDetector());

		handleView = new ImageView(getContext());
		handleView.setLayoutParams(new ViewGroup.LayoutParams(Utils.getPx(getContext(), 48.0F), Utils.getPx(getContext(), 48.0F)));
		handleView.setImageResource(R.drawable.ic_round_control_camera_24);

		int px = Utils.getPx(getContext(), 8.0F);
		handleView.setPadding(px, px, px, px);
		handleView.setBackgroundResource(R.drawable.selector_circle_grey_light);
		addView(handleView);
	}

	/**
	 * Adds a sticker sized and placed from the info's user fields, hidden until Glide delivers the
	 * image. The handle is raised afterwards so the new sticker does not cover it, and the
	 * listener is told at once, before the image has loaded.
	 */
	public final void addSticker(StickerInfo stickerInfo, boolean animate)
	{
		StickerImageView stickerImageView = new StickerImageView(getContext(), null, 0);
		stickerImageView.setStickerInfo(stickerInfo);
		stickerImageView.setLayoutParams(new ViewGroup.LayoutParams((int) stickerInfo.getUserWidth(), (int) stickerInfo.getUserHeight()));
		stickerImageView.setScaleType(ImageView.ScaleType.CENTER);
		stickerImageView.setTranslationX(stickerInfo.getUserX());
		stickerImageView.setTranslationY(stickerInfo.getUserY());
		stickerImageView.setRotation(stickerInfo.getRotation());
		stickerImageView.setVisibility(GONE);
		addView(stickerImageView);
		RequestBuilder<Drawable> glideRequest = Glide.with(getContext()).load(stickerInfo.getImageUrl());

		// Decodes at the stored original size only when both dimensions are non-zero; otherwise
		// Glide sizes the image from the view.
		if(stickerInfo.getOrgWidth() != 0 && stickerInfo.getOrgHeight() != 0) glideRequest = glideRequest.override((int) stickerInfo.getOrgWidth(), (int) stickerInfo.getOrgHeight());

		glideRequest.listener(new RequestListener<Drawable>()
		{
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
			{
				// Returning false leaves failure handling to Glide; the sticker stays GONE.
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
			{
				// CENTER applied while loading; FIT_CENTER now fits the image into the user size.
				stickerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

				if(animate)
				{
					stickerImageView.setScaleX(1.6f);
					stickerImageView.setScaleY(1.6f);

					// Visibility flips in onAnimationStart, after the 150 ms start delay, so the
					// sticker first appears at 1.6x and overshoots down to 1x.
					stickerImageView.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(150).setDuration(300).setInterpolator(new OvershootInterpolator()).setListener(new AnimatorListenerAdapter()
					{
						@Override
						public void onAnimationStart(Animator animation)
						{
							super.onAnimationStart(animation);
							stickerImageView.setVisibility(VISIBLE);
						}
					});
				}
				else
				{
					stickerImageView.setVisibility(VISIBLE);
				}

				// Returning false lets Glide still set the drawable into the view.
				return false;
			}
		}).dontAnimate().into(stickerImageView);

		handleView.bringToFront();
		if(listener != null) listener.onStickerAdded();
	}

	/**
	 * finds the sticker that contains the given point
	 *
	 * @param x      x position in this view
	 * @param y      y position in this view
	 * @param simple whether to return the lowest matching sticker instead of the highest one
	 * @return the matching sticker, or null if no sticker contains the point
	 */
	public final StickerImageView findStickerAt(float x, float y, boolean simple)
	{
		StickerImageView tempStickerView = null;

		// Children are visited in index order, which is drawing order, so the index serves as the
		// z-order for both modes.
		for(int i = 0; i < getChildCount(); i++)
		{
			if(getChildAt(i) instanceof StickerImageView)
			{
				StickerImageView stickerView = (StickerImageView) getChildAt(i);

				// getX/getY include translation but the box ignores scale and rotation, so a
				// rotated or scaled sticker is tested by its unrotated layout box; the edges count
				// as inside.
				if(x >= stickerView.getX() && x <= stickerView.getX() + stickerView.getWidth() && y >= stickerView.getY() && y <= stickerView.getY() + stickerView.getHeight())
				{
					if(tempStickerView != null)
					{
						int currentZ = indexOfChild(stickerView);
						int tempZ = indexOfChild(tempStickerView);

						if(simple && currentZ >= tempZ) continue;

						if(!simple && currentZ <= tempZ) continue;
					}

					tempStickerView = stickerView;
				}
			}
		}

		return tempStickerView;
	}

	/**
	 * Same test as findStickerAt with simple false, applied at the midpoint of two pointers: (100,
	 * 200) and (300, 400) test (200, 300), and the highest-indexed match wins.
	 */
	public final StickerImageView findStickerAtMidpoint(float x1, float y1, float x2, float y2)
	{
		float midX = (x1 + x2) / 2f;
		float midY = (y1 + y2) / 2f;

		StickerImageView tempStickerView = null;

		for(int i = 0; i < getChildCount(); i++)
		{
			if(getChildAt(i) instanceof StickerImageView)
			{
				StickerImageView stickerView = (StickerImageView) getChildAt(i);
				if(midX >= stickerView.getX() && midX <= stickerView.getX() + stickerView.getWidth() && midY >= stickerView.getY() && midY <= stickerView.getY() + stickerView.getHeight())
				{
					if(tempStickerView == null || indexOfChild(stickerView) > indexOfChild(tempStickerView))
					{
						tempStickerView = stickerView;
					}
				}
			}
		}

		return tempStickerView;
	}

	/**
	 * Release radius of 130 px around the handle centre, in raw pixels; it is 10 px wider than the
	 * 120 px snap radius, so a sticker that just snapped on does not leave again at the same
	 * distance.
	 */
	public final boolean isWithinHandleRadius(float x, float y)
	{
		float centerX = handleView.getX() + handleView.getWidth() / 2;
		float centerY = handleView.getY() + handleView.getHeight() / 2;
		return Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2)) <= 130;
	}

	public final boolean isNearHandleRadius(float x, float y)
	{
		float centerX = handleView.getX() + handleView.getWidth() / 2;
		float centerY = handleView.getY() + handleView.getHeight() / 2;
		return Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2)) <= 120;
	}

	/**
	 * Reverses enlargeSelectedSticker. Scale, alpha and the saved rotation animate back over 150
	 * ms, and the sticker moves over 200 ms until its centre is at (x, y). Requires a non-null
	 * selectedSticker.
	 */
	public final void resetSticker(float x, float y)
	{
		float translateX = selectedSticker.getTranslationX();
		float translateY = selectedSticker.getTranslationY();

		// Turns the centre point into a top-left translation: a 200x100 sticker at (500, 400)
		// targets translation (400, 350).
		x -= selectedSticker.getWidth() / 2;
		y -= selectedSticker.getHeight() / 2;

		// Stops the enlarge animation so it cannot keep writing translation and scale while the
		// reset runs.
		handleView.animate().cancel();
		selectedSticker.animate().cancel();

		touchOffsetX = 0;
		touchOffsetY = 0;

		selectedSticker.animate().scaleX(1f).scaleY(1f).rotation(initialRotation).alpha(1f).setDuration(150).setInterpolator(new DecelerateInterpolator(2));

		// Each animator runs from 0 to current minus target, and its listener subtracts each step.
		// From 120 toward 400 the value runs 0 to -280, adding 280 in total and ending exactly at
		// 400.
		ValueAnimator xValueAnimator = ValueAnimator.ofFloat(0, translateX - x);
		xValueAnimator.setDuration(200);
		xValueAnimator.addUpdateListener(new CustomAnimatorUpdateListener(this, xValueAnimator, 0));
		xValueAnimator.start();

		ValueAnimator yValueAnimator = ValueAnimator.ofFloat(0, translateY - y);
		yValueAnimator.setDuration(200);
		yValueAnimator.addUpdateListener(new CustomAnimatorUpdateListener(this, yValueAnimator, 1));
		yValueAnimator.start();

		// Returns the handle to its idle look, and bringToFront puts it back above the sticker
		// that enlargeSelectedSticker raised.
		selectedSticker.setElevation(0);
		handleView.setElevation(0);
		handleView.animate().scaleX(1f).scaleY(1f);
		handleView.setBackgroundResource(R.drawable.selector_circle_grey_light);
		handleView.bringToFront();
	}

	// shrinks the selected sticker onto the handle to mark it for removal
	public final void enlargeSelectedSticker()
	{
		// Saved for resetSticker, because the animation below turns the sticker to rotation 0.
		initialRotation = selectedSticker.getRotation();

		int stickerWidth = selectedSticker.getWidth();
		int stickerHeight = selectedSticker.getHeight();

		int desiredWidth = (int) (handleView.getWidth() * 1.2f);
		int desiredHeight = (int) (handleView.getHeight() * 1.2f);

		float widthScale = (float) desiredWidth / stickerWidth;
		float heightScale = (float) desiredHeight / stickerHeight;
		// The smaller ratio fits the whole sticker inside 1.2x the handle. With a 144 px handle
		// the target is 172, so a 400x200 sticker gets min(0.43, 0.86) = 0.43, giving 172x86.
		float minimalScale = widthScale < heightScale ? widthScale : heightScale;

		int destinationWidth = (int) (stickerWidth * minimalScale);
		int destinationHeight = (int) (stickerHeight * minimalScale);

		int differenceWidth = stickerWidth - destinationWidth;
		int differenceHeight = stickerHeight - destinationHeight;

		// Scale pivots around the view centre by default, so the unscaled box must be centred on
		// the handle; subtracting half the size difference does that. For 400x200 to 172x86 on a
		// handle centred at (300, 1000): x = 300 - 86 - 114 = 100 and y = 1000 - 43 - 57 = 900.
		float centeredHandleX = handleView.getX() + handleView.getWidth() / 2 - destinationWidth / 2;
		float centeredHandleY = handleView.getY() + handleView.getHeight() / 2 - destinationHeight / 2;

		centeredHandleX -= differenceWidth / 2;
		centeredHandleY -= differenceHeight / 2;

		// setListener(null) clears any listener left on this sticker's animator, such as
		// addSticker's pop-in one; alpha 0.7 marks the pending removal.
		selectedSticker.animate().translationX(centeredHandleX).translationY(centeredHandleY).scaleX(minimalScale).scaleY(minimalScale).rotation(0f).alpha(0.7f).setListener(null).setDuration(100).setInterpolator(null);
		handleView.animate().scaleX(1.2f).scaleY(1.2f);

		handleView.setBackgroundResource(R.drawable.selector_circle_grey_light_hilite);

		// Elevation plus bringToFront draw the shrunk sticker above the handle.
		selectedSticker.setElevation(Utils.getPx(getContext(), 2.0F));
		handleView.setElevation(Utils.getPx(getContext(), 2.0F));
		selectedSticker.bringToFront();
	}

	/**
	 * Removes the sticker as a drop on the handle does, and tells the listener.
	 */
	public final void deleteSticker(StickerImageView sticker)
	{
		removeView(sticker);
		if(listener != null) listener.onStickerDeleted(sticker.getStickerInfo());
	}

	/**
	 * Returns a new list of the sticker children, bottom to top, without the handle.
	 */
	public List<StickerImageView> getStickers()
	{
		ArrayList<StickerImageView> stickers = new ArrayList<>();
		for(int i = 0; i < getChildCount(); i++)
		{
			if(getChildAt(i) instanceof StickerImageView) stickers.add((StickerImageView) getChildAt(i));
		}

		return stickers;
	}

	/**
	 * Scales each sticker by current height over oldHeight and recomputes its translation from the
	 * stored user values, which stay unchanged. onSizeChanged passes baseHeight, so from there the
	 * factor is relative to the first laid-out height; a base of 2000 and a height of 1000 give
	 * 0.5.
	 */
	public final void rescaleStickers(int oldWidth, int oldHeight)
	{
		float scaleFactor = (float) getHeight() / oldHeight;

		for(int i = 0; i < getChildCount(); i++)
		{
			if(getChildAt(i) instanceof StickerImageView)
			{
				StickerImageView stickerImageView = (StickerImageView) getChildAt(i);
				stickerImageView.setScaleX(scaleFactor);
				stickerImageView.setScaleY(scaleFactor);

				// Scale shrinks the view around its centre, so subtracting half the lost height
				// keeps the visual top at userY times the factor. A user height of 200 at 0.5
				// loses 100, so translationY = userY * 0.5 - 50.
				int heightDifference = (int) (stickerImageView.getStickerInfo().getUserHeight() - stickerImageView.getStickerInfo().getUserHeight() * scaleFactor);

				// rightMargin is userX plus half the user width, the sticker's horizontal centre.
				// Its offset from the old centre is scaled about the new one: with centre 700, old
				// width 1000 and factor 0.5, the offset 200 becomes 100, so a new width of 800
				// puts the centre at 500.
				int rightMargin = (int) stickerImageView.getStickerInfo().getUserX() + (int) stickerImageView.getStickerInfo().getUserWidth() / 2;

				int leftDifference = rightMargin - oldWidth / 2;
				int leftSlip = (int) (scaleFactor * leftDifference);
				stickerImageView.setTranslationX(getWidth() / 2 - stickerImageView.getStickerInfo().getUserWidth() / 2f + leftSlip);

				stickerImageView.setTranslationY(stickerImageView.getStickerInfo().getUserY() * scaleFactor - heightDifference / 2);
			}
		}
	}

	/**
	 * Slides the handle up from just below the bottom edge to 16 dp above it with an overshoot, or
	 * back down to the view height at 1x scale. Showing does nothing once the handle is above the
	 * bottom edge, and hiding does nothing once it has reached it.
	 */
	public final void animateHandle(boolean show)
	{
		if(show)
		{
			if(!(handleView.getY() < getHeight()))
			{
				handleView.animate().cancel();
				// Setting y just above the edge makes the guard fail on the next call, before the
				// first frame, so repeated calls during a drag do not restart the slide.
				handleView.setY(getHeight() - 1);
				float desiredY = getHeight() - handleView.getHeight() - Utils.getPx(getContext(), 16.0F);
				handleView.animate().y(desiredY).setDuration(200).setInterpolator(new OvershootInterpolator());
			}
		}
		else
		{
			if(handleView.getY() >= getHeight())
			{
				return;
			}

			float desiredY = getHeight();
			handleView.animate().cancel();
			handleView.animate().y(desiredY).scaleX(1f).scaleY(1f).setDuration(200);
		}
	}

	/**
	 * Returns true only on ACTION_DOWN or ACTION_POINTER_DOWN when a sticker lies under the finger
	 * or the two-finger midpoint. The framework then sends the rest of the gesture to
	 * onTouchEvent; in every other case children keep the touch.
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event)
	{
		if(readOnly) return false;

		// While the view is not at its first laid-out height, stickers are not handled and the
		// listener only hears onCanvasTouch.
		if(getHeight() != baseHeight)
		{
			if(listener != null) listener.onCanvasTouch();

			return false;
		}

		rotationDetector.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);

		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				lastTouchX = event.getX();
				lastTouchY = event.getY();

				primaryPointerId = event.getPointerId(event.getActionIndex());

				selectedSticker = findStickerAt(event.getX(), event.getY(), false);

				return selectedSticker != null;

			case MotionEvent.ACTION_POINTER_DOWN:
				secondaryPointerId = event.getPointerId(event.getActionIndex());

				// findPointerIndex maps the stored ids to indices in this event, because a
				// pointer's index can change between events while its id stays fixed.
				selectedSticker = findStickerAtMidpoint(event.getX(event.findPointerIndex(primaryPointerId)),
						event.getY(event.findPointerIndex(primaryPointerId)),
						event.getX(event.findPointerIndex(secondaryPointerId)),
						event.getY(event.findPointerIndex(secondaryPointerId)));

				return selectedSticker != null;

			// The remaining finger becomes primary and lastTouch moves to it, so the next move
			// starts without an offset.
			case MotionEvent.ACTION_POINTER_UP:
				int pointerRemoved = event.getPointerId(event.getActionIndex());
				if(pointerRemoved == primaryPointerId)
				{
					primaryPointerId = secondaryPointerId;
					lastTouchX = event.getX(event.findPointerIndex(primaryPointerId));
					lastTouchY = event.getY(event.findPointerIndex(primaryPointerId));
				}
				else if(pointerRemoved == secondaryPointerId)
				{
					secondaryPointerId = INVALID_POINTER_ID;
					lastTouchX = event.getX(event.findPointerIndex(primaryPointerId));
					lastTouchY = event.getY(event.findPointerIndex(primaryPointerId));
				}
				else return false;

				// A finger that is neither the lifted one nor already tracked, such as a third one
				// still down, fills the free secondary slot; if none is found, the slot is
				// emptied.
				for(int i = 0; i < event.getPointerCount(); i++)
				{
					if(event.getPointerId((i)) != pointerRemoved &&
							event.getPointerId(i) != primaryPointerId &&
							event.getPointerId(i) != secondaryPointerId)
					{
						secondaryPointerId = event.getPointerId(i);
						return false;
					}
				}

				secondaryPointerId = INVALID_POINTER_ID;

				return false;

			case MotionEvent.ACTION_UP:
				primaryPointerId = INVALID_POINTER_ID;

				return false;

			case MotionEvent.ACTION_CANCEL:
				primaryPointerId = INVALID_POINTER_ID;
				secondaryPointerId = INVALID_POINTER_ID;

				return false;
		}

		return false;
	}

	/**
	 * Records baseHeight on the first layout, refits the stickers and parks the handle below the
	 * bottom edge.
	 */
	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		if(oldh == 0) baseHeight = h;

		rescaleStickers(oldw, baseHeight);

		// Only at the base height and with a listener set, a DelayedActionRunnable with code 2 is
		// posted 200 ms later on the current thread's looper.
		if((float) h / baseHeight == 1 && listener != null)
		{
			new Handler(Looper.myLooper()).postDelayed(new DelayedActionRunnable(this, 2), 200);
		}

		// Centres the 48 dp handle on a quarter of the width.
		int handleX = w / 4 - Utils.getPx(getContext(), 48.0F) / 2;
		handleView.setX(handleX);
		handleView.setY(h);
	}

	/**
	 * Single taps raise a sticker, one-finger moves drag the selected sticker, and pinches go to
	 * ScaleListener. Every event is consumed unless readOnly, so the gesture keeps arriving here.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		if(readOnly) return false;

		// Taps use the simple hit test, so the bottom-most sticker under the point is brought to
		// front; the tap is consumed either way.
		if(tapDetector.onTouchEvent(event))
		{
			StickerImageView candidate = findStickerAt(event.getX(), event.getY(), true);

			if(candidate != null)
			{
				candidate.bringToFront();

				if(listener != null) listener.onStickerClick();

				return true;
			}

			return true;
		}

		rotationDetector.onTouchEvent(event);

		if(event.getPointerCount() > 1) scaleDetector.onTouchEvent(event);

		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			{
				lastTouchX = event.getX();
				lastTouchY = event.getY();

				selectedSticker = findStickerAt(event.getX(), event.getY(), false);

				primaryPointerId = event.getPointerId(event.getActionIndex());

				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// A third finger is ignored, so only the first two pointers take part in pinches.
				if(event.getPointerCount() > 2) break;

				secondaryPointerId = event.getPointerId(event.getActionIndex());
				float x1 = event.getX(event.findPointerIndex(primaryPointerId));
				float y1 = event.getY(event.findPointerIndex(primaryPointerId));
				float x2 = event.getX(event.findPointerIndex(secondaryPointerId));
				float y2 = event.getY(event.findPointerIndex(secondaryPointerId));

				// A second finger landing while the sticker sits on the handle restores it at the
				// two fingers' midpoint instead of selecting a new sticker.
				if(scaling)
				{
					resetSticker((x1 + x2) / 2, (y1 + y2) / 2);
					scaling = false;
					break;
				}

				selectedSticker = findStickerAtMidpoint(x1, y1, x2, y2);

				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				// Dragging needs a selected sticker, a live primary pointer and exactly one
				// finger; multi-finger movement is left to ScaleListener.
				if(selectedSticker == null || primaryPointerId == INVALID_POINTER_ID || event.getPointerCount() > 1) break;

				float x = event.getX();
				float y = event.getY();

				if(!scaling)
				{
					float dx = x - lastTouchX;
					float dy = y - lastTouchY;

					accumulatedMove = accumulatedMove + Math.abs(dx) + Math.abs(dy);

					// show the handle once the sticker has been moved far enough
					if(accumulatedMove >= 240) animateHandle(true);

					selectedSticker.setTranslationX(selectedSticker.getTranslationX() + dx);
					selectedSticker.setTranslationY(selectedSticker.getTranslationY() + dy);
					selectedSticker.getStickerInfo().setUserX(selectedSticker.getTranslationX());
					selectedSticker.getStickerInfo().setUserY(selectedSticker.getTranslationY());

					// Snaps onto the handle within 120 px of its centre, measured from the
					// handle's current position even before it has slid into view.
					if(isNearHandleRadius(x, y))
					{
						enlargeSelectedSticker();
						scaling = true;
					}
				}
				else
				{
					// While shrunk, the sticker stays on the handle rather than following the
					// finger; leaving the 130 px radius brings it back centred under the finger.
					if(!isWithinHandleRadius(x, y))
					{
						resetSticker(x, y);
						scaling = false;
					}
				}

				lastTouchX = x;
				lastTouchY = y;

				break;
			}
			// Same pointer handover as in onInterceptTouchEvent; an untracked pointer lifting is
			// consumed without changes.
			case MotionEvent.ACTION_POINTER_UP:
			{
				int pointerRemoved = event.getPointerId(event.getActionIndex());

				if(pointerRemoved == primaryPointerId)
				{
					primaryPointerId = secondaryPointerId;
					lastTouchX = event.getX(event.findPointerIndex(primaryPointerId));
					lastTouchY = event.getY(event.findPointerIndex(primaryPointerId));
				}
				else if(pointerRemoved == secondaryPointerId)
				{
					secondaryPointerId = INVALID_POINTER_ID;
					lastTouchX = event.getX(event.findPointerIndex(primaryPointerId));
					lastTouchY = event.getY(event.findPointerIndex(primaryPointerId));
				}
				else return true;

				for(int i = 0; i < event.getPointerCount(); i++)
				{
					if(event.getPointerId((i)) != pointerRemoved &&
							event.getPointerId(i) != primaryPointerId &&
							event.getPointerId(i) != secondaryPointerId)
					{
						secondaryPointerId = event.getPointerId(i);
						return true;
					}
				}

				secondaryPointerId = INVALID_POINTER_ID;

				break;
			}
			// Ends the gesture: clears the drag distance and hides the handle. It then deletes a
			// sticker released on the handle, reports onStickerChanged for a touch that began on a
			// sticker (moved or not), or onBlankAreaClick otherwise.
			case MotionEvent.ACTION_UP:
			{
				primaryPointerId = INVALID_POINTER_ID;

				accumulatedMove = 0f;

				animateHandle(false);

				if(scaling)
				{
					scaling = false;

					handleView.setElevation(0);
					handleView.setBackgroundResource(R.drawable.selector_circle_grey_light);
					removeView(selectedSticker);
					if(listener != null) listener.onStickerDeleted(selectedSticker.getStickerInfo());
				}
				else if(listener != null)
				{
					if(selectedSticker != null)
					{
						listener.onStickerChanged();

						return true;
					}

					listener.onBlankAreaClick();
				}

				break;
			}
			// A cancelled gesture with the sticker on the handle still deletes it; otherwise no
			// listener call is made.
			case MotionEvent.ACTION_CANCEL:
			{
				primaryPointerId = INVALID_POINTER_ID;
				secondaryPointerId = INVALID_POINTER_ID;

				accumulatedMove = 0f;

				animateHandle(false);

				if(scaling)
				{
					scaling = false;

					removeView(selectedSticker);
					if(listener != null) listener.onStickerDeleted(selectedSticker.getStickerInfo());
				}

				break;
			}
		}

		return true;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public void setStickerViewListener(@Nullable StickerViewListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Host callbacks; each call site skips them when no listener is set.
	 */
	public interface StickerViewListener
	{
		/**
		 * Sent on ACTION_UP when the touch started on no sticker.
		 */
		void onBlankAreaClick();

		/**
		 * Sent after a tap on a sticker and at the end of each pinch that had a selected sticker.
		 */
		void onStickerClick();

		void onStickerChanged();

		/**
		 * Sent with the removed sticker's info after a release on the handle and from
		 * deleteSticker.
		 */
		void onStickerDeleted(StickerInfo info);

		/**
		 * Sent from onInterceptTouchEvent while the height differs from baseHeight; the touch then
		 * goes to children.
		 */
		void onCanvasTouch();

		void onStickerAdded();
	}

	/**
	 * Resizes the selected sticker through its layout params, moves it with the pinch focus and,
	 * like the drag path, snaps it onto the handle.
	 */
	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
	{
		// focus point of the previous scale event
		public float lastFocusX;
		public float lastFocusY;

		@Override
		public final boolean onScaleBegin(ScaleGestureDetector detector)
		{
			// Seeding the focus here makes the first onScale delta zero instead of a jump from the
			// previous gesture.
			lastFocusX = detector.getFocusX();
			lastFocusY = detector.getFocusY();

			return true;
		}

		@Override
		public final boolean onScale(ScaleGestureDetector detector)
		{
			if(selectedSticker == null) return true;

			float focusX = detector.getFocusX();
			float focusY = detector.getFocusY();

			if(!scaling)
			{
				// addView converted the plain params from addSticker into FrameLayout params,
				// which extend MarginLayoutParams, so this cast holds for stickers.
				ViewGroup.MarginLayoutParams paramsOld = (ViewGroup.MarginLayoutParams) selectedSticker.getLayoutParams();

				int oldw = paramsOld.width;
				int oldh = paramsOld.height;
				// ceil rounds up, so slight shrinking may not change the size: 0.999 * 200 = 199.8
				// becomes 200, and a 200 px side only shrinks once one step's factor is at most
				// 0.995.
				int neww = (int) Math.ceil(detector.getScaleFactor() * oldw);
				int newh = (int) Math.ceil(detector.getScaleFactor() * oldh);

				paramsOld.width = neww;
				paramsOld.height = newh;
				selectedSticker.setLayoutParams(paramsOld);
				selectedSticker.getStickerInfo().setUserWidth(neww);
				selectedSticker.getStickerInfo().setUserHeight(newh);

				// keep the focus point at the same relative position on the resized sticker
				float adjustX0 = selectedSticker.getTranslationX();
				float adjustY0 = selectedSticker.getTranslationY();
				// Fraction of the old width at which the focus lies; shifting back by that
				// fraction of the growth keeps the focus over the same image point. Focus 50 px
				// into a 200 px sticker (0.25) growing to 240 shifts it left by 10.
				float adjustX1 = ((focusX - adjustX0) / (oldw));
				float adjustY1 = ((focusY - adjustY0) / (oldh));
				float adjustX2 = -(neww - oldw) * adjustX1;
				float adjustY2 = -(newh - oldh) * adjustY1;

				float focusDeltaX = focusX - lastFocusX;
				float focusDeltaY = focusY - lastFocusY;

				// Adding the focus movement lets the pinch drag the sticker as well.
				float xTranslation = focusDeltaX + adjustX2;
				float yTranslation = focusDeltaY + adjustY2;

				selectedSticker.setTranslationX(selectedSticker.getTranslationX() + xTranslation);
				selectedSticker.setTranslationY(selectedSticker.getTranslationY() + yTranslation);
				selectedSticker.getStickerInfo().setUserX(selectedSticker.getTranslationX());
				selectedSticker.getStickerInfo().setUserY(selectedSticker.getTranslationY());

				accumulatedMove = accumulatedMove + Math.abs(focusDeltaX) + Math.abs(focusDeltaY);

				// show the handle once the sticker has been moved far enough
				if(accumulatedMove >= 240) animateHandle(true);

				if(isNearHandleRadius(focusX, focusY))
				{
					enlargeSelectedSticker();
					scaling = true;
				}
			}
			else
			{
				if(!isWithinHandleRadius(focusX, focusY))
				{
					resetSticker(focusX, focusY);
					scaling = false;
				}
			}

			lastFocusX = focusX;
			lastFocusY = focusY;

			return true;
		}

		@Override
		public final void onScaleEnd(ScaleGestureDetector detector)
		{
			if(selectedSticker != null && listener != null) listener.onStickerClick();
		}
	}

	/**
	 * Moves the selected sticker along one axis (0 x, 1 y) while the animator runs from 0 to the
	 * distance to go back, applying each step's change and keeping the sticker info in step.
	 */
	public static final class CustomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
	{
		public final StickerView stickerView;
		public final ValueAnimator animator;
		public final int axis;
		/**
		 * Animated value at the previous update, starting at 0 like the animator, so each update
		 * applies only the change since then.
		 */
		public float lastValue;
		/**
		 * Captured at construction, so the animation keeps moving the sticker it started on even
		 * if selectedSticker changes or becomes null during the 200 ms.
		 */
		private final StickerImageView target;

		public CustomAnimatorUpdateListener(StickerView stickerView, ValueAnimator animator, int axis)
		{
			this.stickerView = stickerView;
			this.animator = animator;
			this.axis = axis;
			this.target = stickerView.selectedSticker;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation)
		{
			float value = (float) animator.getAnimatedValue();
			float step = value - lastValue;
			lastValue = value;
			StickerImageView sticker = target;
			if(sticker == null) return;

			if(axis == 0)
			{
				// UserX follows the translation, so when the animation ends the stored position
				// equals the target.
				sticker.setTranslationX(sticker.getTranslationX() - step);
				sticker.getStickerInfo().setUserX(sticker.getTranslationX());
			}
			else
			{
				sticker.setTranslationY(sticker.getTranslationY() - step);
				sticker.getStickerInfo().setUserY(sticker.getTranslationY());
			}
		}
	}
}
