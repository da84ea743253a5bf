/*
 * Lists previous search queries under one header row in a RecyclerView and passes a tapped query
 * to the Callback given at construction. Position 0 is the header, so row n shows items[n - 1].
 * Replacing items sends no change notification from this adapter.
 */
package com.fensalix.app.itemDrawer.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class PreviousSearchAdapter(internal val callback: Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items: List<String> = emptyList()

  // The header is only shown when there is at least one previous search.
  override fun getItemCount(): Int {
    if (items.isEmpty()) return 0
    // Three queries give four rows: the header at 0 and the queries at 1 to 3.
    return items.size + 1
  }

  override fun getItemViewType(position: Int): Int {
    return if (position == 0) {
      ITEM_VIEW_TYPE_HEADER
    } else {
      ITEM_VIEW_TYPE_ITEM
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is PreviousSearchViewHolder) {
      // The index is offset by one for the header, so position 1 binds items[0].
      val query = items[position - 1]
      holder.textView.text = query
      // The listener is set again on each bind, so a recycled row reports the query it shows now.
      holder.rootView.setOnClickListener {
        callback.onPreviousSearchSelected(query)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == ITEM_VIEW_TYPE_ITEM) {
      val view =
          LayoutInflater.from(parent.context).inflate(R.layout.previous_search_list_item,
              parent, false)
      PreviousSearchViewHolder(view)
    } else {
      val view =
          LayoutInflater.from(parent.context).inflate(R.layout.previous_search_list_header,
              parent, false)
      HeaderViewHolder(view)
    }
  }

  class PreviousSearchViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val textView: TextView = itemView.findViewById(R.id.textView)
  }

  class HeaderViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
  }

  interface Callback {
    fun onPreviousSearchSelected(query: String)
  }

  companion object {
    /**
     * PreviousSearchHistoryDivider also compares against these values to pick the rows that get a
     * divider.
     */
    const val ITEM_VIEW_TYPE_HEADER = 123
    const val ITEM_VIEW_TYPE_ITEM = 234
  }
}
