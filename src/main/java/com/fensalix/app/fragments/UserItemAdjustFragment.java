/*
 * Shows a cut-out user item over one of five screen layers and lets the user resize it by pinching
 * before saving, cancelling or starting an auto cut. onCreateView reads the layer key and image
 * URLs from the arguments, works out that layer's top, width and height from the screen size, and
 * loads the cut bitmap on an IO thread. When the bitmap arrives, the image view is sized to the
 * layer width and constrained inside the container. ScaleListener then rescales the same image
 * view, keeping it within the container height. State lives in public fields, and the click and
 * touch listeners are built with a reference to this fragment.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.pojos.ObletixDimensions;
import com.fensalix.app.utils.AdsManager;
import com.fensalix.app.utils.ObletixUtils;
import com.fensalix.app.utils.CouroutineUtilsKt;
import com.fensalix.app.utils.Utils;
import com.parse.ParseUser;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * UserItemAdjustFragment: Fragment for adjusting customized user items
 * UserItemAdjustFragment class
 */
public class UserItemAdjustFragment extends Fragment {
    /**
     * True from the start to the end of a pinch gesture; hasScaled is reset to false whenever a
     * gesture begins.
     */
    public boolean isScaling;
    public boolean hasScaled;
    /**
     * Layer geometry in pixels, filled from layerDimensions in onCreateView; these stay 0 when the
     * layer key matches none of the five layers.
     */
    public int topMargin;
    public int viewWidth;
    /** Height of the layer the item is placed in. */
    public int layerHeight;
    public String layerKey;
    /**
     * Pixel size of the loaded bitmap, used to keep the aspect ratio whenever the view width
     * changes.
     */
    public int originalWidth;
    public int originalHeight;
    public ImageView imageView;
    public ConstraintLayout container;
    public float lastTouchY;
    public ScaleGestureDetector scaleDetector;
    /**
     * Running pinch factor applied to viewWidth; it starts at 1 and changes only when a scaled
     * size fits the container.
     */
    public float scaleFactor = 1.f;
    public final AdsManager adsManager;
    /**
     * Four density-independent pixels, converted to pixels once when the class loads.
     */
    public static final float PADDING_PX = Utils.getPx(4.f);
    public boolean fromAutoCut;
    public String autoCutImageUrl;
    public String originalImageUrl;
    /**
     * Right edge used for the fifth layer; it is set only for "layer5", so it stays 0 for the
     * other layers.
     */
    public int boundaryX;
    public ObletixDimensions layerDimensions;
    public UserItemAdjustFragmentListener listener;

    public UserItemAdjustFragment() {
        this.adsManager = new AdsManager();
    }

