package com.fensalix.app.feed.discovered

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class DiscoveredFeedLoadStateFooterAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {
    /**
     * The footer view is static, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_loading_layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // The loading footer appears only while a page is loading, not after the last page or
        // after an error.
        return loadState is LoadState.Loading
    }
}
