/*
 * Dismisses the captured BottomSheetDialog when the view is clicked. Every type runs the same
 * dismiss call: 0 through 6, and any other value through the default. So the type number only
 * tells instances apart and never changes behaviour. The clicked view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    // Selects which click action this shared listener performs
    public final int type;

    /**
     * The dialog is taken at construction rather than from the clicked view, so this listener
     * always dismisses that one dialog, whichever view it is attached to.
     */
    public DialogDismissListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 2: {
                this.dialog.dismiss();
                return;
            }
            case 3: {
                this.dialog.dismiss();
                return;
            }
            case 4: {
                this.dialog.dismiss();
                return;
            }
            case 5: {
                this.dialog.dismiss();
                return;
            }
            case 6: {
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