    /**
     * onAttach
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails with a message
        // naming the context.
        try {
            listener = (UserItemAdjustFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement UserItemAdjustFragmentListener");
        }
    }

    /**
     * onCreateView of fragment
     *
     * Initializes UI components and user operations, schedules
     * background image loading into the image view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_item_adjust, group, false);

        FragmentActivity activity = requireActivity();
        // The continuation's callback ignores both result and error, so loading the ad never
        // changes this screen.
        Continuation continuation = CouroutineUtilsKt.getContinuation(
            (result, error) -> { }, EmptyCoroutineContext.INSTANCE
        );

        adsManager.loadInterstitialAd(activity, continuation);

        this.container = view.findViewById(R.id.add_item_frame);
        this.imageView = view.findViewById(R.id.user_layer);
        ImageView doneButton = view.findViewById(R.id.add_button);
        ImageView cancelButton = view.findViewById(R.id.cancel_button);
        ImageView nextButton = view.findViewById(R.id.next_button);
        TextView autoCutButton = view.findViewById(R.id.auto_cut_button);
        ImageView genderIcon = view.findViewById(R.id.gender_icon);

        String userGender = ParseUser.getCurrentUser().getString("gender");

        // Only the exact string "Man" picks the man icon; a null value or any other gender shows
        // the woman icon.
        if (userGender != null && userGender.equals("Man")) {
            genderIcon.setImageResource(R.drawable.man_big_icon);
        } else {
            genderIcon.setImageResource(R.drawable.woman_big_icon);
        }

        // Done and next both save, and cancel asks before leaving. The codes must stay in step with
        // the branches of UserItemAdjustClickListener.
        doneButton.setOnClickListener(new UserItemAdjustClickListener(this, 2));
        cancelButton.setOnClickListener(new UserItemAdjustClickListener(this, 0));
        nextButton.setOnClickListener(new UserItemAdjustClickListener(this, 2));
        // Touches anywhere on the root view go to the touch listener, which is built with this
        // fragment.
        view.setOnTouchListener(new UserItemAdjustTouchListener(this));

        View autoCutFabButton = view.findViewById(R.id.auto_cut_fab);
        autoCutFabButton.setOnClickListener(new UserItemAdjustClickListener(this, 3));

        // ScaleListener reads viewWidth, the bitmap size and the container, so it relies on the
        // values set further down and in the bitmap callback.
        this.scaleDetector = new ScaleGestureDetector(getActivity(), new ScaleListener());

        autoCutButton.setOnClickListener(new UserItemAdjustClickListener(this, 4));

        // Needs an arguments bundle; the layer key chooses the geometry below, and the two URLs
        // are kept in fields.
        layerKey = getArguments().getString("arg_layer_key");
        fromAutoCut = getArguments().getBoolean("arg_from_auto_cut");
        autoCutImageUrl = getArguments().getString("arg_auto_cut_image_url");
        originalImageUrl = getArguments().getString("arg_original_image_url");

        // The auto-cut button is shown only when this screen was opened after an auto cut.
        if (fromAutoCut) {
            autoCutButton.setVisibility(View.VISIBLE);
        } else {
            autoCutButton.setVisibility(View.GONE);
        }

        int screenWidthPx = Utils.getScreenWidthPx(requireActivity());
        int screenHeightPx = Utils.getScreenHeightPx(requireActivity());

        // The layers are laid out over the full screen width and over the screen height minus 60
        // dp.
        layerDimensions = ObletixUtils.calculateLayerHeightsAndPositions(
            screenWidthPx,
            screenHeightPx - Utils.getPx(60.f)
        );

        // The key is first turned into an index so the second switch can pick the matching
        // dimensions; an unknown key gives -1 and matches no case.
        byte b;
        switch (layerKey) {
            case "layer1":
                b = 0;
                break;
            case "layer2":
                b = 1;
                break;
            case "layer3":
                b = 2;
                break;
            case "layer4":
                b = 3;
                break;
            case "layer5":
                b = 4;
                break;
            default:
                b = -1;
                break;
        }

        switch(b) {
            case 0:
                topMargin = layerDimensions.layer1Top;
                viewWidth = layerDimensions.layer1Width;
                layerHeight = layerDimensions.layer1Height;
                break;
            case 1:
                topMargin = layerDimensions.layer2Top;
                viewWidth = layerDimensions.layer2Width;
                layerHeight = layerDimensions.layer2Height;
                break;
            case 2:
                topMargin = layerDimensions.layer3Top;
                viewWidth = layerDimensions.layer3Width;
                layerHeight = layerDimensions.layer3Height;
                break;
            case 3:
                topMargin = layerDimensions.layer4Top;
                viewWidth = layerDimensions.layer4Width;
                layerHeight = layerDimensions.layer4Height;
                break;
            case 4:
                topMargin = layerDimensions.layer5Top;
                viewWidth = layerDimensions.layer5Width;
                layerHeight = layerDimensions.layer5Height;
                // Only the fifth layer records a right boundary, because it is placed against that
                // edge instead of being centred.
                boundaryX = layerDimensions.layer5Right;
        }

        // The bitmap is read on an IO thread and delivered on the main thread, where the views may
        // be changed.
        SingleFromCallable bitmapLoader = new SingleFromCallable(() -> App.getApp().getBitmap("user_item_cut"));

        bitmapLoader.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Bitmap>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                originalWidth = bitmap.getWidth();
                originalHeight = bitmap.getHeight();

                // The bitmap is scaled to the layer width with its aspect ratio kept; for example,
                // a 1080 by 1440 bitmap in a 540-pixel layer gives a scale of 0.5 and a height of
                // 720.
                float scale = (float) viewWidth / originalWidth;
                int scaledHeight = (int) (originalHeight * scale);

                ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();

                layoutParams.topMargin = topMargin;
                layoutParams.width = viewWidth;
                layoutParams.height = scaledHeight;
                imageView.setLayoutParams(layoutParams);

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(container);

                if (layerKey.equals("layer5")) {
                    // The fifth layer is placed by a margin derived from its boundary
                    int imageViewId = imageView.getId();
                    // For example, a boundaryX of 900 and a viewWidth of 300 give a left margin of
                    // 600, so the right edge sits at 900.
                    int left = boundaryX - viewWidth;

                    // The start side is pinned to the parent's left edge at that margin.
                    constraintSet.connect(imageViewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT, left);
                } else {
                    // Other layers are constrained on their start and end sides
                    constraintSet.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    // Pinning both start and end to the parent centres the view horizontally.
                    constraintSet.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                }

                // None of the connections above take effect until the cloned set is applied back
                // to the container.
                constraintSet.applyTo(container);
            }

            // After a failed load the image view has no bitmap and its layout params stay as
            // inflated.
            @Override
            public void onError(Throwable throwable) {
            }
        });

        return view;
    }

    /**
     * The host activity implements these callbacks, and onAttach enforces this.
     */
    public interface UserItemAdjustFragmentListener {
        void onLayerChanged(int layerIndex);

