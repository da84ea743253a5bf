/*
 * Shows a bitmap centred in the view and lets the user pinch-zoom it between 1x and 6x, and drag
 * it when zoomed or when it is taller than the view. Drawing scales and then translates by offsetX
 * and offsetY, so offsets and bitmap positions are in unscaled units. Two-pointer touches go to
 * the ScaleGestureDetector, whose listener changes scale and pans around the pinch focus, while
 * single-pointer touches press or drag; both paths clamp the offsets to the zoomed view area.
 * setBitmap relies on onSizeChanged having stored the view size.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

public class WallpaperView extends View {
    public int touchState = 0;

    public float scale = 1;
    public float offsetX, offsetY, touchX, touchY;

    public Bitmap bitmap;
    /**
     * The bitmap's top-left before the offset; bitmapY moves only when the bitmap is taller than
     * the view, staying within 2 * bottomPadding to 0.
     */
    public int bitmapX, bitmapY;
    /**
     * Half the leftover height once centred; it is negative for a bitmap taller than the view,
     * which allows dragging at 1x and scrolling the bitmap.
     */
    public int bottomPadding;
    public int bitmapWidth, bitmapHeight;
    public int viewWidth, viewHeight;

    public final ScaleGestureDetector scaleDetector;

    public WallpaperView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Scale comes before translate, so the offset is scaled too: screen x = (bitmapX +
        // offsetX) * scale, and scale 2 with offsetX -50 and bitmapX 10 gives -80.
        canvas.scale(scale, scale);
        canvas.translate(offsetX, offsetY);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
        }

        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The four states listed are all the states, so any event with exactly two pointers goes
        // to the detector.
        if ((touchState == TOUCH_STATE_NONE || touchState == TOUCH_STATE_SCALE || touchState == TOUCH_STATE_PRESS
                || touchState == TOUCH_STATE_DRAG) && event.getPointerCount() == 2) {
            scaleDetector.onTouchEvent(event);
            return true;
        }

        // During a pinch, single-pointer events are swallowed until onScaleEnd resets the state.
        if(touchState == TOUCH_STATE_SCALE) return true;

        float x = event.getX() / scale - offsetX;
        float y = event.getY() / scale - offsetY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                if (scale > 1 || bottomPadding < 0) {
                    // Stores the event position divided by scale, which does not depend on
                    // offsetX, so move deltas stay correct while the offsets are clamped between
                    // moves.
                    touchX = x + offsetX; // drag
                    touchY = y + offsetY;

                    touchState = TOUCH_STATE_DRAG;
                }
                else {
                    touchX = x; // touch
                    touchY = y;

                    touchState = TOUCH_STATE_PRESS;
                }

                invalidate();

                return true;
            }

            case MotionEvent.ACTION_UP -> {
                touchState = TOUCH_STATE_NONE;

                invalidate();

                return true;
            }

            case MotionEvent.ACTION_MOVE -> {
                if (touchState == TOUCH_STATE_DRAG) {
                    x += offsetX;
                    y += offsetY;

                    float xOffset = x - touchX;
                    touchX = x;

                    float yOffset = y - touchY;
                    touchY = y;

                    if (bitmapHeight * scale <= viewHeight) {
                        // When the zoomed bitmap fits the height, offsetY centres the view
                        // vertically: viewHeight 1000 at scale 2 gives H 1000 and offsetY -250, a
                        // 500 px shift on screen.
                        int H = (int) (viewHeight * scale - viewHeight);
                        offsetY = -(H / 2) / scale;
                    } else {
                        // The part of the move the panel offset can't absorb moves the bitmap instead
                        int dyYPanel;
                        int dyYBitmap;

                        if (offsetY <= 0) {
                            if (yOffset > 0) {
                                // A downward move that would lift offsetY above -max(0,
                                // bottomPadding) stops there and gives the rest to the bitmap:
                                // offsetY -30, yOffset 50 and bottomPadding -100 give panel 30,
                                // bitmap 20 and offsetY 0.
                                if (offsetY + yOffset + Math.max(0, bottomPadding) > 0) {
                                    dyYPanel = (int) -offsetY + Math.max(0, bottomPadding);
                                    dyYBitmap = (int) (yOffset - dyYPanel);
                                    offsetY = -Math.max(0, bottomPadding);
                                } else {
                                    dyYPanel = (int) yOffset;
                                    dyYBitmap = 0;
                                    offsetY += yOffset;
                                }
                            } else {
                                // Mirror check for upward moves, with the lower limit (h - h *
                                // scale) / scale + max(0, bottomPadding); for height 1000 at scale
                                // 2 with no padding that limit is -500.
                                if ((getHeight() * scale - getHeight()) / scale + offsetY + yOffset - Math.max(0, bottomPadding) < 0) {
                                    dyYPanel = (int) -((getHeight() * scale - getHeight()) / scale + offsetY - Math.max(0, bottomPadding));
                                    dyYBitmap = (int) (yOffset - dyYPanel);
                                    offsetY = (getHeight() - getHeight() * scale) / scale + Math.max(0, bottomPadding);
                                } else {
                                    dyYPanel = (int) yOffset;
                                    dyYBitmap = 0;
                                    offsetY += yOffset;
                                }
                            }
                        } else {
                            dyYPanel = 0;
                            dyYBitmap = (int) yOffset;
                        }

                        // bitmapY is kept within 2 * bottomPadding to 0 so the bitmap always
                        // covers the view's height; viewHeight 1000 and a 1400 px bitmap give -400
                        // to 0.
                        if(dyYBitmap > 0 && bottomPadding < 0) {
                            bitmapY += dyYBitmap;
                            if(bitmapY > 0) {
                                bitmapY = 0;
                            }
                        }
                        else if(dyYBitmap < 0 && bottomPadding < 0) {
                            bitmapY += dyYBitmap;
                            if(bitmapY < bottomPadding * 2) {
                                bitmapY = bottomPadding * 2;
                            }
                        }

                        if(offsetY > 0) {
                            offsetY = -Math.max(0, bottomPadding);
                        }
                    }

                    offsetX += xOffset;
                    // Keeps the visible area inside the zoomed view, between (w - w * scale) /
                    // scale and 0, which is -540 to 0 for width 1080 at scale 2; a narrow bitmap
                    // is centred instead.
                    if (bitmapWidth * scale <= viewWidth) {
                        int W = (int) (viewWidth * scale - viewWidth);
                        offsetX = -(W / 2) / scale;
                    } else if (offsetX > 0) {
                        offsetX = 0;
                    } else if ((getWidth() * scale - getWidth()) / scale + offsetX < 0) {
                        offsetX = (getWidth() - getWidth() * scale) / scale;
                    }
                }
                invalidate();
                return true;
            }
        }

        return true;
    }

    private static final int TOUCH_STATE_NONE = 0;

    private static final int TOUCH_STATE_PRESS = 1;

    private static final int TOUCH_STATE_DRAG = 2;

    private static final int TOUCH_STATE_SCALE = 3;

    /**
     * bitmap must not be null. It is centred using integer halves, the vertical half also becomes
     * bottomPadding, and scale and offsets are left as they were.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        bitmapX = (viewWidth - this.bitmap.getWidth()) / 2;
        bottomPadding = bitmapY = (viewHeight - this.bitmap.getHeight()) / 2;

        invalidate();
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        public float lastFocusX, lastFocusY;

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            touchState = TOUCH_STATE_SCALE;
            lastFocusX = detector.getFocusX() / scale;
            lastFocusY = detector.getFocusY() / scale;
            return true;
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            scale = Math.max(1, Math.min(scale, 6));

            // Exact equality is reliable because the clamp returns exactly 1; back at 1x the
            // offsets reset.
            if (scale == 1) {
                offsetX = 0;
                offsetY = 0;
            } else {
                float focusX = detector.getFocusX() / scale;
                float focusY = detector.getFocusY() / scale;
                // Adding focus/newScale - focus/oldScale keeps the content point under the fingers
                // at the same screen spot, since screen x = (content + offset) * scale; clamping
                // follows.
                offsetX += focusX - lastFocusX;
                offsetY += focusY - lastFocusY;
                lastFocusX = focusX;
                lastFocusY = focusY;

                if (bitmapWidth * scale <= viewWidth) {
                    int W = (int) (viewWidth * scale - viewWidth);
                    offsetX = -(W / 2) / scale;
                } else if (offsetX > 0) {
                    offsetX = 0;
                } else if ((getWidth() * scale - getWidth()) / scale + offsetX < 0) {
                    offsetX = (getWidth() - getWidth() * scale) / scale;
                }

                if (bitmapHeight * scale <= viewHeight) {
                    int H = (int) (viewHeight * scale - viewHeight);
                    offsetY = -(H / 2) / scale;
                } else if (offsetY + Math.max(0, bottomPadding) > 0) {
                    offsetY = -Math.max(0, bottomPadding);
                } else if ((getHeight() * scale - getHeight()) / scale + offsetY - Math.max(0, bottomPadding) < 0) {
                    offsetY = (getHeight() - getHeight() * scale) / scale + Math.max(0, bottomPadding);
                }
            }

            invalidate();
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            // A finger still down after the pinch drags again only after a new ACTION_DOWN, since
            // ACTION_MOVE needs the drag state.
            touchState = TOUCH_STATE_NONE;
        }
    }
}
