/*
 * Shows the sub types of one type for the quick-add filter in a RecyclerView, loading them with a
 * background query on the typeId argument. newInstance stores the type id, type name and selected
 * items in the argument bundle. onCreateView reads them back, sets up the list and floating
 * button, and shows a cancelable loading dialog. It then hands this fragment to a
 * FragmentFindCallback with code 3, which receives the query result. Adapter and dialog are public
 * fields, so code given the fragment can reach them.
 */
package com.fensalix.app.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.adapters.QuickAddFilterCategoryAdapter;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.utils.ParseUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class QuickAddFilterTypeFragment extends Fragment {

    public FloatingActionButton floatingButton;
    public RecyclerView recyclerView;
    public QuickAddFilterCategoryAdapter adapter;
    public String typeId;
    public String typeName;
    public ProgressDialog progressDialog;
    public ArrayList selectedItems;

    /**
     * The keys here must match those read in onCreateView; putStringArrayList needs selectedItems
     * to hold Strings.
     */
    public static QuickAddFilterTypeFragment newInstance(String typeId, String typeName, ArrayList selectedItems) {
        QuickAddFilterTypeFragment fragment = new QuickAddFilterTypeFragment();
        Bundle args = new Bundle();
        args.putString("arg_type_id", typeId);
        args.putString("arg_type_name", typeName);
        args.putStringArrayList("arg_selected_items", selectedItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, typeId stays null and that null is what goes into the sub type query.
        if (getArguments() != null) {
            typeId = getArguments().getString("arg_type_id");
            typeName = getArguments().getString("arg_type_name");
            selectedItems = getArguments().getStringArrayList("arg_selected_items");
        }
        View view = inflater.inflate(R.layout.fragment_quick_add_filter_type, container, false);

        floatingButton = (FloatingActionButton) view.findViewById(R.id.typeFloatingButton);
        // 7 is this fragment's code for FragmentActionClickListener; the list fragment passes 6.
        floatingButton.setOnClickListener(new FragmentActionClickListener(7, this));

        recyclerView = (RecyclerView) view.findViewById(R.id.typeRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StandardListDecoration(requireActivity()));

        // Indeterminate and cancelable, like the list fragment's dialog; it is kept in a field so
        // code holding the fragment can reach it.
        progressDialog = ProgressDialog.show(getActivity(), "", this.getString(R.string.fensalix_loading), true, true);

        ParseUtils.createSubTypeQuery(typeId).findInBackground(new FragmentFindCallback(this, 3));

        return view;
    }

    /**
     * Carries no data; as a non-static inner class it needs a fragment instance to be constructed.
     */
    public final class TypeSaveClickEvent {
        public TypeSaveClickEvent() {
        }
    }
}
