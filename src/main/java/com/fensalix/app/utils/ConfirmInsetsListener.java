/*
 * One class serves two unrelated callback roles. As a confirm-dialog listener it forwards the
 * user's yes/no choice through BlockingUtils to the unblock callback (classId 0) or the block
 * callback (any other value). As a window-insets listener it hands the view and insets, with the
 * stored function, to EdgeToEdgeHelper. The stored Function must match the role: a Function1 for
 * dialog results or a Function2 for insets, or the cast throws.
 */
package com.fensalix.app.utils;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fensalix.app.dialogs.FensalixConfirmDialog;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmInsetsListener implements FensalixConfirmDialog.ConfirmDialogListener, OnApplyWindowInsetsListener {
    public final int classId;
    public final Function callback;

    public ConfirmInsetsListener(Function function, int i) {
        this.classId = i;
        this.callback = function;
    }

    @Override
    public final void onResult(boolean z) {
        switch (this.classId) {
            case 0:
                BlockingUtils.invokeUnblockCallback((Function1) this.callback, z);
                return;
            default:
                BlockingUtils.invokeBlockCallback((Function1) this.callback, z);
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return EdgeToEdgeHelper.dispatchWindowInsets((Function2) this.callback, view, windowInsetsCompat);
    }
}
