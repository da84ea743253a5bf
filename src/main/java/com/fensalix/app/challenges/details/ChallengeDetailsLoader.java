/*
 * Callable that runs one fetch on the view model, chosen by type: 0 calls fetchChallenge and any
 * other value calls fetchSubmissions. A ParseException from either propagates to the caller. The
 * constructor takes the view model first and the type second.
 */
package com.fensalix.app.challenges.details;

import com.parse.ParseException;

import java.util.concurrent.Callable;

public final class ChallengeDetailsLoader implements Callable {
    public final int type;
    public final ChallengeDetailsViewModel viewModel;

    public ChallengeDetailsLoader(ChallengeDetailsViewModel model, int i) {
        type = i;
        viewModel = model;
    }

    @Override
    public final Object call() throws ParseException {
        switch (type) {
            case 0:
                return ChallengeDetailsViewModel.fetchChallenge(viewModel);
            default:
                return ChallengeDetailsViewModel.fetchSubmissions(viewModel);
        }
    }
}
