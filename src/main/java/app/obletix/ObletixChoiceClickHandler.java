/*
 * Each click records its tracking event through TrackingExtensionsKt.trackEventNoParams before any
 * navigation, so the event is sent even when no screen opens.
 */
package app.obletix;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fensalix.app.activities.CanvasObletixActivity;
import com.fensalix.app.obletix.ObletixHostActivity;
import com.fensalix.app.home.ObletixChoiceFragment;
import com.fensalix.app.utils.TrackingExtensionsKt;

/**
 * Click listener for the obletix choice fragment. Type 0 opens the obletix host screen, and any
 * other type opens the canvas obletix.
 */
public final class ObletixChoiceClickHandler implements View.OnClickListener {
    // Selects which click action this shared listener performs
    public final int type;
    public final ObletixChoiceFragment fragment;

    public ObletixChoiceClickHandler(ObletixChoiceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TrackingExtensionsKt.trackEventNoParams("create_obletix_tapped");
                FragmentActivity activity = this.fragment.getActivity();
                // A fragment with no activity skips navigation in type 0, and the event has
                // already been tracked by then.
                if (activity != null) {
                    this.fragment.startActivity(ObletixHostActivity.Companion.createIntent(activity));
                }
                return;
            }
            default: {
                TrackingExtensionsKt.trackEventNoParams("create_sticker_view_tapped");
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // So unlike type 0, this path does not skip quietly, although the event has
                // already been sent.
                Intent intent = new Intent(this.fragment.requireActivity(), CanvasObletixActivity.class);
                this.fragment.startActivity(intent);
                return;
            }
        }
    }
}
