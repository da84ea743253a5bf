/*
 * Shows a three-column grid of wallpapers of one type in a bottom sheet, loads them through a view
 * model and reports a picked wallpaper to a listener. The listener comes from the parent fragment,
 * or else the host activity, in onAttach. From onCreate to onDestroy the sheet also listens on the
 * default EventBus. An add event from the matching source uploads a user wallpaper and reports it,
 * and a scroll event moves the adapter's highlighted position. Long-pressing a user wallpaper
 * opens a second sheet whose delete option removes it through the view model and posts a removal
 * event.
 */
package com.fensalix.app.wallpapers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.challenges.create.CreateClickListener
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.fragments.base.TrackablePagerFragment
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackWallpaperSelected
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WallpaperFragment : BottomSheetDialogFragment(), TrackablePagerFragment {

    /**
     * onWallpaperChosen gets isUploaded true only from the add-event path and false from a tap in
     * the grid.
     */
    interface WallpaperFragmentListener {
        fun onWallpaperChosen(wallpaper: WallpaperItem, isUploaded: Boolean)
        fun onAddWallpaperRequested()
    }

    /**
     * Carries the wallpaper converted before removal, so subscribers still get the item after it
     * has left the list.
     */
    class RemoveWallpaperEvent(val wallpaper: Wallpaper)

    /**
     * Handled only by sheets whose "argFromActivity" equals fromActivity; position is highlighted
     * only when type also equals this sheet's "argType".
     */
    class ScrollToWallpaperEvent(
        val position: Int,
        val type: String,
        val fromActivity: String
    )

    /**
     * Acted on only by a sheet with "argType" "user" whose "argFromActivity" equals fromActivity.
     */
    class AddWallpaperEvent(
        val wallpaperUri: String,
        val fromActivity: String,
        val isPublic: Boolean
    )

    /**
     * Assigned in onAttach, so the parent fragment or the activity must implement the interface;
     * otherwise the first chosen wallpaper throws on this uninitialized property.
     */
    lateinit var callback: WallpaperFragmentListener
    lateinit var rootView: View
    /**
     * Scoped to this fragment's own viewModelStore, so each sheet instance keeps separate loading
     * and list state.
     */
    lateinit var model: WallpaperViewModel
    lateinit var adapter: WallpaperAdapter

    companion object {

        /**
         * Both handlers call requireNotNull on "argFromActivity", so sheets must be built here; a
         * null type falls back to an empty key in onCreateView.
         */
        fun newInstance(type: String?, fromActivity: String): WallpaperFragment {
            val wallpaperFragment = WallpaperFragment()
            wallpaperFragment.arguments = bundleOf(
                "argType" to type,
                "argFromActivity" to fromActivity
            )
            return wallpaperFragment
        }
    }

    @Subscribe
    fun onAddWallpaper(event: AddWallpaperEvent) {
        // Runs on the fragment's scope rather than the view's, so the upload is tied to the
        // fragment's lifetime rather than the view's.
        lifecycleScope.launch {
            // Throws IllegalArgumentException when the argument is absent.
            val fromActivity = requireNotNull(arguments?.getString("argFromActivity"))
            if (arguments?.getString("argType") != "user") return@launch
            if (fromActivity != event.fromActivity) return@launch

            // Suspends until the view model returns the added item, which is then reported with
            // isUploaded true.
            val wallpaper = model.addUserWallpaper(
                event.wallpaperUri,
                requireActivity().applicationContext,
                event.isPublic
            )

            trackEventNoParams("wallpaper_uploaded")
            trackWallpaperSelected("customWallpaper", "user")

            callback.onWallpaperChosen(wallpaper, true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If parent fragment is not null, then it was opened through this parent, and the
        // parent fragment is responsible for implementing the listener interface. Otherwise,
        // context should be an activity implementing the listener interface.
        if (this.parentFragment != null) {
            // When a parent exists the activity is never checked, and this cast throws
            // ClassCastException if the parent lacks the interface.
            this.callback = parentFragment as WallpaperFragmentListener
        } else if (context is WallpaperFragmentListener) {
            this.callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application
        val repository = WallpaperRepository()
        val factory = WallpaperViewModel.Factory(app, repository)
        model = ViewModelProvider(viewModelStore, factory).get(WallpaperViewModel::class)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.bottom_sheet_choose_file,
            container, false
        )

        // A missing type argument becomes the empty key.
        val argType = arguments?.getString("argType") ?: ""
        val type = WallpaperType.fromKey(argType)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_wallpapers).apply {
            isNestedScrollingEnabled = false
        }
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter = WallpaperAdapter(object : WallpaperAdapter.WallpaperListener {
            override fun onWallpaperSelected(wallpaper: WallpaperItem) {
                val wallpaperTypeTitleForAnalytics: String = type.key

                // Placeholder ids are tracked as "emptyWallpaper"; real user items collapse to
                // "customWallpaper", while FENSALIX and TEMPLATE items send their own id, e.g.
                // template "abc" tracks ("abc", type.key).
                if (wallpaper.id == "emptyUserWallpaperId" || wallpaper.id == "emptyFensalixWallpaperId") {
                    trackWallpaperSelected(
                        "emptyWallpaper",
                        wallpaperTypeTitleForAnalytics
                    )
                } else if (wallpaper.id == "emptyTemplateId") {
                    trackWallpaperSelected(
                        "emptyWallpaper",
                        wallpaperTypeTitleForAnalytics
                    )
                } else if (type === WallpaperType.USER) {
                    trackWallpaperSelected(
                        "customWallpaper",
                        wallpaperTypeTitleForAnalytics
                    )
                } else if (type === WallpaperType.FENSALIX) {
                    trackWallpaperSelected(wallpaper.id, wallpaperTypeTitleForAnalytics)
                } else if (type === WallpaperType.TEMPLATE) {
                    trackWallpaperSelected(wallpaper.id, wallpaperTypeTitleForAnalytics)
                }

                // Reported after tracking in every branch, with isUploaded false.
                callback.onWallpaperChosen(wallpaper, false)
            }

            override fun onWallpaperLongPressed(position: Int) {
                val dialog = BottomSheetDialog(requireActivity())
                @SuppressLint("InflateParams") val btmView = requireActivity().layoutInflater.inflate(
                    R.layout.btm_sheet_download_settings, null
                )

                // Null when the list is not loaded or the entry at that position is null, which
                // hides the delete option.
                val wallpaper = model.wallpapers.value?.get(position)?.toWallpaper()

                val deleteOption = btmView.findViewById<Button>(R.id.option1)
                val cancelOption = btmView.findViewById<Button>(R.id.option5)

                btmView.findViewById<Button>(R.id.option2).visibility = View.GONE
                btmView.findViewById<Button>(R.id.option3).visibility = View.GONE
                btmView.findViewById<Button>(R.id.option4).visibility = View.GONE

                // Delete is offered only for a real user wallpaper, never the empty user
                // placeholder.
                deleteOption.visibility =
                    if (wallpaper != null && wallpaper.type == WallpaperType.USER && wallpaper.id != "emptyUserWallpaperId")
                        View.VISIBLE else View.GONE

                deleteOption.setOnClickListener {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The list is re-read at click time while position was captured at
                        // long-press, and the handler stops quietly if either lookup is null.
                        val wallpapers = model.wallpapers.value ?: return@launch
                        val pojo = wallpapers[position] ?: return@launch
                        val removedWallpaper = pojo.toWallpaper()

                        // Removal finishes before the event is posted, so subscribers see the list
                        // after the deletion.
                        model.removeWallpaperAt(requireContext(), position)

                        EventBus.getDefault()
                            .post(RemoveWallpaperEvent(removedWallpaper))

                        dialog.dismiss()
                    }
                }
                cancelOption.setOnClickListener { dialog.dismiss() }

                dialog.setContentView(btmView)
                dialog.show()
            }
        }, type)
        recyclerView.adapter = adapter

        //init title
        val title = rootView.findViewById<TextView>(R.id.dialog_title)
        // Exhaustive over the three WallpaperType values, so no else branch is required.
        title.text = when (type) {
            WallpaperType.USER -> getString(R.string.wallpapers_my_wallpapers_title)
            WallpaperType.TEMPLATE -> getString(R.string.wallpapers_community_wallpapers_title)
            WallpaperType.FENSALIX -> getString(R.string.wallpapers_recommended_wallpapers_title)
        }

        //init fab
        val fab = rootView.findViewById<FloatingActionButton>(R.id.add_wallpaper)

        //show fab only in case where type is of type 'user'
        if (type == WallpaperType.USER) {
            // Other types leave the button in whatever state the layout gives it.
            fab.show()
        }

        //observe loading state and wallpapers
        model.loading.observe(viewLifecycleOwner, WallpaperFragmentObserver(this, 0))
        // Both observers are attached before loading starts, so the first loading and list values
        // reach them.
        model.wallpapers.observe(viewLifecycleOwner, WallpaperFragmentObserver(this, 1))

        // Tied to the view lifecycle, so loading is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            model.loadWallpapers(type)
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The add button gets its click handler here, once the view exists.
        rootView.findViewById<FloatingActionButton>(R.id.add_wallpaper)
            .setOnClickListener(CreateClickListener(24, this))
    }

    @Subscribe
    fun onScrollToWallpaperReceived(event: ScrollToWallpaperEvent) {
        val fromActivity: String = event.fromActivity
        if (fromActivity == requireNotNull(arguments?.getString("argFromActivity"))) {
            val currentPosition =
                if (arguments?.getString("argType") == event.type) event.position else -1
            // Example: with 2 selected, an event of this sheet's type at 5 selects 5 and refreshes
            // 5 and 2; an event of another type sets -1 and refreshes only 2, clearing the
            // highlight.
            val previousPosition = adapter.selectedPosition
            adapter.selectedPosition = currentPosition
            if (currentPosition != -1) {
                adapter.notifyItemChanged(currentPosition)
            }
            if (previousPosition != -1) {
                adapter.notifyItemChanged(previousPosition)
            }
        }
    }

    /**
     * This sheet records no page view.
     */
    override fun trackPage() {
        //no op
    }
}