        void onSaveRequested();

        void onCancelRequested();
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Each new gesture marks scaling as active and clears hasScaled.
            isScaling = true;
            hasScaled = false;

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector's factor is relative to the last handled event, so it is multiplied
            // into the running factor. For example, a scaleFactor of 1.0 and a step of 1.2 give
            // 1.2; with a viewWidth of 300 and a 1080 by 1440 bitmap, the new size is 360 by 480.
            float newScaleFactor = scaleFactor * detector.getScaleFactor();
            ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();

            float newWidth = viewWidth * newScaleFactor;
            int newHeight = (int) (originalHeight * (newWidth / originalWidth));

            // Only applies the new scale while the image still fits in the container's height
            if (layoutParams.topMargin + newHeight <= container.getHeight()) {
                scaleFactor = newScaleFactor;
                layoutParams.width = (int) newWidth;
                layoutParams.height = newHeight;

                if (layerKey.equals("layer5")) {
                    // For the fifth layer the left margin is recomputed, so the image grows to the
                    // left and its right edge stays at boundaryX.
                    layoutParams.leftMargin = boundaryX - layoutParams.width;
                }

                imageView.setLayoutParams(layoutParams);
            }

            // Returning true even when the size was rejected marks the event as handled, so the
            // next factor is measured from this event and the rejected step is not carried over.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // hasScaled is left unchanged when the gesture ends.
            isScaling = false;
        }
    }

    /**
     * Carries a finished item's bitmap, its offsets, the layer key and both image URLs; layerIndex
     * starts at -1 and is the only field that can change after construction.
     */
    public static class SaveUserItemEvent {
        public final Bitmap bitmap;
        public final float offsetX;
        public final float offsetY;
        public final String layerKey;
        public final String autoCutUrl;
        public final String originalUrl;
        public int layerIndex;

        public SaveUserItemEvent(Bitmap bitmap, float offsetX, float offsetY, String layerKey,
                                 String autoCutUrl, String originalUrl) {
            this.bitmap = bitmap;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.layerKey = layerKey;
            this.autoCutUrl = autoCutUrl;
            this.originalUrl = originalUrl;
            this.layerIndex = -1;
        }
    }
}
