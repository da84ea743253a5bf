/*
 * Fills in a two-card choice screen: each card's image is picked from a string read from stored
 * preferences, and both cards get a click handler of the same class, told apart by an integer. The
 * view binding is created in onCreateView and only used after that, in onViewCreated.
 */
package com.fensalix.app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.databinding.FragmentObletixChoiceBinding
import com.fensalix.app.utils.PrefUtils

import app.obletix.ObletixChoiceClickHandler

class ObletixChoiceFragment : Fragment(){
    lateinit var binding: FragmentObletixChoiceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentObletixChoiceBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val obletixFlag = PrefUtils.getObletixButtonConfig(App.getApp())
        val stickerView = PrefUtils.getStickerViewConfig(App.getApp())

        // Any stored value other than the three known keys, such as an empty or unknown string,
        // falls back to the first image.
        when(obletixFlag){
            "obletix_button_img_1" -> binding.obletixImage.setImageResource(R.drawable.obletix_button_1_img)
            "obletix_button_img_2" -> binding.obletixImage.setImageResource(R.drawable.obletix_button_2_img)
            "obletix_button_img_3" -> binding.obletixImage.setImageResource(R.drawable.obletix_button_3_img)
            else -> binding.obletixImage.setImageResource(R.drawable.obletix_button_1_img)
        }

        // Same mapping for the sticker-view card, which also falls back to its first image.
        when(stickerView){
            "sticker_view_button_img_1" -> binding.stickerViewImage.setImageResource(R.drawable.sticker_view_1_img)
            "sticker_view_button_img_2" -> binding.stickerViewImage.setImageResource(R.drawable.sticker_view_2_img)
            "sticker_view_button_img_3" -> binding.stickerViewImage.setImageResource(R.drawable.sticker_view_3_img)
            else -> binding.stickerViewImage.setImageResource(R.drawable.sticker_view_1_img)
        }

        // Both cards share one handler class. Only the second argument differs: 0 for the obletix
        // card, 1 for the sticker-view card.
        binding.obletixCard.setOnClickListener(ObletixChoiceClickHandler(this,0))
        binding.stickerViewCard.setOnClickListener(ObletixChoiceClickHandler(this,1))
    }

    companion object
}
