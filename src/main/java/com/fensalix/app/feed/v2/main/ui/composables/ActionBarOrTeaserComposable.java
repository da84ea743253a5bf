/*
 * Replays one of two composable calls from a single Function2 class. The constructor taking
 * PostOutfitInteractions sets mode 0 and later calls ActionBarKt.PostOutfitActionBar. The one
 * taking Strings and a FeedUser sets mode 1 and calls ChallengeTeaserKt.ChallengeTeaser. The
 * generic Object fields hold different types per mode, so each branch casts them back to what its
 * constructor stored.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.FeedUser;
import com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("unchecked")

public final class ActionBarOrTeaserComposable implements Function2 {
    public final int mode;
    /**
     * payload, subject, detail and user are shared slots. In mode 0 they hold the interactions and
     * three callbacks (one Function1, two Function0); in mode 1 they hold three strings and a
     * FeedUser.
     */
    public final Object payload;
    public final Object subject;
    public final Object detail;
    public final Object user;
    public final Modifier modifier;
    public final Function0 onSecondClick;
    public final Function1 onFirstClick;
    public final int changedFlags;

    public ActionBarOrTeaserComposable(PostOutfitInteractions interactions, Function1 onFirstClick, Function1 function,
            Function0 onSecondClick, Function0 function1, Function0 function2, Modifier modifier, int changedFlags) {
        // mode is fixed by the constructor, and that is what keeps the casts in invoke matched to
        // the stored types. Storing a value of the other shape would fail at the cast with a
        // ClassCastException.
        this.mode = 0;
        this.payload = interactions;
        this.onFirstClick = onFirstClick;
        this.subject = function;
        this.onSecondClick = onSecondClick;
        this.detail = function1;
        this.user = function2;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public ActionBarOrTeaserComposable(String payload, String subject, String detail, FeedUser user, Modifier modifier,
            Function0 onSecondClick, Function1 onFirstClick, int changedFlags) {
        this.mode = 1;
        this.payload = payload;
        this.subject = subject;
        this.detail = detail;
        this.user = user;
        this.modifier = modifier;
        this.onSecondClick = onSecondClick;
        this.onFirstClick = onFirstClick;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
      ((Number) p1).intValue();
      switch (mode) {
      case 0:
      {
          // In mode 0, the Function1 held in subject goes third, and the two Function0 values in
          // detail and user follow onSecondClick, matching the order the first constructor
          // received them.
          ActionBarKt.PostOutfitActionBar((PostOutfitInteractions)payload, onFirstClick, (Function1)subject, onSecondClick, (Function0)detail, (Function0)user, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
      }
      default:
      {
          // In mode 1 the order differs: modifier comes before onSecondClick and onFirstClick
          // comes last, as in the second constructor.
          ChallengeTeaserKt.ChallengeTeaser((String)payload, (String)subject, (String)detail, (FeedUser)user, modifier, onSecondClick, onFirstClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
      }
      }
    }
}
