/*
 * Rotates the selected sticker of stickerView by following the angle of the line between two
 * tracked pointers. When the second pointer goes down, the positions of both pointers are stored
 * as a reference line. Each move measures how far the current line has turned from that reference,
 * folded into -180 to 180 degrees. Rotation starts only after the turn passes RotateThreshold, and
 * it then applies changes in increments of at least RotateStep. Lifting a tracked pointer promotes
 * or replaces it and captures a new reference. stickerView is never assigned here, so it must be
 * set from outside; while it is null, moves change nothing.
 */
package com.fensalix.app.gestures;

import android.view.MotionEvent;

import com.fensalix.app.widgets.StickerView;

public class RotationGestureDetector {
    /**
     * Degrees of turn needed before rotation starts.
     */
    private static final float RotateThreshold = 10.0f;
    /**
     * Smallest change in degrees that is applied. Smaller changes add up, because lastAngle is
     * left unchanged until a step is applied.
     */
    private static final float RotateStep = 0.25f;

    /**
     * A value of -1 means no pointer is tracked in that role.
     */
    public int primaryPointerId;
    public int secondaryPointerId;
    public StickerView stickerView;
    /**
     * firstX through secondY hold the primary and secondary pointer positions when the current
     * pair was formed, and they define the reference line.
     */
    public float firstX;
    public float firstY;
    public float secondX;
    public float secondY;
    /**
     * The turn, in degrees, last applied to the sticker, or 0 before rotation has started.
     */
    public float lastAngle;
    public boolean rotating;

    public final void onTouchEvent(final MotionEvent event) {

        final StickerView stickerView = this.stickerView;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                primaryPointerId = event.getPointerId(event.getActionIndex());
                secondaryPointerId = -1;
                lastAngle = 0.0f;
                this.rotating = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer is taken only when it makes exactly two; a third finger is
                // ignored here.
                if (event.getPointerCount() <= 2) {
                    secondaryPointerId = event.getPointerId(event.getActionIndex());
                    firstX = event.getX(event.findPointerIndex(primaryPointerId));
                    firstY = event.getY(event.findPointerIndex(primaryPointerId));
                    secondX = event.getX(event.findPointerIndex(secondaryPointerId));
                    secondY = event.getY(event.findPointerIndex(secondaryPointerId));
                    lastAngle = 0.0f;
                    this.rotating = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (primaryPointerId != -1 && secondaryPointerId != -1) {
                    final float primaryX = event.getX(event.findPointerIndex(primaryPointerId));
                    final float primaryY = event.getY(event.findPointerIndex(primaryPointerId));
                    final float secondaryX = event.getX(event.findPointerIndex(secondaryPointerId));
                    final float secondaryY = event.getY(event.findPointerIndex(secondaryPointerId));

                    if (stickerView != null) {
                        // The turn is the reference line's angle minus the current line's angle,
                        // in degrees. Java's % keeps the sign, so the result lies between -360 and
                        // 360 before the folding below.
                        float angle = (float) Math.toDegrees((float) Math.atan2(secondY - firstY, secondX - firstX) - (float) Math.atan2(secondaryY - primaryY, secondaryX - primaryX)) % 360;

                        if (angle < -180.0f) {
                            angle += 360.0f;
                        }
                        if (angle > 180.0f) {
                            angle -= 360.0f;
                        }

                        // change since the last applied angle
                        final float delta = lastAngle - angle;

                        // Example: the reference line is horizontal and the current line is at
                        // 12°, so angle is -12 and delta from 0 is 12, which passes 10 and starts
                        // rotation with lastAngle at -12. At 12.5°, delta is 0.5, so the sticker
                        // turns 0.5° and lastAngle becomes -12.5.
                        if (this.rotating) {
                            if (stickerView.selectedSticker != null && Math.abs(delta) >= RotateStep) {
                                stickerView.selectedSticker.setRotation(stickerView.selectedSticker.getRotation() + delta);
                                // The new rotation is copied into the sticker's info so that the
                                // stored state matches the view.
                                stickerView.selectedSticker.getStickerInfo().setRotation(stickerView.selectedSticker.getRotation());

                                if (stickerView.listener != null) {
                                    stickerView.selectedSticker.getStickerInfo();
                                    stickerView.listener.onStickerChanged();
                                }

                                lastAngle = angle;
                            }
                            return;
                        }

                        // Crossing the threshold only arms rotation; the turn up to this point is
                        // not applied to the sticker.
                        if (Math.abs(delta) > RotateThreshold) {
                            this.rotating = true;
                            lastAngle = angle;
                            return;
                        }
                        return;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only the primary id is cleared, but moves still need both ids, so rotation
                // stops.
                primaryPointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerId = event.getPointerId(event.getActionIndex());
                // Lifting an untracked pointer changes nothing. Lifting the primary promotes the
                // secondary into its place.
                if (pointerId != primaryPointerId) {
                    if (pointerId != secondaryPointerId) {
                        return;
                    }
                    lastAngle = 0.0f;
                } else {
                    primaryPointerId = secondaryPointerId;
                    lastAngle = 0.0f;
                }
                // Any other pointer still down becomes the new secondary. The reference line is
                // recaptured and rotating is reset, so the threshold applies again.
                for (int i = 0; i < event.getPointerCount(); ++i) {
                    if (event.getPointerId(i) != pointerId && event.getPointerId(i) != primaryPointerId && event.getPointerId(i) != secondaryPointerId) {
                        secondaryPointerId = event.getPointerId(i);
                        firstX = event.getX(event.findPointerIndex(primaryPointerId));
                        firstY = event.getY(event.findPointerIndex(primaryPointerId));
                        secondX = event.getX(i);
                        secondY = event.getY(i);
                        this.rotating = false;
                        return;
                    }
                }
                // With no replacement pointer, rotation waits for the next pointer down.
                secondaryPointerId = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                primaryPointerId = -1;
                secondaryPointerId = -1;
                break;
            default:
                break;
        }
    }

    public interface OnRotationGestureListener {

    }
}
