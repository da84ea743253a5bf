package com.fensalix.app.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.SearchFacebookAdapter
import com.fensalix.app.db.UserDataSource
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's Facebook friends who have an account here, with follow buttons and a follow-all
 * header. Their ids come in "arg_user_ids"; the users themselves were cached by the friends lookup
 * (FacebookFriendsCallback) that found them, follow state included.
 */
class SearchFacebookActivity : AppCompatActivity() {
    lateinit var adapter: SearchFacebookAdapter
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_facebook)
        recyclerView = findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SearchFacebookAdapter()
        adapter.hostActivity = this
        adapter.activity = this
        adapter.recyclerView = recyclerView
        adapter.users = ArrayList()
        recyclerView.adapter = adapter

        val ids = intent.getStringArrayListExtra("arg_user_ids") ?: ArrayList()
        lifecycleScope.launch {
            val users = withContext(Dispatchers.IO) { UserDataSource(application).getUsersByIds(ids) }
            adapter.users = users
            adapter.notifyDataSetChanged()
        }
    }

    /** Opens the profile of the user at [position] in the adapter's user list. */
    fun onItemClick(view: View, position: Int) {
        val user: UserItem = adapter.users.getOrNull(position) ?: return
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", user.userId)
        intent.putExtra("arg_user_name", user.getName())
        // Shop owners open without the shared-element transition, as in the people search.
        if (!user.isShopOwner) {
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "transitionProfile").toBundle()
            )
        } else {
            startActivity(intent)
        }
    }
}
