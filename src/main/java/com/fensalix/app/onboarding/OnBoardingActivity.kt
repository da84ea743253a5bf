/*
 * Shows the onboarding carousel and its login and sign-up buttons, styled by a variant read from
 * stored preferences. onCreate maps the config string to a type from 1 to 4. That type picks the
 * visible buttons, an analytics source label, the page list and, through the adapter, the item
 * layout. A page-change callback keeps currentPosition in step with the pager, and the button
 * listeners read that field and the shared source holder when tapped. The callback is removed
 * again in onDestroy.
 */
package com.fensalix.app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.fensalix.app.R
import com.fensalix.app.activities.LoginSignUpMethodChooseActivity
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.PrefUtils
import com.google.android.material.button.MaterialButton
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher
import kotlin.jvm.internal.Ref

class OnBoardingActivity : AppCompatActivity() {

    private lateinit var onBoardingViewPager: ViewPager2
    private lateinit var dotIndicator: ScrollingPagerIndicator
    private lateinit var loginButton: MaterialButton
    private lateinit var loginButtonPrimary: MaterialButton
    private lateinit var signUpButton: MaterialButton
    private lateinit var pageChangeCallback: OnBoardingPageChangeCallback
    /**
     * Index of the selected page, written by OnBoardingPageChangeCallback and sent with auth
     * analytics events; it starts at 0, the first page.
     */
    var currentPosition: Int = 0

    companion object {
        const val UNUSED_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the views below are looked up only
        // after setContentView has inflated the layout.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        dotIndicator = findViewById(R.id.dotIndicator)
        loginButton = findViewById(R.id.loginButton)
        loginButtonPrimary = findViewById(R.id.loginButtonPrimary)
        onBoardingViewPager = findViewById(R.id.onBoardingViewPager)
        signUpButton = findViewById(R.id.signUpButton)

        // Each list holds the same three titles in the same order; they differ only in their
        // background and foreground images.
        val defaultList = arrayListOf<OnBoardingPage>(
            OnBoardingPage(image = 0,
                label = getString(R.string.titleOne), bg = R.drawable.bg_blob_purple),
            OnBoardingPage(image = 0,
                label = getString(R.string.titleTwo), bg = R.drawable.bg_blob_red),
            OnBoardingPage(image = 0,
                label = getString(R.string.titleThree), bg = R.drawable.bg_blob_yellow)
        )

        val oneList = arrayListOf<OnBoardingPage>(
            OnBoardingPage(image = 0,
                label = getString(R.string.titleOne), bg = R.drawable.bg_color_waves_yellow_border),
            OnBoardingPage(image = 0,
                label = getString(R.string.titleTwo), bg = R.drawable.bg_color_waves_red_border),
            OnBoardingPage(image = 0,
                label = getString(R.string.titleThree), bg = R.drawable.bg_blob_yellow)
        )

        val twoList = arrayListOf<OnBoardingPage>(
            OnBoardingPage(image = R.drawable.default_onboarding_image_1,
            label = getString(R.string.titleOne), bg = R.drawable.bg_photo_purple),
            OnBoardingPage(image = R.drawable.default_onboarding_image_2,
                label = getString(R.string.titleTwo), bg = R.drawable.bg_photo_red),
            OnBoardingPage(image = R.drawable.default_onboarding_image_3,
                label = getString(R.string.titleThree), bg = R.drawable.bg_photo_yellow)
        )

        val threeList = arrayListOf<OnBoardingPage>(
            OnBoardingPage(image = R.drawable.default_onboarding_image_1,
                label = getString(R.string.titleOne), bg = R.drawable.bg_photo_purple_border),
            OnBoardingPage(image = R.drawable.default_onboarding_image_2,
                label = getString(R.string.titleTwo), bg = R.drawable.bg_photo_red_border),
            OnBoardingPage(image = R.drawable.default_onboarding_image_3,
                label = getString(R.string.titleThree), bg = R.drawable.bg_photo_yellow_border)
        )

        // The listeners keep this holder and read element on each click, so they see the value set
        // by the when below.
        val buttonTextSource = Ref.ObjectRef<String>()
        buttonTextSource.element = ""

        // Pick the onboarding variant (layout type 1-4) from the stored config
        val onBoardingType = when (PrefUtils.getOnBoardingConfig(this)) {
            "on_boarding_option_1" -> {
                loginButtonPrimary.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
                buttonTextSource.element = "photos_option";
                1
            }
            "on_boarding_option_2" -> {
                loginButtonPrimary.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
                buttonTextSource.element = "default_photos";
                2
            }
            "on_boarding_option_3" -> {
                // Only variant 3 shows the primary login button; every other variant, including an
                // unknown config, shows the secondary one.
                loginButtonPrimary.visibility = View.VISIBLE
                loginButton.visibility = View.GONE
                buttonTextSource.element = "color_blob"
                3
            }
            "on_boarding_option_4" -> {
                loginButtonPrimary.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
                buttonTextSource.element = "color_waves"
                4
            }
            else -> {
                // An unknown or missing config falls back to type 1 but reports the default_photos
                // source, the same label as option 2.
                loginButtonPrimary.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
                buttonTextSource.element = "default_photos"
                1
            }
        }

        // For example, option_3 gives type 3, so the pager gets twoList with its photo images and
        // the adapter inflates the blob layout; type 1 takes defaultList.
        val list = when (onBoardingType) {
            2 -> {
                oneList
            }
            3 -> {
                twoList
            }
            4 -> {
                threeList
            }
            else -> {
                defaultList
            }
         }
        onBoardingViewPager.adapter = OnBoardingViewPagerAdapter(this, list, onBoardingType)
        onBoardingViewPager.setPageTransformer(ParallaxPageTransformer())
        dotIndicator.apply {
            attachToPager(
                onBoardingViewPager,
                ViewPager2Attacher()
            )
        }

        // The callback is kept in a field so onDestroy can unregister this exact instance.
        pageChangeCallback = OnBoardingPageChangeCallback(this)
        onBoardingViewPager.registerOnPageChangeCallback(pageChangeCallback)

        // One Intent serves all three buttons; each listener sets arg_type on it before launching.
        val intent = Intent(this@OnBoardingActivity, LoginSignUpMethodChooseActivity::class.java )

        // Option codes are 0 for sign-up, 1 for primary login and 2 for secondary login, which the
        // listener handles as login.
        signUpButton.setOnClickListener (AuthButtonClickListener(buttonTextSource, this, intent, 0))
        loginButtonPrimary.setOnClickListener (AuthButtonClickListener(buttonTextSource, this, intent, 1))
        loginButton.setOnClickListener (AuthButtonClickListener(buttonTextSource, this, intent, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering drops the pager's reference to the callback, which holds this activity.
        onBoardingViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

}
