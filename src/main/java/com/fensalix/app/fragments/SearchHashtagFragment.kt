package com.fensalix.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.SearchHashtagsAdapter
import com.fensalix.app.pojos.AutocompleteHashtagItem
import com.fensalix.app.utils.ParseUtils

/**
 * Hashtag tab of the search screen. It lists the trending hashtags until a search text is typed;
 * the search itself and its results come in through HashtagSearchCallback.
 */
class SearchHashtagFragment : Fragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: View
    lateinit var adapter: SearchHashtagsAdapter

    /** The hashtags shown last, kept across view recreation. */
    @JvmField
    var items: ArrayList<AutocompleteHashtagItem> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_hashtag, container, false)
        recyclerView = view.findViewById(R.id.recyclerview)
        emptyView = view.findViewById(R.id.empty_view)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = SearchHashtagsAdapter(requireActivity(), recyclerView, items, this)
        recyclerView.adapter = adapter
        if (items.isEmpty()) {
            resetSearch()
        }
        return view
    }

    /** Shows the trending hashtags again, as before any search. */
    fun resetSearch() {
        ParseUtils.createTrendingHashtagsQuery(0, TRENDING_LIMIT)
            .findInBackground(HashtagSearchCallback(this, 0))
    }

    companion object {
        private const val TRENDING_LIMIT = 30
    }
}
