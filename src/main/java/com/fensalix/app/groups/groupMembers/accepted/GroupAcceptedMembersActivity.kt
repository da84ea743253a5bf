/*
 * Hosts the list of a group's accepted members. onCreate sets up the layout and a toolbar with an
 * up arrow, then on first creation adds a GroupAcceptedMembersFragment built from the group id and
 * configurable flag read lazily from the intent. newIntent is what writes the three private extra
 * keys, and newIntentWithDefaults derives the configurable flag from a bit field. Back and up
 * differ: back on a configurable list opens GroupActivity for the same group and finishes, while
 * up only finishes.
 */
package com.fensalix.app.groups.groupMembers.accepted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.utils.EdgeToEdgeHelper

class GroupAcceptedMembersActivity : NotificationActivity() {

  /**
   * A missing extra becomes "" rather than null. It is read on first use, which may happen in
   * onCreate or later.
   */
  private val groupId by lazy {
    intent.getStringExtra(EXTRA_GROUP_ID).orEmpty()
  }
  /**
   * False when the extra is absent; its only use is choosing the toolbar title in onCreate.
   */
  private val fromNotification by lazy {
    intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)
  }
  /**
   * False when absent. It sets both the fragment's mode and what back does, so the two always
   * agree.
   */
  private val membersConfigurable by lazy {
    intent.getBooleanExtra(EXTRA_GROUP_MEMBERS_IS_CONFIGURABLE, false)
  }
  private lateinit var toolbar: Toolbar

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_accepted_group_members_list)

    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

    toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    if (fromNotification) {
      toolbar.title = getString(R.string.group_members)
    }

    // Add GroupAcceptedMembersFragment
    if (savedInstanceState == null) {
      // Only on first creation. After recreation the fragment manager restores the earlier
      // fragment, and adding again would put a second copy in container_layout.
      val fragment = GroupAcceptedMembersFragment.newInstance(groupId, membersConfigurable)
      supportFragmentManager.beginTransaction()
          .add(R.id.container_layout, fragment, null)
          .commit()
    }
  }

  @Suppress("OverridingDeprecatedMember")
  override fun onBackPressed() {
    // A configurable list is replaced by the group screen, with false passed through to
    // GroupActivity.newIntent, instead of using the default back handling.
    if (membersConfigurable) {
      startActivity(GroupActivity.newIntent(this, groupId, false))
      finish()
    } else {
      super.onBackPressed()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // Up only finishes, so unlike back it never opens GroupActivity, even for a configurable
      // list.
      android.R.id.home -> {
        finish()
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  companion object {

    private const val EXTRA_GROUP_ID = "extra_group_id"
    private const val EXTRA_GROUP_MEMBERS_IS_CONFIGURABLE = "extra_group_members_is_configurable"
    private const val EXTRA_FROM_NOTIFICATION = "extra_from_notification"

    /**
     * Compared with the masked flags, so any set bit 0x4 means "not configurable".
     */
    private const val NO_FLAGS = 0

    // Members are configurable unless bit 0x4 of flags is set; never marked as from a notification.
    fun newIntentWithDefaults(
      context: Context,
      groupId: String,
      flags: Int
    ): Intent {
      // For example, flags 6 gives 6 and 4 = 4, so not configurable; flags 3 gives 0, so
      // configurable.
      val canConfigure = (flags and 0x4) == NO_FLAGS
      val fromNotification = false
      return newIntent(context, groupId, canConfigure, fromNotification)
    }

    fun newIntent(
      context: Context,
      groupId: String,
      canConfigure: Boolean,
      fromNotification: Boolean
    ): Intent {
      // Each extra is written every time, so the lazy reads in the activity see explicit values,
      // not their defaults.
      return Intent(context, GroupAcceptedMembersActivity::class.java)
          .putExtra(EXTRA_GROUP_ID, groupId)
          .putExtra(EXTRA_GROUP_MEMBERS_IS_CONFIGURABLE, canConfigure)
          .putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
    }
  }
}
