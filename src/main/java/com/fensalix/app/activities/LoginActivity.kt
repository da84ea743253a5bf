/*
 * Takes the login pair and hands it to AuthCoroutineTasks.login, whose LiveData result drives the
 * screen. Any result other than success goes to onLoginComplete in the parent class. Success sets
 * up tracking and purchases for the signed-in user and restarts at MainActivity. The inputs are
 * lateinit and assigned in onCreate, so submitLogin must not run before onCreate. The
 * forgot-password dialog reports back to this activity as its listener.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.asynctasks.AuthCoroutineTasks
import com.fensalix.app.dialogs.FensalixForgotPassDialog
import com.fensalix.app.main.MainActivity
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.initFirebaseUserTrackingId
import com.fensalix.app.utils.trackLoginCompletedWith

/**
 * Log-in with e-mail (or username) and password. A wrong pair shows the server's error, localized,
 * in the alert of [AbsSignUpOrLoginActivity]; "forgot password" asks for the address to reset.
 */
class LoginActivity : AbsSignUpOrLoginActivity() {
    lateinit var emailInput: EditText
    lateinit var passwordInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        emailInput = findViewById(R.id.login_email)
        passwordInput = findViewById(R.id.login_password)
        // Type 1 is the log-in branch of the shared editor listener.
        passwordInput.setOnEditorActionListener(ActivityEditorActionListener(this, 1))
        findViewById<Button>(R.id.login_button).setOnClickListener { submitLogin() }
        findViewById<TextView>(R.id.login_forgot_password).setOnClickListener {
            val dialog = FensalixForgotPassDialog()
            dialog.arguments = Bundle().apply {
                putString("title", getString(R.string.login_forgot_password))
                putString("message", getString(R.string.register_email_hint))
            }
            dialog.listener = this
            dialog.show(supportFragmentManager, "forgot_pass_dialog")
        }
    }

    fun submitLogin() {
        val email = emailInput.text.toString().trim()
        val password = passwordInput.text.toString()
        // Empty input does nothing and shows no progress. Only the e-mail is trimmed, so spaces
        // around a password stay part of it.
        if (email.isEmpty() || password.isEmpty()) return
        showProgress(true)
        AuthCoroutineTasks.login(this, email, password).observe(this) { result ->
            if (result.status != Resource.SUCCESS) {
                onLoginComplete(result.message)
                return@observe
            }
            showProgress(false)
            // Tracking, analytics and the RevenueCat login all use the current Parse user id.
            initFirebaseUserTrackingId(ParseUtils.getParseUserId())
            trackLoginCompletedWith("email")
            App.loginRevenueCatUser(ParseUtils.getParseUserId())
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK empties the task first, so back from MainActivity
            // does not return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("extra_from_login", true)
            startActivity(intent)
        }
    }
}
