/*
 * Bottom-sheet fragment that shows stickers from StickerViewModel in a three-column grid. onCreate
 * builds the fragment-scoped view model and binds four observers. onAttach resolves the host
 * listener and an activity-scoped ObletixViewModel. onCreateView reads the type argument and wires
 * views to small helper listeners that reach back into this fragment's public fields. Only in
 * upload mode (type 2) are user stickers loaded, the add button and the per-sticker action sheet
 * offered, and posted uploads processed. EventBus registration follows onResume and onPause, so
 * events arrive only while the fragment is resumed.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.adapters.StickerAdapter;
import com.fensalix.app.obletix.data.QuickAddItemItemExtKt;
import com.fensalix.app.events.OnCollectionItemUpdated;
import com.fensalix.app.events.OnQuickAddItemUpdated;
import com.fensalix.app.fragments.base.TrackablePagerFragment;
import com.fensalix.app.lorlelio.OutfitCollectionRepository;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.StickerInfo;
import com.fensalix.app.repositories.PostToFeedRepository;
import com.fensalix.app.repositories.StickerRepository;
import com.fensalix.app.singleItem.SingleItemActivity;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.viewmodels.ObletixViewModel;
import com.fensalix.app.viewmodels.StickerViewModel;
import com.fensalix.app.wallpapers.WallpaperRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.callbacks.ResourceObserver;

public class StickerFragment extends BottomSheetDialogFragment implements TrackablePagerFragment, StickerAdapter.Callback, View.OnClickListener {

    /**
     * Sticky EventBus payload for a newly made sticker. A non-null imageUrl means the image is
     * already on the server, so the bitmap is used only for the preview and its size. Otherwise
     * the bitmap itself is handed to the view model.
     */
    public static class SaveUserStickerEvent {
        public final Bitmap bitmap;
        public final String title;
        public final String imageUrl;

        public SaveUserStickerEvent(Bitmap bitmap, String title, String imageUrl) {
            this.bitmap = bitmap;
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Keys into getArguments(). Arguments must be present, because onCreateView reads them without
     * a null check.
     */
    private static final String ARG_TYPE          = "arg_type";
    private static final String ARG_RESET_CACHE   = "arg_reset_cache";
    private static final String ARG_SAVE_TO_COLLECTION = "arg_save_to_collection";

    /**
     * The one type that loads the user's own stickers, shows the add button and accepts remove and
     * upload events.
     */
    private static final int TYPE_UPLOAD  = 2;

    public RecyclerView recyclerView;
    public ProgressBar  progressBar;
    public StickerAdapter stickerAdapter;

    public ImageView          searchButton;
    public ImageView          filterButton;
    public ImageView          clearButton;
    public LinearLayout       headerLayout;
    public View               searchIconView;
    public EditText           searchEditText;

    /**
     * Read from arguments in onCreateView; before that it is 0, so upload-only paths stay inactive
     * until the view exists.
     */
    public int                   type;

    public FloatingActionButton      addButton;
    public CardView                  previewCard;
    public ImageView                 previewImage;
    public View                      scrimView;
    public Group                     emptyGroup;
    public ImageView                 emptyImageView;
    public TextView                  emptyText;

    /**
     * stickerViewModel is scoped to this fragment. obletixViewModel is scoped to the host activity
     * and is held only between onAttach and onDetach.
     */
    public StickerViewModel        stickerViewModel;
    public ObletixViewModel       obletixViewModel;

    /**
     * Comes from the host activity, or else from the parent fragment. It can be null if there is
     * no parent fragment.
     */
    public StickerFragmentListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StickerViewModel.Factory factory = new StickerViewModel.Factory(
                requireActivity().getApplication(),
                new StickerRepository());

        // Using the fragment's own store gives each StickerFragment a separate view model that
        // survives configuration changes.
        stickerViewModel = new ViewModelProvider(getViewModelStore(), factory)
                .get(StickerViewModel.class);
        stickerViewModel.loadUserItemCollectionIds();

        // The index tells the shared StickerObserver which stream it handles: stickers,
        // single-item updates, the empty flag or the loading flag. Observers are bound to the
        // fragment's lifecycle, not the view's.
        stickerViewModel.getStickers().observe(this, new StickerObserver(this, 0));
        stickerViewModel.getUpdateItemLiveData().observe(this, new StickerObserver(this, 1));
        stickerViewModel.isShowEmpty().observe(this, new StickerObserver(this, 2));
        stickerViewModel.isShowLoading().observe(this, new StickerObserver(this, 3));
    }

    /**
     * A local bitmap takes priority over the server URL so the preview appears at once. If both
     * are null, the card shows whatever image it held before. Hiding the card brings the add
     * button back.
     */
    public void showUploadPreview(boolean show, @Nullable Bitmap bitmap, @Nullable String serverUrl) {
        if (show) {
            if (bitmap != null) {
                previewImage.setImageBitmap(bitmap);  // instant local preview
            } else if (serverUrl != null) {
                Glide.with(this).load(serverUrl).into(previewImage);
            }
            previewCard.setVisibility(View.VISIBLE);
            addButton.hide();
        } else {
            previewCard.setVisibility(View.GONE);
            addButton.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is rethrown with a message naming the context.
        try {
            if (context instanceof StickerFragmentListener) {
                listener = (StickerFragmentListener) context;
            } else {
                listener = (StickerFragmentListener) getParentFragment();
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement StickerFragmentListener");
        }

        ObletixViewModel.Factory obletixViewModelFactory = new ObletixViewModel.Factory(
                App.getApp(),
                new PostToFeedRepository(),
                new WallpaperRepository(),
                new OutfitCollectionRepository());
        // Scoping to the activity lets the self-made sticker count be read by other screens of the
        // same activity.
        obletixViewModel = new ViewModelProvider((ComponentActivity) context, obletixViewModelFactory)
                .get(ObletixViewModel.class);

        // If stickers are already loaded, update the self-made count now
        if (stickerViewModel != null) {
            List<QuickAddItemItem> existing = stickerViewModel.getStickers().getValue();
            if (existing != null) {
                // Counts stickers that have an owner. For example, 5 loaded stickers of which 2
                // have owners set the count to 2. This runs only when onCreate has already run,
                // which is on a later attach, since onAttach precedes onCreate the first time.
                int count = 0;
                for (QuickAddItemItem item : existing) {
                    if (item.hasOwner()) count++;
                }
                obletixViewModel.getSelfMadeStickersCount().setValue(count);
            }
        }
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass detaches; onAttach builds it again on the next attach.
        obletixViewModel = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stickers, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.sticker_recycler_view);
        emptyGroup      = (Group) view.findViewById(R.id.sticker_empty_group);
        emptyImageView  = (ImageView) view.findViewById(R.id.sticker_empty_image);
        emptyText       = (TextView) view.findViewById(R.id.sticker_empty_text);
        headerLayout    = (LinearLayout) view.findViewById(R.id.header_layout);
        searchButton    = (ImageView) view.findViewById(R.id.search_button);
        clearButton     = (ImageView) view.findViewById(R.id.clear_button);
        searchIconView  = view.findViewById(R.id.action_search);
        filterButton    = (ImageView) view.findViewById(R.id.filter_button);
        searchEditText  = (EditText) view.findViewById(R.id.sticker_search_text);
        progressBar     = (ProgressBar) view.findViewById(R.id.sticker_progress_bar);
        TextView headerTitle = (TextView) view.findViewById(R.id.sticker_header_text);

        Bundle args = getArguments();
        // A missing key yields 0, which is not TYPE_UPLOAD, so the upload-only setup below is
        // skipped.
        type = args.getInt(ARG_TYPE);

        addButton    = (FloatingActionButton) view.findViewById(R.id.add_sticker);
        previewCard  = (CardView) view.findViewById(R.id.sticker_preview_card);
        previewImage = (ImageView) view.findViewById(R.id.sticker_preview_image);
        scrimView    = view.findViewById(R.id.scrim_view);
        addButton.setOnClickListener(this);

        // Upload mode hides the search and filter header and the empty text, clears the empty
        // image and shows the add button instead.
        if (type == TYPE_UPLOAD) {
            emptyImageView.setImageResource(0);
            headerLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            addButton.show();
            headerTitle.setText(getString(R.string.stickers_header_text));
        }

        // Three columns match StickerSpanSizeLookup, which gives view type 2 all 3 spans to fill a
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(this));
        // Hides the keyboard on scroll and asks for more user stickers near the end of the list.
        recyclerView.addOnScrollListener(new StickerScrollListener(this, view));
        recyclerView.setHasFixedSize(true);

        stickerAdapter = new StickerAdapter(this);
        stickerAdapter.setSelectionEnabled(true);
        recyclerView.setAdapter(stickerAdapter);

        if (type == TYPE_UPLOAD) {
            // Only upload mode loads here. The reset flag defaults to false when the argument is
            // absent.
            stickerViewModel.loadUserStickers(args.getBoolean(ARG_RESET_CACHE));
        }

        searchEditText.addTextChangedListener(new StickerSearchTextWatcher(this));

        // The index selects the action of the shared click listener: filter, search or clear.
        filterButton.setOnClickListener(new StickerClickListener(this, 0));
        searchButton.setOnClickListener(new StickerClickListener(this, 1));
        clearButton.setOnClickListener(new StickerClickListener(this, 2));
        searchEditText.setOnEditorActionListener(new StickerEditorActionListener(this, view));

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the add button uses this listener, so any other id means a wrong wiring and fails
        // loudly.
        switch (view.getId()) {
            case R.id.add_sticker:
                TrackingExtensionsKt.trackEventNoParams("add_sticker_tapped");
                listener.onAddStickerRequested();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void trackPage() {}

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed from the cache on every resume, before event delivery starts.
        stickerViewModel.syncWithCache();
        // Registering here, not in onCreate, means a sticky upload event waits until the fragment
        // is visible and its view and type are set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStickerSelected(QuickAddItemItem item) {
        // Stickers without a borderless image are ignored when selected and are not tracked.
        if (item.imageNoBorderUrl != null) {
            listener.onStickerInfoSelected(QuickAddItemItemExtKt.toStickerInfo(item));
            TrackingExtensionsKt.trackStickersSelected(item.id);
        }
    }

    @Override
    public void onStickerClick(QuickAddItemItem item) {
        openSingleItem(item);
    }

    @Override
    public void onStickerMenuClick(QuickAddItemItem item, View view) {}

    @Override
    public void onStickerRemove(QuickAddItemItem item, int position) {
        // Outside upload mode the sheet never opens.
        if (type != TYPE_UPLOAD) return;

        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.sheet_sticker_actions, null);

        Button downloadButton = (Button) view.findViewById(R.id.sticker_download_button);
        TextView cancelButton = (TextView) view.findViewById(R.id.sticker_cancel_button);
        Button saveToCollectionButton = (Button) view.findViewById(R.id.sticker_save_to_collection_button);
        Button withoutBorderButton = (Button) view.findViewById(R.id.sticker_without_border_button);
        Button shareButton = (Button) view.findViewById(R.id.sticker_share_button);
        Button deleteButton = (Button) view.findViewById(R.id.sticker_delete_button);

        // Defaults to false, so the collection button appears and sharing is hidden only when the
        // caller asks for it.
        boolean saveToCollection = getArguments().getBoolean(ARG_SAVE_TO_COLLECTION, false);
        if (saveToCollection) {
            saveToCollectionButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        }

        saveToCollectionButton.setOnClickListener(new FavouriteToggleClickListener(this, item, position, dialog, 0));
        // The same toggle listener handles both directions. The label reads "remove" only when the
        // item has a bought id and is marked added.
        if (item.addBoughtId != null && item.added) {
            saveToCollectionButton.setText(getString(R.string.remove_from_your_collection));
        } else {
            saveToCollectionButton.setText(getString(R.string.save_to_your_collection));
        }

        withoutBorderButton.setVisibility(item.imageNoBorderUrl == null ? View.GONE : View.VISIBLE);
        // The index picks the action: 0 without border, 1 download, 2 share, 3 delete. Each
        // listener gets the dialog so it can close it.
        withoutBorderButton.setOnClickListener(new StickerActionClickListener(this, item, dialog, 0));
        downloadButton.setOnClickListener(new StickerActionClickListener(this, item, dialog, 1));
        shareButton.setOnClickListener(new StickerActionClickListener(this, item, dialog, 2));
        deleteButton.setOnClickListener(new StickerActionClickListener(this, item, dialog, 3));
        cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onStickerPositionChanged(int position, QuickAddItemItem item, boolean removed) {
        if (!removed) {
            TrackingExtensionsKt.trackItemAdded(item.id, item.hasOwner(), "sticker_view");
        } else {
            TrackingExtensionsKt.trackItemRemoved(item.id);
        }

        // Observed against the view lifecycle, so the result is dropped if the view is destroyed
        // first. The position lets the observer update that row.
        stickerViewModel.updateFavouriteItemClick(item, !removed)
                .observe(getViewLifecycleOwner(), new ResourceObserver(this, position, 2));
    }

    public void openSingleItem(QuickAddItemItem item) {
        Intent i = new Intent(requireContext(), SingleItemActivity.class);
        i.putExtra("arg_item_id", item.id);
        if (item.hasOwner()) {
            // The layer key is passed only for stickers that have an owner.
            i.putExtra("arg_layer_key", item.layerKey);
        }
        startActivity(i);
    }

    @Subscribe(sticky = true)
    public void handleUploadNewSticker(SaveUserStickerEvent event) {
        if (type == TYPE_UPLOAD) {
            Bitmap bitmap = event.bitmap;
            showUploadPreview(true, bitmap, event.imageUrl);
            // When a server URL exists, null is passed in place of the bitmap so only the URL is
            // used. For example, a URL plus a bitmap sends the URL and the bitmap's size.
            stickerViewModel.createLayer5Item(
                    "layer5",
                    bitmap.getHeight(),
                    bitmap.getWidth(),
                    event.imageUrl,
                    event.title,
                    event.imageUrl != null ? null : bitmap)
                    .observe(getViewLifecycleOwner(), new StickerObserver(this, 4));
            // Removed after handling so the next onResume does not create the same sticker again.
            // Outside upload mode it stays sticky for another subscriber.
            EventBus.getDefault().removeStickyEvent(event);
            TrackingExtensionsKt.trackEventNoParams("sticker_uploaded");
        }
    }

    @Subscribe
    public void onQuickAddItemUpdated(OnQuickAddItemUpdated event) {
        // Forwards the changed item so its favourite state matches edits made elsewhere.
        stickerViewModel.updateFavouriteStatus(event.getItem());
    }

    @Subscribe
    public void onCollectionItemUpdated(OnCollectionItemUpdated event) {
        // Reloads the collection ids as onCreate does, so add and remove labels follow changes
        // made elsewhere.
        stickerViewModel.loadUserItemCollectionIds();
    }

    /**
     * Contract the host activity or parent fragment must implement; onAttach resolves it.
     */
    public interface StickerFragmentListener {
        void onStickerInfoSelected(StickerInfo sticker);
        void onItemSelected(QuickAddItemItem item);
        void onAddStickerRequested();
    }
}
