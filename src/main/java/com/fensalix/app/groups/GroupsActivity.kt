/*
 * Hosts a two-tab group browser: a ViewPager2 fed by GroupsPagerAdapter, with tab titles from a
 * TabLayoutMediator and a page callback that changes the search hint, shows or hides the create
 * button and tracks the selected tab. onCreate binds the views and sets the pager adapter before
 * attaching the mediator. It then picks the starting tab from the launch intent, falling back to
 * the user's group count. Companion intents can also ask it to open a group category, fetched in a
 * coroutine, or to forward straight to a GroupActivity screen. Search state lives in
 * GroupsViewModel, which the back press reads and resets.
 */
package com.fensalix.app.groups

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.groups.EditorActionRouter
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.graphql.Response
import com.fensalix.app.groups.data.GroupCategory
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupsCategory.GroupCategoryActivity
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.trackGroupsTabSelected
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.parse.ParseUser
import kotlinx.coroutines.launch
import timber.log.Timber

class GroupsActivity : AppCompatActivity() {

    // region UI
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    private lateinit var btnBack: ImageView
    lateinit var etSearchInput: EditText
    private lateinit var fabCreate: FloatingActionButton
    // endregion UI

    // region adapters
    private val pagerAdapter by lazy { GroupsPagerAdapter(this) }
    /**
     * The mediator is lazy because it needs tabLayout and viewPager, which are only assigned by
     * findViewById in onCreate. Its first access comes after those assignments. Only positions 0
     * and 1 get a title, matching the adapter's two pages.
     */
    private val tabLayoutMediator by lazy {
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.groups_my_groups)
                1 -> getString(R.string.groups_all_groups)
                else -> throw IllegalArgumentException("position must be 0 or 1")
            }
        }
    }
    // endregion adapters

    val viewModel: GroupsViewModel by lazy {
        // The ViewModelProvider is scoped to this activity, so the same GroupsViewModel instance
        // is returned for the activity's lifetime, across configuration changes.
        ViewModelProvider(this).get(GroupsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_groups)

        // setup edge to edge
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        btnBack = findViewById(R.id.btnBack)
        etSearchInput = findViewById(R.id.etSearchInput)
        fabCreate = findViewById(R.id.fabCreate)
        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)

        // setup adapter
        viewPager.adapter = pagerAdapter
        // TabLayoutMediator.attach requires the ViewPager2 adapter to already be set, so this must
        // stay after the adapter assignment.
        tabLayoutMediator.attach()
        // The same callback object is unregistered in onDestroy; unregistering only works with
        // this exact reference.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        btnBack.setOnClickListener {
            onBackPressed()
        }
        fabCreate.setOnClickListener(GroupsClickListener(this, 1))

        // Only the keyboard's search action is handled and consumed by returning true; any other
        // action returns false and keeps its default handling.
        etSearchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // the typed text becomes the tabs' search
                EditorActionRouter(2, this).onEditorAction(view, actionId, null)
                // hide keyboard and cursor
                WindowCompat.getInsetsController(window, view).hide(WindowInsetsCompat.Type.ime())
                // Clearing focus removes the cursor so the field no longer looks active after the
                // search is sent.
                view.clearFocus()
                true
            } else {
                false
            }
        }

        // This is -1 when there are no extras or no segment key, and -1 sends the choice below to
        // the group-count fallback.
        val initialSegment = intent.extras?.getInt(EXTRA_SEGMENT, -1) ?: -1

        // set default page based on whether user is in any groups
        viewPager.currentItem = when (initialSegment) {
            0 -> SEGMENT_MY_GROUPS
            1 -> SEGMENT_GLOBAL
            else -> {
                // Any segment other than 0 or 1 lands here. For example, a user whose groupCount
                // is 0 opens on the all groups tab (1); a user with a groupCount of 3 opens on my
                // groups (0).
                if (ParseUser.getCurrentUser().getInt("groupCount") == 0) {
                    SEGMENT_GLOBAL
                } else {
                    SEGMENT_MY_GROUPS
                }
            }
        }

        // handle category extra
        if (initialSegment == SEGMENT_GLOBAL) {
            // A category is only looked up when the segment extra is exactly 1, as
            // createCategoryIntent sets it; a missing or null category id skips the lookup. The
            // coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            intent.extras?.getString(EXTRA_CATEGORY_ID, null)?.let { categoryId ->
                lifecycleScope.launch {
                    // On success the response value is cast to GroupCategory and handed to
                    // GroupCategoryActivity. On error the cause is only logged, and the user stays
                    // on the all groups tab.
                    when (val response = GroupRepository().getGroupCategory(categoryId)) {
                        is Response.Success<*> -> {
                            val groupCategory = response.v as GroupCategory
                            val intent = Intent(this@GroupsActivity, GroupCategoryActivity::class.java)
                            intent.putExtra("extra_group_category", groupCategory)
                            startActivity(intent)
                        }
                        is Response.Error -> {
                            Timber.e(response.cause)
                        }
                    }
                }
            }
        }

        // process destination and start activity based on destination
        intent.destination()?.let { destination ->
            destination.check(this)?.let { startActivity(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the mediator and unregistering the callback pairs with the attach and register
        // done in onCreate.
        tabLayoutMediator.detach()
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onBackPressed() {
        // The first back press while a search is active only clears the text and publishes an
        // inactive, empty SearchChange. A second press, with no search active, leaves the
        // activity.
        if (viewModel.searchStatus.value?.active == true) {
            etSearchInput.setText("")
            viewModel.searchStatus.value = GroupsViewModel.SearchChange("", false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Blocking details are refreshed on every return to the foreground, on the IO dispatcher
        // inside the view model.
        viewModel.updateBlockingDetails()
    }

    /**
     * Property initializers run when the activity is constructed, so this object already exists
     * when onCreate registers it, even though it is declared below onCreate.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position 0 (my groups) and position 1 (all groups) each get their own search hint.
            etSearchInput.hint = getString(
                if (position == 0) R.string.groups_search_my_groups_hint
                else R.string.groups_search_all_groups_hint
            )
            // The create button is shown only on the all groups tab.
            if (position == 0) {
                fabCreate.hide()
            } else {
                fabCreate.show()
            }
            // Only the two known positions are tracked; any other position sends no event.
            if (position == 0) {
                trackGroupsTabSelected("my_groups")
            } else if (position == 1) {
                trackGroupsTabSelected("all_groups")
            }
        }
    }



    /**
     * Describes where to send the user after this activity opens; Group is its only case.
     */
    sealed interface Destination {

        /**
         * segment chooses which GroupActivity screen opens. groupsSegment is written as the tab
         * segment extra, and its default of 1 opens on the all groups tab.
         */
        data class Group(
            val groupId: String,
            val segment: String?,
            val groupsSegment: Int? = 1
        ) : Destination
        // groupId, segment, groupsSegment

    }

    companion object {
        const val DEFAULT_GROUP_INDEX: Int = 0
        /**
         * These values equal the pager positions, so they can be assigned directly to currentItem.
         */
        private const val SEGMENT_MY_GROUPS = 0
        private const val SEGMENT_GLOBAL = 1

        /**
         * Holds The Names Of The Extras For The Intent
         */
        private const val EXTRA_CATEGORY_ID = "com.fensalix.app.groups.GroupsActivity.extras.CATEGORY_ID"
        private const val EXTRA_SEGMENT = "com.fensalix.app.groups.GroupsActivity.extras.SEGMENT"
        private const val EXTRA_DESTINATION = "com.fensalix.app.groups.GroupsActivity.extras.DESTINATION"

        /**
         * Marker value stored under EXTRA_DESTINATION; destination() only builds a Group when it
         * finds exactly this string.
         */
        private const val EXTRA_DESTINATION_DESTINATION_GROUP = "destination_group"

        private const val EXTRA_DESTINATION_GROUP_ID = "destination_extra_group_id"
        private const val EXTRA_DESTINATION_GROUP_SEGMENT = "destination_extra_segment"

        /**
         *
         * A Method To Get Intent For Category
         * @param context A context To Pass
         * @param categoryId The Category ID Of Category To Display
         */
        fun createCategoryIntent(
            context: Context,
            categoryId: String?
        ): Intent {
            // Forcing the all groups segment is what lets onCreate run its category lookup for
            // this intent.
            return Intent(context, GroupsActivity::class.java).apply {
                putExtra(EXTRA_SEGMENT, SEGMENT_GLOBAL)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
            }
        }

        fun createDestinationIntent(
            activity: NotificationActivity,
            group: Destination.Group
        ): Intent {
            // A null groupsSegment leaves no usable segment, so onCreate falls back to the
            // group-count rule for the starting tab.
            return Intent(activity, GroupsActivity::class.java).apply {
                putExtra(EXTRA_SEGMENT, group.groupsSegment)
                putExtra(EXTRA_DESTINATION, EXTRA_DESTINATION_DESTINATION_GROUP)
                putExtra(EXTRA_DESTINATION_GROUP_ID, group.groupId)
                putExtra(EXTRA_DESTINATION_GROUP_SEGMENT, group.segment)
            }
        }

        /**
         * The elvis return exits the whole function, so a marker without a group id yields no
         * destination. The rebuilt Group takes the default groupsSegment, which check does not
         * read.
         */
        private fun Intent.destination(): Destination? {
            return when (getStringExtra(EXTRA_DESTINATION)) {
                EXTRA_DESTINATION_DESTINATION_GROUP -> {
                    Destination.Group(
                        getStringExtra(EXTRA_DESTINATION_GROUP_ID) ?: return null,
                        getStringExtra(EXTRA_DESTINATION_GROUP_SEGMENT)
                    )
                }
                else -> null
            }
        }

        /**
         * Builds The Intent To Open For A Destination
         */
        private fun Destination.check(activity: AppCompatActivity): Intent? = when (this) {
            is Destination.Group -> when (segment) {
                // Every branch yields an intent, so a Group destination always starts
                // GroupActivity. An unknown or null segment goes to GroupActivity.newIntent.
                WALL -> Intent(activity, GroupActivity::class.java).apply {
                    putExtra("group_id", groupId)
                    putExtra("segment", WALL)
                }
                OUTFITS -> GroupActivity.newOutfitsIntent(activity, groupId)
                ITEMS -> Intent(activity, GroupActivity::class.java).apply {
                    putExtra("group_id", groupId)
                    putExtra("segment", ITEMS)
                }
                else -> GroupActivity.newIntent(activity, groupId, false)
            }
        }

        /**
         * Senders must put exactly these strings into Destination.Group.segment for check to open
         * the matching screen.
         */
        private const val WALL = "group_wall"
        private const val OUTFITS = "group_outfits"
        private const val ITEMS = "group_items"
    }
}
