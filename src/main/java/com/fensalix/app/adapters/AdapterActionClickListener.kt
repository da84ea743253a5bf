/*
 * Routes a click to one behaviour chosen by the integer `type`, using `target` as the object that
 * behaviour works on, such as a view holder, an adapter, a check box or a search adapter. Each
 * branch casts `target` to the class it expects, so the type and target given at construction must
 * match or the click throws ClassCastException. Row branches read the clicked row's position from
 * the parent RecyclerView, and subtract one where the list starts with a header row. Results leave
 * through listeners, fragment methods, an EventBus post, started activities or a batch of Parse
 * background saves. The listener keeps no state beyond its two constructor values.
 */
package com.fensalix.app.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.activities.SaveCallbackDispatcher
import com.fensalix.app.activities.SearchFacebookActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.fragments.SearchPeopleFacebookLoginCallback
import com.fensalix.app.fragments.SearchPeopleFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.trackUserFollowed
import com.facebook.AccessToken
import com.facebook.internal.FragmentWrapper
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.parse.ParseObject
import org.greenrobot.eventbus.EventBus

/**
 * `type` picks the branch in onClick. Any value above 10 falls to the last branch, which expects a
 * SuggestionsAdapter.SuggestionItemViewHolder as `target`.
 */
class AdapterActionClickListener(val type: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = target as CreateChatAdapter.PersonViewHolder
                val absoluteAdapterPosition: Int = holder.absoluteAdapterPosition
                // A headerless adapter reports the holder position unchanged. Otherwise position 0
                // is a header, so adapter position 3 is reported as item 2.
                if (holder.adapter.headerless) {
                    holder.adapter.listener.onPositionSelected(absoluteAdapterPosition)
                } else {
                    holder.adapter.listener.onPositionSelected(absoluteAdapterPosition - 1)
                }
                return
            }
            1 -> {
                val holder = target as OutfitItemAdapter.ViewHolder
                val item = holder.item
                // The call happens only when both the item and the listener are set. Although this
                // is a click listener, the branch reports onItemLongClick.
                if (item != null) {
                    val listener = holder.listener
                    if (listener != null) {
                        listener.onItemLongClick(item)
                    }
                }
                return
            }
            2 -> {
                val listener = (target as ChatAdapter).listener
                if (listener != null) {
                    listener.onLoadMore()
                }
                return
            }
            3 -> {
                val adapter = target as ObletixOverviewAdapter
                val ownView: View = view
                // The clicked view must be a direct child of a RecyclerView. Row 0 is a header, so
                // adapter position 4 reads adapter.items[3].
                val position: Int = (ownView.parent as RecyclerView).getChildAdapterPosition(ownView)
                if (position != RecyclerView.NO_POSITION && position - 1 < adapter.items.size) {
                    val item: QuickAddItemItem =
                        adapter.items[position - 1] as QuickAddItemItem
                    // This posts on the default EventBus; what follows is up to its subscribers.
                    EventBus.getDefault().post(ObletixHostFragment.GotoItemEvent(item))
                }
                return
            }
            4 -> {
                val activity = (target as ContactsAdapter).activity
                if (activity != null) {
                    // With no url, the branch only shows a toast. With a url, the share text is a
                    // string resource, a blank line and then the url.
                    if (null == activity.url) {
                        Toast.makeText(activity, 2131886190, Toast.LENGTH_LONG).show()
                    } else {
                        val text =
                            activity.getString(2131886708) + "\n\n" + activity.url
                        val pm = activity.packageManager
                        try {
                            // getPackageInfo throws NameNotFoundException when that package is not
                            // installed, which serves as the presence check before the send intent
                            // is pinned to it. A missing package and a missing activity show the
                            // same toast.
                            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                            val waIntent = Intent(Intent.ACTION_SEND)
                            waIntent.type = "text/plain"
                            waIntent.putExtra(Intent.EXTRA_TEXT, text)
                            waIntent.setPackage("com.whatsapp")
                            activity.startActivity(waIntent)
                        } catch (ex: PackageManager.NameNotFoundException) {
                            Toast.makeText(activity, 2131886709, Toast.LENGTH_LONG).show()
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(activity, 2131886709, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                return
            }
            5 -> {
                // no action for this click
                return
            }
            6 -> {
                val adapter = target as QuickAddCategoryAdapter
                val fragment = adapter.fragment
                if (fragment != null) {
                    val position: Int = (view.parent as RecyclerView).getChildAdapterPosition(view)
                    // The category index is position - 1, so adapter position 1 selects category
                    // 0.
                    fragment.selectCategory(position - 1)
                }
                return
            }
            7 -> {
                val box = target as CheckBox
                // The view being clicked only flips the check box passed as `target`.
                box.toggle()
                return
            }
            8 -> {
                val adapter = target as QuickAddItemAdapter
                val fragment = adapter.fragment
                if (fragment != null) {
                    val position: Int = (view.parent as RecyclerView).getChildAdapterPosition(view)
                    // This list has no header offset, so the adapter position is the items index.
                    // Positions outside the list are dropped.
                    if (position != RecyclerView.NO_POSITION && position >= 0 && position < adapter.items.size) {
                        fragment.onItemSelected(position)
                    }
                }
                return
            }
            9 -> {
                val callback = (target as SearchAdapter).callback
                // With no current Facebook access token, the branch starts a login that asks for
                // "user_friends". With a token, it opens SearchFacebookActivity directly.
                val searchFacebookAccessToken: AccessToken? = AccessToken.getCurrentAccessToken()
                if (searchFacebookAccessToken == null) {
                    val loginManager = LoginManager.getInstance()
                    val permissions: List<String> = listOf("user_friends")
                    // `callback!!` throws if the SearchAdapter has no callback.
                    val wrapper = FragmentWrapper(callback!!)
                    loginManager.logIn(wrapper, LoginConfiguration(permissions))
                    // The login result comes back through the shared
                    // SearchPeopleFragment.callbackManager, where this registers a
                    // SearchPeopleFacebookLoginCallback bound to the same callback.
                    LoginManager.getInstance().registerCallback(
                        SearchPeopleFragment.callbackManager,
                        SearchPeopleFacebookLoginCallback(callback)
                    )
                } else {
                    val intent = Intent(callback!!.activity, SearchFacebookActivity::class.java)
                    val ids: List<String>? = callback.model.userIds
                    // Null user ids become an empty list, so the "arg_user_ids" extra is always
                    // present.
                    intent.putStringArrayListExtra("arg_user_ids", ArrayList(ids ?: emptyList()))
                    callback.startActivity(intent)
                    callback.requireActivity().overridePendingTransition(
                        R.anim.slide_up_in,
                        R.anim.no_animation
                    )
                }
                return
            }
            10 -> {
                val hostActivity = (target as SearchFacebookAdapter).hostActivity
                val adapter = hostActivity.adapter
                val toFollow = ArrayList<ParseObject>()
                // Follow-all: each user not yet followed is marked followed, has `posts`
                // incremented, is tracked and gets a follow object. Users already followed are
                // skipped, so a second click builds objects only for users added since.
                for (user in adapter.users) {
                    if (!user.isFollowed) {
                        user.isFollowed = true
                        user.posts += 1
                        trackUserFollowed(true, "search", user.getRoleLabel())
                        toFollow.add(
                            ParseUtils.createFollowObject(
                                CacheUtils.createEmptyParseUser(
                                    user.userId
                                )
                            )
                        )
                    }
                }
                // The list is redrawn with the new follow state before the saves run in the
                // background. The batch and the host activity are handed to SaveCallbackDispatcher
                // type 1. When every user was already followed, an empty list is still passed to
                // saveAllInBackground.
                hostActivity.adapter.notifyDataSetChanged()
                ParseObject.saveAllInBackground(
                    toFollow,
                    SaveCallbackDispatcher(
                        1,
                        hostActivity,
                        toFollow
                    )
                )
                return
            }
            else -> {
                val holder = target as SuggestionsAdapter.SuggestionItemViewHolder
                val callback = holder.clickCallback
                if (callback != null) {
                    // The callback receives the suggestion's displayed text, not a data object.
                    val text = holder.suggestionText.text.toString()
                    callback.onSuggestionClick(text)
                }
                return
            }
        }
    }
}
