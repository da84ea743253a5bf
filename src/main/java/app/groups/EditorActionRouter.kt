/*
 * Routes an IME editor action to one of several search handlers, picked by kind, and casts target
 * to the screen that owns the field. Each handler reads the search field, then updates either a
 * view model's search state or a fragment's query. It then hides the keyboard and reports whether
 * the action was consumed.
 */
package app.groups

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.fensalix.app.chats.CreateChatActivity
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.groupMembers.GroupMembersActivity
import com.fensalix.app.groups.groupMembers.SearchStatus
import com.fensalix.app.groups.groupsOverview.GroupsOverviewActivity
import com.fensalix.app.itemDrawer.search.ItemSearchFragment
import com.fensalix.app.utils.Utils

// Shared TextView editor-action listener; kind selects the handler run against target
class EditorActionRouter(val kind:Int, val target: Any?):TextView.OnEditorActionListener{
    /**
     * Kinds 0, 2 and 3 consume any action. Kind 1 and the fallback act only on IME_ACTION_SEARCH
     * and return false otherwise, which leaves the action to the system.
     */
    override fun onEditorAction(v: TextView, action: Int, e: KeyEvent?): Boolean = when(kind) {
        0 -> { val a = target as GroupsOverviewActivity; (a.viewModelLazy.value as GroupsViewModel)
            .searchStatus.postValue(GroupsViewModel.SearchChange(a.etSearchInput.text.toString(), true))
            Utils.hideKeyboard(v); true }
        1 -> {
            val a = target as CreateChatActivity
            if (action == EditorInfo.IME_ACTION_SEARCH) { a.root.requestFocus(); Utils.hideKeyboard(a.etInput); true } else false
        }
        2 -> { val a = target as GroupsActivity
            a.viewModel.searchStatus.postValue(GroupsViewModel.SearchChange(a.etSearchInput.text.toString(), true))
            Utils.hideKeyboard(v); true }
        3 -> { val a = target as GroupMembersActivity
            val value = a.etSearchInput.text
            // Blank input such as "   " resets the state to Idle. Setting value here must happen
            // on the main thread, unlike the postValue calls in kinds 0 and 2.
            if (value.isNullOrEmpty() || value.isBlank()) a.viewModel.searchStatus.value = SearchStatus.Idle
            else a.viewModel.searchStatus.value = SearchStatus.Searching(a.etSearchInput.text.toString())
            Utils.hideKeyboard(v); true }
        else -> { val f = target as ItemSearchFragment; if (action == EditorInfo.IME_ACTION_SEARCH) {
            // When the text is null the action is still consumed, but no search starts.
            if (f.etSearch.text != null) { val query = f.etSearch.text.toString(); Utils.hideKeyboard(f.etSearch); f.onPreviousSearchSelected(query); true } else { true } } else false }
    }
}
