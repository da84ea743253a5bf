/*
 * Styles the profile header by subscription state inside the view lifecycle scope, so the work is
 * cancelled when the fragment's view is destroyed.
 */
package com.fensalix.app.profile

import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.dialogs.ProfileBannerClickListener
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.Utils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Subscribers get a wider picture frame, the premium badge and their own banner.
fun ProfileFragment.applyPremiumStyle(user: UserItem) = viewLifecycleOwner.lifecycleScope.launch {
    val isPremium = SubscriptionUtils.isActiveSubscriber(user.userId)
    if (isPremium) {
        // Padding is 6f through Utils.getPx here versus 2f below, and the badge toggles through
        // alpha, so it keeps its layout space either way.
        val p = Utils.getPx(6f)
        ivProfilePicture!!.setPadding(p, p, p, p)
        imgPremiumBadge!!.alpha = 1f
        val bannerUrl = user.bannerUrl
        if (bannerUrl != null) {
            Glide.with(requireContext()).load(bannerUrl).centerCrop().into(ivProfileBanner)
        } else {
            ivProfileBanner.setImageResource(R.drawable.default_user_profile_banner)
        }
    } else {
        val p = Utils.getPx(2f)
        ivProfilePicture!!.setPadding(p, p, p, p)
        imgPremiumBadge!!.alpha = 0f
        ivProfileBanner.setImageResource(R.drawable.default_user_profile_banner)
    }
    // The click listener receives the same computed isPremium, so banner taps follow the check
    // used for styling.
    cvWallpaper!!.setOnClickListener(ProfileBannerClickListener(isPremium, this@applyPremiumStyle))
}
