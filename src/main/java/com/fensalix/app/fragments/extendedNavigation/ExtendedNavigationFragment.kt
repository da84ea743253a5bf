/*
 * Hosts the quick-actions screen in a ComposeView and serves as that screen's
 * ExtendedMenuCallback. The fixed menus list defines the entries. When an entry is tapped,
 * onMenuSelected matches its tag, logs an analytics event and opens the matching activity, web
 * page or help dialog. launchPaywall starts the paywall through an activity-result launcher that
 * is registered when the fragment is constructed. The view model and the fragment itself are both
 * passed to ExtendedNavigationScreen.
 */
package com.fensalix.app.fragments.extendedNavigation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fensalix.app.R
import com.fensalix.app.activities.SettingsActivity
import com.fensalix.app.challenges.ChallengesContainerActivity
import com.fensalix.app.collections.MyItemCollectionsActivity
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.fensalix.app.lorlelio.CollectionsActivity
import com.fensalix.app.utils.WebViewUtils
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackExtendedNavOptionTapped

class ExtendedNavigationFragment : Fragment(), ExtendedMenuCallback {

    companion object {
        /**
         * Each tag must match a branch string in onMenuSelected, because an entry with any other
         * tag does nothing when tapped. Spotlight and outfits share the same tint.
         */
        val menus: List<ExtendedMenu> = listOf(
            ExtendedMenu(
                tag = "id_challenge",
                title = R.string.challenges,
                icon = R.drawable.ic_challenge,
                tint = R.color.quick_item_challenge
            ),
            ExtendedMenu(
                tag = "id_groups",
                title = R.string.groups,
                icon = R.drawable.ic_quick_item_groups,
                tint = R.color.quick_item_groups
            ),
            ExtendedMenu(
                tag = "id_my_items",
                title = R.string.my_items,
                icon = R.drawable.ic_my_items,
                tint = R.color.quick_item_closet
            ),
            ExtendedMenu(
                tag = "id_my_outfits",
                title = R.string.my_outfits,
                icon = R.drawable.ic_my_outfits,
                tint = R.color.quick_item_outfits
            ),
            ExtendedMenu(
                tag = "id_spotlight",
                title = R.string.menu_spotlight,
                icon = R.drawable.ic_spotlight,
                tint = R.color.quick_item_outfits
            ),
            ExtendedMenu(
                tag = "id_settings",
                title = R.string.settings,
                icon = R.drawable.ic_settings,
                tint = R.color.black
            ),
            ExtendedMenu(
                tag = "id_help",
                title = R.string.help,
                icon = R.drawable.ic_help,
                tint = R.color.primary
            ),
        )
    }

    /**
     * Scoped to this fragment by viewModels(), so it is created on first access and survives
     * configuration changes.
     */
    val viewModel by viewModels<ExtendedNavigationViewModel>()
    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created. The result callback is empty, so the paywall's outcome is
     * ignored here.
     */
    private val paywallLauncher = registerForActivityResult(ShowPaywall()) { }

    override fun onMenuSelected(menu: ExtendedMenu) {
        // Tags are compared as plain strings. An unknown tag matches no branch, so nothing is
        // logged and nothing opens.
        when(menu.tag) {
            "id_my_items" -> {
                trackEventNoParams("more_items_tapped")
                startActivity(Intent(activity, MyItemCollectionsActivity::class.java))
            }
            "id_spotlight" -> {
                trackEventNoParams("leaderboard_opened")
                // Opens a web page titled with the spotlight string and sends an inapp header.
                // WebViewUtils chooses between the prod and dev URLs.
                WebViewUtils.launchUrl(activity = requireActivity(),
                        header = hashMapOf("inapp" to "true"),
                        title = getString(R.string.menu_spotlight),
                        prodUrl = "https://app.example/spotlight",
                        devUrl = "https://app-dev.example/spotlight",
                        showProgress = true)
            }
            "id_my_outfits" -> {
                trackEventNoParams("more_outfits_tapped")
                startActivity(Intent(activity, CollectionsActivity::class.java))
            }
            "id_groups" -> {
                trackEventNoParams("more_groups_tapped")
                startActivity(Intent(activity, GroupsActivity::class.java))
            }
            "id_settings" -> {
                trackExtendedNavOptionTapped("settings")
                startActivity(Intent(activity, SettingsActivity::class.java))
            }
            "id_challenge" -> {
                trackEventNoParams("more_challenges_tapped")
                startActivity(Intent(activity, ChallengesContainerActivity::class.java))
            }
            "id_help" -> {
                trackExtendedNavOptionTapped("help")
                // Shown through childFragmentManager so the dialog belongs to this fragment. The
                // style argument 0 is DialogFragment.STYLE_NORMAL, combined with the full-screen
                // theme.
                WebViewDialog.newInstance("https://help.example/en/").apply {
                    setStyle(0, R.style.MaterialTheme_FullScreenDialogTheme)
                }.show(childFragmentManager, "web_view_dialog")
            }
        }
    }

    override fun launchPaywall() {
        // Launches with a null input. Any result goes to the empty callback on paywallLauncher.
        paywallLauncher.launch(null)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Returns a ComposeView instead of inflating a layout, so the inflater and container are
        // not used.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    // Passing the fragment as the ExtendedMenuCallback lets the screen call back
                    // into onMenuSelected and launchPaywall.
                    ExtendedNavigationScreen(viewModel, this@ExtendedNavigationFragment)
                }
            }
        }
    }
}
