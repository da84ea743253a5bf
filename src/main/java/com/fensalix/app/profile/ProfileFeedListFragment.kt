/*
 * Shows one profile's outfit feed inside a host activity that must implement ProfileFeedListener.
 * newInstance packs the outfit ID, username and user ID into the arguments, and onAttach reads
 * them back, so onAttach must run before onCreate uses outfitId. onCreate stores outfitId in an
 * activity-scoped FeedViewModel, and onViewCreated sets up the toolbar, adds a child FeedFragment
 * and observes the ViewModel's LiveData. onDestroy clears that ID again, but only if it still
 * matches this fragment's own.
 */
package com.fensalix.app.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.fensalix.app.R
import com.fensalix.app.activities.LiveDataObserver
import com.fensalix.app.feed.FeedViewModel
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.repositories.FeedRepository
import com.fensalix.app.repositories.PostToFeedRepository

/** Fragment that represents profile outfit list. */
class ProfileFeedListFragment : Fragment() {
    companion object {
        private const val ARG_OUTFIT_ID = "arg_outfit_id"
        private const val ARG_USERNAME = "arg_username"
        private const val ARG_USERID = "arg_user_id"

        /** @return new of the profile outfit fragment. */
        fun newInstance(
            outfitId: String?,
            userName: String?,
            userId: String?
        ): ProfileFeedListFragment {
            // bundleOf accepts null values, but onAttach later rejects a null outfit ID or
            // username, so only the user ID may really be left out.
            return ProfileFeedListFragment().apply {
                arguments = bundleOf(
                    ARG_OUTFIT_ID to outfitId,
                    ARG_USERNAME to userName,
                    ARG_USERID to userId
                )
            }
        }
    }

    private lateinit var outfitId: String
    internal lateinit var userName: String
    private lateinit var userId: String
    internal lateinit var toolbar: Toolbar
    private lateinit var viewModel: FeedViewModel
    internal lateinit var listener: ProfileFeedListener

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity !is ProfileFeedListener) {
            throw IllegalArgumentException(
                "The activity hosting this " +
                    "fragment must implement ProfileFeedListener"
            )
        }
        listener = activity
        outfitId =
            arguments?.getString(ARG_OUTFIT_ID)
                ?: throw IllegalArgumentException("An outfit ID must be passed to this activity ")
        userName =
            arguments?.getString(ARG_USERNAME)
                ?: throw IllegalArgumentException("An username must be passed to this activity ")
        userId = arguments?.getString(ARG_USERID) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory =
            FeedViewModel.Factory(
                requireActivity().application,
                FeedRepository(),
                CommentRepository(),
                PostToFeedRepository()
            )
        // Scoping to requireActivity() means every fragment of the same activity gets one
        // FeedViewModel instance, and the factory is only used when none exists yet.
        viewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(FeedViewModel::class)
        viewModel.profileFeedItemId = outfitId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_profile_feed_list, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // The activity-scoped ViewModel lives on after this fragment, so the ID is cleared here,
        // unless a newer fragment has set its own.
        if (viewModel.profileFeedItemId == outfitId) viewModel.profileFeedItemId = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar =
            view.findViewById<Toolbar>(R.id.profile_feed_toolbar).apply {
                title = getString(R.string.on_outfit_of_profile_text, userName)
                setOnClickListener(ProfileClickListener(this@ProfileFeedListFragment, 1))
            }

        val feedFragment = FeedFragment.newInstance(8)
        val transaction = childFragmentManager.beginTransaction()
        // Any child already under the same tag is removed first, so a recreated view shows exactly
        // one feed instead of stacking a second one.
        if (viewModel.profileFeedItemId != null) {
            val prevFragment = childFragmentManager.findFragmentByTag("ProfileFeedListFragment")
            if (prevFragment != null) {
                transaction.remove(prevFragment)
            }
            transaction.add(R.id.outfit_container, feedFragment, "ProfileFeedListFragment")
            // commit() is asynchronous, so the child fragment is not yet attached when this method
            // returns.
            transaction.commit()
        }

        // Binding to viewLifecycleOwner stops these observers when the view is destroyed, even
        // while the fragment itself lives on.
        viewModel.getUsername(userId).observe(viewLifecycleOwner, ProfileListObserver(this, 0))
        viewModel.discoverPostSnackbarMessage.observe(
            viewLifecycleOwner, LiveDataObserver(1, view, this))
        viewModel.showFirstDiscoverMessage.observe(
            viewLifecycleOwner,
            ProfileListObserver(
                this,
                1
            )
        )
    }
}
