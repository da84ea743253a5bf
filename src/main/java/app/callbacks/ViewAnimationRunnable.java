package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.fensalix.app.R;
import com.fensalix.app.activities.AbsObletixActivity;
import com.fensalix.app.databinding.ContentFragmentCollectionsBinding;
import com.fensalix.app.itemcollections.ItemCollectionsFragment;
import com.fensalix.app.itemcollections.ItemCollectionsFragment$animateMigratedButton$1$2$1$1;
import com.revenuecat.purchases.PostPendingTransactionsHelper;

import app.listeners.DispatchRunnable2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

/**
 * Runnable with three bodies, chosen by the constructor used. Type 0 moves a button onto the first
 * collection row. Type 1 is the end step of that move. Type 2 forwards to
 * PostPendingTransactionsHelper.a.
 */
public final class ViewAnimationRunnable implements Runnable {
    public final Object subject;
    public final Object owner;
    public final boolean flag;
    public final Function callback;
    // Selects which step this shared runnable performs
    public final int type;

    public ViewAnimationRunnable(View view, boolean flag, ContentFragmentCollectionsBinding binding, ClickableSpanListener callback) {
        this.type = 1;
        this.subject = view;
        this.flag = flag;
        this.owner = binding;
        this.callback = callback;
    }

    public ViewAnimationRunnable(ItemCollectionsFragment fragment, View view, ClickableSpanListener callback, boolean flag) {
        this.type = 0;
        this.owner = fragment;
        this.subject = view;
        this.callback = callback;
        this.flag = flag;
    }

    public ViewAnimationRunnable(PostPendingTransactionsHelper helper, String text, boolean flag, Function1 callback) {
        this.type = 2;
        this.owner = helper;
        this.subject = text;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ItemCollectionsFragment fragment = (ItemCollectionsFragment) this.owner;
                View button = (View) this.subject;
                ClickableSpanListener listener = (ClickableSpanListener) this.callback;
                // Without a fragment view nothing happens, and the callback is not invoked either.
                if (fragment.getView() != null) {
                    ContentFragmentCollectionsBinding binding = fragment.getContentBinding();
                    if (binding != null) {
                        binding.collectionsList.smoothScrollToPosition(0);
                    }
                    ContentFragmentCollectionsBinding currentBinding = fragment.getContentBinding();
                    View firstChild;
                    if (currentBinding != null) {
                        firstChild = currentBinding.collectionsList.getChildAt(0);
                    } else {
                        firstChild = null;
                    }

                    // With no first child to aim at, the animation is skipped and the callback
                    // runs at once.
                    if (firstChild != null) {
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

                        // The 500 ms move first hides the first child and shows the button. When
                        // the move ends, a type 1 runnable makes the child visible again and
                        // continues.
                        ContentFragmentCollectionsBinding latestBinding = fragment.getContentBinding();
                        if (latestBinding != null) {
                            // Move the view onto the first entry of the list
                            button.animate()
                                    .x(firstChild.getX() + offset)
                                    .y(firstChild.getY() - latestBinding.contentContainer.getHeight())
                                    .setDuration(500L)
                                    .withStartAction(new DispatchRunnable2(1, firstChild, button))
                                    .withEndAction(new ViewAnimationRunnable(firstChild, this.flag, latestBinding, listener));
                        }
                    } else {
                        listener.invoke();
                    }
                }
                return;
            }
            case 1: {
                View view = (View) this.subject;
                ContentFragmentCollectionsBinding binding = (ContentFragmentCollectionsBinding) this.owner;
                ClickableSpanListener listener = (ClickableSpanListener) this.callback;
                // 0 is View.VISIBLE. This undoes the hiding done by the start action.
                view.setVisibility(0);
                // With flag set, the error container fades out over 300 ms and the callback runs
                // after the fade. Otherwise the callback runs immediately.
                if (this.flag) {
                    FrameLayout container = binding.errorContainer;
                    container.animate().alpha(0.0F).setDuration(300L)
                            .setListener(new ItemCollectionsFragment$animateMigratedButton$1$2$1$1(container))
                            .withEndAction(new CenterSnapRunnable(0, listener));
                } else {
                    listener.invoke();
                }

                return;
            }
            default: {
                PostPendingTransactionsHelper helper = (PostPendingTransactionsHelper) this.owner;
                String text = (String) this.subject;
                Function1 listener = (Function1) this.callback;
                PostPendingTransactionsHelper.a(helper, text, this.flag, listener);
                return;
            }
        }
    }
}
