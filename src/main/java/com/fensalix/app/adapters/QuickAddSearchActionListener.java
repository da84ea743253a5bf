/*
 * Turns the keyboard search action in a quick-add field into a search event. If the trimmed text
 * is not empty, it is posted on the default EventBus with a synthetic category item, after the
 * keyboard is hidden and focus is cleared. Nothing is posted when the adapter has no fragment.
 */
package com.fensalix.app.adapters;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fensalix.app.fragments.QuickAddCategoryFragment;
import com.fensalix.app.fragments.base.AbsQuickAddCategoryFragment;
import com.fensalix.app.pojos.QuickAddCategoryItem;
import com.fensalix.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public final class QuickAddSearchActionListener implements TextView.OnEditorActionListener {
    public final QuickAddCategoryAdapter adapter;

    public final EditText editText;

    public QuickAddSearchActionListener(QuickAddCategoryAdapter adapter, EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The search action is always consumed: the method returns true even when the text is
        // blank or no fragment is set. Other actions return false so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Because the text is trimmed, input made only of spaces counts as empty and posts
            // nothing.
            String query = this.editText.getText().toString().trim();
            if (!TextUtils.isEmpty(query)) {
                QuickAddCategoryFragment fragment = this.adapter.fragment;
                if (fragment != null) {
                    Utils.hideKeyboard(fragment.getView());
                    fragment.requireActivity().getWindow().getDecorView().clearFocus();
                    QuickAddCategoryItem item = new QuickAddCategoryItem();
                    item.id = "search";
                    item.shopId = fragment.layer;
                    // A synthetic item with id "search" carrying the fragment's layer (in shopId,
                    // as the category items carry it) delivers the query to subscribers.
                    EventBus.getDefault().post(new AbsQuickAddCategoryFragment.OnItemClickEvent(item, query));
                }
            }
            return true;
        }
        return false;
    }
}
