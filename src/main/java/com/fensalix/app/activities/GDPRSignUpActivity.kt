/*
 * Hosts GDPRNewUserFragment in sign-up mode and reports back to whoever started it. When the
 * fragment calls onContinue, the Facebook SDK is fully initialised with auto init and automatic
 * app event logging turned on. The activity then finishes with RESULT_OK. The up button instead
 * just goes back, so the caller gets the default canceled result.
 */
package com.fensalix.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fensalix.app.R
import com.fensalix.app.fragments.GDPRNewUserFragment
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.facebook.FacebookSdk

class GDPRSignUpActivity : AppCompatActivity(), GDPRNewUserFragment.GDPRNewUserFragmentListener {
    override fun onContinue() {
        // The SDK is set up after the user continues and before the result reaches the caller.
        FacebookSdk.fullyInitialize()
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_sign_up)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.title = ""
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment: Fragment = GDPRNewUserFragment()
            val args = Bundle()
            // A false value for arg_delete_user runs the fragment in its sign-up flow rather than
            // its delete-user flow.
            args.putBoolean("arg_delete_user", false)
            fragment.arguments = args
            ft.add(R.id.fragment_container, fragment)
            ft.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
