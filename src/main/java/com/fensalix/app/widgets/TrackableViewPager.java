/*
 * A ViewPager that, each time scrolling settles, calls trackPage on the page at the current
 * position if that page is a TrackablePagerFragment.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fensalix.app.fragments.base.TrackablePagerFragment;

public class TrackableViewPager extends ViewPager {

    public TrackableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public final void onPageScrollStateChanged(int value) {
                // Tracking runs only when the pager is idle, and only for the item at getCurrentItem().
                if(value == ViewPager.SCROLL_STATE_IDLE) {
                    // instantiateItem is asked for the current position to get the adapter's page
                    // object there. Pages of any other type are skipped silently.
                    Object item = getAdapter().instantiateItem(TrackableViewPager.this, getCurrentItem());

                    if(item instanceof TrackablePagerFragment)
                        ((TrackablePagerFragment)item).trackPage();
                }
            }
        });
    }
}
