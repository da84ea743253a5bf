/*
 * Shows a list of suggestion strings, one text view per row. A null list shows nothing. A tap on a
 * row's text goes through AdapterActionClickListener with code 11 and the holder, whose
 * clickCallback keeps the adapter's Callback for passing on the chosen suggestion.
 */
package com.fensalix.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

/**
 * Adapter used to show text suggestions to a user.
 */
class SuggestionsAdapter @JvmOverloads constructor(private val callback: Callback, var suggestions: List<String>? = listOf()) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionItemViewHolder>() {

    /**
     * Callback for when an user clicked on a suggestion.
     */
    interface Callback {
        /**
         * Method called when an user clicks on the [suggestion] text.
         */
        fun onSuggestionClick(suggestion: String)
    }

    override fun getItemCount(): Int {
        val suggestionsSize = suggestions?.size
        // A null suggestions list counts as zero rows.
        return if (suggestionsSize == null) 0 else suggestionsSize
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionItemViewHolder {
        val suggestionsView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_suggestion_item, parent, false)
        return SuggestionItemViewHolder(suggestionsView, callback)
    }

    override fun onBindViewHolder(holder: SuggestionItemViewHolder, position: Int) {
        // A null entry leaves the text as it was, so a recycled holder keeps its earlier
        // suggestion.
        suggestions?.get(position)?.let {
            holder.suggestionText.text = it
        }
    }

    inner class SuggestionItemViewHolder(val view: View, clickCallback: Callback) : RecyclerView.ViewHolder(view) {
        val suggestionText: TextView = view.findViewById(R.id.adapter_suggestion_item_text)
        val clickCallback: Callback

        init {
            this.clickCallback = clickCallback
            // The listener is set once when the holder is created and gets the holder rather than
            // an item, so onBindViewHolder never sets it again.
            suggestionText.setOnClickListener(AdapterActionClickListener(11, this))
        }
    }
}
