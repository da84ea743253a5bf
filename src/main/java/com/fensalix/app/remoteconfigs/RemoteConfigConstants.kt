package com.fensalix.app.remoteconfigs

object RemoteConfigConstants {

    // On Boarding Options (onboarding screens)
    const val ON_BOARDING_OPTION = "on_boarding_option"

    // Welcome screen Splash Options (onboarding screens)
    const val WELCOME_SPLASH_OPTION = "welcome_screen"

    // Create button A/B test
    const val CREATE_BUTTON_COLOR_OPTION = "create_button_android"
    const val OBLETIX_BUTTON_IMAGE = "obletix_button_img"
    const val STICKER_VIEW_IMAGE = "sticker_view_button_img"

    // Outfit Posting Screen (Android)
    const val OUTFIT_POSTING_OPTION = "Outfit_posting_screen_Android"

    // Feed upon start key
    const val ON_BOARD_FEED_UPON_START = "feed_upon_start"
}
