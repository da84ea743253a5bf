/*
 * Lets the user pick how to log in or sign up, set by the required arg_type extra. In login mode
 * all four provider buttons get login labels, while in sign-up mode Facebook and Twitter are
 * hidden and the rest get sign-up labels. Each button gets a LoginMethodClickListener whose kind
 * number picks its action. Those numbers must stay aligned with that listener's branches.
 */
package com.fensalix.app.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.fensalix.app.R
import com.google.android.material.button.MaterialButton

class LoginSignUpMethodChooseActivity : AbsSignUpOrLoginActivity() {
    companion object {}

    /**
     * Filled from the intent in onCreate and read by LoginMethodClickListener to choose between
     * the login and sign-up email screens.
     */
    lateinit var viewType: String

    lateinit var imgClose: ImageView
    lateinit var btnFacebook: MaterialButton
    lateinit var btnTwitter: MaterialButton
    lateinit var btnGoogle: MaterialButton
    lateinit var btnEmail: MaterialButton

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_sign_up_method_choose)
        imgClose = findViewById(R.id.btn_close)
        btnFacebook = findViewById(R.id.btn_facebook)
        btnTwitter = findViewById(R.id.btn_twitter)
        btnGoogle = findViewById(R.id.btn_google)
        btnEmail = findViewById(R.id.btn_email)
        // A missing extra throws here, and any value other than the two known types throws just
        // below, so every caller must pass arg_type.
        viewType = intent?.extras?.getString("arg_type") ?: throw RuntimeException(
                    "arg_type can not be null"
                )
        if (viewType == "type_login") {
            btnFacebook.setText(R.string.button_text_login_with_facebook)
            btnTwitter.setText(R.string.text_button_login_with_twitter)
            btnGoogle.setText(R.string.text_button_login_with_google)
            btnEmail.setText(R.string.text_button_login_with_email)
        } else if (viewType == "type_sign_up") {
            btnTwitter.visibility = View.GONE
            btnFacebook.visibility = View.GONE
            btnFacebook.setText(R.string.text_button_signup_with_facebook)
            btnGoogle.setText(R.string.text_button_signup_with_google)
            btnEmail.setText(R.string.text_button_signup_with_email)
        } else {
            throw RuntimeException("arg_type must be type_login or type_sign_up")
        }
        // Kinds 0 to 4 map to close, Facebook, Twitter, Google and email in
        // LoginMethodClickListener.
        imgClose.setOnClickListener(LoginMethodClickListener(this, 0))
        btnFacebook.setOnClickListener(LoginMethodClickListener(this, 1))
        btnTwitter.setOnClickListener(LoginMethodClickListener(this, 2))
        btnGoogle.setOnClickListener(LoginMethodClickListener(this, 3))
        btnEmail.setOnClickListener(LoginMethodClickListener(this, 4))
    }
}
