/*
 * Runs the challenge search screen. The activity hosts a Compose tree that draws a search bar and,
 * below it, a placeholder, skeleton rows or a paged result list, each chosen from the single
 * ChallengesSearchState held by the view model. Input flows the other way: the UI pushes
 * ChallengesSearchAction values with tryEmit into the view model's shared flow. The activity
 * collects that flow and turns each action into a state change, a debounced search, navigation to
 * details or finishing. The search field is a classic Android view inside AndroidView, and its
 * text watcher is what emits Search actions.
 */
package com.fensalix.app.challenges.search

import androidx.compose.foundation.ExperimentalFoundationApi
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

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fensalix.app.R
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeStatus
import kotlinx.coroutines.flow.Flow

/**
 * Every action the UI emits ends up in the collector set up in onCreate, because composables only
 * call performAction and never write state themselves.
 */
class ChallengesSearchActivity : NotificationActivity() {

    /**
     * viewModels() returns the same instance across configuration changes, so the current state
     * and a pending search survive a rotation while the Compose tree is rebuilt.
     */
    val viewModel: ChallengesSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        setContent {
            AppTheme(false) {
                Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
                    ChallengesSearchActivityUI(viewModel)
                }
            }
        }
        // Search and ClearSearch only change state, while Cancel and OpenChallenge leave the
        // screen.
        collect(viewModel.action) {
            when (it) {
                is ChallengesSearchAction.Search -> {
                    // An empty query is ignored, so deleting all text leaves the previous state
                    // and results in place. Loading is set before onSearchTextChanged because the
                    // view model later reads the query back from the current state. The text is
                    // kept untrimmed, so the field's update step sees the same text and leaves the
                    // cursor alone. For example, typing "run " sets Loading("run "), and the
                    // Loaded state that follows keeps "run " for the bar.
                    it.query.takeIf { it.isNotEmpty() }?.let { text ->
                        viewModel.state.value = ChallengesSearchState.Loading(text)
                        viewModel.onSearchTextChanged(text)
                    }
                }
                ChallengesSearchAction.Cancel -> finish()

                ChallengesSearchAction.ClearSearch -> {
                    // Back to the placeholder; a results list leaves composition together with the
                    // Loaded state that held its flow.
                    viewModel.state.value = ChallengesSearchState.Default
                }
                is ChallengesSearchAction.OpenChallenge -> {
                    // Details opens for the chosen challenge's id and this screen finishes, so
                    // going back from details skips the search screen.
                    this.startActivity(ChallengeDetailsActivity.newIntent(this, it.challenge.id, 0))
                    finish()
                }
            }
        }
    }
}

@Composable
fun ChallengesSearchActivityUI(
    model: ChallengesSearchViewModel
) {
    // remember keeps the same MutableState object across recompositions. Reading it through the
    // delegate subscribes this composable, so every assignment to state, whether from the activity
    // or from the view model's job, recomposes the layout.
    val state by remember { model.state }
    ChallengesSearchLayout(
            state = state,
            performAction = model.action::tryEmit,
    )
}
@Composable
fun ChallengesSearchLayout(
    state: ChallengesSearchState,
    performAction: (ChallengesSearchAction) -> Unit,
    modifier: Modifier = Modifier,

    ) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        SearchBar(
            searchText = state.query ?: "",
            performAction = performAction
        )
        Content(
            state = state,
            performAction = performAction,
        )
    }

}
/**
 * The opt-in is needed for LocalOverscrollConfiguration, an experimental foundation API used
 * below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Content(
    state: ChallengesSearchState,
    performAction: (ChallengesSearchAction) -> Unit,
) {
    // Picks the body from the state type: the placeholder, two skeleton rows while a search waits
    // out its debounce, or the paged result list.
    when (state) {
        is ChallengesSearchState.Default -> {
            DefaultState()
        }
        is ChallengesSearchState.Loading -> {
            repeat(2) {
                LoadingSkeleton()
            }
        }
        is ChallengesSearchState.Loaded -> {
            // Providing null removes the overscroll effect from the result list inside this block.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                ChallengesResultListing(
                    challenges = state.result,
                    performAction = performAction
                )
            }
        }

        is ChallengesSearchState.Error -> {
        }
    }
}

@Composable
fun DefaultState() {
    Column(modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth()
            .background(colorResource(id = R.color.card_background))
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_combine),
            contentDescription = "",
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.CenterHorizontally),
            tint = colorResource(id = R.color.fensalix_primary_text)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.search_search_for_combine).toString(),
            fontSize = 14.sp,
            modifier = Modifier
                .width(200.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws grey blocks that mirror one ChallengeItem row: a 104 dp rounded square, three text bars of
 * 150, 70 and 170 dp, and the 1 dp divider.
 */
