/*
 * Passes a click on a banner dialog button to that dialog's listener: type 0 reports a removal and
 * any other type reports a cancel. The listener is fetched at click time and skipped when null, so
 * a click before a listener is set does nothing.
 */
package com.fensalix.app.profile;

import android.view.View;

public final class BannerButtonClickListener implements View.OnClickListener{

    public final int type;
    public final BannerBottomDialog dialog;

    public BannerButtonClickListener(BannerBottomDialog dialog, int type){
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                BannerBottomDialog.BannerBottomDialogListener listener = dialog.getListener();
                if (listener != null) {
                    listener.onBannerRemove();
                }
                break;
            }
            default: {
                BannerBottomDialog.BannerBottomDialogListener listener = dialog.getListener();
                if (listener != null) {
                    listener.onBannerCancel();
                }
            }
        }
    }
}
