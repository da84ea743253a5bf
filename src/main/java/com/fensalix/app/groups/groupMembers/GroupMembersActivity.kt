/*
 * Hosts a two-tab screen of a group's join requests and accepted members, with one search box
 * shared by both tabs. The group id and flags come from Intent extras that are read lazily, and
 * both the view model and the pager adapter depend on the id. A search submitted from the keyboard
 * becomes a SearchStatus in the view model, which is passed on to the page currently shown when
 * that page implements Searchable. Back first cancels an active search before leaving the screen.
 */
package com.fensalix.app.groups.groupMembers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.bindToLifecycle
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class GroupMembersActivity : NotificationActivity() {

    /**
     * Read on first use, which happens when the view model or the pager adapter is created; a
     * missing extra throws there rather than in onCreate.
     */
    val groupId : String by lazy {
        intent.getStringExtra("extra_group_id") ?: throw IllegalAccessError("No group id provided, please provide one with extra_group_id")
    }

    val fromGroupDetails : Boolean by lazy {
        intent.getBooleanExtra("extra_from_notification", true)
    }

    private val isConfigurable : Boolean by lazy {
        intent.getBooleanExtra("extra_group_members_is_configurable", true)
    }

    val viewModel : GroupMembersViewModel by viewModels { GroupMembersViewModel.Factory(groupId) }

    /**
     * Returns the plain requests title for a null count, otherwise the title plus a bracketed
     * count formatted by Utils.formatIntToKString, with negative counts shown as 0; for a title of
     * length 8 and a count of 3 the text is "title (3)" and the colored span runs from index 9 to
     * 12.
     */
    fun buildTabTitle(
        requestCount : Int?
    ) : CharSequence = requestCount?.let {
        val justificationText = getString(R.string.activity_group_members_requests_tab_title)
        SpannableString(
            "$justificationText (" + Utils.formatIntToKString((if(it < 0) 0 else it).toLong()) + ")"
        ).apply {
            // Only the bracketed count is colored
            setSpan(
                ForegroundColorSpan(getColor(R.color.viewMoreTextColor)),
                justificationText.length + 1,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    } ?: getString(R.string.activity_group_members_requests_tab_title)

    private lateinit var btnBack : ImageView
    lateinit var etSearchInput : EditText
    private lateinit var tabLayout : TabLayout
    private lateinit var viewPager : ViewPager

    private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Position 1 is the members tab; every other position gets the requests hint.
            etSearchInput.hint = getString(
                when(position) {
                    // Accepted tab
                    1 -> R.string.activity_group_members_hint_search_accepted
                    // Request tab as default
                    else -> R.string.activity_group_members_hint_search_request
                }
            )

            (pagerAdapter.instantiateItem(viewPager, position) as? Searchable)?.setSearchStatus(
                viewModel.searchStatus.value
            )
        }
    }

    private val pagerAdapter : GroupMembersPagerAdapter by lazy {
        GroupMembersPagerAdapter(
            this,
            groupId,
            isConfigurable,
            titleProvider = { buildTabTitle(viewModel.requestCount.value) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_members)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        btnBack = findViewById(R.id.btnBack)
        tabLayout = findViewById(R.id.groupMembersTabLayout)
        viewPager = findViewById(R.id.groupMembersViewPager)
        etSearchInput = findViewById(R.id.etSearchInput)

        // The adapter has to be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(onPageChangeListener)
        tabLayout.setupWithViewPager(viewPager)

        btnBack.setOnClickListener {
            onBackPressed()
        }

        etSearchInput.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchStatus.value = SearchStatus.Searching(textView.text.toString())
                true
            } else {
                false
            }
        }

        lifecycleScope.launch {
            // Opens the requests tab only when there are pending requests; a null or zero count
            // selects the members tab.
            val requestCount = viewModel.fetchRequestsCount()

            viewPager.currentItem = if ((requestCount ?: 0) > 0) 0 else 1
        }

        bindToLifecycle {
            viewModel.requestCount
                .collectLatest {
                    // Tab 0 is the requests tab, so its label is rebuilt each time the count
                    // changes.
                    tabLayout.getTabAt(0)?.setText(
                        buildTabTitle(
                            requestCount = it
                        )
                    )
                }
        }

        bindToLifecycle {
            // Only the page currently shown receives the change; other pages receive it from
            // onPageSelected when they are shown.
            viewModel.searchStatus.collectLatest {
                (pagerAdapter.instantiateItem(viewPager, viewPager.currentItem) as? Searchable)?.setSearchStatus(it)
            }
        }

        // The result is always OK, whichever way the screen is closed.
        setResult(Activity.RESULT_OK, Intent())
    }

    override fun onBackPressed() {
        // An active search is cancelled first, and setting Idle also reaches the current page
        // through the searchStatus collector.
        when(viewModel.searchStatus.value) {
            SearchStatus.Idle -> {
                if (isConfigurable) {
                    // A configurable screen goes back by opening the group screen and finishing
                    // this one, rather than popping the back stack.
                    startActivity(GroupActivity.newIntent(this, groupId, false))
                    finish()
                } else {
                    super.onBackPressed()
                }
            }

            is SearchStatus.Searching -> {
                etSearchInput.setText("")
                viewModel.searchStatus.value = SearchStatus.Idle
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the page listener, whose hint and search handling refer to this activity's
        // views.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onResume() {
        super.onResume()

        viewModel.updateBlockingDetails()
    }

    companion object {
        fun createIntent(
            context: Context,
            groupId: String
        ) = Intent(context, GroupMembersActivity::class.java).run {
            // Intent.putExtra returns the same Intent, so run yields the fully filled Intent.
            putExtra("extra_group_id", groupId)
            putExtra("extra_group_members_is_configurable", true)
            putExtra("extra_from_notification", false)
        }
    }
}
