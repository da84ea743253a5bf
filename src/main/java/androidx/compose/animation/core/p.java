/*
 * Calls a composable function again with arguments captured at construction. invoke casts its
 * first argument to the Composer, ignores the second, and passes the stored values plus a changed
 * mask derived from s. The tag e selects the target: a Transition animation helper, a context menu
 * item, TextFieldDefaults.c, a ComposableLambdaImpl, or renderPostOutfit for any other tag. Field
 * names do not follow argument order, and the two constructors fill the fields differently.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.fensalix.app.feed.v2.main.data.models.PostOutfit;
import com.fensalix.app.feed.v2.main.ui.posts.PostOutfitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class p implements Function2 {
    public final int e;
    public final Object y;
    public final Object A;
    public final Object B;
    public final Object z;
    public final Object C;
    public final int s;

    /**
     * Tag 3 constructor: the four arguments after the lambda go to A, B, z and C in that order.
     * Case 3 reads them back in the same order, so the lambda receives first through fourth
     * unchanged.
     */
    public p(ComposableLambdaImpl lambda, Object first, Object second, Object third, Object fourth, int changed) {
        this.e = 3;
        this.y = lambda;
        this.A = first;
        this.B = second;
        this.z = third;
        this.C = fourth;
        this.s = changed;
    }

    /**
     * General constructor: the five values land in y, z, A, B and C in order, matching the first
     * to fifth locals in invoke.
     */
    public p(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int classId) {
        this.e = classId;
        this.y = first;
        this.z = second;
        this.A = third;
        this.B = fourth;
        this.C = fifth;
        this.s = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.e;
        Object fourth = this.B;
        Object third = this.A;
        Object fifth = this.C;
        Object second = this.z;
        int changed = this.s;
        Object first = this.y;
        switch (classId) {
            case 0:
                Transition transition = (Transition) first;
                Transition.TransitionAnimationState transitionAnimationState = (Transition.TransitionAnimationState) second;
                // Each branch except case 3 ORs 1 into changed before passing it through
                // RecomposeScopeImplKt.a, and the callee receives the result as its mask.
                TransitionKt.a(transition, transitionAnimationState, third, fourth, (FiniteAnimationSpec) fifth, (Composer) obj, RecomposeScopeImplKt.a(changed | 1));
                return Unit.INSTANCE;
            case 1:
                String str = (String) first;
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                ContextMenuUi_androidKt.c(str, contextMenuColors, (Modifier) third, (Function3) fourth, (Function0) fifth, (Composer) obj, RecomposeScopeImplKt.a(changed | 1));
                return Unit.INSTANCE;
            case 2:
                TextFieldDefaults textFieldDefaults = (TextFieldDefaults) first;
                TextFieldDefaults defaultsInstance = TextFieldDefaults.INSTANCE;
                textFieldDefaults.c((Function2) second, (Shape) third, (TextFieldColors) fourth, (PaddingValues) fifth, (Composer) obj, RecomposeScopeImplKt.a(changed | 1));
                return Unit.INSTANCE;
            case 3:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) first;
                // Unlike the other branches, case 3 transforms changed first and ORs 1 afterwards,
                // so the low bit is set on the result itself.
                composableLambdaImpl.g(third, fourth, this.z, fifth, (Composer) obj, RecomposeScopeImplKt.a(changed) | 1);
                return Unit.INSTANCE;
            default:
                PostOutfit postOutfit = (PostOutfit) first;
                PostOutfitKt.renderPostOutfit(postOutfit, (Function1) second, (Modifier) third, (Function1) fourth, (Function1) fifth, (Composer) obj, RecomposeScopeImplKt.a(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
