/*
 * Sets the profile tab icon from the user's profilePicture file, or shows a tinted default icon
 * when there is none. Glide loads the photo at a fixed size from Utils.getPx(24f), with a
 * placeholder. When showCircleBorder is set, CircleBorderTransform adds a border; the flag also
 * picks the default icon's tint color.
 */
package com.fensalix.app.main

import android.graphics.PorterDuff
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fensalix.app.utils.CircleBorderTransform
import com.fensalix.app.utils.Utils
import com.parse.ParseUser

class ProfilePictureLoader(
    private val user: ParseUser,
    private val activity: MainActivity,
    private val showCircleBorder: Boolean,
) : Runnable {
    override fun run() {
        if (user.getParseFile("profilePicture") != null) {
            // The fallback path tints this same view, so the tint is removed before a photo is
            // shown.
            activity.profileTabImage.clearColorFilter()

            if (showCircleBorder) {
                Glide.with(activity.applicationContext)
                    .load(user.getParseFile("profilePicture")?.url)
                    .placeholder(2131231597)
                    .override(Utils.getPx(24f), Utils.getPx(24f))
                    .apply(
                        RequestOptions().transform(
                            CircleBorderTransform(activity.getColor(2131099713), Utils.getPx(1f))
                        )
                    )
                    .into(activity.profileTabImage)
                return
            }

            Glide.with(activity.applicationContext)
                .load(user.getParseFile("profilePicture")?.url)
                .placeholder(2131231597)
                .override(Utils.getPx(24f), Utils.getPx(24f))
                .into(activity.profileTabImage)
        } else {
            activity.profileTabImage.setImageResource(2131231348)
            // SRC_IN replaces the icon's colors with the chosen color while keeping its shape.
            activity.profileTabImage.setColorFilter(
                activity.getColor(
                    if (!showCircleBorder) {
                        2131099739
                    } else {
                        2131099713
                    }
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
