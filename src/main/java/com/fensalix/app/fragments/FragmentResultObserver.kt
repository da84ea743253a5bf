/*
 * Observes results for two fragments, with kind picking both the fragment and the value type. Kind
 * 0 shows a possibly null bitmap in ConfirmStickerCutFragment's preview. Any other kind handles
 * the account deletion result on DeleteAccountSettingsFragment.
 */
package com.fensalix.app.fragments

import android.graphics.Bitmap
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.fensalix.app.Resource
import com.fensalix.app.activities.AccountDeletedActivity
import com.fensalix.app.utils.PrefUtils

class FragmentResultObserver(val fragment: Fragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val theFragment = fragment as ConfirmStickerCutFragment
                val bmp = value as Bitmap?
                theFragment.stickerPreview.setImageBitmap(bmp)
            }
            else -> {
                val theFragment = fragment as DeleteAccountSettingsFragment
                val resource = value as Resource<*>
                // The progress dialog is dismissed and cleared before any status is handled, so
                // statuses other than 0 and 1 only close it.
                theFragment.progressDialog?.let {
                    it.dismiss()
                    theFragment.progressDialog = null
                }

                // status 0 is success, 1 is an error carrying its message
                when(resource.status) {
                    0 -> {
                        PrefUtils.clearFirstTimePreferences(theFragment.activity)
                        val i = Intent(theFragment.activity, AccountDeletedActivity::class.java)
                        // NEW_TASK with CLEAR_TASK removes the existing task's activities.
                        // Finishing the current activity afterwards leaves only
                        // AccountDeletedActivity.
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        theFragment.startActivity(i)
                        theFragment.activity!!.finish()
                    }
                    1 -> {
                        Toast.makeText(theFragment.activity, resource.data as CharSequence?, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
