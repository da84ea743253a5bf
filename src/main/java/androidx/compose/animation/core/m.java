/*
 * Runs one of three callbacks picked by the tag e, each using the float s and the object y. Tag 0
 * advances a Transition from a long frame time: the first frame becomes its start, and elapsed
 * time is divided by s. Tag 1 scales a Size by s and stores it in a MutableState only when it
 * changed. Any other tag draws a bottom line of thickness s with a BorderStroke's brush.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material.TextFieldKt;
import androidx.compose.material.U;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class m implements Function1 {
    public final int e;
    public final float s;
    public final Object y;

    /**
     * classId picks the invoke branch, so target must suit it: a MutableState of Size for 1, and a
     * BorderStroke for any value other than 0 or 1.
     */
    public m(float scale, Object target, int classId) {
        this.e = classId;
        this.s = scale;
        this.y = target;
    }

    /**
     * Fixes the tag at 0, so the instance always runs the Transition frame branch.
     */
    public m(Transition transition, float scale) {
        this.e = 0;
        this.y = transition;
        this.s = scale;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.e;
        Object target = this.y;
        float scale = this.s;
        switch (classId) {
            case 0:
                long longValue = (Long) obj;
                Transition transition = (Transition) target;
                if (!transition.g()) {
                    MutableLongState mutableLongState = transition.g;
                    // Long.MIN_VALUE means no start time is stored yet; the first frame becomes
                    // the start and sets transition.a.a to true, so elapsed time begins at 0.
                    if (((SnapshotMutableLongStateImpl) mutableLongState).h() == Long.MIN_VALUE) {
                        ((SnapshotMutableLongStateImpl) mutableLongState).t(longValue);
                        ((SnapshotMutableStateImpl) transition.a.a).setValue((Object) true);
                    }
                    long elapsed = longValue - ((SnapshotMutableLongStateImpl) mutableLongState).h();
                    // A zero scale skips the division and passes true to h. Example: frame
                    // 1,000,000, start 400,000 and scale 2 give 600,000 / 2 = 300,000.
                    if (scale != 0.0f) {
                        elapsed = MathKt.c((double) elapsed / scale);
                    }
                    if (transition.b == null) {
                        ((SnapshotMutableLongStateImpl) transition.f).t(elapsed);
                    }
                    transition.h(elapsed, scale == 0.0f);
                }
                return Unit.INSTANCE;
            case 1:
                long packed = ((Size) obj).a;
                // Size packs the width's float bits in the high 32 bits and the height's in the
                // low 32, so 100 x 50 at scale 0.5 becomes 50 x 25.
                float width = Float.intBitsToFloat((int) (packed >> 32)) * scale;
                float height = Float.intBitsToFloat((int) (packed & 4294967295L)) * scale;
                MutableState mutableState = (MutableState) target;
                if (Float.intBitsToFloat((int) (((Size) mutableState.getValue()).a >> 32)) != width || Float.intBitsToFloat((int) (((Size) mutableState.getValue()).a & 4294967295L)) != height) {
                    long widthBits = Float.floatToRawIntBits(width);
                    mutableState.setValue(new Size((Float.floatToRawIntBits(height) & 4294967295L) | (widthBits << 32)));
                }
                return Unit.INSTANCE;
            default:
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                BorderStroke borderStroke = (BorderStroke) target;
                float textFieldDefault = TextFieldKt.a;
                contentDrawScope.N1();
                if (Dp.b(scale, 0.0f)) {
                    return Unit.INSTANCE;
                }
                // Line along the bottom edge, from x = 0 to the full width
                float strokeWidth = contentDrawScope.getDensity() * scale;
                // Centers the stroke inside the bottom edge: density 2 and s 1 give a 2 px stroke,
                // so a height of 56 puts the line at y 55. N1 above runs even when s is zero.
                float lineY = Float.intBitsToFloat((int) (contentDrawScope.d() & 4294967295L)) - (strokeWidth / 2);
                SolidColor solidColor = borderStroke.b;
                long end = (Float.floatToRawIntBits(lineY) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (contentDrawScope.d() >> 32))) << 32);
                U.v(contentDrawScope, solidColor, (Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(lineY) & 4294967295L), end, strokeWidth, 0.0f, 496);
                return Unit.INSTANCE;
        }
    }
}
