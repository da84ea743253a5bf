/*
 * Changes a quick-add field's hint as it gains and loses focus. While focused, the hint follows
 * the adapter's layer, and on losing focus it returns to a default value.
 */
package com.fensalix.app.adapters;

import android.view.View;
import android.widget.EditText;

public final class QuickAddFocusListener implements View.OnFocusChangeListener {
    public final QuickAddCategoryAdapter adapter;

    public final EditText editText;

    public QuickAddFocusListener(QuickAddCategoryAdapter adapter, EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // This default hint is also kept for a focused field whose layer is not layer1 to layer5.
        int hint = 2131887266;
        if (hasFocus) {
            // Layer-specific hint while the field is focused
            switch (this.adapter.layer) {
                case "layer1":
                    hint = 2131887267;
                    break;
                case "layer2":
                    hint = 2131887268;
                    break;
                case "layer3":
                    hint = 2131887269;
                    break;
                case "layer4":
                    hint = 2131887270;
                    break;
                case "layer5":
                    hint = 2131887271;
                    break;
                default:
                    break;
            }
            this.editText.setHint(hint);
            return;
        }
        this.editText.setHint(2131887266);
    }
}
