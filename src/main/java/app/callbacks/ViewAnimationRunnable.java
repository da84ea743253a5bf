/*
 * Runs a two-step animation on the collections screen, and the first step builds the second. Step
 * 0 scrolls the collections list to the top, computes a target from its first child and animates
 * the given view there over 500 ms. Its end action is a new type 1 instance holding that child,
 * the flag, the binding and the callback. Step 1 makes the child visible again. With the flag set,
 * it fades the error container out over 300 ms and then hands the callback to a
 * CenterSnapRunnable; without it, the callback is invoked at once.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.fensalix.app.R;
import com.fensalix.app.activities.AbsObletixActivity;
import com.fensalix.app.databinding.ContentFragmentCollectionsBinding;
import com.fensalix.app.itemcollections.ItemCollectionsFragment;

import kotlin.jvm.functions.Function0;

/**
 * Runnable with two bodies, chosen by the constructor used. Type 0 moves a button onto the first
 * collection row. Type 1 is the end step of that move.
 */
public final class ViewAnimationRunnable implements Runnable {
    public final Object subject;
    public final Object owner;
    public final boolean flag;
    public final Function0 callback;
    // Selects which step this shared runnable performs
    public final int type;

    public ViewAnimationRunnable(View view, boolean flag, ContentFragmentCollectionsBinding binding, Function0 callback) {
        this.type = 1;
        this.subject = view;
        this.flag = flag;
        this.owner = binding;
        this.callback = callback;
    }

    public ViewAnimationRunnable(ItemCollectionsFragment fragment, View view, Function0 callback, boolean flag) {
        this.type = 0;
        this.owner = fragment;
        this.subject = view;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ItemCollectionsFragment fragment = (ItemCollectionsFragment) this.owner;
                View button = (View) this.subject;
                Function0 listener = this.callback;
                // Nothing happens, not even the callback, when the fragment has no view. The
                // binding is fetched again before each use because each fetch is null-checked
                // separately.
                if (fragment.getView() != null) {
                    ContentFragmentCollectionsBinding binding = fragment.getContentBinding();
                    if (binding != null) {
                        binding.collectionsList.scrollToPosition(0);
                    }
                    ContentFragmentCollectionsBinding currentBinding = fragment.getContentBinding();
                    final View firstChild = currentBinding != null
                            ? currentBinding.collectionsList.getChildAt(0) : null;

                    if (firstChild != null) {
                        // Example: with a 16 px horizontal margin and a 56 px container height,
                        // the view lands 16 px right of the first child inside an
                        // AbsObletixActivity, and 72 px right of it elsewhere.
                        float offset;
                        // Outside an AbsObletixActivity, the horizontal margin also gets the
                        // control buttons container height added to the offset.
                        if (fragment.getActivity() instanceof AbsObletixActivity) {
                            offset = fragment.getResources().getDimension(R.dimen.quick_add_content_margin_horizontal);
                        } else {
                            offset = fragment.getResources()
                                    .getDimension(R.dimen.quick_add_content_margin_horizontal)
                                    + fragment.getResources()
                                    .getDimension(R.dimen.obletix_control_buttons_container_height);
                        }

                        ContentFragmentCollectionsBinding latestBinding = fragment.getContentBinding();
                        // If the binding has become null by this point, no animation starts and
                        // the callback is not invoked.
                        if (latestBinding != null) {
                            // Move the view onto the first entry of the list
                            button.animate()
                                    .x(firstChild.getX() + offset)
                                    .y(firstChild.getY() - latestBinding.contentContainer.getHeight())
                                    .setDuration(500L)
                                    .withStartAction(() -> {
                                        // The first child is hidden while the button stands in
                                        // for it.
                                        firstChild.setVisibility(View.GONE);
                                        button.setVisibility(View.VISIBLE);
                                    })
                                    .withEndAction(new ViewAnimationRunnable(firstChild, this.flag, latestBinding, listener));
                        }
                    } else {
                        // With no first child there is nothing to move onto, so the callback runs
                        // straight away.
                        listener.invoke();
                    }
                }
                return;
            }
            default: {
                View view = (View) this.subject;
                ContentFragmentCollectionsBinding binding = (ContentFragmentCollectionsBinding) this.owner;
                Function0 listener = this.callback;
                // Undoes the GONE set on this child in step 0's start action.
                view.setVisibility(View.VISIBLE);
                if (this.flag) {
                    FrameLayout container = binding.errorContainer;
                    container.animate().alpha(0.0F).setDuration(300L)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    container.setVisibility(View.GONE);
                                }
                            })
                            .withEndAction(new CenterSnapRunnable(0, listener));
                } else {
                    listener.invoke();
                }

                return;
            }
        }
    }
}
