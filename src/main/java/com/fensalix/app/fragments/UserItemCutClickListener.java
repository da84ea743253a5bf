/*
 * Drives the free-hand cut screen from its buttons, reading and changing the fragment's
 * UserItemView state directly: drawn points, their undo history, first and last point coordinates,
 * the closed flag and handle paths. Cutting turns the points into a smooth path, draws the image
 * centred into a new view-sized bitmap, clears everything outside the path and outlines it, then
 * passes the result to the fragment's listener. Undo restores a saved point list from history and
 * rebuilds the start and end handles from it. The value -1 in all four endpoint coordinates marks
 * an empty drawing.
 */
package com.fensalix.app.fragments;

import app.apollo.helpers.ApolloHelpersKt;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.fensalix.app.exceptions.CrashlyticsException;
import com.fensalix.app.pojos.PathPoint;
import com.fensalix.app.utils.CrashUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.widgets.UserItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves all the buttons of the cut screen. The type picks the action: 0 closes, 1
 * selects the step, 2 performs the cut, 3 asks to save, and any other value undoes.
 */
public final class UserItemCutClickListener implements View.OnClickListener {
    public final int type;
    public final UserItemCutFragment fragment;

    public UserItemCutClickListener(UserItemCutFragment userItemCutFragment, int type) {
        this.type = type;
        this.fragment = userItemCutFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                fragment.listener.onCancelRequested();
                return;
            case 1:
                {
                    // Step 2 is offered only once the path is closed; an open or empty path keeps
                    // the user on step 1.
                    if (!fragment.userItemView.isPathClosed()) {
                        fragment.listener.onStepChanged(1, false);
                    } else {
                        fragment.listener.onStepChanged(2, false);
                    }
                    return;
                }
            case 2:
                {
                    UserItemView itemView = fragment.userItemView;
                    // All four coordinates at -1 is the empty-drawing marker, the same one undo
                    // sets when no points remain.
                    if (itemView.firstX == -1.0F && itemView.firstY == -1.0F
                            && itemView.lastPointX == -1.0F && itemView.lastPointY == -1.0F) {
                        // nothing drawn yet
                        fragment.listener.onLayerChanged(1);
                    } else if (!itemView.isPathClosed()) {
                        // A started but unclosed path reports layer 5 instead of cutting.
                        fragment.listener.onLayerChanged(5);
                    } else {
                        // Only an origin of CanvasObletixActivity is tracked as a sticker cut.
                        // Any other origin counts as a user item cut, and so does a missing
                        // argument, which defaults to "".
                        if (fragment.getArguments().getString("arg_origin", "").equals("CanvasObletixActivity")) {
                            TrackingExtensionsKt.trackEventNoParams("sticker_image_cut");
                        } else {
                            TrackingExtensionsKt.trackEventNoParams("user_items_image_cut");
                        }
                        UserItemView cutView = fragment.userItemView;
                        Paint linePaint = cutView.strokePaint;
                        // Without a source image the cut stops after logging, and the listener is
                        // not told.
                        if (cutView.image == null) {
                            CrashUtils.logException(new CrashlyticsException("UserItemView, doCutting: photoBitmap is null"));
                        } else {
                            // Zoom and pan go back to identity, so the bitmap is drawn at the
                            // unscaled, unpanned view position.
                            cutView.scale = 1.0F;
                            cutView.panX = 0.0F;
                            cutView.panY = 0.0F;
                            // smooth path through the drawn points
                            Path path = new Path();
                            // The path starts at the first point, so points must hold at least one
                            // entry here.
                            path.moveTo(cutView.points.get(0).position.getFirst(),
                                    cutView.points.get(0).position.getSecond());
                            // Each segment uses the previous point as control and the midpoint to
                            // the current point as end, which rounds the corners. Example: points
                            // (0,0), (10,0), (10,10) give a curve to (5,0), then, controlled by
                            // (10,0), one to (10,5). The last point is reached only as a midpoint,
                            // not exactly.
                            for (int i = 1; i < cutView.points.size(); i++) {
                                List points = cutView.points;
                                int previous = i - 1;
                                float previousX = ((PathPoint) points.get(previous)).position.getFirst();
                                float previousY = cutView.points.get(previous).position.getSecond();
                                path.quadTo(previousX, previousY,
                                        (cutView.points.get(i).position.getFirst() + previousX) / 2.0F,
                                        (cutView.points.get(i).position.getSecond() + previousY) / 2.0F);
                            }
                            // clear everything outside of the path
                            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                            Paint clearPaint = new Paint();
                            // CLEAR mode makes drawn pixels fully transparent, so with the inverse
                            // fill every pixel outside the path is erased.
                            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            float strokeWidth = UserItemView.STROKE_WIDTH;
                            clearPaint.setStrokeWidth(strokeWidth);
                            // Half of the spare width and height centres the image. Example: a
                            // 1080x1920 view and an 800x1200 image give offsets 140 and 360;
                            // integer division drops an odd pixel, and an image larger than the
                            // view gets a negative offset and is cropped on both sides.
                            int horizontalSpace = cutView.viewWidth - cutView.image.getWidth();
                            int verticalSpace = cutView.viewHeight - cutView.image.getHeight();
                            // A new ARGB_8888 bitmap replaces the previous one on each cut, and
                            // its alpha channel holds the cleared area.
                            cutView.bitmap = Bitmap.createBitmap(cutView.viewWidth, cutView.viewHeight, Bitmap.Config.ARGB_8888);
                            (cutView.bitmapCanvas = new Canvas(cutView.bitmap)).drawBitmap(cutView.image,
                                    horizontalSpace / 2, verticalSpace / 2, null);
                            // updatePath is called before cutView.path is drawn as the outline;
                            // the clearing uses the local smoothed path built above.
                            cutView.updatePath();
                            cutView.bitmapCanvas.drawPath(path, clearPaint);
                            // The outline is drawn after clearing so it stays visible along the
                            // cut edge. It is opaque white at half the clear
                            // stroke width.
                            linePaint.setColor(Color.WHITE);
                            linePaint.setStrokeWidth(strokeWidth * 0.5F);
                            cutView.bitmapCanvas.drawPath(cutView.path, linePaint);
                            // The listener receives the result as read back through getBitmap
                            // after the view is invalidated.
                            cutView.invalidate();
                            Bitmap bitmap = fragment.userItemView.getBitmap();
                            fragment.listener.onCutFinished(bitmap, false, null, null);
                        }
                    }
                    return;
                }
            case 3:
                fragment.listener.onSaveRequested();
                return;
            default:
                {
                    // undo: restore the previously drawn path
                    UserItemView itemView = fragment.userItemView;
                    // The handle paths are fetched once and are reset or rebuilt in place below.
                    Path endPointPath = itemView.lastHandlePath;
                    Path startPointPath = itemView.firstHandlePath;
                    // With empty history undo does nothing, not even a redraw.
                    if (itemView.history.size() > 0) {
                        itemView.points.size();
                        // The point list is replaced with an entry from history and the last entry
                        // is then removed, so each undo uses up one saved state.
                        itemView.points = (List) ApolloHelpersKt.getFromEnd(1, (ArrayList) itemView.history);
                        ArrayList history = itemView.history;
                        history.remove(history.size() - 1);
                        itemView.points.size();
                        // An empty restored list brings back the -1 markers, opens the path and
                        // clears both handles, so the screen returns to its empty state.
                        if (itemView.points.size() == 0) {
                            itemView.firstX = -1.0F;
                            itemView.firstY = -1.0F;
                            itemView.lastPointX = -1.0F;
                            itemView.lastPointY = -1.0F;
                            itemView.closed = 0;
                            startPointPath.reset();
                            endPointPath.reset();
                        } else {
                            itemView.firstX = itemView.points.get(0).position.getFirst();
                            itemView.firstY = itemView.points.get(0).position.getSecond();
                            List points = itemView.points;
                            itemView.lastPointX = ((PathPoint) points.get(points.size() - 1)).position.getFirst();
                            List lastPoints = itemView.points;
                            itemView.lastPointY = ((PathPoint) lastPoints.get(lastPoints.size() - 1)).position.getSecond();
                            // With closed at 0, both handles are redrawn as circles of
                            // handleRadius at the restored first and last points.
                            if (itemView.closed == 0) {
                                startPointPath.reset();
                                float startX = itemView.firstX;
                                float startY = itemView.firstY;
                                float radius = itemView.handleRadius;
                                Path.Direction direction = Path.Direction.CW;
                                startPointPath.addCircle(startX, startY, radius, direction);
                                endPointPath.reset();
                                endPointPath.addCircle(itemView.lastPointX, itemView.lastPointY, itemView.handleRadius, direction);
                            } else if (!itemView.isPathClosed()) {
                                itemView.closed = 0;
                                startPointPath.reset();
                                float startX = itemView.firstX;
                                float startY = itemView.firstY;
                                float radius = itemView.handleRadius;
                                Path.Direction direction = Path.Direction.CW;
                                startPointPath.addCircle(startX, startY, radius, direction);
                                endPointPath.reset();
                                endPointPath.addCircle(itemView.lastPointX, itemView.lastPointY, itemView.handleRadius, direction);
                            }
                        }
                        // The redraw covers both the emptied and the restored state.
                        itemView.invalidate();
                    }
                    return;
                }
        }
    }
}
