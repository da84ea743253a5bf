/*
 * A single Kotlin one-argument function whose behavior is picked by an integer kind fixed at
 * construction, with invoke switching on it. Kinds 0–3 pass a Throwable to the item collections
 * error handlers. Kinds 7–24 convert Compose values such as floats, ints, Dp, offsets, sizes and
 * rects to and from animation vectors. The other kinds handle animation, transition, invalidation,
 * drawing, drag-and-drop and placement arguments. Every argument must match the type its kind
 * casts to, or invoke throws ClassCastException.
 */
package app.callbacks;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.draganddrop.DragAndDropTargetNode;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import com.fensalix.app.itemcollections.ItemCollectionsViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueConverter implements Function1 {
    public final int kind;

    public ValueConverter(int kind){
        this.kind = kind;
    }

    /**
     * The node argument is ignored, and kind 27 is selected.
     */
    public ValueConverter(DragAndDropTargetNode node){
        this.kind = 27;
    }

    @Override
    public final Object invoke(Object it) {
        // Any kind not listed, including a negative one, falls to the default branch, which casts
        // the argument to a placement scope.
        switch (kind) {
            case 0: {
                return ItemCollectionsViewModel.onLoadError((Throwable) it);
            }
            case 1: {
                return ItemCollectionsViewModel.onSaveError((Throwable) it);
            }
            case 2: {
                return ItemCollectionsViewModel.onDeleteError((Throwable) it);
            }
            case 3: {
                return ItemCollectionsViewModel.onUpdateError((Throwable) it);
            }
            case 4: {
                AnimationScope scope = (AnimationScope) it;
                return Unit.INSTANCE;
            }
            case 5: {
                SeekableTransitionState state = (SeekableTransitionState) it;
                ((SnapshotStateObserver) ((Lazy) TransitionKt.b).getValue()).observeReads(state, TransitionKt.a, null);
                return Unit.INSTANCE;
            }
            case 6: {
                Function0 invalidator = (Function0) it;
                invalidator.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                float floatValue = (Float) it;
                return new AnimationVector1D(floatValue);
            }
            case 8: {
                int intValue = (Integer) it;
                // The int widens to float, so 3 becomes 3.0f; ints above 2^24 in magnitude can
                // lose precision.
                return new AnimationVector1D(intValue);
            }
            case 9: {
                AnimationVector1D vector = (AnimationVector1D) it;
                // The cast truncates toward zero: 2.9f gives 2 and -2.9f gives -2.
                return (int) vector.value;
            }
            case 10: {
                Dp dp = (Dp) it;
                return new AnimationVector1D(dp.value);
            }
            case 11: {
                AnimationVector1D vector = (AnimationVector1D) it;
                return new Dp(vector.value);
            }
            case 12: {
                DpOffset offset = (DpOffset) it;
                return new AnimationVector2D(DpOffset.a(offset.packedValue), DpOffset.b(offset.packedValue));
            }
            case 13: {
                AnimationVector2D vector = (AnimationVector2D) it;
                float x = vector.v1;
                float y = vector.v2;
                // Packs the raw float bits with x in the high 32 bits and y in the low 32. The
                // mask keeps a negative y's sign extension from overwriting x. For example, x =
                // 1.0f (0x3F800000) and y = 0f give 0x3F80000000000000.
                return new DpOffset((long) Float.floatToRawIntBits(x) << 32 | (Float.floatToRawIntBits(y) & 4294967295L));
            }
            case 14: {
                Size size = (Size) it;
                long x = size.packedValue;
                // Reads back the layout used by kind 15: the high half is the width bits and the
                // low half is the height bits.
                float width = Float.intBitsToFloat((int) (x >> 32));
                x = size.packedValue;
                float height = Float.intBitsToFloat((int) (x & 4294967295L));
                return new AnimationVector2D(width, height);
            }
            case 15: {
                AnimationVector2D vector = (AnimationVector2D) it;
                float x = vector.v1;
                float y = vector.v2;
                return new Size((long) Float.floatToRawIntBits(x) << 32 | (Float.floatToRawIntBits(y) & 4294967295L));
            }
            case 16: {
                Offset offset = (Offset) it;
                long x = offset.packedValue;
                float offsetX = Float.intBitsToFloat((int) (x >> 32));
                x = offset.packedValue;
                float offsetY = Float.intBitsToFloat((int) (x & 4294967295L));
                return new AnimationVector2D(offsetX, offsetY);
            }
            case 17: {
                AnimationVector2D vector = (AnimationVector2D) it;
                float x = vector.v1;
                float y = vector.v2;
                return new Offset((long) Float.floatToRawIntBits(x) << 32 | (Float.floatToRawIntBits(y) & 4294967295L));
            }
            case 18: {
                IntOffset offset = (IntOffset) it;
                long x = offset.packedValue;
                // Both halves are read as signed ints and widened to float, so a packed value of
                // (5L << 32) | 7 gives (5.0f, 7.0f). Casting the low half to int keeps a negative
                // y negative.
                float offsetX = (int) (x >> 32);
                x = offset.packedValue;
                return new AnimationVector2D(offsetX, (int) (x & 4294967295L));
            }
            case 19: {
                AnimationVector2D vector = (AnimationVector2D) it;
                // Math.round rounds half up, so 2.5f becomes 3 and -2.5f becomes -2, before the
                // two ints are packed as high and low halves.
                return new IntOffset(((long) Math.round(vector.v1) << 32) | (Math.round(vector.v2) & 4294967295L));
            }
            case 20: {
                IntSize size = (IntSize) it;
                long x = size.packedValue;
                float width = (int) (x >> 32);
                x = size.packedValue;
                return new AnimationVector2D(width, (int) (x & 4294967295L));
            }
            case 21: {
                AnimationVector2D vector = (AnimationVector2D) it;
                int rounded = Math.round(vector.v1);
                // Each component is rounded and then clamped at 0. For example, -0.4f rounds to 0
                // and stays 0, while -3.6f rounds to -4 and is clamped to 0, so the size is never
                // negative.
                int width = rounded < 0 ? 0 : rounded;
                rounded = Math.round(vector.v2);
                return new IntSize((long) width << 32 | ((long) (rounded < 0 ? 0 : rounded) & 4294967295L));
            }
            case 22: {
                Rect rect = (Rect) it;
                float left = rect.left;
                float top = rect.top;
                float right = rect.right;
                float bottom = rect.bottom;
                return new AnimationVector4D(left, top, right, bottom);
            }
            case 23: {
                AnimationVector4D vector = (AnimationVector4D) it;
                float left = vector.v1;
                float top = vector.v2;
                float right = vector.v3;
                float bottom = vector.v4;
                return new Rect(left, top, right, bottom);
            }
            case 24: {
                AnimationVector1D vector = (AnimationVector1D) it;
                // Returns the component boxed as a Float; kind 9 truncates it to an Integer
                // instead.
                return vector.value;
            }
            case 25: {
                DragAndDropEvent event = (DragAndDropEvent) it;
                // Every drag-and-drop event gets true, whatever it contains.
                return true;
            }
            case 26: {
                ContentDrawScope scope = (ContentDrawScope) it;
                // Draws the wrapped content and adds nothing of its own.
                scope.drawContent();
                return Unit.INSTANCE;
            }
            case 27: {
                DragAndDropEvent event = (DragAndDropEvent) it;
                throw null;
            }
            case 28: {
                ((Integer) it).intValue();
                return null;
            }
            default: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) it;
                return Unit.INSTANCE;
            }
        }
    }
}
