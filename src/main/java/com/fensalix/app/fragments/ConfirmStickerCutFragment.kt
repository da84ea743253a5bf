/*
 * Shows the auto-cut sticker bitmap from a fragment-scoped StickerViewModel and lets the user
 * accept it or back out. The view model's LiveData drives the preview, and loading starts in
 * onCreateView once the observer is in place. Accepting shows an interstitial ad, then finishes
 * the host activity and posts a save event over EventBus. That event carries the bitmap and the
 * two image URLs passed in as arguments.
 */
package com.fensalix.app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.R
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.utils.AdsManager
import com.fensalix.app.viewmodels.StickerViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ConfirmStickerCutFragment : Fragment() {
    private lateinit var rootView: View
    /**
     * The load in onCreateView and the show on accept both go through this single instance.
     */
    private val adsManager = AdsManager()

    private lateinit var fabAccept: ImageView
    private lateinit var fabCancel: ImageView
    internal lateinit var stickerPreview: ImageView
    private lateinit var textCancel: TextView
    private lateinit var closeButton: ImageView

    private var listener: UserItemAdjustFragment.UserItemAdjustFragmentListener? = null

    private lateinit var viewModel: StickerViewModel

    companion object {
        const val ARGUMENT_FROM_AUTO_CUT = "argument_from_auto_cut"
        const val ARGUMENT_ORIGINAL_IMAGE_URL = "argument_original_image_url"
        const val ARGUMENT_PROCESSED_IMAGE_URL = "argument_processed_image_url"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is set only when the host activity implements the interface; otherwise it
        // stays null.
        if (context is UserItemAdjustFragment.UserItemAdjustFragmentListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built with this fragment's own viewModelStore, so it lives as long as
        // the fragment rather than the activity. It is not shared with sibling fragments.
        viewModel = ViewModelProvider(
            viewModelStore,
            StickerViewModel.Factory(requireActivity().application, StickerRepository())
        ).get(StickerViewModel::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_confirm_sticker_cut, container, false)

        fabAccept = rootView.findViewById(R.id.fab_accept)
        fabCancel = rootView.findViewById(R.id.fab_cancel)
        stickerPreview = rootView.findViewById(R.id.sticker_preview)
        textCancel = rootView.findViewById(R.id.iv_txt_cancel)
        closeButton = rootView.findViewById(R.id.btn_close)

        lifecycleScope.launch {
            adsManager.loadInterstitialAd(requireActivity())
        }

        // A missing arguments bundle and a missing key both count as not coming from auto-cut,
        // which gives the cancel label instead of retry.
        val isFromAutoCut = arguments?.getBoolean(ARGUMENT_FROM_AUTO_CUT, false) ?: false
        textCancel.text = if (isFromAutoCut)
            getString(R.string.auto_cut_sticker_retry) else
            getString(R.string.auto_cut_sticker_cancel)

        // The observer uses viewLifecycleOwner, so preview updates stop once the view is destroyed
        // and never touch a stale ImageView.
        viewModel.autoCutSticker.observe(viewLifecycleOwner) { stickerBitmap ->
            stickerPreview.setImageBitmap(stickerBitmap)
        }
        viewModel.loadAutoCutSticker()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fabCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        fabAccept.setOnClickListener {
            lifecycleScope.launch {
                adsManager.showInterstitialAd(requireActivity())

                // If no bitmap has been produced yet, accepting only shows the ad and leaves the
                // screen open. Otherwise the save event goes to
                // StickerFragment.SaveUserStickerEvent subscribers.
                viewModel.autoCutSticker.value?.let { bitmap ->
                    requireActivity().finish()
                    EventBus.getDefault().post(
                        StickerFragment.SaveUserStickerEvent(
                            bitmap,
                            arguments?.getString(ARGUMENT_ORIGINAL_IMAGE_URL),
                            arguments?.getString(ARGUMENT_PROCESSED_IMAGE_URL)
                        )
                    )
                }
            }
        }
        // Cancel only pops this fragment off the back stack, while the close button hands off to
        // the activity's own back handling.
        closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
