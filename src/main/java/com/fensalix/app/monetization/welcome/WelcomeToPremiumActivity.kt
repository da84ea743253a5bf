/*
 * Shows the welcome-to-premium screen and reports its outcome back to the caller. The activity
 * sets a completed result up front and renders WelcomeToPremiumContent inside the app theme. It
 * closes itself when the view model's action flow delivers any action. The composables build one
 * vertical scrolling page: icon, headline with highlighted terms, two headings, a three-item
 * benefit list and a bottom button. The button sends StartPurchaseFlow through the view model, and
 * the activity's collector turns that into finish().
 */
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

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.R

class WelcomeToPremiumActivity : NotificationActivity() {
    /**
     * The viewModels delegate creates this lazily and keeps it across configuration changes, so
     * the composed UI and the action collector set up in onCreate share one instance.
     */
    private val viewModel by viewModels<WelcomeToPremiumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        setContent {
            AppTheme {
                // The surface color comes from the current theme through MiscUtils, the same way
                // as themedSurface.
                Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
                    WelcomeToPremiumActivityUI(model = viewModel)
                }
            }
        }

        // Setting the result right away means the caller gets RESULT_OK with the extra however the
        // activity finishes, whether through an action or through back.
        returnCompletedResult()
        bindToLifecycle {
            // collectLatest drops handling of an earlier action when a new one arrives. Every
            // branch only calls finish(), so Finish and StartPurchaseFlow both end the screen the
            // same way.
            viewModel.action.collectLatest { action ->
                when (action) {
                    WelcomeToPremiumAction.Finish, WelcomeToPremiumAction.StartPurchaseFlow -> {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Builds an Intent whose EXTRA_RESULT holds the int for Completed, which is 0, and sets it
     * with RESULT_OK. A second call replaces the first with an identical result.
     */
    private fun returnCompletedResult() {
        // The result is passed back as an int code
        val result =
            when (WelcomeToPremiumResult.Completed) {
                WelcomeToPremiumResult.Completed -> 0
            }
        setResult(
            RESULT_OK,
            Intent().apply { putExtra(EXTRA_RESULT, result) },
        )
    }

    override fun onBackPressed() {
        // This runs before super.onBackPressed() finishes the activity, so the result is already
        // in place at that point.
        returnCompletedResult()
        super.onBackPressed()
    }

    companion object {
        /**
         * Key of the int extra written by returnCompletedResult.
         */
        private const val EXTRA_RESULT = "com.fensalix.app.monetization.welcome.extras.RESULT"
    }
}

/**
 * Connects the view model to the stateless content. Each action the content reports goes to
 * model.action through tryEmit, which does not suspend and so can be called from a click callback.
 */
@Composable
fun WelcomeToPremiumActivityUI(
    model: WelcomeToPremiumViewModel,
    modifier: Modifier = Modifier,
) {
    val action = model.action
    WelcomeToPremiumContent(onAction = { action.tryEmit(it) }, modifier = Modifier)
}

@Composable
fun PremiumTermsText(modifier: Modifier) {
    val t1 = stringResource(R.string.welcome_to_premium_headline)
    val t2 = MaterialTheme.colors.primary
    val t3 = stringResource(R.string.welcome_to_premium_terms)
    // Joins the headline and the terms with one space and colors only the terms with the theme's
    // primary color. For example, "Welcome" and "Terms apply" become "Welcome Terms apply", with
    // only the last two words colored.
    val text = buildAnnotatedString {
        this.append(t1)
        this.append(" ")
        this.withStyle(SpanStyle(color = t2)) { this.append(t3) }
    }

    Text(text = text, modifier = modifier, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
fun PremiumFeatureRow(text: String, modifier: Modifier = Modifier) =
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The check icon has no content description. Both the icon and the text override the row's
        // Top alignment and center vertically, so the text lines up with the 20dp icon.
        Image(painterResource(R.drawable.check), null, Modifier.size(20.dp).align(Alignment.CenterVertically))
        Spacer(Modifier.size(12.dp))
        Text(
            text,
            Modifier.align(Alignment.CenterVertically),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }

@Composable
fun PremiumBenefitsList(modifier: Modifier) =
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Three fixed benefit rows from string resources, separated by 20dp gaps.
        PremiumFeatureRow(stringResource(R.string.welcome_to_premium_features_refresh_counter))
        Spacer(Modifier.size(20.dp))
        PremiumFeatureRow(stringResource(R.string.welcome_to_premium_features_cancel_challenge))
        Spacer(Modifier.size(20.dp))
        PremiumFeatureRow(stringResource(R.string.welcome_to_premium_features_add_friends))
    }

/**
 * The page only reports clicks through onAction and holds no state of its own, which is why
 * surfaceContent can render it with an empty handler.
 */
@Composable
fun WelcomeToPremiumContent(
    onAction: (WelcomeToPremiumAction) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Image(
        painterResource(R.drawable.app_icon_transparent),
        null,
        modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)
    )

    Spacer(Modifier.size(16.dp))

    // Every text block shares 40dp horizontal padding, so their left edges line up.
    PremiumTermsText(Modifier.padding(horizontal = 40.dp))

    Spacer(Modifier.size(12.dp))

    Text(
        stringResource(R.string.crown_premium_paywall_headline),
        Modifier.padding(horizontal = 40.dp),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )

    Spacer(Modifier.size(20.dp))

    Text(
        text = stringResource(R.string.crown_premium_paywall_features_headline),
        modifier = Modifier.padding(horizontal = 40.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )

    Spacer(Modifier.size(20.dp))

    PremiumBenefitsList(Modifier.padding(horizontal = 40.dp))

    Spacer(modifier = Modifier.weight(1f))

    // The page's only interactive element. A click passes StartPurchaseFlow to onAction, and the
    // effect depends on the handler: the activity finishes, while surfaceContent ignores it.
    Button(
        onClick = { onAction(WelcomeToPremiumAction.StartPurchaseFlow) },
        modifier = Modifier
            .padding(top = 20.dp, bottom = 50.dp, start = 46.dp, end = 46.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
    ) {
        Text(text = "Premium")
    }
}
