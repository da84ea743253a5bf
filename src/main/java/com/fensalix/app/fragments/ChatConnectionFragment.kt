/*
 * Shows the user's chat connections in a paged, pull-to-refresh list backed by
 * ChatConnectionViewModel. The view model is created once per fragment instance in onCreate.
 * onViewCreated builds the RecyclerView and binds LiveData observers that switch between the
 * loading layout, the list and the refresh spinner, and that fill the adapter. While resumed, the
 * fragment listens on EventBus for live-query events and forwards each create, delete or update to
 * the view model by object id. onResume also asks the model to resync and refresh its headers.
 * Taps open chats, chat requests or the fashion match flow, and the user picked there comes back
 * through onActivityResult.
 */
package com.fensalix.app.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.adapters.ChatConnectionAdapter
import com.fensalix.app.chats.ChatActivity
import com.fensalix.app.activities.ChatRequestsActivity
import com.fensalix.app.decorations.StandardListDecoration
import com.fensalix.app.activities.FashionMatchActivity
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.utils.ContextUtils
import com.fensalix.app.utils.LiveQueryManager
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.viewmodels.ChatConnectionViewModel
import com.parse.SubscriptionHandling
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatConnectionFragment : Fragment(), ChatConnectionAdapter.ChatConnectionAdapterListener {
    lateinit var headerLayout: RelativeLayout
    /**
     * The adapter is nullable because onDestroyView drops it along with the RecyclerView's
     * reference, and onViewCreated builds a new one for the next view.
     */
    var adapter: ChatConnectionAdapter? = null
    lateinit var loadingLayout: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var model: ChatConnectionViewModel
    /**
     * Runs on the main thread because it calls into the view model. It only receives events
     * between registration in onResume and unregistration in onPause. CREATE fetches the new
     * connection and DELETE removes it, both by objectId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleChatConnectionEvent(event: LiveQueryManager.ChatConnectionEvent) {
        if (event.event === SubscriptionHandling.Event.CREATE) {
            model.fetchNewChatConnection(event.parseObject.objectId)
        } else if (event.event === SubscriptionHandling.Event.DELETE) {
            model.deleteChatConnection(event.parseObject.objectId)
        } else if (event.event === SubscriptionHandling.Event.UPDATE) {
            // An update is applied only when archiveList is missing or empty. An object with one
            // or more archiveList entries is ignored here, so its row keeps its previous data.
            if (event.parseObject.getList<Any>("archiveList") == null || event.parseObject.getList<Any>("archiveList")?.size == 0) {
                model.updateChatConnection(event.parseObject.objectId)
            }
        }
    }

    /**
     * The event's contents are not read; any user-joined event just triggers a resync from the
     * cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserJoinedEvent(event: LiveQueryManager.UserJoinedEvent?) {
        model.syncWithCache()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the startActivityForResult call on newActiveConnectionView. The
        // returned extra_user_id is forwarded to ChatActivity with extra_accept_automatically set
        // to true, and a missing data intent forwards a null id.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val intent = Intent(activity, ChatActivity::class.java)
            intent.putExtra("extra_user_id", data?.getStringExtra("extra_user_id"))
            intent.putExtra("extra_accept_automatically", true)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the model to this fragment, so it survives view
        // recreation and configuration changes. This keeps the loaded pages and the isLoading and
        // isLastPage flags.
        model = ViewModelProvider(this)[ChatConnectionViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_connection, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RecyclerView is detached from the adapter before the field is cleared, so neither
        // keeps the destroyed view alive.
        recyclerView.adapter = null
        adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume; EventBus rejects registering the same
        // subscriber twice, so the two must stay balanced.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Opening the list clears the chat badge preference. Registration comes before the reload
        // calls so that events delivered while they run reach the handlers.
        PrefUtils.setPrefShowChatBadge(activity, false)
        EventBus.getDefault().register(this)
        model.syncWithCacheAndCheckForNewerConnections()
        model.checkFashionMatchStatus()
        model.shouldShowChatRequestHeader()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerLayout = view.findViewById(R.id.header_layout)
        loadingLayout = view.findViewById(R.id.loading_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(StandardListDecoration(requireActivity()))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Layout passes report onScrolled with 0,0, so only real scrolls can trigger
                // paging. A next page loads when the last visible item reaches the end, the model
                // is idle, and more pages exist. For example, 8 visible children from position 12
                // with 20 items gives 20 >= 20 and loads.
                if (dx != 0 || dy != 0) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    if (!model.isLoading) {
                        if (!model.isLastPage) {
                            // The firstVisibleItem >= 0 check excludes NO_POSITION (-1), which is
                            // returned when no item is laid out. Paging passes false, while
                            // pull-to-refresh below passes true.
                            if (visibleItemCount + firstVisibleItem >= totalItemCount) if (firstVisibleItem >= 0) model.loadFromNetwork(
                                false
                            )
                        }
                    }
                }
            }
        })
        swipeRefreshLayout.setOnRefreshListener { model.loadFromNetwork(true) }
        view.findViewById<View>(R.id.newActiveConnectionView).setOnClickListener {
            // When the fashion match preference is on, FashionMatchActivity is started with
            // request code 1 and its result is handled in onActivityResult; otherwise the user is
            // sent to the external intent instead.
            if (PrefUtils.getFashionMatchEnabled(activity)) {
                val intent = Intent(getActivity(), FashionMatchActivity::class.java)
                startActivityForResult(intent, 1)
            } else {
                ContextUtils.openForebearIntent(activity)
            }
        }
        view.findViewById<View>(R.id.new_chat_button).setOnClickListener(ChatConnectionClickListener(this, 0))
        view.findViewById<View>(R.id.invite_friends_button).setOnClickListener(ChatConnectionClickListener(this, 1))
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        view.findViewById<View>(R.id.chat_requests_header_view_container)
            .setOnClickListener { startActivity(Intent(activity, ChatRequestsActivity::class.java)) }
        // The adapter starts with an empty list; its contents come only from the chatConnections
        // observer below.
        if (adapter != null) {
            recyclerView.adapter = adapter
        } else {
            adapter = ChatConnectionAdapter(activity, recyclerView, ArrayList<ChatConnectionItem>(), this)
            recyclerView.adapter = adapter
        }
        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are bound
        // afresh for each new view instead of stacking up. Only true is handled; false leaves
        // visibility to the other observers.
        model.isShowLoading.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            if (aBoolean) {
                loadingLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        }
        model.chatConnections.observe(viewLifecycleOwner) { resource ->
            val chatConnectionItems = resource.data as List<ChatConnectionItem>? ?: emptyList()
            if (adapter != null) adapter!!.sortedItems.replaceAll(
                chatConnectionItems
            )
            recyclerView.visibility = View.VISIBLE
            swipeRefreshLayout.isRefreshing = false
            loadingLayout.visibility = View.GONE
        }
        model.isShowEmpty.observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean ->
            if (aBoolean) {
                recyclerView.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }
        }
        model.isShowError.observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean ->
            if (aBoolean) {
                recyclerView.visibility = View.VISIBLE
                loadingLayout.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }
        }
        model.isShowFashionMatchHeader.observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean ->
            if (aBoolean) PrefUtils.setPrefEnableFashionMatch(activity, true)
        }
        model.isShowRematchHeader.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            if (aBoolean) PrefUtils.setPrefEnableFashionMatch(activity, false)
        }
        model.chatRequestCount.observe(viewLifecycleOwner) { chatRequestCount: Int ->
            val textView = headerLayout.findViewById<TextView>(R.id.chat_requests_header_count)
            // Alpha is used instead of visibility, so the header keeps its space. For example, a
            // count of 0 gives alpha 0, while 2 gives alpha 1 and the text is formatted with 2.
            headerLayout.alpha = if (chatRequestCount > 0) 1f else 0f
            val text = getString(R.string.chat_connection_chat_requests, chatRequestCount)
            textView.text = text
        }
    }

    /**
     * Also called from ItemClickBlockingCallback when the target is not blocked. The fade
     * transition is applied right after startActivity so it replaces the default animation of that
     * launch.
     */
    fun openChatActivity(item: ChatConnectionItem) {
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtra("extra_chat_connection_id", item.id)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {
    }
}
