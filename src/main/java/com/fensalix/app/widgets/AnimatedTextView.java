/*
 * Keeps a current and a total count across view state save and restore, and shows them again as
 * "current/total" on restore. onSaveInstanceState wraps the base view's state in a SavedState that
 * carries both ints. The nested CREATOR and writeToParcel move these ints through a Parcel right
 * after the base state, in a fixed order.
 */
package com.fensalix.app.widgets;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class AnimatedTextView extends AppCompatTextView {

    public int current;
    public int total;

    protected AnimatedTextView() {
        super(null, null);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below, and super must receive
        // only the wrapped base state.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        final int current = savedState.current;
        final int total = savedState.total;

        this.current = current;
        this.total = total;

        // Uses the default locale, so current 3 and total 10 shows as "3/10" in that locale's
        // digits.
        final String newText = String.format(Locale.getDefault(), "%1$d/%2$d", current, total);
        setText(newText);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(superState);
        savedState.current = current;
        savedState.total = total;

        return savedState;
    }

    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public final SavedState createFromParcel(final Parcel parcel) {
                // The Parcel constructor reads the base state first, which leaves the parcel
                // positioned at current and then total, the order writeToParcel writes them.
                final SavedState state = new SavedState(parcel);
                state.current = parcel.readInt();
                state.total = parcel.readInt();

                return state;
            }

            @Override
            public final SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
        public int current;
        public int total;

        public SavedState(final Parcel source) {
            super(source);
        }

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            // The order must match createFromParcel: current, then total, both after the base
            // state.
            out.writeInt(current);
            out.writeInt(total);
        }
    }
}
