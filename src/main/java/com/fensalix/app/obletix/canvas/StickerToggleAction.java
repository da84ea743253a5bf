/*
 * Runs one of three actions, chosen by kind, that read a MutableState and report a derived value
 * to onResult without writing the state itself: a flipped copy of a sticker, the negated Boolean,
 * or the String as is.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.MutableState;

import com.fensalix.app.obletix.canvas.models.CanvasSticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StickerToggleAction implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final MutableState stateHolder;

    public StickerToggleAction(int kind, MutableState stateHolder, Function1 onResult) {
        this.kind = kind;
        this.onResult = onResult;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A locked sticker cannot be flipped
                if (((CanvasSticker) this.stateHolder.getValue()).getLock()) {
                    return Unit.INSTANCE;
                }
                // Passes a copy of the sticker with flip inverted, e.g. false becomes true; the
                // sticker held in the state is left as it was.
                this.onResult.invoke(CanvasSticker.copy$default((CanvasSticker) this.stateHolder.getValue(), 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f, !((CanvasSticker) this.stateHolder.getValue()).getFlip(), false, 30719));
                return Unit.INSTANCE;
            case 1:
                // The state must hold a non-null Boolean; true yields false and false yields true.
                this.onResult.invoke(Boolean.valueOf(!((Boolean) this.stateHolder.getValue()).booleanValue()));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here and expects a String in the state.
            default:
                this.onResult.invoke((String) this.stateHolder.getValue());
                return Unit.INSTANCE;
        }
    }
}
