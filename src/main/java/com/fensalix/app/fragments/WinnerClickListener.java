/*
 * Click handler for the three winner options of a challenge bottom sheet: mode 0 is first, mode 1
 * second, any other mode third. When position equals the option's rank number (1, 2 or 3) the
 * click is tracked as removing that winner; otherwise a confirmation snackbar message is posted
 * and a selection is tracked with the challenge id. Each branch then calls applyChallengeWinners
 * with a ChallengeWinnersMapper built from the item and position, and dismisses the bottom sheet.
 */
package com.fensalix.app.fragments;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.fensalix.app.R;
import com.fensalix.app.challenges.details.ChallengeDetailsViewModel;
import com.fensalix.app.challenges.models.Challenge;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WinnerClickListener implements View.OnClickListener {
    public final FeedFragment fragment;
    public final Challenge challenge;
    public final FeedItem item;
    public final BottomSheetDialog dialog;
    /**
     * Compared against 1, 2 and 3 in the first, second and third branches to tell a removal from a
     * selection.
     */
    public final int position;
    public final int mode;

    public WinnerClickListener(int position, FeedFragment fragment, Challenge challenge, FeedItem item, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.position = position;
        this.fragment = fragment;
        this.challenge = challenge;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Example: mode 0 with position 1 tracks trackWinnerRemoved("first") and posts
                // nothing; with position 2 it posts the message and tracks a "first" selection.
                if (position != 1) {
                    ChallengeDetailsViewModel viewModel = fragment.challengeDetailsViewModel;

                    // A missing view model or LiveData only skips the message; tracking and
                    // applying the winner still run.
                    if (viewModel != null) {
                        MutableLiveData snackbarMessage = viewModel.getSnackbarMessage();

                        if (snackbarMessage != null) {
                            // postValue passes the string resource id to observers on the main
                            // thread.
                            snackbarMessage.postValue(R.string.challenges_winner_selection_done);
                        }
                    }

                    TrackingExtensionsKt.trackWinnerSelected("first", challenge.getId());
                } else {
                    TrackingExtensionsKt.trackWinnerRemoved("first");
                }

                // The mapper's mode differs from this listener's: first passes 2, second 0 and
                // third 1.
                fragment.applyChallengeWinners(item, new ChallengeWinnersMapper(item, position, 2));
                dialog.dismiss();
                break;
            }
            case 1: {
                if (position != 2) {
                    ChallengeDetailsViewModel viewModel = fragment.challengeDetailsViewModel;

                    if (viewModel != null) {
                        MutableLiveData snackbarMessage = viewModel.getSnackbarMessage();

                        if (snackbarMessage != null) {
                            snackbarMessage.postValue(R.string.challenges_winner_selection_done);
                        }
                    }

                    TrackingExtensionsKt.trackWinnerSelected("second", challenge.getId());
                } else {
                    TrackingExtensionsKt.trackWinnerRemoved("second");
                }

                fragment.applyChallengeWinners(item, new ChallengeWinnersMapper(item, position, 0));
                dialog.dismiss();
                break;
            }
            default:
                // Third place also covers any mode other than 0 or 1.
                if (position != 3) {
                    ChallengeDetailsViewModel viewModel = fragment.challengeDetailsViewModel;

                    if (viewModel != null) {
                        MutableLiveData snackbarMessage = viewModel.getSnackbarMessage();

                        if (snackbarMessage != null) {
                            snackbarMessage.postValue(R.string.challenges_winner_selection_done);
                        }
                    }

                    TrackingExtensionsKt.trackWinnerSelected("third", challenge.getId());
                } else {
                    TrackingExtensionsKt.trackWinnerRemoved("third");
                }

                fragment.applyChallengeWinners(item, new ChallengeWinnersMapper(item, position, 1));
                dialog.dismiss();
                break;
        }
    }
}
