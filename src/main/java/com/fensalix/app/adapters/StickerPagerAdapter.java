/*
 * Supplies the four pages of a sticker pager and can look up the collection page once it has been
 * created. getItem builds each page new, with its arguments. findItemCollectionFragment rebuilds
 * the tag that FragmentPagerAdapter gives its fragments in order to fetch page 2 from the fragment
 * manager.
 */
package com.fensalix.app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fensalix.app.R;
import com.fensalix.app.fragments.StickerFragment;
import com.fensalix.app.itemDrawer.ItemDrawerContainerFragment;
import com.fensalix.app.itemDrawer.favourites.FavouriteStickersFragment;
import com.fensalix.app.itemcollections.ItemCollectionContainerFragment;

public class StickerPagerAdapter extends FragmentPagerAdapter {
    /**
     * Copied into the sticker page's arguments when that page is created, so a later change does
     * not reach a page the manager already holds.
     */
    public boolean resetCache;
    public final FragmentManager fragmentManager;
    public final int containerId;

    public StickerPagerAdapter(FragmentManager fragmentManager, boolean resetCache) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);

        this.resetCache = resetCache;
        this.fragmentManager = fragmentManager;
        // Must equal the pager's view id, because FragmentPagerAdapter names its fragments with
        // the container id and findItemCollectionFragment depends on that name.
        containerId = R.id.content_pager;
    }

    @Override
    public int getCount() {
        return 4;
    }

    public ItemCollectionContainerFragment findItemCollectionFragment() {
        // Matches FragmentPagerAdapter's default naming, which uses the position as item id: with
        // container id X this gives android:switcher:X:2.
        String tag = "android:switcher:" + containerId + ":" + 2;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof ItemCollectionContainerFragment) {
            return (ItemCollectionContainerFragment) fragment;
        }
        // Null when page 2 has not been created yet or when the tag holds another fragment type.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position) {
            case 0: {
                Fragment fragment = new ItemDrawerContainerFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("save_to_collection", true);
                fragment.setArguments(arguments);
                return fragment;
            }
            case 1:
                return new FavouriteStickersFragment();
            case 2:
                return new ItemCollectionContainerFragment();
            case 3: {
                Fragment fragment = new StickerFragment();
                Bundle arguments = new Bundle();
                // Page 3 is a StickerFragment given type 2, the resetCache flag and collection
                // saving turned on.
                arguments.putInt("arg_type", 2);
                arguments.putBoolean("arg_reset_cache", resetCache);
                arguments.putBoolean("arg_save_to_collection", true);
                fragment.setArguments(arguments);
                return fragment;
            }
            default:
                // Any position outside 0 to 3 throws, in line with getCount returning 4.
                throw new RuntimeException("Invalid position: " + position);
        }
    }
}
