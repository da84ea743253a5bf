/*
 * Lets the user cut an item out of a picked image and reports progress to the host activity. Once
 * the container has been laid out, UserItemCutLoadCallable loads the image on an IO thread. The
 * image is then scaled to fit the UserItemView and shown, and the host is told that step 1 has
 * begun. Closing the cutting path in the view moves the host to step 2. The buttons forward to
 * UserItemCutClickListener by code, and a pending load is disposed when the view is destroyed.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fensalix.app.R;
import com.fensalix.app.exceptions.CrashlyticsException;
import com.fensalix.app.utils.CrashUtils;
import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.widgets.UserItemView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

/**
 * UserItemCutFragment: class for cutting out a user item
 */

public class UserItemCutFragment extends Fragment implements UserItemView.UserItemViewListener {
    /**
     * Read from the arguments in onCreateView, before the layout callback that starts the load can
     * run, since layout happens only after onCreateView returns.
     */
    public Uri imageUri;
    public UserItemView userItemView;
    public UserItemCutFragmentListener listener;
    /**
     * Handle for the running load, kept so onDestroyView can cancel it.
     */
    private Disposable loadDisposable;

    /**
     * onAttach
     *
     * @param context context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener; otherwise attaching fails with a message
            // naming the context.
            listener = (UserItemCutFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement UserItemCutFragmentListener");
        }
    }

    /**
     * onCreateView
     *
     * Initialize the cutting UI and set event handlers
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.fragment_user_item_cut,
                container, false);

        userItemView = rootView.findViewById(R.id.user_item_view);
        // The view reports a closed path back through onPathClosed.
        userItemView.setListener(this);

        View userItemContainer = rootView.findViewById(R.id.user_item_container);
        ImageView undoButton = rootView.findViewById(R.id.undo_button);
        ImageView autoCutButton = rootView.findViewById(R.id.auto_cut_button);
        ImageView resetButton = rootView.findViewById(R.id.reset_button);
        ImageView nextButton = rootView.findViewById(R.id.next_button);
        ImageView cancelButton = rootView.findViewById(R.id.cancel_button);

        // The load waits for the first layout so that userItemView has a real width and height to
        // scale the bitmap into.
        userItemContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed at once, so the load starts on the first layout
                        // pass only and not on later passes.
                        userItemContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        SingleFromCallable path =
                                new SingleFromCallable<>(new UserItemCutLoadCallable(UserItemCutFragment.this));

                        path.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Bitmap>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                loadDisposable = disposable;
                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                // A padding of two dot radii is kept around the scaled image
                                // inside the view.
                                int padding = UserItemView.DOT_RADIUS * 2;
                                Bitmap scaledBitmap = ImageUtils.scaleToBestFit(bitmap,
                                        userItemView.getWidth(), userItemView.getHeight(), padding);

                                userItemView.setBitmap(scaledBitmap);
                                // Step 1 is reported only after the bitmap is shown, with false
                                // for the navigation-bar flag.
                                listener.onStepChanged(1, false);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failed load is only sent to crash logging; the view gets no
                                // bitmap and no step is reported.
                                CrashUtils.logException(
                                        new CrashlyticsException(
                                                "UserItemCutFragment: onError: " + throwable.getMessage()
                                        )
                                );
                            }
                        });
                    }
                }
        );

        // Each number picks a branch in UserItemCutClickListener and must match one of its cases.
        autoCutButton.setOnClickListener(new UserItemCutClickListener(this, 0));
        resetButton.setOnClickListener(new UserItemCutClickListener(this, 1));
        undoButton.setOnClickListener(new UserItemCutClickListener(this, 4));
        nextButton.setOnClickListener(new UserItemCutClickListener(this, 3));
        cancelButton.setOnClickListener(new UserItemCutClickListener(this, 0));

        imageUri = getArguments().getParcelable("arg_uri");
        getArguments().getString("arg_layer_key");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a load that is still running, so its observer does not set a bitmap on a
        // view that has been destroyed.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * onPathClosed
     *
     * Called when cutting path is closed
     */
    @Override
    public void onPathClosed() {
        // A closed path moves the host to step 2, again with false for the navigation-bar flag.
        listener.onStepChanged(2, false);
    }

    /**
     * UserItemCutFragmentListener
     *
     * - Callbacks to the hosting activity
     */
    public interface UserItemCutFragmentListener {
        /**
         * The host activity implements these callbacks, and onAttach checks this.
         */
        void onLayerChanged(int layerIndex);

        void onCutFinished(Bitmap bitmap, boolean fromAutoCut, String autoCutUrl, String originalUrl);

        void onStepChanged(int step, boolean shouldShowNavigationBar);

        void onSaveRequested();

        void onCancelRequested();
    }
}
