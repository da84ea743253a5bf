/*
 * No-argument callback whose two untyped slots are read according to type. For type 0, first is a
 * Function1 and second a Challenge, and the callback receives a new OpenChallenge for that
 * challenge. For any other type, first is a query string and second the view model, and the result
 * of searchChallenges is returned. Slots filled to suit the wrong type fail with
 * ClassCastException.
 */
package com.fensalix.app.challenges.search;

import com.fensalix.app.challenges.models.Challenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchActionCallback implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public SearchActionCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    Function1 callback = (Function1) this.first;
                    Challenge challenge = (Challenge) this.second;
                    callback.invoke(new ChallengesSearchAction.OpenChallenge(challenge));
                    return Unit.INSTANCE;
                }
            default:
                return ChallengesSearchViewModel.searchChallenges((String) this.first, (ChallengesSearchViewModel) this.second);
        }
    }
}
