/*
 * Shows a people-search list driven by SearchPeopleViewModel and merges two asynchronous inputs:
 * Facebook friend ids (from a Graph request, from saved state, or none when there is no access
 * token) and search states observed from the model. friendsLoaded and resultsLoaded must both be
 * true before maybeShowResults marks the adapter loaded and redraws it. The adapter is created
 * lazily by ensureAdapter once the view exists and is dropped in onDestroyView. Discovered ids,
 * friend ids and the outfits map are carried across recreation in the saved-state bundle.
 * callbackManager lives in the companion object, so all instances share it.
 */
package com.fensalix.app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fensalix.app.R
import com.fensalix.app.activities.CommentActivity
import com.fensalix.app.activities.SearchFacebookActivity
import com.fensalix.app.adapters.SearchAdapter
import com.fensalix.app.decorations.StandardListDecoration
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.viewmodels.SearchPeopleViewModel
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import timber.log.Timber

/**
 * Serves as the adapter's click listener; friend lists arrive through the showFriends override.
 */
class SearchPeopleFragment : FacebookFriendsFragment(), SearchAdapter.ClickListener {

    lateinit var errorElement: LinearLayout
    lateinit var recyclerView: RecyclerView

    var adapter: SearchAdapter? = null
    /**
     * Set true when onCreateView runs.
     */
    var initialized: Boolean = false
    /**
     * One of the two gates checked by maybeShowResults; true once friend ids are known or no
     * Facebook token exists.
     */
    var friendsLoaded: Boolean = false
    var resultsLoaded: Boolean = false
    /**
     * When true, showFriends opens SearchFacebookActivity instead of completing the initial load;
     * the login callback sets it and the automatic request in onCreateView clears it.
     */
    var gotoFacebookActivity = false
    /** Whether the search text was empty at its last change; the initial list shows meanwhile. */
    var isQueryEmpty = true
    lateinit var model: SearchPeopleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this).get(SearchPeopleViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.tag(TAG).i("onCreateView")
        initialized = true
        val view = inflater.inflate(R.layout.recyclerview_container, container, false)
        // Each view creation replaces the shared callback manager that onActivityResult forwards
        // to.
        callbackManager = CallbackManagerImpl()
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null) {
            //If we have a saved instance we don't want to redownload
            // our users from facebook, we just pass them into the model
            if (savedInstanceState != null && savedInstanceState.containsKey("key_facebook_user_ids")) {
                // Restored ids skip the Graph request entirely.
                model.userIds = savedInstanceState.getStringArrayList("key_facebook_user_ids")
                friendsLoaded = true
            } else {
                gotoFacebookActivity = false
                val request = GraphRequest.newMeRequest(accessToken,
                        FragmentCallbacks(this, 4))

                val params = Bundle()
                params.putString("fields", "friends")
                request.parameters = params
                request.executeAsync()
            }
        } else {
            // With no token there are no friends to wait for, so this gate opens immediately.
            friendsLoaded = true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorElement = view.findViewById(R.id.error_element)
        recyclerView = view.findViewById(R.id.recyclerview)

        super.onViewCreated(view, savedInstanceState)

        (recyclerView.getItemAnimator() as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)

        val layoutManager = LinearLayoutManager(requireActivity())

        recyclerView.addItemDecoration(StandardListDecoration(requireActivity()))
        recyclerView.setLayoutManager(layoutManager)
        // An existing adapter is reattached as is, without triggering a new load.
        if (adapter != null) {
            Timber.tag(TAG).i("onCreateView: found old adapter")
            recyclerView.setAdapter(adapter)
        } else if (savedInstanceState != null) {
            Timber.tag(TAG).i("onCreateView: savedInstanceState not null")
            if (savedInstanceState.containsKey("key_items")) {
                model.discoveredUserIds = savedInstanceState.getStringArrayList("key_items")
            }
            //If nothing is displayed then we want to display something
            if (savedInstanceState.getBoolean("key_was_empty", true)) {
                loadUsers()
            }
            if (savedInstanceState.containsKey("key_outfit_hashmap")) {
                // Created first so the outfit map below has an adapter to land on; loadUsers may
                // already have created it.
                ensureAdapter()
                @Suppress("UNCHECKED_CAST")
                var outfitMap = savedInstanceState.getSerializable("key_outfit_hashmap") as HashMap<String, List<SearchAdapter.Outfit>>?
                if (outfitMap == null) {
                    outfitMap = HashMap()
                }
                adapter?.outfitsByUserId = outfitMap
            }
        } else {
            Timber.tag(TAG).i("onCreateView: savedInstanceState null")
            loadUsers()
        }

        // Both observers are bound to the view lifecycle, so they stop receiving updates once the
        // view is destroyed.
        model.errorVisibility.observe(viewLifecycleOwner,
                SearchPeopleObserver(this, SearchPeopleObserver.MODE_ERROR))

        model.searchState.observe(viewLifecycleOwner,
                SearchPeopleObserver(this, SearchPeopleObserver.MODE_SEARCH))
    }

    override fun showFriends(friendsList: ArrayList<UserItem>) {
        Timber.tag(TAG).i("onFacebookFriendsLoaded: gotoFacebookActivity: $gotoFacebookActivity")
        model.userIds = friendsList.map { it.userId }.toList()
        // In this branch only adapter row 1 is refreshed with the friend count before
        // SearchFacebookActivity opens with the ids; friendsLoaded is left unchanged.
        if (gotoFacebookActivity) {
            adapter?.facebookConnected = true
            adapter?.facebookFriendCount = friendsList.size
            adapter?.notifyItemChanged(1)
            val intent = Intent(activity, SearchFacebookActivity::class.java).apply {
                val list = (model.userIds ?: emptyList())
                putStringArrayListExtra("arg_user_ids", ArrayList(list))
            }
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.no_animation)
        } else {
            friendsLoaded = true
            maybeShowResults()
        }
    }

    /**
     * The adapter is ensured before the model loads so that search states have somewhere to
     * render.
     */
    fun loadUsers() {
        Timber.tag(TAG).i("loadUsers")
        ensureAdapter()
        model.loadUsers()
    }

    /** Shows the people to discover again, as before any search. */
    fun showInitialState() {
        loadUsers()
    }

    fun maybeShowResults() {
        // Either input may arrive first, e.g. friends first returns here and the later Loaded
        // state passes both checks.
        if (!friendsLoaded || !resultsLoaded) {
            return
        }
        val adapterAlive = adapter != null
        // Runs once per load because loaded is set to true; a Loading state resets it to false so
        // the next results redraw again.
        if (adapterAlive && !adapter!!.loaded) {
            // A null id list leaves facebookConnected untouched; an empty list still marks it
            // connected, with a count of 0.
            if (model.userIds != null) {
                adapter!!.facebookConnected = true
                adapter!!.facebookFriendCount = model.userIds?.size ?: 0
            }
            adapter!!.loaded = true
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Negative positions are ignored; shop owners open without the shared-element transition.
        if (position >= 0) {
            //Click on an item
            val user = adapter?.items?.get(position)
            Intent(activity, ProfileActivity::class.java).apply {
                if (user != null) {
                    putExtra("arg_user_id", user.userId)
                    putExtra("arg_user_name", user.username)
                    if (!user.isShopOwner) {
                        startActivity(this, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view, "transitionProfile").toBundle())
                    } else {
                        startActivity(this)
                    }
                }
            }
        }
    }

    fun openComments(outfit: SearchAdapter.Outfit) {
        val intent = Intent(activity, CommentActivity::class.java).apply {
            putExtra("arg_feed_item_id", outfit.activityCombinationId)
        }
        activity?.startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the shared callbackManager from LoginManager when the view goes away.
        LoginManager.getInstance().unregisterCallback(callbackManager)
        // Clearing adapter means ensureAdapter builds a fresh one for the next view.
        adapter = null
        recyclerView.setAdapter(null)
    }

    fun ensureAdapter() {
        if (adapter == null) {
            // Without a view no adapter is created, so callers then see adapter still null.
            if (view == null) {
                return
            }
            val items = ArrayList<UserItem>()
            adapter = SearchAdapter(recyclerView, items, this)
            recyclerView.setAdapter(adapter as SearchAdapter?)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG).i("syncAdapterWithCache")
        if (adapter==null) {
            return
        }
        // Syncing with the cache only happens after results have been shown once.
        if (!adapter!!.loaded) {
            return
        }
        model.syncAdapterWithCache(adapter!!.items)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        Timber.tag(TAG).i("onSaveInstanceState")
        //If we loaded some discovered items save them and load them next time
        if (model.discoveredUserIds != null) {
            val discoveredUserIds = model.discoveredUserIds!!
            // An empty discovered list is not saved, so restoring leaves the model's value as it
            // was.
            if (discoveredUserIds.size > 0) {
                savedInstanceState.putStringArrayList("key_items", model.discoveredUserIds)
            }
        }
        model.userIds?.let {
            savedInstanceState.putStringArrayList("key_facebook_user_ids", ArrayList(it))
        }
        if (adapter != null) {
            // The outfit map is saved whenever an adapter exists and is restored in onViewCreated.
            savedInstanceState.putSerializable("key_outfit_hashmap", adapter!!.outfitsByUserId)
        }

        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the Facebook login flow can complete through the shared manager.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmField
        var callbackManager: CallbackManagerImpl? = null
        private const val TAG = "SearchPeopleFragment"
    }
}
