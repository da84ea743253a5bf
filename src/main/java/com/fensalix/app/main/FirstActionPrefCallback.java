/*
 * Checks the size of a Parse query result and, once more than one object comes back, marks a
 * one-time preference through PrefUtils.makeOnceDone. The type passed at construction picks the
 * key: 0 marks pref_show_first_challenge_created, 1 marks pref_show_first_outfit_saved and any
 * other value marks pref_show_first_challenge_outfit_shared. A query error, or a result of zero or
 * one object, leaves every preference unchanged.
 */
package com.fensalix.app.main;

import com.parse.ParseObject;

import com.fensalix.app.utils.PrefUtils;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class FirstActionPrefCallback implements FindCallback<ParseObject> {
   public final int type;
   public final MainActivity activity;

   public FirstActionPrefCallback(MainActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void done(List object, ParseException throwable) {
      boolean moreThanOne = false;
      boolean sharedMoreThanOne;
      // Each branch treats a null list as size 0 and needs a size strictly above 1; for example, a
      // list of 2 marks the key while a list of 1 does not.
      switch (this.type) {
         case 0:
            Throwable createdError = throwable;
            if (createdError == null) {
               List createdList = object;
               int createdSize;
               if (createdList != null) {
                  createdSize = createdList.size();
               } else {
                  createdSize = 0;
               }

               if (createdSize > 1) {
                  moreThanOne = true;
               }

               if (moreThanOne) {
                  // The key is marked on the MainActivity given at construction, which serves as
                  // the context for PrefUtils.
                  PrefUtils.makeOnceDone(this.activity, "pref_show_first_challenge_created");
                  return;
               }
            }
            break;
         case 1:
            Throwable savedError = throwable;
            if (savedError == null) {
               List savedList = object;
               int savedSize;
               if (savedList != null) {
                  savedSize = savedList.size();
               } else {
                  savedSize = 0;
               }

               if (savedSize > 1) {
                  moreThanOne = true;
               }

               if (moreThanOne) {
                  PrefUtils.makeOnceDone(this.activity, "pref_show_first_outfit_saved");
                  return;
               }
            }
            break;
         // Any type other than 0 or 1, negative values included, lands here and uses the
         // shared-outfit key.
         default:
            Throwable sharedError = throwable;
            if (sharedError == null) {
               List sharedList = object;
               int sharedSize;
               if (sharedList != null) {
                  sharedSize = sharedList.size();
               } else {
                  sharedSize = 0;
               }

               if (sharedSize > 1) {
                  sharedMoreThanOne = true;
               } else {
                  sharedMoreThanOne = false;
               }

               if (sharedMoreThanOne) {
                  PrefUtils.makeOnceDone(this.activity, "pref_show_first_challenge_outfit_shared");
                  return;
               }
            }
      }

   }
}
