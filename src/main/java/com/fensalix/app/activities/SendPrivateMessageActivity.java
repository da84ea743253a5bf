/*
 * Collects what is being shared from the launching intent and hands it to a
 * SendPrivateMessageViewModel, which supplies the users shown in a RecyclerView through
 * SendPrivateMessageAdapter. Scrolling near the end of the list asks the view model for the next
 * page of followed users, unless a search is active or a load is already running. Typing in the
 * input field is debounced by 400 ms before the text reaches the view model's search. Back first
 * leaves search mode and only closes the screen when no search is active. Blocking details are
 * refreshed on every resume.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.adapters.SendPrivateMessageAdapter;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.viewmodels.SendPrivateMessageViewModel;
import com.facebook.AccessToken;

import kotlin.jvm.internal.Reflection;

public class SendPrivateMessageActivity extends NotificationActivity implements SendPrivateMessageAdapter.SendPrivateMessageAdapterListener {

    /**
     * Zero, used as the "no movement" scroll delta and as the lowest valid adapter position.
     */
    private static final int DEFAULT_FLAG = 0;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public EditText messageInput;
    public RelativeLayout clearSearchLayout;
    public TextView titleText;
    public View focusView;

    /**
     * The pending debounced search, kept so the next keystroke can cancel it before it runs.
     */
    public Handler searchHandler;
    public Runnable searchRunnable;

    public SendPrivateMessageAdapter adapter;
    public SendPrivateMessageViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_private_message_activity_layout);

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        focusView = findViewById(R.id.focus_view);
        backButton = findViewById(R.id.back_button);
        recyclerView = findViewById(R.id.recycler_view);
        messageInput = findViewById(R.id.message_input);
        clearSearchLayout = findViewById(R.id.clear_search_layout);
        titleText = findViewById(R.id.title_text);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StandardListDecoration(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled with both deltas at zero after a layout pass,
                // so this skip stops a plain relayout from requesting another page.
                if (dx != DEFAULT_FLAG || dy != DEFAULT_FLAG) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the end of the list comes into view
                    if (!viewModel.isInSearchMode() && !viewModel.isLoading() && !viewModel.isLastPage() && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                        // nothing is laid out, and this check rejects that case.
                        if (firstVisibleItemPosition >= DEFAULT_FLAG) {
                            viewModel.loadFollowingUsers();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        });

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                // Drops the search still waiting from the previous keystroke, so only the last
                // text in a burst of typing is searched.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }

                // Run the search only after typing has paused
                searchRunnable = () -> viewModel.onSearchTextChanged(search);
                // The text is captured in the local variable at this moment; typing "ann" quickly
                // cancels the runs for "a" and "an", and "ann" is searched 400 ms after the last
                // key.
                searchHandler = new Handler(Looper.myLooper());
                searchHandler.postDelayed(searchRunnable, 400L);
            }
        });

        backButton.setOnClickListener(v -> handleBackPress(this));
        messageInput.setOnEditorActionListener(new ActivityEditorActionListener(this, 2));
        clearSearchLayout.setOnClickListener(new SendMessageClickListener(this, 1));

        adapter = new SendPrivateMessageAdapter(this, recyclerView, this);
        recyclerView.setAdapter(adapter);

        // The provider returns the same view model across configuration changes, but the extras
        // below are applied again on every onCreate.
        viewModel = new ViewModelProvider(this).get(SendPrivateMessageViewModel.class);

        // Missing string extras arrive as null, and missing boolean extras fall back to false.
        viewModel.setItemId(getIntent().getStringExtra("extra_item_id"));
        viewModel.setLayerKey(getIntent().getStringExtra("extra_layer_key"));
        viewModel.setUserItem(getIntent().getBooleanExtra("extra_is_user_item", false));
        viewModel.setStickers(getIntent().getParcelableArrayListExtra("extra_stickers_key"));

        viewModel.setLayer1Id(getIntent().getStringExtra("extra_layer_1_key"));
        viewModel.setLayer2Id(getIntent().getStringExtra("extra_layer_2_key"));
        viewModel.setLayer3Id(getIntent().getStringExtra("extra_layer_3_key"));
        viewModel.setLayer4Id(getIntent().getStringExtra("extra_layer_4_key"));
        viewModel.setLayer5Id(getIntent().getStringExtra("extra_layer_5_key"));

        viewModel.setBitmapFileName(getIntent().getStringExtra("extra_bitmap_filename"));

        viewModel.setPublicCombinationId(getIntent().getStringExtra("extra_public_combination_id"));
        viewModel.setActivityCombinationId(getIntent().getStringExtra("extra_activity_combination_id"));
        viewModel.setActivityCombinationType(getIntent().getStringExtra("extra_activity_combination_share_outfit_type"));
        viewModel.setActivityCombinationTrackingType(getIntent().getStringExtra("extra_activity_share_outfit_tracking_type"));
        viewModel.setPublicCombinationFromCollection(getIntent().getBooleanExtra("extra_public_combination_from_collection", false));

        // The token is only passed when a session exists; otherwise the view model's token is not
        // touched.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            viewModel.setAccessToken(accessToken);
        }

        // Observers are bound to this activity's lifecycle, so updates are delivered only while it
        // is at least started.
        viewModel.getListItems().observe(this, new SendMessageChangeObserver(this, 0));
        viewModel.getChangedItemId().observe(this, new SendMessageChangeObserver(this, 1));
        viewModel.isEnableSendButton().observe(this, new SendMessageChangeObserver(this, 2));
        viewModel.getSnackbarMessage().observe(this, new ActivityCallbacks(this, 5));

        // Called last so that the load sees every value set from the extras above.
        viewModel.loadFromCacheAndNetwork();
    }

    /**
     * In search mode, clearing the text fires afterTextChanged, which schedules a search for the
     * empty string 400 ms later.
     */
    public static void handleBackPress(SendPrivateMessageActivity activity) {
        if (activity.viewModel.isInSearchMode()) {
            activity.focusView.requestFocus();
            Utils.hideKeyboard(activity.messageInput);
            activity.messageInput.getText().clear();
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate.
        viewModel.updateBlockingDetails();
    }
}
