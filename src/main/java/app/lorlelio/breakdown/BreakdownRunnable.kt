package app.lorlelio.breakdown

import com.fensalix.app.R
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.fensalix.app.utils.PrefUtils
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import timber.log.Timber

/**
 * Request codes 0 and 1 move the pager to fromRequest and load that outfit's breakdown. Any other
 * code shows the options tooltip on the options button, and there fromRequest is the count that is
 * stored plus one once the tooltip hides.
 */
class BreakdownRunnable(
    private val fragment: CollectionOutfitBreakdownFragment,
    private val fromRequest: Int,
    private val requestCode: Int,
) : Runnable {

    override fun run() {
        when (requestCode) {
            0 -> {
                fragment.binding!!.outfitsRecyclerView.scrollToPosition(fromRequest)
                fragment.viewModel.loadOutfitBreakdownForOutfit(fromRequest)
            }

            1 -> {
                fragment.binding!!.outfitsRecyclerView.scrollToPosition(fromRequest)
                fragment.viewModel.loadOutfitBreakdownForOutfit(fromRequest)
            }

            else -> {
                val text = fragment.getString(R.string.options_btn_tooltip_description)
                // A touch inside or outside closes the tooltip without being consumed.
                val closePolicy = ClosePolicy.Builder().inside(true).outside(true).consume(false).build()

                val context = fragment.requireContext()
                val tooltip = Tooltip.Builder(context)
                    .anchor(fragment.binding!!.optionsButton, 0, 0, false)
                    .arrow(false)
                    .timeout(5000L)
                    .maxWidth(0)
                    .style(2131952563)
                    .text(text)
                    .closePolicy(closePolicy)
                    .create()
                Timber.d("closePolicy: $closePolicy")
                // Counts the tooltip as shown once it is gone
                tooltip.doOnHidden {
                    PrefUtils.setNumberOfSubmitViewShowed(context.applicationContext, fromRequest + 1)
                }
                tooltip.show(fragment.binding!!.root, Tooltip.Gravity.BOTTOM, true)
            }
        }
    }
}
