package app.lorlelio.breakdown

import android.graphics.Point
import com.fensalix.app.R
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import timber.log.Timber

/**
 * Request codes 0 and 1 move the pager to fromRequest and load that outfit's breakdown. Any other
 * code shows the options tooltip on btnOptions, and there fromRequest is the count handed to
 * DeferredAction, which stores it plus one.
 */
class BreakdownRunnable(
    private val fragment: CollectionOutfitBreakdownFragment,
    private val fromRequest: Int,
    private val requestCode: Int,
) : Runnable {

    override fun run() {
        when (requestCode) {
            0 -> {
                fragment.binding!!.pager.n0(fromRequest)
                fragment.viewModel.loadOutfitBreakdownForOutfit(fromRequest)
            }

            1 -> {
                fragment.binding!!.pager.n0(fromRequest)
                fragment.viewModel.loadOutfitBreakdownForOutfit(fromRequest)
            }

            else -> {
                val text = fragment.getString(R.string.options_btn_tooltip_description)
                // Adds flags 2 and 4 to the close policy and clears flag 8
                val closePolicyBuilder = ClosePolicy.Builder()
                closePolicyBuilder.a = (closePolicyBuilder.a or 6) and 8.inv()
                // The builder's flags are copied here as an Int, so later changes to the builder
                // do not reach closePolicy.
                val closePolicy = ClosePolicy(closePolicyBuilder.a)

                val context = fragment.requireContext()
                val builder = Tooltip.Builder(context)
                builder.d = fragment.binding!!.btnOptions
                builder.j = false
                builder.a = Point(0, 0)
                builder.i = 5000L
                builder.g = 0
                builder.f = 2131952563
                builder.c = text
                builder.b = closePolicy
                Timber.g("closePolicy: $closePolicy")
                builder.h = false
                if (builder.d == null && builder.a == null) {
                    throw IllegalArgumentException("missing anchor point or anchor view")
                }
                val tooltip = Tooltip(context, builder)
                // Counts the tooltip as shown once it is gone
                tooltip.K = DeferredAction(fromRequest, 0, fragment)
                tooltip.f(fragment.binding!!.rootView, true)
            }
        }
    }
}
