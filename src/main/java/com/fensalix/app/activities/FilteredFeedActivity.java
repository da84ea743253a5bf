/*
 * Shows a feed fragment filtered by what the launching intent supplies. With a hashtag extra, the
 * toolbar shows the hashtag and the fragment gets type 2 plus that hashtag; without one, the title
 * is the open_view string and the fragment gets type 4 plus the item id and layer key.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fensalix.app.R;
import com.fensalix.app.fragments.FeedFragment;
import com.fensalix.app.utils.EdgeToEdgeHelper;

public class FilteredFeedActivity extends NotificationActivity {
  public String hashtag;

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      super.onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filtered_feed);
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

    hashtag = getIntent().getStringExtra("extra_hashtag");
    String layerKey = getIntent().getStringExtra("extra_layer_key");
    String itemId = getIntent().getStringExtra("extra_item_id");

    setSupportActionBar((Toolbar) findViewById(R.id.filtered_feed_toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    if (hashtag != null) {
      getSupportActionBar().setTitle(hashtag);
    } else {
      getSupportActionBar().setTitle(R.string.open_view);
    }

    // Only added on first creation; after recreation the fragment manager restores the existing
    // fragment, and adding again would stack a second one.
    if (savedInstanceState == null) {
      Fragment fragment;
      if (hashtag != null) {
        fragment = new FeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", 2);
        bundle.putString("arg_hashtag", hashtag);
        fragment.setArguments(bundle);
      } else {
        fragment = new FeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", 4);
        // getStringExtra returns null for a missing extra, so itemId and layerKey may reach the
        // fragment as null.
        bundle.putString("arg_item_id", itemId);
        bundle.putString("arg_layer_key", layerKey);
        fragment.setArguments(bundle);
      }
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.frame, fragment);
      ft.commit();
    }
  }
}
