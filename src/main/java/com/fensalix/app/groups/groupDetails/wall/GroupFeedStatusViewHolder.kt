/*
 * Holds one list row and looks up its Lottie animation view, image view and text view by id once,
 * when the holder is built, so binding code can set them without searching the layout again.
 */
package com.fensalix.app.groups.groupDetails.wall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fensalix.app.R

class GroupFeedStatusViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val animationView = itemView.findViewById<LottieAnimationView>(R.id.animationView)
    val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    val textView = itemView.findViewById<TextView>(R.id.textView)
}
