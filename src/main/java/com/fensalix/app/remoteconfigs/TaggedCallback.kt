/*
 * Routes three callback interfaces to one target object fixed at construction. As an Rx Consumer,
 * kind picks which handler gets the value. As an activity-result callback, target is a
 * ShareActivity. As a Task completion listener, target is a SwitchFunction0, called after
 * remote-config values are checked and saved to preferences. Only accept reads kind; the other two
 * methods cast target without checking it, so each registration must be given a target of the
 * matching type.
 */
package com.fensalix.app.remoteconfigs

import android.widget.Toast

import androidx.activity.result.ActivityResultCallback

import app.callbacks.SwitchFunction0

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.main.MainActivityLambda
import com.fensalix.app.monetization.paywall.ui.TaggedActionHandler
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.utils.PrefUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import io.reactivex.functions.Consumer

/**
 * A target of the wrong type for the method that runs throws ClassCastException at the cast.
 */
class TaggedCallback(
    val kind: Int,
    val target: Any
) : OnCompleteListener<Boolean>, Consumer<Any?>, ActivityResultCallback<Any?> {
    // The compiler merged library callbacks into this class too (bottom-sheet drag handle,
    // MaterialButton corners, datatransport, Crashlytics, remote-config and in-app-messaging
    // internals); they reach those libraries' minified internal members and are left out.

    override fun accept(arg: Any?) {
        // Any kind other than 1 or 2 drops the value without doing anything.
        when (kind) {
            1 -> (target as TaggedActionHandler).invoke(arg)
            2 -> (target as MainActivityLambda).invoke(arg)
        }
    }

    override fun onActivityResult(obj: Any?) {
        // After this cast, target is smart-cast to ShareActivity for the rest of the method.
        target as ShareActivity
        // obj must be a non-null Boolean. true shares externally; false shows the short
        // app-not-found toast.
        if (obj as Boolean) {
            target.shareViewModel.shareExternally(target)
        } else {
            Toast.makeText(
                target,
                R.string.share_external_toast_app_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        val skipLogin = target as SwitchFunction0

        // On failure this method writes no preferences.
        if (task.isSuccessful) {

            val onboardingConfigPref = App.app.firebaseRemoteConfig.getString(
                RemoteConfigConstants.ON_BOARDING_OPTION)

            // Values outside the allow-list are replaced, e.g. "on_boarding_option_7" is saved as
            // "on_boarding_option_1".
            val validatedOnboardingConfig = if (onboardingConfigPref in arrayOf(
                    "on_boarding_option_1",
                    "on_boarding_option_2",
                    "on_boarding_option_3",
                    "on_boarding_option_4"
                )){
                onboardingConfigPref
            } else {
                "on_boarding_option_1"
            }
            PrefUtils.saveOnBoardingConfig(App.app, validatedOnboardingConfig)

            val welcomeConfigPref = App.app.firebaseRemoteConfig.getString(
                RemoteConfigConstants.WELCOME_SPLASH_OPTION)

            // Any value not in this list is saved as "welcome_screen_create".
            val validatedWelcomeConfig = if (welcomeConfigPref in arrayOf(
                    "welcome_screen_create",
                    "welcome_screen_feed",
                    "welcome_screen_challenge"
                )){
                welcomeConfigPref
            } else {
                "welcome_screen_create"
            }
            PrefUtils.saveWelcomeScreenConfig(App.app, validatedWelcomeConfig)

            val createButtonConfig = App.app.firebaseRemoteConfig.getString(
                RemoteConfigConstants.CREATE_BUTTON_COLOR_OPTION)

            val obletixBtnImage = App.app.firebaseRemoteConfig.getString(
                RemoteConfigConstants.OBLETIX_BUTTON_IMAGE)

            val stickerBtnImage = App.app.firebaseRemoteConfig.getString(
                RemoteConfigConstants.STICKER_VIEW_IMAGE)

            // Both image values are saved exactly as fetched, with none of the allow-list checks
            // used for the other keys.
            PrefUtils.saveObletixButtonConfig(App.app, obletixBtnImage)

            PrefUtils.saveStickerViewConfig(App.app, stickerBtnImage)

            // The match is exact and case-sensitive, so "variant_a" is saved as the baseline.
            val validatedCreateButtonConfig = if (createButtonConfig in arrayOf(
                    "create_button_baseline",
                    "Variant_A",
                    "Variant_B",
                    "Variant_C",
                    "Variant_D",
                    "Variant_E"
                )){
                createButtonConfig
            } else {
                "create_button_baseline"
            }

            PrefUtils.saveCreateButtonConfig(App.app, validatedCreateButtonConfig)

            val outfitPostingConfig = App.app.firebaseRemoteConfig.getString(
                RemoteConfigConstants.OUTFIT_POSTING_OPTION)

            // Uses the same Variant_ names as the create button but a separate key and a smaller
            // set, so "Variant_D" falls back to "Variant_A".
            val validatedOutfitPostingConfig = if (outfitPostingConfig in arrayOf(
                    "Variant_A",
                    "Variant_B",
                    "Variant_C",
                )){
                outfitPostingConfig
            } else {
                "Variant_A"
            }

            PrefUtils.saveOutfitPostingConfig(App.app, validatedOutfitPostingConfig)
            // Reading configs initializes OnBoardingRemoteConfig, which registers
            // feedUponStartConfig. Each config saves the option whose key equals the fetched
            // string, or else its default; for feedUponStartConfig that default is
            // FeedUponStartOption.ForYou.
            OnBoardingRemoteConfig.configs.forEach {
                PrefUtils.setRemoteConfig(
                    App.app,
                    (it as RemoteConfig<out RemoteConfigOption>),
                    value = App.app.firebaseRemoteConfig
                        .getString(
                            it.key
                        )
                        .let { value ->
                            it.values.find { option ->
                                option.key == value
                            } ?: it.default
                        }
                )
            }
        }
        // Runs whether or not the fetch succeeded, so the caller always goes on even when nothing
        // was saved.
        skipLogin.invoke()
    }
}
