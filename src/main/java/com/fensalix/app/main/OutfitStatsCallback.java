/*
 * Each object's count may be null. The total, and for type 0 also the number of collections, is
 * written as string user properties to both analytics sinks with the same keys and values. A query
 * error skips all writes, while a null list counts as empty and writes zeros.
 */
package com.fensalix.app.main;

import com.fensalix.app.pojos.OutfitCollection;
import com.fensalix.app.utils.RalviLinAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.Iterator;
import java.util.List;

/**
 * Writes saved-count user properties to Firebase Analytics and RalviLinAnalytics from a list of
 * collections. Type 0 handles outfit collections and any other value handles item collections.
 */
public final class OutfitStatsCallback implements FindCallback<OutfitCollection> {
   /**
    * Fixed at construction; done branches on it alone.
    */
   public final int type;
   public final FirebaseAnalytics analytics;

   public OutfitStatsCallback(FirebaseAnalytics analytics, int type) {
      this.type = type;
      this.analytics = analytics;
   }

   @Override
   public final void done(List<OutfitCollection> object, ParseException throwable) {
      Throwable error = throwable;
      switch (this.type) {
         case 0:
            // Nothing is written when the query reports an error.
            if (error == null) {
               List collections = (List)object;
               int outfitsSaved = 0;
               if (collections != null) {
                  Iterator iterator = collections.iterator();

                  while (iterator.hasNext()) {
                     Integer count = ((OutfitCollection)iterator.next()).getCount();
                     // A null count adds nothing. For example, counts 3, null and 5 give
                     // outfitsSaved 8 while outfit_collections is 3, because the size counts every
                     // collection.
                     if (count != null) {
                        int value = count;
                        outfitsSaved += value;
                     }
                  }
               }

               // User properties take strings, so the totals go through String.valueOf.
               this.analytics.setUserProperty("outfits_saved", String.valueOf(outfitsSaved));
               FirebaseAnalytics firebaseAnalytics = this.analytics;
               int collectionCount;
               if (collections != null) {
                  collectionCount = collections.size();
               } else {
                  collectionCount = 0;
               }

               firebaseAnalytics.setUserProperty("outfit_collections", String.valueOf(collectionCount));
               // Mirrors the same two values into RalviLinAnalytics under the same keys.
               RalviLinAnalytics.setUserProperty("outfits_saved", String.valueOf(outfitsSaved));
               RalviLinAnalytics.setUserProperty("outfit_collections", String.valueOf(collectionCount));
            }
            break;
         default:
            if (error == null) {
               // In the item branch only the summed items_saved is written, with no
               // collection-count property.
               List itemCollections = (List)object;
               int itemsSaved = 0;
               if (itemCollections != null) {
                  Iterator itemIterator = itemCollections.iterator();

                  while (itemIterator.hasNext()) {
                     Integer itemCount = ((OutfitCollection)itemIterator.next()).getCount();
                     if (itemCount != null) {
                        int itemValue = itemCount;
                        itemsSaved += itemValue;
                     }
                  }
               }

               this.analytics.setUserProperty("items_saved", String.valueOf(itemsSaved));
               RalviLinAnalytics.setUserProperty("items_saved", String.valueOf(itemsSaved));
            }
      }

   }
}
