/*
 * Serves as one click handler for several fragments: type picks the action and target holds the
 * object it acts on, cast to the class that action expects. Most cases post an event on the
 * default EventBus; others call a listener or callback, show a web view dialog or go back. A
 * target of the wrong class for its type fails with a ClassCastException when clicked.
 */
package com.fensalix.app.fragments;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fensalix.app.dialogs.WebViewDialog;
import com.fensalix.app.fragments.base.AbsQuickAddCategoryFragment;
import com.fensalix.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FragmentActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    ObletixOverviewLayerFragment layerFragment = (ObletixOverviewLayerFragment) target;
                    // The event carries the fragment's layer key along with the click.
                    EventBus.getDefault().post(new ObletixOverviewLayerFragment.OnAddMoreClickEvent(layerFragment.layerKey));
                    return;
                }
            case 1:
                {
                    Fragment fragment = (CommunityRoleDetailFragment) target;
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    DialogFragment dialog = WebViewDialog.newInstance(fragment.getString(2131886204));
                    // Style 0 is DialogFragment.STYLE_NORMAL, and the theme is given as a resource
                    // id.
                    dialog.setStyle(0, 2131951635);
                    dialog.show(childFragmentManager, "web_view_dialog");
                    return;
                }
            case 2:
                ((FashionMatchIntroFragment) target).listener.onContinue();
                return;
            case 3:
                ((Function0) target).invoke();
                return;
            case 4:
                // The keyboard is hidden through the fragment's root view before the back event is
                // posted.
                Utils.hideKeyboard(((QuickAddCategoryFragment) target).getView());
                EventBus.getDefault().post(new AbsQuickAddCategoryFragment.OnBackClickEvent());
                return;
            case 5:
                // These events are inner-class instances, so each is created on the specific
                // fragment object and holds a reference to it.
                EventBus.getDefault().post(((QuickAddFilterColorFragment) target).new ColorSaveClickEvent());
                return;
            case 6:
                EventBus.getDefault().post(((QuickAddFilterListFragment) target).new ListSaveClickEvent());
                return;
            case 7:
                EventBus.getDefault().post(((QuickAddFilterTypeFragment) target).new TypeSaveClickEvent());
                return;
            default:
                ((SearchFragment) target).requireActivity().onBackPressed();
                return;
        }
    }
}
