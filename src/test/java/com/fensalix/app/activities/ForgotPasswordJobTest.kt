/*
 * Asks for password resets through the log-in screen's dialog, first for an address no user has
 * and then for a new user's email, and compares each toast with the app's string. It then reads
 * the reset mail under stubs/server/mail and opens its link. Next it posts a new password with the
 * link's token and logs in with it through the screen.
 */
package com.fensalix.app.activities

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.parse.ParseUser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Forgot password on the log-in screen: an unknown address gets the app's message; a registered one gets the
 * "sent" message and a mail (the stand-in's, in stubs/server/mail) whose link sets a new password that logs in.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest {
    /**
     * ShadowToast is reset before the press, so a toast from an earlier request cannot satisfy the
     * wait; the first toast afterwards is returned.
     */
    private fun requestReset(login: LoginActivity, email: String): String {
        login.findViewById<android.view.View>(R.id.login_forgot_password).performClick()
        Jobs.waitFor { (login.supportFragmentManager.findFragmentByTag("forgot_pass_dialog") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (login.supportFragmentManager.findFragmentByTag("forgot_pass_dialog") as DialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.email_edittext)!!.setText(email)
        ShadowToast.reset()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Jobs.waitFor { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun resetLinkFromTheMailSetsTheNewPassword() {
        val user = Jobs.newUser()
        ParseUser.logOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        assertEquals(login.getString(R.string.email_not_found), requestReset(login, "nobody${System.nanoTime()}@example.com"))
        assertEquals(login.getString(R.string.new_password_sent), requestReset(login, user.email))

        // The mail's link, followed: its page, then the new password posted with the link's token.
        val mails = File("stubs/server/mail")
        // Mail files are matched by a name starting with the user's email and ending in
        // -reset.txt; single() below fails if several match.
        Jobs.waitFor { mails.listFiles { f -> f.name.startsWith(user.email) && f.name.endsWith("-reset.txt") }?.isNotEmpty() == true }
        val mail = mails.listFiles { f -> f.name.startsWith(user.email) && f.name.endsWith("-reset.txt") }!!.single().readText()
        // The link is the first non-space run after "Link: ". For a link ending in "?token=abc",
        // the form posts token abc to the part of the link before "?".
        val link = Regex("Link: (\\S+)").find(mail)!!.groupValues[1]
        val http = OkHttpClient()
        http.newCall(Request.Builder().url(link).build()).execute().use { assertEquals(200, it.code) }
        val form = FormBody.Builder().add("token", link.substringAfter("token=")).add("new_password", "new-secret").build()
        http.newCall(Request.Builder().url(link.substringBefore("?")).post(form).build()).execute().close()

        login.emailInput.setText(user.email)
        login.passwordInput.setText("new-secret")
        login.findViewById<android.view.View>(R.id.login_button).performClick()
        Jobs.waitFor { ParseUser.getCurrentUser()?.objectId == user.objectId }
    }
}
