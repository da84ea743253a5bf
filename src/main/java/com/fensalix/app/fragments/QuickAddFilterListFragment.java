/*
 * Shows a list of designers, shops or categories for the quick-add filter, chosen by an integer
 * type passed in the argument bundle together with the keyword list and the already selected
 * items. newInstance packs these three values into the arguments, and onCreateView unpacks them,
 * sets up the RecyclerView, shows a cancelable loading dialog and starts a background query on
 * lowercased copies of the keywords. The query result goes to a FilterListFindCallback that
 * receives this fragment, and the adapter, dialog and views are kept in public fields.
 */
package com.fensalix.app.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.adapters.QuickAddFilterListAdapter;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.utils.ParseUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class QuickAddFilterListFragment extends Fragment {

    public View emptyView;
    public FloatingActionButton floatingButton;
    public RecyclerView recyclerView;
    public QuickAddFilterListAdapter adapter;
    /**
     * 0 selects the designers query, 1 the shops query, and every other value the categories
     * query.
     */
    public int type;
    public ProgressDialog progressDialog;
    /**
     * Raw lists holding the Strings read from the argument bundle.
     */
    public ArrayList keywords;
    public ArrayList selectedItems;
    public ArrayList pendingItems;

    /**
     * Values go through setArguments because the argument bundle survives fragment recreation and
     * constructor parameters do not. The keys used here must match the ones onCreateView reads
     * back.
     */
    public static QuickAddFilterListFragment newInstance(ArrayList keywords, ArrayList selectedItems, int type) {
        QuickAddFilterListFragment fragment = new QuickAddFilterListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("arg_keywords", keywords);
        args.putStringArrayList("arg_selected_items_key", selectedItems);
        args.putInt("arg_type_key", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here rather than in onCreate, so they are read again each time the
        // view is rebuilt. Without arguments, type keeps its default of 0 and keywords stays null.
        if (getArguments() != null) {
            keywords = getArguments().getStringArrayList("arg_keywords");
            type = getArguments().getInt("arg_type_key");
            selectedItems = getArguments().getStringArrayList("arg_selected_items_key");
        }

        View view = inflater.inflate(R.layout.fragment_quick_add_filter_list, container, false);

        emptyView = view.findViewById(R.id.empty_text);
        floatingButton = (FloatingActionButton) view.findViewById(R.id.floatingButton);

        // The number 6 and this fragment are passed to FragmentActionClickListener;
        // QuickAddFilterTypeFragment passes 7 to the same class.
        floatingButton.setOnClickListener(new FragmentActionClickListener(6, this));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StandardListDecoration(requireActivity()));

        // Each branch hides the empty text and the floating button first. It then opens a dialog
        // whose last two true arguments make it indeterminate and cancelable by the user.
        if (type == 0) {
            emptyView.setVisibility(View.GONE);
            floatingButton.setVisibility(View.GONE);
            progressDialog = ProgressDialog.show(getActivity(), "", this.getString(R.string.fensalix_loading), true, true);

            // Convert all strings to lowercase
            ArrayList<String> designers = new ArrayList<String>();
            // The query gets a lowercased copy, so keywords itself keeps its original case; for
            // example ["Acme"] yields ["acme"]. toLowerCase follows the default locale.
            for (String string : (ArrayList<String>) keywords) {
                string = string.toLowerCase();
                designers.add(string);
            }

            // Designer results reach the callback with code 1, shop results with 2 and category
            // results with 0, so the callback codes differ from the type values.
            ParseUtils.createDesignersQuery(designers).findInBackground(new FilterListFindCallback(this, 1));
            return view;
        }
        if (type == 1) {
            emptyView.setVisibility(View.GONE);
            floatingButton.setVisibility(View.GONE);
            progressDialog = ProgressDialog.show(getActivity(), "", this.getString(R.string.fensalix_loading), true, true);

            // Convert all strings to lowercase
            ArrayList<String> shops = new ArrayList<String>();
            for (String string : (ArrayList<String>) keywords) {
                string = string.toLowerCase();
                shops.add(string);
            }

            // Returning here keeps the categories query below from also running.
            ParseUtils.createShopsQuery(shops).findInBackground(new FilterListFindCallback(this, 2));
            return view;
        }
        // Any type other than 0 or 1, such as 2 or -1, reaches this point and queries categories.
        emptyView.setVisibility(View.GONE);
        floatingButton.setVisibility(View.GONE);
        progressDialog = ProgressDialog.show(getActivity(), "", this.getString(R.string.fensalix_loading), true, true);

        // Convert all strings to lowercase
        ArrayList<String> categories = new ArrayList<String>();
        for (String string : (ArrayList<String>) keywords) {
            string = string.toLowerCase();
            categories.add(string);
        }

        ParseUtils.createCategoriesQuery(categories).findInBackground(new FilterListFindCallback(this, 0));
        return view;
    }

    /**
     * Carries no data, so an instance is told apart only by its class. As a non-static inner class
     * it can only be created through a fragment instance.
     */
    public final class ListSaveClickEvent {
        public ListSaveClickEvent() {
        }
    }
}
