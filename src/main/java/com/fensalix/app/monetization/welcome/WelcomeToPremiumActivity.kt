package com.fensalix.app.monetization.welcome

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.bindToLifecycle
import kotlinx.coroutines.flow.collectLatest

class WelcomeToPremiumActivity : NotificationActivity() {
    private val viewModel by viewModels<WelcomeToPremiumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        setContent {
            AppTheme {
                Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
                    WelcomeToPremiumActivityUI(viewModel = viewModel)
                }
            }
        }

        // The result is set up front, so the caller gets RESULT_OK even if the screen closes
        // without a Finish action.
        returnCompletedResult()
        bindToLifecycle {
            viewModel.action.collectLatest { action ->
                when (action) {
                    WelcomeToPremiumAction.Finish -> {
                        finish()
                    }
                }
            }
        }
    }

    private fun returnCompletedResult() {
        // The result is passed back as an int code
        val result =
            when (WelcomeToPremiumResult.Completed) {
                // Completed is the only case, so the extra always carries 0.
                WelcomeToPremiumResult.Completed -> 0
            }
        setResult(
            RESULT_OK,
            Intent().apply { putExtra(EXTRA_RESULT, result) },
        )
    }

    override fun onBackPressed() {
        // The result is set again before the back press finishes the activity, so the caller still
        // receives RESULT_OK.
        returnCompletedResult()
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_RESULT = "com.fensalix.app.monetization.welcome.extras.RESULT"
    }
}
