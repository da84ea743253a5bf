/*
 * Each time the dialog is shown, sets a text color taken from the fragment's resources on the view
 * returned by the dialog's b(-1).
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fensalix.app.itemcollections.ItemCollectionsListFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final ItemCollectionsListFragment fragment;

    /**
     * The fragment must still be attached when onShow runs, because Fragment.getResources throws
     * IllegalStateException when there is no host context.
     */
    public DialogShowListener(AlertDialog dialog, ItemCollectionsListFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Recolor the positive button once the dialog is shown
        this.dialog.b(-1).setTextColor(this.fragment.getResources().getColor(2131099755));
    }
}
