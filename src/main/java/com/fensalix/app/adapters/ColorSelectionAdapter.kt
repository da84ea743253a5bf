/*
 * Shows a list of color swatches from a fixed IntArray, marks each swatch equal to selectedColor
 * with an indicator, and hands a tapped color to the activity's onColorSelected. The adapter never
 * changes selectedColor itself, so the indicator only moves when the owner updates that field and
 * the rows are bound again.
 */
package com.fensalix.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity

class ColorSelectionAdapter(
    val callback: CreateAndEditCollectionActivity,
    val colors: IntArray,
    activity: CreateAndEditCollectionActivity
) : RecyclerView.Adapter<ColorSelectionAdapter.ColorSelectionViewHolder>() {

    var selectedColor: Int = activity.getColor(R.color.black_30)

    interface Callback {
        fun onColorSelected(color: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recyclerview_show_selected_color, parent, false)
        return ColorSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorSelectionViewHolder, position: Int) {
        val color = colors[position]
        // mutate() gives this swatch its own drawable state, so tinting it does not recolor other
        // views that share the same background drawable.
        holder.swatch.background.mutate().setTint(color)
        holder.selectedIndicator.visibility =
            if (selectedColor == color) View.VISIBLE else View.GONE

        holder.root.setOnClickListener { callback.onColorSelected(color) }
    }

    override fun getItemCount(): Int = colors.size

    inner class ColorSelectionViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        val root: View = view
        val swatch: View = view.findViewById(R.id.color)
        val selectedIndicator: View = view.findViewById(R.id.show_selected_color)
    }
}
