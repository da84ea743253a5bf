/*
 * Dismisses the clicked dialog for every type except 2, which leaves the dialog open. The index of
 * the pressed button is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.fensalix.app.activities.CanvasObletixActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    // Selects which click action this shared listener performs
    public final int type;

    /**
     * The type is fixed when the listener is built. Any value outside 0 to 2, for example 7, takes
     * the default branch and behaves like 0.
     */
    public DialogButtonListener(int type) {
        this.type = type;
    }

    private final void handleDialogAction(DialogInterface dialog, int whichButton) {}

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                return;
            case 1: {
                int index = CanvasObletixActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 2:
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
