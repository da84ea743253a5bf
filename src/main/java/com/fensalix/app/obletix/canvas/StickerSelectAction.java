/*
 * A no-argument callback that sets flipState to true, then reads the sticker held in stickerState
 * and hands its canvas id to onSelect.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.MutableState;

import com.fensalix.app.obletix.canvas.models.CanvasSticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StickerSelectAction implements Function0 {
    public final int kind;
    public final MutableState flipState;
    public final Function1 onSelect;
    public final MutableState stickerState;

    public StickerSelectAction(MutableState flipState, Function1 onSelect, MutableState stickerState, int kind) {
        this.kind = kind;
        this.flipState = flipState;
        this.onSelect = onSelect;
        this.stickerState = stickerState;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same steps, so the kind value given to the constructor does not
        // change the outcome.
        switch (kind) {
            case 0:
                {
                    // The state is written before onSelect is invoked.
                    this.flipState.setValue(Boolean.TRUE);
                    // The state must hold a CanvasSticker; a null value or another type throws
                    // here before onSelect is called.
                    String canvasId = ((CanvasSticker) stickerState.getValue()).getCanvasId();
                    onSelect.invoke(canvasId);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.flipState.setValue(Boolean.TRUE);
                    String canvasId = ((CanvasSticker) stickerState.getValue()).getCanvasId();
                    onSelect.invoke(canvasId);
                    return Unit.INSTANCE;
                }
        }
    }
}
