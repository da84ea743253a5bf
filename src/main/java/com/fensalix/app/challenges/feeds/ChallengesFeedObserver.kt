/*
 * Handles values emitted by the challenges view model and picks a branch by kind. Kind 0 takes a
 * list of challenges, submits it to the adapter and sets the empty-state views. Kind 1 toggles the
 * loading indicators, and kind 2 shows a celebration dialog. Every other kind registers a
 * Disposable with the view model and returns that call's result, while kinds 0 to 2 return Unit.
 */
package com.fensalix.app.challenges.feeds

import android.view.View
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.utils.ParseUtils
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.Disposable

class ChallengesFeedObserver(private val kind: Int, private val target: Any) :
    Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when(kind) {
        0 -> {
            val self = target as ChallengesFragment
            @Suppress("UNCHECKED_CAST")
            val challenges = (it as List<Nothing>?).orEmpty()
            self.swipeRefreshLayout.isRefreshing = false
            self.adapter.differ.submitList(challenges)
            // Only model types 3 and 4 update the empty-state views for an empty list.
            if (challenges.isEmpty()) when {
                self.model.type == 3 -> {
                    self.emptyStateMessage.visibility = View.VISIBLE
                    self.emptyStateMessage.setText(R.string.search_challenges_hint)
                }
                // With type 4 and an empty list, the create-challenge button is wired only when
                // the model's userId matches the current Parse user id; any other user id shows
                // the message view instead.
                self.model.type == 4 -> if (self.model.userId == ParseUtils.getParseUserId()) {
                    self.recyclerView.visibility = View.GONE
                    self.emptyStateCreated.visibility = View.VISIBLE
                    self.emptyStateCreated.findViewById<MaterialButton>(
                        R.id.create_challenge_button
                    ).setOnClickListener(ChallengesFeedClickListener(1, self))
                } else {
                    self.recyclerView.visibility = if (self.model.isShowItems) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    self.emptyStateCreatedMessage.visibility = View.VISIBLE
                }
            } else {
                self.emptyStateCreated.visibility = View.GONE
                self.emptyStateMessage.visibility = View.GONE
                self.emptyStateCreatedMessage.visibility = View.GONE
                self.recyclerView.visibility = View.VISIBLE
            }
            // This runs after both branches, so item decorations are recomputed 200 ms after every
            // list submission.
            self.recyclerView.postDelayed(RecyclerScrollRunnable(self, 0), 200)
        }
        1 -> {
            val self = target as ChallengesFragment
            val isLoading = it as Boolean?
            if (isLoading != null && isLoading) self.progressBar.visibility = View.VISIBLE else {
                self.swipeRefreshLayout.isRefreshing = false
                self.progressBar.visibility = View.GONE
            }
        }
        2 -> {
            val self = target as ChallengesFragment
            val data = it as CelebrationData?
            if (data != null) CelebrationDialogFragment.newInstance(data).show(
               self.childFragmentManager, "CelebrationDialogFragment"
            )
        }
        else -> return ChallengesViewModel.addDisposable(
            target as ChallengesViewModel, it as Disposable
        )
        }
        return Unit
    }
}
