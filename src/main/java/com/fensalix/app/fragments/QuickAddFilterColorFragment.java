/*
 * Shows a grid of colors matching the given keywords. onCreateView reads keywords and preselected
 * items from the arguments and hides the button and empty view. It then shows a progress dialog
 * and starts a Parse color query on the lowercased keywords, whose result goes to
 * FragmentFindCallback. onActivityCreated then sizes the grid columns and spacing from the screen
 * width.
 */
package com.fensalix.app.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fensalix.app.adapters.QuickAddFilterColorAdapter;
import com.fensalix.app.decorations.ColorGridDecoration;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;

public class QuickAddFilterColorFragment extends Fragment {
    public FloatingActionButton fab;

    public View emptyView;

    public ArrayList keywords;

    public ArrayList selectedItems;

    public ProgressDialog progressDialog;

    public QuickAddFilterColorAdapter adapter;

    public RecyclerView recyclerView;

    public int spanCount;

    public int spacing;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        float screenWidth = Utils.getScreenWidthPx(requireActivity());
        int dimension = (int) requireActivity().getResources().getDimension(2131166287);
        // One column is dropped from what fits, and the leftover width becomes spacing: a 1080 px
        // screen with 200 px cells gives floor(5.4) - 1 = 4 columns and 1080 - 800 = 280 px of
        // spacing.
        spanCount = (int) Math.floor(screenWidth / dimension) - 1;
        spacing = (int) (screenWidth - (dimension * spanCount));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorGridDecoration(spanCount, spacing));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, keywords stays null and the loop below throws, so "arg_keywords" must
        // be supplied.
        if (getArguments() != null) {
            keywords = getArguments().getStringArrayList("arg_keywords");
            selectedItems = getArguments().getStringArrayList("arg_selected_items_key");
        }
        View view = inflater.inflate(2131493140, container, false);
        emptyView = view.findViewById(2131297861);
        fab = (FloatingActionButton) view.findViewById(2131297860);
        fab.setOnClickListener(new FragmentActionClickListener(5, this));
        recyclerView = (RecyclerView) view.findViewById(2131297862);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        fab.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // The dialog is indeterminate and the user can cancel it.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(2131886866), true, true);
        ArrayList keywordsToMatch = new ArrayList();
        Iterator it = keywords.iterator();
        while (it.hasNext()) {
            String keyword = (String) it.next();
            // Lowercasing uses the default locale.
            keywordsToMatch.add(keyword.toLowerCase());
        }
        keywordsToMatch.toString();
        ParseUtils.createColorsQuery(keywordsToMatch).findInBackground(new FragmentFindCallback(this, 2));
        return view;
    }

    public final class ColorSaveClickEvent {
    }
}
