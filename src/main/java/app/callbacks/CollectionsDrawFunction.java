/*
 * Holds two unrelated Function1 bodies, and the constructor used picks one of them. Type 0 passes
 * an OutfitCollection on to ItemCollectionsViewModel.appendSavedCollection, together with the
 * captured loaded state, view model, flag and list, and returns what that method returns. Type 1
 * treats its argument as a ContentDrawScope and always calls N1 on it. Only when the captured
 * Function0 returns true does it also call U.u with the captured bitmap and filter, and it wraps
 * that call when the flag is set. Fields first, second and third hold different types for each
 * type value, so the casts in invoke depend on which constructor set type.
 */
package app.callbacks;

import androidx.compose.material.U;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import com.fensalix.app.itemcollections.CollectionsState;
import com.fensalix.app.itemcollections.ItemCollectionsViewModel;
import com.fensalix.app.pojos.OutfitCollection;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CollectionsDrawFunction implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    // Selects which function body this shared class runs
    public final int type;

    public CollectionsDrawFunction(CollectionsState.Loaded state, ItemCollectionsViewModel viewModel, boolean flag, ArrayList list) {
        this.type = 0;
        this.first = state;
        this.second = viewModel;
        this.flag = flag;
        this.third = list;
    }

    public CollectionsDrawFunction(Function0 condition, boolean flag, ImageBitmap bitmap, BlendModeColorFilter filter) {
        this.type = 1;
        this.first = condition;
        this.flag = flag;
        this.second = bitmap;
        this.third = filter;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        // Any type other than 0 takes the drawing path, and only the second constructor sets such
        // a value, namely 1.
        switch (this.type) {
            case 0:
                result = ItemCollectionsViewModel.appendSavedCollection((CollectionsState.Loaded) this.first, (ItemCollectionsViewModel) this.second, this.flag, (ArrayList) this.third, (OutfitCollection) value);
                break;
            default:
                ContentDrawScope scope = (ContentDrawScope) value;
                // N1 runs before the condition is checked, so it runs on every invocation, even
                // when the bitmap step is skipped.
                scope.N1();

                result = Unit.INSTANCE;
                // The bitmap is only drawn while the condition holds
                if ((Boolean) ((Function0) this.first).invoke()) {
                    // With the flag set, the value read from drawContext.d() is saved first and
                    // handed to k_2.e in the finally block, so that step still runs if e or U.u
                    // throws. Without the flag, U.u is called directly with the same arguments.
                    if (this.flag) {
                        long size = scope.C1();
                        CanvasDrawScope$drawContext$1 drawContext = scope.x1();
                        long previousSize = drawContext.d();
                        drawContext.a().m();

                        try {
                            drawContext.a.e(-1.0F, 1.0F, size);
                            U.u(scope, (ImageBitmap) this.second, 0L, 0.0F, (BlendModeColorFilter) this.third, 0, 46);
                        } finally {
                            androidx.compose.foundation.k_2.e(drawContext, previousSize);
                        }
                    } else {
                        U.u(scope, (ImageBitmap) this.second, 0L, 0.0F, (BlendModeColorFilter) this.third, 0, 46);
                    }
                    result = Unit.INSTANCE;
                }
        }

        return result;
    }
}
