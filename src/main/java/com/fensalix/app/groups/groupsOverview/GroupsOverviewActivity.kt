/*
 * Shows the groups of the user whose id arrives in the launching intent, by hosting a
 * UserGroupsFragment in the content frame. onCreate binds the back button, the "more groups" text
 * and the search field's editor action to handler objects, then closes the screen when no user id
 * was passed. The lazy value is cast to GroupsViewModel wherever it is read. A back press first
 * clears an active search held in that view model's searchStatus, and leaves the screen only when
 * no search is active.
 */
package com.fensalix.app.groups.groupsOverview

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.fensalix.app.R
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.userGroups.UserGroupsFragment
import com.fensalix.app.utils.EdgeToEdgeHelper
import app.groups.ActionRouter
import app.groups.EditorActionRouter
import app.groups.GroupsOverviewClickHandler

class GroupsOverviewActivity : AppCompatActivity() {
    val viewModelLazy = lazy(ActionRouter(0,this))

    lateinit var btnBack: ImageView
    lateinit var etSearchInput: EditText
    lateinit var tvMoreGroups: TextView


    companion object {
        const val DEFAULT_INDEX: Int = 0
    }


    override fun onBackPressed() {

        // searchStatus can hold null before any search is posted, and null is treated the same as
        // an inactive search.
        val searchValue = (viewModelLazy.value as GroupsViewModel).searchStatus.value
        if (searchValue != null && searchValue.active){
            // The field and the status are reset together, so the next back press finds no active
            // search and leaves the screen.
            etSearchInput.setText("")
            (viewModelLazy.value as GroupsViewModel).searchStatus.value =
                GroupsViewModel.SearchChange("", false)
            return
        }
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_groups_overview)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        btnBack = findViewById(R.id.ivBack)
        etSearchInput = findViewById(R.id.etSearchQuery)
        tvMoreGroups = findViewById(R.id.tvMoreGroups)

        btnBack.setOnClickListener(GroupsOverviewClickHandler(this,0))
        tvMoreGroups.setOnClickListener(GroupsOverviewClickHandler(this,1))

        etSearchInput.setOnEditorActionListener(EditorActionRouter(0,this))

        val userId = intent?.getStringExtra("com.fensalix.app.profile.groups.GroupsOverviewActivity.extras.EXTRA_USER_ID")
        if (userId == null) {
            // finish() does not end onCreate, so the return is what stops the fragment setup from
            // running without a user id.
            finish()
            return
        }
        val newFragment = UserGroupsFragment().apply {
            arguments = bundleOf(
                "com.fensalix.app.groups.myGroups.UserGroupsFragment.extras.EXTRA_STRATEGY" to 1,
                "com.fensalix.app.groups.myGroups.UserGroupsFragment.extras.EXTRA_USER_ID" to userId
            )
        }

        // replace rather than add, so a fragment restored after recreation is swapped out instead
        // of being stacked under the new one.
        supportFragmentManager.commit {
            replace(R.id.flContent, newFragment, null)
        }
    }
}
