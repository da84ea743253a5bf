/*
 * Supplier whose untyped value is read according to type. For type 0 the value is a
 * ChallengeDetailsViewModel passed to provideDetails; for any other type it is a Challenge whose
 * status selectedWinners inspects.
 */
package com.fensalix.app.challenges.details;

import com.fensalix.app.challenges.models.Challenge;
import com.fensalix.app.challenges.models.ChallengeStatusKt;
import com.fensalix.app.challenges.models.ChallengeWinners;

import kotlin.jvm.functions.Function0;

public final class ChallengeWinnersProvider implements Function0 {
    public final int type;
    public final Object value;

    public ChallengeWinnersProvider(int i, Object o) {
        type = i;
        value = o;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return ChallengeDetailsViewModel.provideDetails((ChallengeDetailsViewModel) value);
            default:
                {
                    ChallengeWinners winners = ChallengeStatusKt.selectedWinners(((Challenge) value).getStatus());
                    // A null from selectedWinners becomes ChallengeWinners.Companion.empty(), so
                    // this branch never returns null.
                    return winners == null ? ChallengeWinners.Companion.empty() : winners;
                }
        }
    }
}
