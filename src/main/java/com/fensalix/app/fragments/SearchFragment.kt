/*
 * Builds the search screen and debounces its searches. The pager gets its pages from
 * SearchPagerAdapter, and the tab titles come from the search_tabs string array. Typing and page
 * switches both go through postSearch, which keeps at most one search pending on a main-thread
 * Handler. A typed text waits TYPING_DELAY_MS before it runs, while a page switch searches at once
 * with the current text. The queue is emptied in onDestroyView, so no search runs after the view
 * is gone.
 */
package com.fensalix.app.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fensalix.app.R
import com.fensalix.app.adapters.SearchPagerAdapter
import com.google.android.material.tabs.TabLayout

/**
 * The search screen: a search field over the groups, people and hashtag pages. Each text change
 * reaches the page showing through ActionRunnable; the keyboard's search key goes to the groups
 * page through SearchEditorActionListener.
 */
class SearchFragment : Fragment() {

    /**
     * Both views are set in onViewCreated, and the listeners read them later; touching them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var searchInput: EditText
    lateinit var viewPager: ViewPager

    /**
     * The handler's queue acts as the single slot for the pending search, and its runnables run on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchInput = view.findViewById(R.id.search_text)
        viewPager = view.findViewById(R.id.view_pager)
        val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)

        viewPager.adapter = SearchPagerAdapter(childFragmentManager, resources.getStringArray(R.array.search_tabs))
        // Two pages on each side of the current one stay alive, so switching tabs doesn't recreate
        // their fragments.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
        // Only on first creation; after recreation the ViewPager restores the page it saved.
        if (savedInstanceState == null) {
            viewPager.currentItem = PAGE_PEOPLE
        }
        // This relies on the first child of TabLayout being the strip that holds the tab views;
        // the cast fails otherwise.
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnClickListener(TabTrackingClickListener(i, 0))
        }
        // A page shown after a tab change gets the text typed so far.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A delay of 0 still goes through postSearch, so it also cancels a typed search
                // that is still waiting.
                postSearch(searchInput.text.toString(), 0L)
            }
        })

        view.findViewById<View>(R.id.back_button).setOnClickListener(FragmentActionClickListener(BACK_ACTION, this))
        searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                postSearch(s.toString(), TYPING_DELAY_MS)
            }
        })
    }

    /** Only the last text typed within the delay is searched. */
    private fun postSearch(text: String, delayMs: Long) {
        // Passing null clears everything queued on this handler; typing "a", "ab" and "abc" within
        // 300 ms leaves only "abc" posted.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ActionRunnable(SEARCH_TEXT_ACTION, this, text), delayMs)
    }

    override fun onDestroyView() {
        // Cleared before the view goes, so a queued search can't touch searchInput or the pages
        // afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        /**
         * Index of the start page; the page order follows the search_tabs array.
         */
        private const val PAGE_PEOPLE = 1
        private const val SEARCH_TEXT_ACTION = 3
        private const val BACK_ACTION = 8
        private const val TYPING_DELAY_MS = 300L
    }
}
