/*
 * Lets the user trace an outline over a backing bitmap, close it into a loop, and then reshape the
 * loop. While the outline is open, a drag that starts at either end extends that end. Once closed,
 * dragging near the outline pulls nearby points with a weight that fades with distance.
 * onTouchEvent changes the shared points list, the end-point fields, the scale and the pan; onDraw
 * rebuilds a smoothed path from the points on every frame and draws it over the bitmap with the
 * current zoom. Two-finger zoom runs through ScaleListener, which shares the scale, the pan and
 * the radii with the touch code. Strokes that change the point count push the earlier points into
 * history, and all of this state round-trips through SavedState.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import com.fensalix.app.pojos.ParcelableArrayList;
import com.fensalix.app.pojos.PathPoint;
import com.fensalix.app.pojos.Tuple;
import com.fensalix.app.utils.Utils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class UserItemView extends View {

    public static final float TOUCH_SLOP = Utils.getPx(4.0F);
    public static final int STROKE_WIDTH = Utils.getPx(10.0F);
    public static final int HANDLE_RADIUS = Utils.getPx(20.0F);
    public static final int SMOOTH_RADIUS = Utils.getPx(85.0F);
    public static final int PICK_RADIUS = Utils.getPx(50.0F);
    public static final int DOT_RADIUS = Utils.getPx(12.0F);
    /**
     * removeNearbyPoints drops points closer than MIN_POINT_DISTANCE, insertPoints splits gaps
     * wider than MAX_POINT_GAP, and canClose needs the two ends within CLOSE_DISTANCE.
     */
    public static final int MIN_POINT_DISTANCE = Utils.getPx(10.0F);
    public static final int MAX_POINT_GAP = Utils.getPx(20.0F);
    public static final int CLOSE_DISTANCE = Utils.getPx(25.0F);

    /**
     * Plain Euclidean distance; callers compare it against the radius and gap constants above.
     */
    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Adds half the absolute difference to the smaller coordinate on each axis, e.g. a=(10,40),
     * b=(30,20) gives dx=20, dy=20 and the point (20,30); a new PathPoint is returned and the
     * inputs are not changed.
     */
    public static PathPoint midpoint(PathPoint a, PathPoint b) {
        var dx = Math.abs(a.position.getFirst() - b.position.getFirst());
        var dy = Math.abs(a.position.getSecond() - b.position.getSecond());
        return new PathPoint(new Tuple(dx / 2 + (a.position.getFirst() < b.position.getFirst() ? a.position.getFirst() : b.position.getFirst()), dy / 2 + (a.position.getSecond() < b.position.getSecond() ? a.position.getSecond() : b.position.getSecond())));
    }

    /**
     * Points go into the parcel as parallel x and y float lists, and each history snapshot as a
     * pair of ParcelableArrayList; the order is seven floats, the closed int, two plain lists,
     * then two typed lists, and createFromParcel must read in exactly that order.
     */
    public static class SavedState extends View.BaseSavedState {
        public float firstX;
        public float firstY;
        public float lastX;
        public float lastY;
        public float scale;
        public float panX;
        public float panY;
        public int closed;
        public ArrayList xs;
        public ArrayList ys;
        public ArrayList historyXs;
        public ArrayList historyYs;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                // The Parcel constructor lets BaseSavedState read the superclass state first, so
                // the reads below start where writeToParcel's own writes began.
                SavedState state = new SavedState(parcel);
                state.firstX = parcel.readFloat();
                state.firstY = parcel.readFloat();
                state.lastX = parcel.readFloat();
                state.lastY = parcel.readFloat();
                state.scale = parcel.readFloat();
                state.panX = parcel.readFloat();
                state.panY = parcel.readFloat();
                state.closed = parcel.readInt();
                state.xs = new ArrayList<>();
                state.ys = new ArrayList<>();
                // readList fills the lists created just above, using the Float class loader to
                // rebuild the boxed values.
                parcel.readList(state.xs, Float.class.getClassLoader());
                parcel.readList(state.ys, Float.class.getClassLoader());
                state.historyXs = new ArrayList<ArrayList>();
                state.historyYs = new ArrayList<ArrayList>();
                parcel.readTypedList(state.historyXs, ParcelableArrayList.CREATOR);
                parcel.readTypedList(state.historyYs, ParcelableArrayList.CREATOR);
                return state;
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel parcel) {
            super(parcel);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeFloat(firstX);
            parcel.writeFloat(firstY);
            parcel.writeFloat(lastX);
            parcel.writeFloat(lastY);
            parcel.writeFloat(scale);
            parcel.writeFloat(panX);
            parcel.writeFloat(panY);
            parcel.writeInt(closed);
            parcel.writeList(xs);
            parcel.writeList(ys);
            parcel.writeTypedList(historyXs);
            parcel.writeTypedList(historyYs);
        }
    }

    /**
     * An inner class, so it writes the enclosing view's scale, pan, radii and touchMode directly.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public float lastFocusX;
        public float lastFocusY;

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // Keeps the zoom between 1x and 6x, e.g. scale 5 times a factor of 1.5 gives 7.5,
            // which is clamped to 6.
            scale = Math.max(1f, Math.min(scale, 6f));

            // Radii are in content units, so dividing by scale keeps the falloff and the handle
            // circles about the same size on screen; at scale 2 the handle radius is half of
            // HANDLE_RADIUS.
            falloffRadius = (int)((float)SMOOTH_RADIUS / scale);
            handleRadius = (int)((float)HANDLE_RADIUS / scale);

            // At 1x the content fills the view exactly, so any leftover pan is dropped.
            if (scale == 1f) {
                panX = 0;
                panY = 0;
            } else {
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();

                // Puts the focus in content units; the pan then moves by the change in focus since
                // the last event, so moving both fingers drags the content along with them.
                focusX /= scale;
                focusY /= scale;

                // The double negation means panX += focusX - lastFocusX.
                panX -= -(focusX - lastFocusX);
                panY -= -(focusY - lastFocusY);

                lastFocusX = focusX;
                lastFocusY = focusY;

                // The pan is kept within [(w - w*scale)/scale, 0], e.g. width 1000 at scale 2
                // gives a range of -500 to 0, so the scaled bitmap always covers the view.
                if (panX > 0) {
                    panX = 0;
                } else if ((((float) getWidth() * scale - (float) getWidth()) / scale) + panX < 0) {
                    panX = (getWidth() - getWidth() * scale) / scale;
                }

                if (panY > 0) {
                    panY = 0;
                } else if ((((float) getHeight() * scale - (float) getHeight()) / scale) + panY < 0) {
                    panY = (getHeight() - getHeight() * scale) / scale;
                }
            }

            // While the path is open and its ends are not yet close enough to join, the end
            // handles are redrawn with the new handleRadius.
            if (!canClose() && points.size() > 1 && firstX != -1 && lastPointX != -1) {
                firstHandlePath.reset();
                firstHandlePath.addCircle(firstX, firstY, handleRadius, Path.Direction.CW);
                lastHandlePath.reset();
                lastHandlePath.addCircle(lastPointX, lastPointY, handleRadius, Path.Direction.CW);
            }

            invalidate();

            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // TOUCH_MODE_SCALE makes onTouchEvent swallow single-pointer events until onScaleEnd
            // sets the mode back to NONE.
            touchMode = TOUCH_MODE_SCALE;
            lastFocusX = detector.getFocusX() / scale;
            lastFocusY = detector.getFocusY() / scale;
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            touchMode = TOUCH_MODE_NONE;
        }
    }

    /**
     * Called when an ACTION_UP closes the path.
     */
    public interface UserItemViewListener {
        void onPathClosed();
    }

    /**
     * Points are stored in content coordinates, i.e. view coordinates divided by scale, minus pan;
     * history holds copies of points taken before strokes that changed the count.
     */
    public List<PathPoint> points;
    public ArrayList<List<PathPoint>> history;
    /**
     * The bitmap drawn under the path; onSizeChanged and setBitmap each replace it.
     */
    public Canvas bitmapCanvas;
    public Bitmap bitmap;
    public final Path path = new Path();
    public final ScaleGestureDetector scaleDetector;

    public int viewWidth;
    public int viewHeight;

    public final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    public final Paint handlePaint = new Paint();
    public final Paint strokePaint;
    public final Path firstHandlePath = new Path();
    public final Path lastHandlePath = new Path();

    /**
     * -1 means the end is not set yet; otherwise firstX/firstY match the first entry of points and
     * lastPointX/lastPointY the last entry.
     */
    public float firstX = -1;
    public float firstY = -1;
    public float lastPointX = -1;
    public float lastPointY = -1;

    // Scale
    public float scale = 1f;
    /**
     * The translation is in content units and is applied after scaling; it always stays between
     * (size - size*scale)/scale and 0.
     */
    public float panX;
    public float panY;

    /**
     * POINTS means a finger is down but has not yet moved past TOUCH_SLOP; LINE means it has moved
     * past, and only a LINE stroke can close the path.
     */
    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_POINTS = 1;
    private static final int TOUCH_MODE_PAN = 2;
    private static final int TOUCH_MODE_SCALE = 3;
    private static final int TOUCH_MODE_LINE = 4;

    public int touchMode;
    /**
     * The previous touch position. It is in content units while drawing, but during a pan it holds
     * fx+panX, the raw position divided by scale.
     */
    public float lastX;
    public float lastY;
    /**
     * true extends the line at its last point, false prepends at its first point.
     */
    public boolean touchingEnd;

    /**
     * 0 means open, 1 means closed; it is an int so it can be stored with writeInt.
     */
    public int closed;
    public int falloffRadius = SMOOTH_RADIUS;
    public int handleRadius = HANDLE_RADIUS;

    public UserItemViewListener listener;

    public Bitmap image;

    /**
     * A copy of points taken on ACTION_DOWN; on ACTION_UP it is compared with points to decide
     * whether to record history.
     */
    public ArrayList strokeBackup;

    /**
     * Both paints share one colour: handles use a thin mitred stroke, and the outline uses
     * STROKE_WIDTH with round joins and caps so the segments look continuous.
     */
    public UserItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.handlePaint.setAntiAlias(true);
        this.handlePaint.setColor(Color.parseColor("#00A8FF"));
        this.handlePaint.setStyle(Paint.Style.STROKE);
        this.handlePaint.setStrokeJoin(Paint.Join.MITER);
        this.handlePaint.setStrokeWidth(4f);
        strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(Color.parseColor("#00A8FF"));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth(STROKE_WIDTH);
        this.points = new ArrayList<>();
        this.history = new ArrayList<>();
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * For each anchor, marks the run of following points that lie within MIN_POINT_DISTANCE of it,
     * then restarts one past the first point that is far enough away. For example, with x=0,3,6,20
     * and a threshold of 10, indices 1 and 2 are marked, which leaves 0 and 20.
     */
    public final void removeNearbyPoints() {
        var toRemove = new ArrayList<Integer>();
        int i = 0;
        while (i < points.size()) {
            var firstPoint = points.get(i);
            // Mark the following points that are closer than the threshold
            int j = i + 1;
            while (j < points.size()
                    && distance(firstPoint.position.getFirst(), firstPoint.position.getSecond(), points.get(j).position.getFirst(), points.get(j).position.getSecond()) < MIN_POINT_DISTANCE) {
                toRemove.add(j);
                j++;
            }
            // Continue after the first point that is far enough away
            i = j + 1;
        }
        // Remove items
        for (int k = toRemove.size() - 1; k >= 0; k--) {
            // Removing from the highest index down keeps the pending indices valid, and intValue()
            // selects remove(int index) rather than remove(Object).
            points.remove(toRemove.get(k).intValue());
        }
    }

    // Add new points to long lines
    public final void insertPoints() {
        // Key = insertion index
        var toInsert = new TreeMap<Integer, PathPoint>();
        for (int i = 0; i < points.size(); i++) {
            // As long as there is another index
            if (i + 1 < points.size()) {
                var firstPoint = points.get(i);
                var nextPoint = points.get(i + 1);
                // Is the distance greater than threshold
                if (distance(firstPoint.position.getFirst(), firstPoint.position.getSecond(), nextPoint.position.getFirst(), nextPoint.position.getSecond()) > MAX_POINT_GAP) {
                    // Mark item to be inserted
                    toInsert.put(i + 1, midpoint(firstPoint, nextPoint));
                }
            }
        }
        // Insert items
        var offset = 0;
        // Each earlier insert shifts the list by one, e.g. gaps after points 0 and 2 insert at
        // index 1 and then at 3+1=4.
        for (var entry : toInsert.entrySet()) {
            points.add(entry.getKey() + offset, entry.getValue());
            offset++;
        }
        // Check end points
        if (distance(firstX, firstY, lastPointX, lastPointY) > MAX_POINT_GAP) {
            var firstPoint = points.get(0);
            var lastPoint = points.get(points.size() - 1);
            var mid = midpoint(firstPoint, lastPoint);
            var position = mid.position;
            points.add(mid);
            lastPointX = position.getFirst();
            lastPointY = position.getSecond();
        }
    }

    public final boolean isPathClosed() {
        return closed == 1;
    }

    /**
     * Requires both ends to be set, more than 10 points, and the ends within CLOSE_DISTANCE; the
     * coordinates are truncated to int before measuring.
     */
    public final boolean canClose() {
        return firstX != -1
                && firstY != -1
                && lastPointX != -1
                && lastPointY != -1
                && points.size() > 10
                && distance((int)firstX, (int)firstY, (int)lastPointX, (int)lastPointY) < CLOSE_DISTANCE;
    }

    /**
     * Each point becomes a quadratic control point, and the curve ends at the midpoint to the next
     * point; e.g. (0,0),(10,0),(10,10) gives moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,10,5), so
     * the curve stops short of the final point.
     */
    public final void updatePath() {
        path.reset();
        if (points.size() > 0) {
            path.moveTo(points.get(0).position.getFirst(), points.get(0).position.getSecond());
            float lastX = points.get(0).position.getFirst();
            float lastY = points.get(0).position.getSecond();
            for (int i = 1; i < points.size(); i++) {
                float x1 = points.get(i).position.getFirst();
                float y1 = points.get(i).position.getSecond();

                float mx = (lastX + x1) / 2f;
                float my = (lastY + y1) / 2f;
                path.quadTo(lastX, lastY, mx, my);

                lastX = x1;
                lastY = y1;
            }
            if (closed == 1) {
                // A closed path draws a segment back to the first point.
                path.close();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updatePath();
        canvas.save();
        canvas.scale(scale, scale);
        canvas.translate(panX, panY);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(firstHandlePath, handlePaint);
        canvas.drawPath(lastHandlePath, handlePaint);
        canvas.restore();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; xs/ys, and each pair of history lists,
        // are read in parallel and must have the same length.
        var castState = ((SavedState)state);
        super.onRestoreInstanceState(castState.getSuperState());
        firstX = castState.firstX;
        firstY = castState.firstY;
        lastPointX = castState.lastX;
        lastPointY = castState.lastY;
        scale = castState.scale;
        panX = castState.panX;
        panY = castState.panY;
        closed = castState.closed;
        points = new ArrayList<>();
        for (int i = 0; i < castState.xs.size(); i++) {
            points.add(new PathPoint(new Tuple<>((Float) castState.xs.get(i), (Float) castState.ys.get(i))));
        }
        history = new ArrayList<>();
        for (int i = 0; i < castState.historyXs.size(); i++) {
            var curPoints = new ArrayList<PathPoint>();
            for (int j = 0; j < ((ParcelableArrayList) castState.historyXs.get(i)).size(); j++) {
                curPoints.add(new PathPoint(new Tuple<>(((ParcelableArrayList)castState.historyXs.get(i)).get(j), ((ParcelableArrayList)castState.historyYs.get(i)).get(j))));
            }
            history.add(curPoints);
        }
        updatePath();
        invalidate();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // PathPoints are flattened into parallel float lists so they can be parcelled; the null
        // checks leave the lists empty when there is nothing to save.
        var state = new SavedState(super.onSaveInstanceState());
        state.firstX = firstX;
        state.firstY = firstY;
        state.lastX = lastPointX;
        state.lastY = lastPointY;
        state.scale = scale;
        state.panX = panX;
        state.panY = panY;
        state.closed = closed;
        var xs = new ArrayList<Float>();
        var ys = new ArrayList<Float>();
        if (points != null) {
            for (var point : points) {
                xs.add(point.position.getFirst());
                ys.add(point.position.getSecond());
            }
        }
        state.xs = xs;
        state.ys = ys;
        var historyXs = new ArrayList();
        var historyYs = new ArrayList();
        if (history != null) {
            for (var list : history) {
                // Each history snapshot is a ParcelableArrayList so that writeTypedList can write
                // it.
                AbstractCollection<Float> curX = new ParcelableArrayList();
                AbstractCollection<Float> curY = new ParcelableArrayList();
                for (var point : list) {
                    curX.add(point.position.getFirst());
                    curY.add(point.position.getSecond());
                }
                historyXs.add(curX);
                historyYs.add(curY);
            }
        }
        state.historyXs = historyXs;
        state.historyYs = historyYs;
        return state;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // A fresh blank bitmap the size of the view replaces the previous one, including any image
        // drawn by setBitmap.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A second finger starts zooming unless a LINE stroke is in progress, so zoom cannot
        // interrupt drawing.
        if ((touchMode == TOUCH_MODE_NONE || touchMode == TOUCH_MODE_SCALE || touchMode == TOUCH_MODE_POINTS || touchMode == TOUCH_MODE_PAN) && event.getPointerCount() == 2) {
            scaleDetector.onTouchEvent(event);
            return true;
        }
        // While zooming, the remaining single-pointer events are ignored.
        if (touchMode == TOUCH_MODE_SCALE) {
            return true;
        }
        // Converts to content coordinates, e.g. x=400, scale 2, panX=-100 gives 200+100=300.
        float fx = (event.getX() / scale) - panX;
        float fy = (event.getY() / scale) - panY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clone the current points
                var clone = new ArrayList<PathPoint>();
                // A deep copy is needed because reshaping moves the existing PathPoint objects in
                // place.
                for (var point : points) {
                    clone.add(new PathPoint(new Tuple<>(point.position.getFirst(), point.position.getSecond())));
                }
                strokeBackup = clone;
                if (closed == 0) {
                    boolean hasLastPoint = lastPointX != -1 && lastPointY != -1;
                    // Hit tests use a square box of half-width handleRadius around each end. A
                    // touch on the last end, or any touch when no line exists yet, extends the
                    // end; a touch on the first end extends the start; any other touch pans, but
                    // only when zoomed in.
                    if (hasLastPoint && !(fx >= lastPointX - handleRadius && fx <= lastPointX + handleRadius && fy >= lastPointY - handleRadius && fy <= lastPointY + handleRadius)) {
                        if (fx >= firstX - handleRadius && fx <= firstX + handleRadius && fy >= firstY - handleRadius && fy <= firstY + handleRadius) {
                            // Continue the line from its first point
                            touchingEnd = false;
                        } else {
                            // Neither end point was touched, pan when zoomed in
                            if (scale > 1f) {
                                touchMode = TOUCH_MODE_PAN;
                                lastX = fx + panX;
                                lastY = fy + panY;
                            }
                            invalidate();
                            return true;
                        }
                    } else {
                        // Continue the line from its last point
                        touchingEnd = true;
                    }
                    touchMode = TOUCH_MODE_POINTS;
                    if (touchingEnd) {
                        // On the first touch of a new line, both the first end and the first point
                        // are set; lastPointX is then set just below.
                        if (lastPointX == -1) {
                            firstX = fx;
                            firstY = fy;
                            points.add(new PathPoint(new Tuple(fx, fy)));
                        } else {
                            // When an end already exists, the touch is snapped to it, so new
                            // points continue from the end rather than from the finger.
                            fx = lastPointX;
                            fy = lastPointY;
                        }
                    } else {
                        if (firstX == -1) {
                            firstX = fx;
                            firstY = fy;
                            points.add(new PathPoint(new Tuple(fx, fy)));
                        } else {
                            fx = firstX;
                            fy = firstY;
                        }
                    }
                    lastX = fx;
                    lastY = fy;
                    if (touchingEnd) {
                        lastPointX = fx;
                        lastPointY = fy;
                    } else {
                        firstX = fx;
                        firstY = fy;
                    }
                } else {
                    // Check for point near touch
                    if (scale > 1f) {
                        boolean isHolding = false;
                        for (var pt : points) {
                            var point = pt.position;
                            if ((float) distance(fx, fy, point.getFirst(), point.getSecond()) <= PICK_RADIUS / scale) {
                                // Select point
                                isHolding = true;
                                break;
                            }
                        }
                        // No point near the touch, so pan instead
                        if (!isHolding) {
                            touchMode = TOUCH_MODE_PAN;
                            lastX = fx + panX;
                            lastY = fy + panY;
                            invalidate();
                            return true;
                        }
                    }
                    touchMode = TOUCH_MODE_POINTS;
                    lastX = fx;
                    lastY = fy;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A line with fewer than two points is discarded and the ends reset to -1, so the
                // next touch starts a new line.
                if (points.size() < 2) {
                    // Delete line
                    firstX = -1;
                    firstY = -1;
                    lastPointX = -1;
                    lastPointY = -1;
                    points.clear();
                }
                if (touchMode == TOUCH_MODE_PAN) {
                    touchMode = TOUCH_MODE_NONE;
                } else if (touchMode != TOUCH_MODE_NONE) {
                    // The path closes only at the end of a drawn stroke: the handles are hidden,
                    // the spacing is tidied, and the listener is told once.
                    if (closed == 0 && touchMode == TOUCH_MODE_LINE && canClose()) {
                        firstHandlePath.reset();
                        lastHandlePath.reset();
                        removeNearbyPoints();
                        insertPoints();
                        closed = 1;
                        if (listener != null) {
                            listener.onPathClosed();
                        }
                    }
                    touchMode = TOUCH_MODE_NONE;
                    // Copy the previous points to the history only if the point count changed
                    if (strokeBackup.size() != points.size()) {
                        // Check for duplicate copies
                        if (!(history.size() > 0 && strokeBackup.size() == history.get(history.size() - 1).size())) {
                            ArrayList<PathPoint> clone2 = new ArrayList<>();
                            for (var pt : (ArrayList<PathPoint>)strokeBackup) {
                                clone2.add(new PathPoint(new Tuple(pt.position.getFirst(), pt.position.getSecond())));
                            }
                            history.add(clone2);
                            strokeBackup = null;
                        } else {
                            Log.w("UserItemView", "copyToHistory: duplicate history");
                        }
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MODE_PAN) {
                    // lastX holds fx+panX, which is the raw position divided by scale, so dx/dy
                    // are the finger's movement in content units.
                    var nx = fx + panX;
                    var ny = fy + panY;
                    var dx = nx - lastX;
                    var dy = ny - lastY;

                    lastX = nx;
                    lastY = ny;

                    panX = panX + dx;
                    panY = panY + dy;

                    // Same clamp as in onScale, so the scaled bitmap keeps covering the view.
                    if (panX > 0) {
                        panX = 0;
                    } else if ((((float) getWidth() * scale - (float) getWidth()) / scale) + panX < 0) {
                        panX = (getWidth() - getWidth() * scale) / scale;
                    }

                    if (panY > 0) {
                        panY = 0;
                    } else if ((((float) getHeight() * scale - (float) getHeight()) / scale) + panY < 0) {
                        panY = (getHeight() - getHeight() * scale) / scale;
                    }
                } else if (touchMode != TOUCH_MODE_NONE) {
                    var fdx = Math.abs(fx - lastX);
                    var fdy = Math.abs(fy - lastY);
                    if (closed == 0) {
                        // Each movement of at least TOUCH_SLOP from the last recorded point adds
                        // one point at the active end, and both handle circles are redrawn.
                        if (fdx >= TOUCH_SLOP || fdy >= TOUCH_SLOP) {
                            touchMode = TOUCH_MODE_LINE;
                            lastX = fx;
                            lastY = fy;
                            if (touchingEnd) {
                                points.add(new PathPoint(new Tuple(fx, fy)));
                                lastPointX = fx;
                                lastPointY = fy;
                            } else {
                                // Prepending at index 0 keeps firstX/firstY matching
                                // points.get(0).
                                points.add(0, new PathPoint(new Tuple(fx, fy)));
                                firstX = fx;
                                firstY = fy;
                            }
                            firstHandlePath.reset();
                            firstHandlePath.addCircle(firstX, firstY, handleRadius, Path.Direction.CW);
                            lastHandlePath.reset();
                            lastHandlePath.addCircle(lastPointX, lastPointY, handleRadius, Path.Direction.CW);
                        }
                    } else {
                        if (fdx >= TOUCH_SLOP || fdy >= TOUCH_SLOP) {
                            // The weight falls linearly from 1 at the finger to 0 at
                            // falloffRadius, and weights above 0.7 gain 0.1. For example, with
                            // radius 100, a point 20 away moves by 0.9 of the drag and a point 50
                            // away by 0.5.
                            var dx = fx - lastX;
                            var dy = fy - lastY;
                            for (var pt : points) {
                                var point = pt.position;
                                float dist = (float) distance(fx, fy, point.getFirst(), point.getSecond());
                                if (dist <= falloffRadius) {
                                    float multiplier = 1f - dist / falloffRadius;
                                    if (multiplier > 0.7) {
                                        multiplier += 0.1;
                                    }
                                    point.setFirst(point.getFirst() + dx * multiplier);
                                    point.setSecond(point.getSecond() + dy * multiplier);
                                }
                            }
                            lastX = fx;
                            lastY = fy;
                            // The end fields are re-read from the list because reshaping can move
                            // the end points; the remove and insert passes then keep the spacing
                            // between the two limits.
                            firstX = points.get(0).position.getFirst();
                            firstY = points.get(0).position.getSecond();
                            lastPointX = points.get(points.size() - 1).position.getFirst();
                            lastPointY = points.get(points.size() - 1).position.getSecond();
                            // Remove / insert points
                            removeNearbyPoints();
                            insertPoints();
                        }
                    }
                }
                invalidate();
                return true;
            default:
                // Other actions are consumed without any change.
                return true;
        }
    }

    public void setListener(UserItemViewListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the image centred in a fresh bitmap the size of the view; a larger image gets negative
     * offsets and is cropped. For example, a 1080x1920 view and a 1000x1000 image give an offset
     * of (40,460). viewWidth/viewHeight must already be set by onSizeChanged.
     */
    public void setBitmap(Bitmap bitmap) {
        image = bitmap;
        var diffWidth = viewWidth - image.getWidth();
        var diffHeight = viewHeight - image.getHeight();
        this.bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(this.bitmap);
        bitmapCanvas.drawBitmap(bitmap, diffWidth / 2, diffHeight / 2, null);
        invalidate();
    }

}
