package com.fensalix.app.remoteconfigs

import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand

import app.callbacks.SwitchFunction0

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.main.MainActivityLambda
import com.fensalix.app.monetization.paywall.ui.TaggedActionHandler
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.utils.PrefUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import java.util.concurrent.CountDownLatch

/**
 * One listener type serves many callbacks. kind picks the branch where several exist, and target
 * is cast to what that branch expects, so a mismatched pair throws ClassCastException.
 */
class TaggedCallback(
    val kind: Int,
    val target: Any
) : OnCompleteListener<Void>, Consumer<Any?>, ActivityResultCallback<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand, MaterialShapeDrawable.OnCornerSizeChangeListener, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, Predicate<Any?>, SuccessContinuation<Any?, Any?> {
    override fun a(view: View): Boolean {
        val dragHandleView = target as BottomSheetDragHandleView
        val behavior: BottomSheetBehavior<*>? = dragHandleView.e
        if (behavior != null) {
            val collapsible = behavior.s
            if (behavior.j0 == 4) {
                behavior.f(if (collapsible) 3 else 6)
            } else {
                if (behavior.j0 == 3) {
                    behavior.f(if (collapsible) 4 else 6)
                } else {
                    behavior.f(if (dragHandleView.s) 3 else 4)
                }
            }
            return true
        }
        // With no behavior, the command is reported as not handled.
        return false
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kind 11 goes to the session coordinator; every other kind must carry a
            // CountDownLatch.
            11 -> return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            else -> return Utils.c(target as CountDownLatch, task)
        }
    }

    override fun execute(): Any? {
        // Kinds 4 to 6 each expect a different target; any other kind must carry a
        // WorkInitializer.
        when (kind) {
            4 -> {
                (target as Uploader).i.a()
                return null
            }
            5 -> return (target as ClientHealthMetricsStore).c()
            6 -> return (target as EventStore).j()
            else -> {
                val workInitializer = target as WorkInitializer
                for (context in workInitializer.b.i0()) {
                    workInitializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    override fun test(arg: Any?): Boolean {
        return InAppMessageStreamManager.j(
            target as String,
            arg as CampaignProto.ThickContent
        )
    }

    override fun onCornerSizeChange(f: Float) {
        val materialButton = target as MaterialButton
        // The result is truncated toward zero: a corner size of 20 gives 2.2, stored as 2.
        val min = (f * 0.11f).toInt()
        // Skips the update and invalidate when the value is unchanged.
        if (materialButton.T != min) {
            materialButton.T = min
            materialButton.j()
            materialButton.invalidate()
        }
    }

    override fun accept(arg: Any?) {
        // Kinds 13, 14 and the fallback also cast arg, so an arg of the wrong type throws.
        when (kind) {
            1 -> (target as TaggedActionHandler).invoke(arg)
            2 -> (target as MainActivityLambda).invoke(arg)
            13 -> FirebaseInAppMessaging.a(target as FirebaseInAppMessaging, arg as TriggeredInAppMessage)
            14 -> (target as AnalyticsEventsManager).updateContextualTriggers(arg as FetchEligibleCampaignsResponse)
            else -> (target as TestDeviceHelper).processCampaignFetch(arg as FetchEligibleCampaignsResponse)
        }
    }

    override fun onActivityResult(obj: Any?) {
        target as ShareActivity
        // obj must be a Boolean; any other type throws.
        if (obj as Boolean) {
            target.getShareViewModel().shareExternally(target)
        } else {
            Toast.makeText(
                target,
                R.string.share_external_toast_app_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun handle(provider: Provider<Any?>) {
        // Kind 10 targets the Crashlytics proxy; any other kind targets the analytics proxy.
        when (kind) {
            10 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
        }
    }

    override fun then(container: Any?): Task<Any?> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse, container as ConfigContainer)
    }

    override fun onComplete(task: Task<Void>) {
        val skipLogin = target as SwitchFunction0

        // If the fetch fails, nothing is saved and earlier stored preferences stay as they were.
        if (task.isSuccessful) {

            val onboardingConfigPref = App.app.firebaseRemoteConfig.getString(
                RemoteConfigConstants.ON_BOARDING_OPTION)

            // An unknown or empty value falls back to the first option, so only listed strings are
            // saved.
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

            // These two are saved as received, with no allowlist check.
            PrefUtils.saveObletixButtonConfig(App.app, obletixBtnImage)

            PrefUtils.saveStickerViewConfig(App.app, stickerBtnImage)

            // Variant names repeat across keys; each list is checked only against its own key.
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
            // A fetched value that matches no option key is stored as that config's default.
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
        // Runs whether or not the fetch succeeded, so the flow continues either way.
        skipLogin.invoke()
    }
}
