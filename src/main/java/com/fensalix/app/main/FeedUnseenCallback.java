/*
 * Receives the result of a Parse query for activity objects and turns it into an unseen-activity
 * badge count on a MainFeedContainerFragment. With a non-zero lastChecked it counts the returned
 * objects that have a fromUser and pushes that count with setBadgeCount followed by
 * updateBadgeCount. With a lastChecked of zero it instead stores the creation time of the first
 * returned object as the activity last-checked preference and leaves the badge untouched.
 */
package com.fensalix.app.main;

import com.fensalix.app.utils.PrefUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public final class FeedUnseenCallback implements FindCallback<ParseObject> {
   public final MainFeedContainerFragment fragment;
   public final long lastChecked;

   public FeedUnseenCallback(MainFeedContainerFragment fragment, long lastChecked) {
      this.fragment = fragment;
      this.lastChecked = lastChecked;
   }

   @Override
   public final void done(List object, ParseException throwable) {
      List activities = object;
      ParseException error = throwable;
      MainFeedContainerFragment containerFragment = this.fragment;
      // Results are dropped when the fragment has no view, the query failed or the list is null.
      if (containerFragment.getView() != null && error == null && activities != null) {
         Timber.tag("MainFeedContainerFragment").d("done: size: %s", activities.size());
         // An empty result clears the badge to zero whatever lastChecked holds.
         if (activities.isEmpty()) {
            this.fragment.setBadgeCount(0);
            this.fragment.updateBadgeCount();
         } else {
            long since = this.lastChecked;
            // A zero lastChecked skips counting and seeds the preference from the first result
            // instead.
            if (since != 0L) {
               Iterator iterator = activities.iterator();

               int next;
               int count;
               // Example: three activities where two have a fromUser end with count 2, and the
               // badge shows 2.
               for(count = 0; iterator.hasNext(); count = next) {
                  ParseObject activity = (ParseObject)iterator.next();
                  Timber.tag("MainFeedContainerFragment").d("done: id: %s", activity.getObjectId());
                  next = count;
                  // only activities caused by another user count as unseen
                  if (activity.getParseUser("fromUser") != null) {
                     next = count + 1;
                  }
               }

               this.fragment.setBadgeCount(count);
               this.fragment.updateBadgeCount();
            } else if (containerFragment.getActivity() != null) {
               // Needs a non-null activity for PrefUtils; getTime gives milliseconds since the
               // epoch from the first object's creation date.
               PrefUtils.setPrefActivityLastChecked(this.fragment.getActivity(), ((ParseObject)activities.get(0)).getCreatedAt().getTime());
            }
         }
      }

   }
}
