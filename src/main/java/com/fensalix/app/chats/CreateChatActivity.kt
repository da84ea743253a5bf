/*
 * Lets the user pick another user to chat with and hands back that user's id and display name as
 * the activity result. A CreateChatViewModel retained in the activity's viewModelStore holds the
 * data. Four of its live data streams are observed through CreateChatObserver instances, typed
 * text goes to its search, and scrolling to the end asks it for another page. Tapping a row opens
 * that user's profile. Selecting a row first asks the view model whether the user is blocked, then
 * either offers an unblock dialog or finishes with the user.
 */
package com.fensalix.app.chats

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiLambda
import app.groups.ActionRouter
import app.groups.EditorActionRouter
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.adapters.CreateChatAdapter
import com.fensalix.app.decorations.StandardListDecoration
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.user_blocking.BlockingCallback
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.parse.ParseUser
import org.greenrobot.eventbus.Subscribe

class CreateChatActivity : NotificationActivity(), CreateChatAdapter.CreateChatAdapterListener {
    
    /**
     * Built on the first read of `adapter`, which happens in onCreate when it is attached to the
     * list, and cast to CreateChatAdapter.
     */
    val adapterLazy: Lazy<CreateChatAdapter> = lazy { ActionRouter(16, this).invoke() as CreateChatAdapter }
    private lateinit var viewModel: CreateChatViewModel
    lateinit var etInput: EditText
    lateinit var recyclerView: RecyclerView
    lateinit var root: RelativeLayout
    private lateinit var toolbar: Toolbar
    /**
     * Assigned in the init block and shared by the recycler view and the scroll listener, which
     * reads its counts and positions.
     */
    private val layoutManager: LinearLayoutManager
    
    /**
     * Reads `model`, so it must only be attached after onCreate assigns the view model, as happens
     * there.
     */
    val inputTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            // Every edit sends the whole current text, not just the changed part.
            model.searchTextChanged(text)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skips callbacks with no movement, so only actual scrolling can request a page.
            if (dx != 0 || dy != 0) {
                val visibleItems = layoutManager.childCount
                val totalItems = layoutManager.itemCount
                // Example: 10 children shown from position 40 of 50 gives 10 + 40 >= 50, so a page
                // is requested; a first position of -1 (nothing visible) never matches.
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Load the next page once the end of the list is reached
                if (visibleItems + firstVisibleItem >= totalItems && firstVisibleItem >= 0) {
                    loadPeople(false)
                }
            }
        }
    }
    
    val adapter: CreateChatAdapter get() = adapterLazy.value

    val model: CreateChatViewModel get() = viewModel

    
    init {
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }
    
    /**
     * Wraps each listed user's id in an empty ParseUser and passes them, with the refresh flag, to
     * the view model; refresh is true only for the first load from onCreate.
     */
    private fun loadPeople(refresh: Boolean) {
        val ids = ArrayList<ParseUser>()
        for (item in adapter.items as List<UserItem>) {
            val parseUser: ParseUser = CacheUtils.createEmptyParseUser(item.userId)
            ids.add(parseUser)
        }
        model.loadFollowingPeople(refresh, ids)
    }
    
    override fun onItemClick(view: View?, position: Int) {
        val item = adapter.items[position] as UserItem
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", item.userId)
        intent.putExtra("arg_user_name", item.getName())
        // The shared-element profile transition is used only when a row view is supplied and the
        // user is not a shop owner.
        if (view == null || item.isShopOwner()) {
            startActivity(intent)
        } else {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "transitionProfile").toBundle())
        }
    }
    
    override fun onPositionSelected(position: Int) {
        // The cast allows null, so userId and userName may be null here.
        val item = adapter.items[position] as UserItem?
        val userId = item?.userId
        val userName = item?.getName()
        // Blocked users get a dialog whose action runs MultiLambda with this activity, the id and
        // the item; unblocked users are returned at once.
        model.onUserBlocked(userId, object : BlockingCallback {
            override fun onBlockingResult(isBlocked: Boolean) {
                if (isBlocked) {
                    BlockingUtils.showUnblockToMessageDialog(userName, this@CreateChatActivity, this@CreateChatActivity.supportFragmentManager, { MultiLambda(this@CreateChatActivity, userId, item, 7).invoke(it) })
                } else {
                    finishWithUser(this@CreateChatActivity, item)
                }
            }
        })
    }
    
    /**
     * EventBus delivers any PermissionEvent here; its content is ignored and the contacts
     * permission is requested with request code 0.
     */
    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent?) {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), 0)
    }
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_create_chat)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        etInput = findViewById(R.id.etInput)
        recyclerView = findViewById(R.id.recycler_view)
        root = findViewById(R.id.containerLayout)
        toolbar = findViewById(R.id.toolbar)
        val newInstance = CreateChatViewModel.Factory()
        // Going through viewModelStore returns the existing view model after recreation instead of
        // a new one.
        val create = ViewModelProvider(viewModelStore, newInstance)
        val orCreate = create[CreateChatViewModel::class.java]
        viewModel = orCreate
        // Set before the load check below, so that check reads this value unless something changes
        // it in between.
        model.wasEmpty = true
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle(R.string.create_chat_choose_user)
            supportActionBar!!.show()
        }
        recyclerView.addItemDecoration(StandardListDecoration(this))
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.setAdapter(adapter)
        etInput.addTextChangedListener(inputTextWatcher)
        etInput.setOnEditorActionListener(EditorActionRouter(1, this))
        // Each stream gets its own CreateChatObserver that differs only by the integer selector;
        // delivery follows this activity's lifecycle.
        model.loadingLiveData.observe(this, CreateChatObserver(this, 0))
        model.searchingLiveData.observe(this, CreateChatObserver(this, 1))
        model.searchModeLiveData.observe(this, CreateChatObserver(this, 2))
        model.usersLiveData.observe(this, CreateChatObserver(this, 3))
        // A fresh start always loads with refresh; a recreated activity loads only while wasEmpty
        // is true.
        if (bundle == null) {
            loadPeople(true)
        } else if (model.wasEmpty) {
            loadPeople(true)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Undoes the three listener registrations made in onCreate.
        etInput.removeTextChangedListener(inputTextWatcher)
        etInput.setOnEditorActionListener(null)
        recyclerView.removeOnScrollListener(scrollListener)
    }
    
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // This item id is handled as back navigation and reported as consumed; other ids go to the
        // superclass.
        if (menuItem.itemId == 16908332) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }
    
    companion object {
        /**
         * Puts the user's id and name under the result extra keys, sets RESULT_OK and finishes;
         * item must be non-null, since `!!` throws otherwise.
         */
        fun finishWithUser(activity: CreateChatActivity, item: UserItem?) {
            val intent = Intent()
            intent.putExtra("extra_user_id", item!!.userId)
            intent.putExtra("extra_user_display_name", item.getName())
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
