package com.fensalix.app.activities

import androidx.preference.PreferenceManager
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.ReferralUtils
import com.parse.ParseUser

/**
 * Work that NotificationActivity queues on its background executor when it resumes. Kind 0 opens
 * the target of a push or link that the push receiver, the splash screen or ReferralUtils stored
 * in the preferences; kind 1 applies a stored referral for the signed-in user.
 */
class NotificationPrefsRunnable(private val activity: NotificationActivity, private val kind: Int) : Runnable {

    override fun run() {
        if (ParseUser.getCurrentUser() == null) return
        when (kind) {
            0 -> {
                val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                if (!prefs.contains("notification_type")) return
                val type = prefs.getInt("notification_type", 0)
                val objectId = prefs.getString("notification_object_id", null)
                val layerKey = prefs.getString("notification_layer_number", null)
                val hashTag = prefs.getString("notification_hash_tag", null)
                val categoryId = prefs.getString("notification_category_id", null)
                val unlockable = prefs.getBoolean("notification_is_unlockable", false)
                val groupId = prefs.getString("group_id", null)
                val feedItemId = prefs.getString("activity_combination_Id", null)
                val segment = prefs.getString("segment", null)
                // Cleared before opening, so the same target is not opened again on the next resume.
                PrefUtils.clearPushPreferences(activity)
                activity.runOnUiThread {
                    if (!activity.isFinishing) {
                        activity.handlePushClick(type, objectId, layerKey, false, hashTag, layerKey,
                            categoryId, unlockable, groupId, feedItemId, segment)
                    }
                }
            }
            else -> ReferralUtils.checkReferral()
        }
    }
}