@Composable
fun LoadingSkeleton() {
    Column {
        Row(modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth())
        {
            Box(
                modifier = Modifier
                        .size(104.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .align(Alignment.CenterVertically)
                        .background(Color(0xFFEBEBEB))
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Box(modifier = Modifier
                        .height(16.dp)
                        .width(150.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFEBEBEB)))
                Spacer(modifier = Modifier.height(6.dp))
                Box(modifier = Modifier
                        .height(16.dp)
                        .width(70.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFEBEBEB)))
                Spacer(modifier = Modifier.height(6.dp))
                Box(modifier = Modifier
                        .height(16.dp)
                        .width(170.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFEBEBEB)))
            }
        }
        Spacer(modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color(0xFFEBEBEB)))
    }
}
@Composable
fun EmptyResults() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_emptysearch),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(50.dp)
        )
        Text(
            text = stringResource(id = R.string.search_no_results).toString(),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
/**
 * Each Loaded state holds its own Pager flow, so a new search hands this composable a different
 * flow to collect.
 */
@Composable
fun ChallengesResultListing(
    challenges: Flow<PagingData<Challenge>>,
    performAction: (ChallengesSearchAction) -> Unit,
) {
    val lazyPagingItems = challenges.collectAsLazyPagingItems()
    LazyColumn {
        // Rows are addressed by index. Reading lazyPagingItems[index] also tells Paging which
        // position is shown, and that is what triggers loading the next pages. A null item is
        // skipped and draws no row.
        items(
                count = lazyPagingItems.itemCount
        ) { index ->
            val item = lazyPagingItems[index]
            item?.let { ChallengeItem(item, performAction) }
        }
    }
}

/**
 * One result row. A tap anywhere on it emits OpenChallenge, which the activity turns into opening
 * the details screen.
 */
@Composable
fun ChallengeItem(
    challenge: Challenge,
    performAction: (ChallengesSearchAction) -> Unit,
    modifier : Modifier = Modifier
) {
    Column(
            modifier = Modifier
                    .clickable {
                        performAction(ChallengesSearchAction.OpenChallenge(challenge))
                    }
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            // In preview or inspection mode the bundled header drawable is drawn directly instead
            // of going through the image loader.
            if (LocalInspectionMode.current) {
                Image(
                    painterResource(id = R.drawable.challenge_header),
                    "",
                    modifier = Modifier
                        .size(104.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .align(Alignment.CenterVertically)
                )
            } else {
                val context = LocalContext.current
                val model = challenge.imageUrl
                // The request is rebuilt only when the image URL changes, so recomposition reuses
                // it rather than starting a new load.
                val request = remember(model) {
                    ImageRequest.Builder(context)
                        // falls back to the bundled header image when there is no image url
                        .data(if (model == null || model.isEmpty()) R.drawable.challenge_header else model)
                        .size(400, 400) // sets the target size to load the image
                        .build()
                }

                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .size(104.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.Crop
                )
            }

            Spacer(modifier = Modifier.width(16.dp))
            Column() {
                Row {
                    // Names longer than 17 characters are cut to their first 17 characters and get
                    // "...", so a 20-character name shows as 20 characters in total. A name of 17
                    // characters or fewer is shown whole, and a null name shows as empty text.
                    val name = challenge.name?.let {
                       buildString {
                           append(it.subSequence(0, if (it.length > 17) 17 else it.length))
                           if (it.length > 17) {
                               append("...")
                           }
                       }
                    }
                    Text(
                        text = name ?: "",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    // The weighted spacer takes the leftover width, which pushes the status badge
                    // to the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Only Closed gets the grey closed badge; Open, Selecting and Undefined all
                    // get the same green open badge.
                    when (challenge.status) {
                        is ChallengeStatus.Closed -> {
                            Row {
                                Icon(
                                        painter = painterResource(id = R.drawable.ic_circle),
                                        contentDescription = "",
                                        modifier = Modifier
                                                .size(8.dp)
                                                .align(Alignment.CenterVertically),
                                        tint = Color(0xFFDBDBDB)
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                                Text(
                                        text = stringResource(id = R.string.challenge_closed).toUpperCase(Locale.current),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        style = TextStyle(color = Color(0xFF8F8F8F))
                                )
                            }
                        }
                        ChallengeStatus.Open,
                        is ChallengeStatus.Selecting,
                        ChallengeStatus.Undefined -> {
                            Row(modifier = Modifier.align(Alignment.CenterVertically)) {
                                Icon(
                                        painter = painterResource(id = R.drawable.ic_circle),
                                        contentDescription = "",
                                        modifier = Modifier
                                                .size(8.dp)
                                                .align(Alignment.CenterVertically),
                                        tint = colorResource(id = R.color.green_accent)
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                                Text(
                                        text = stringResource(id = R.string.challenge_open).toUpperCase(Locale.current),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        style = TextStyle(color = colorResource(id = R.color.new_green))
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row {
                    Icon(
                            painter = painterResource(id = R.drawable.ic_people),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xFF282828)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                            text = challenge.userCount.toString(),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(color = Color(0xFF757575))
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                        text = challenge.description ?: "",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        style = TextStyle(color = Color(0xFF282828))
                )
            }
        }
        Spacer(modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color(0xFFEBEBEB)))
    }
}
@Composable
fun SearchBar(
        searchText: String,
        performAction: (ChallengesSearchAction) -> Unit
) {
    // The title is empty. The search field sits in the actions slot beside the back button, whose
    // Cancel action finishes the activity.
    TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { performAction(ChallengesSearchAction.Cancel) }) {
                    Icon(
                            imageVector = BackIcon(),
                            contentDescription = null
                    )
                }
            },
            actions = {
                SearchTextField(
                        searchText = searchText,
                        performAction = performAction
                )
            },
            backgroundColor = Color.Unspecified,
            elevation = 0.dp,
    )
}
@Composable
fun SearchTextField(
    searchText: String,
    performAction: (ChallengesSearchAction) -> Unit
) {
    // The factory runs once per view instance, so the initial text and the watcher are set only at
    // creation. Later query changes from state reach the view through update.
    AndroidView(
            factory = { context ->
                SearchTextFieldView(context).apply {
                    // The text is set before the watcher is attached, so this initial text emits
                    // no Search.
                    setText(searchText)
                    // Every edit emits Search with the field's full, untrimmed text, including an
                    // edit that leaves the field empty.
                    doAfterTextChanged { editable ->
                        performAction(ChallengesSearchAction.Search(editable.toString()))
                    }
                }
            },
            modifier = Modifier
                    .padding(end = 16.dp)
                    .height(40.dp),
            update = { searchTextFieldView ->
                // Setting the same text again would fire the watcher (a new search) and move the
                // cursor to the start, so only a different query is written back.
                if (searchTextFieldView.text.toString() != searchText) searchTextFieldView.setText(searchText)
            }
    )
}
