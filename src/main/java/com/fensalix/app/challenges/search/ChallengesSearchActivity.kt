package com.fensalix.app.challenges.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.flow.collect

class ChallengesSearchActivity : NotificationActivity() {

    val viewModel: ChallengesSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        setContent {
            AppTheme(false) {
                Surface(color = MaterialTheme.currentThemeColor()) {
                    ChallengesSearchActivityUI(viewModel)
                }
            }
        }
        collect(viewModel.action) {
            when (it) {
                is ChallengesSearchAction.Search -> {
                    // Empty queries are ignored, so the previous state and results stay on screen.
                    it.query.takeIf { it.isNotEmpty() }?.let { text ->
                        viewModel.state.value = ChallengesSearchState.Loading(text)
                        viewModel.onSearchTextChanged(text)
                    }
                }
                ChallengesSearchAction.Cancel -> finish()

                ChallengesSearchAction.ClearSearch -> {
                    viewModel.state.value = ChallengesSearchState.Default
                }
                is ChallengesSearchAction.OpenChallenge -> {
                    this.startActivity(ChallengeDetailsActivity.newIntent(this, it.challenge.id))
                    // Finishing here means going back from the details screen skips this search
                    // screen.
                    finish()
                }
            }
        }
    }
}
