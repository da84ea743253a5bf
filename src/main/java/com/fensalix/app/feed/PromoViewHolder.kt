/*
 * Sets up a feed promo row. It picks the tagline by version and wires the close image and two
 * call-to-action images to PromoActionClickListener with codes 0, 1 and 2.
 */
package com.fensalix.app.feed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.fragments.FeedFragment

class PromoViewHolder(
    view: View,
    version: Int,
    fragment: FeedFragment,
) : RecyclerView.ViewHolder(view) {
    /**
     * The fragment itself serves as the listener, so FeedFragment must implement
     * FeedAdapterListener.
     */
    val listener: FeedAdapterListener = fragment

    companion object {
        /**
         * A version equal to this shows the premium-access tagline; any other value shows the
         * limited-offer tagline.
         */
        const val VERSION = 0
    }

    init {
        val mainLayout = itemView.findViewById<LinearLayout>(R.id.layout_promo_root)
        val closeIcon = itemView.findViewById<ImageView>(R.id.img_close)
        val proActionCTA = itemView.findViewById<ImageView>(R.id.img_pro_action)
        val becomeProCTA = itemView.findViewById<ImageView>(R.id.img_be_pro_action)

        val ctaContext = itemView.context
        val title = itemView.findViewById<TextView>(R.id.img_pro_promo_tagline)
        title.text =
            if (version == VERSION) {
                ctaContext.getString(R.string.txt_pro_get_premium_access)
            } else {
                ctaContext.getString(R.string.txt_pro_limited_offer)
            }

        closeIcon.setOnClickListener(PromoActionClickListener(closeIcon, this, version, 0))
        proActionCTA.setOnClickListener(PromoActionClickListener(proActionCTA, this, version, 1))
        becomeProCTA.setOnClickListener(PromoActionClickListener(becomeProCTA, this, version, 2))
    }
}
