/*
 * Work run against a RecyclerView, chosen by mode. Mode 0 attaches an
 * ItemsListTouchSafetyListener, and any other mode checks the adapter's item count. Each branch
 * catches any Exception and logs it through Timber instead of letting it propagate to the caller.
 */
package com.fensalix.app.itemDrawer

import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

/**
 * Runnable that either installs the touch safety listener (mode 0) or validates the adapter after layout
 */
class RecyclerViewSafetyRunnable(
    private val mode: Int,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    val safetyListener = ItemsListTouchSafetyListener()
                    // A new listener instance is added on every mode 0 run.
                    recyclerView.addOnItemTouchListener(safetyListener)
                } catch (e: Exception) {
                    Timber.e(e, "Error setting up RecyclerView touch safety")
                }
            }
            else -> {
                try {
                    // A null adapter makes this branch do nothing. An empty adapter is skipped by
                    // the count check.
                    if (recyclerView.adapter != null) {
                        val adapter = recyclerView.adapter!!
                        if (adapter.itemCount > 0) {
                            val itemCount = recyclerView.adapter!!.itemCount
                            if (itemCount < 0) {
                                Timber.w("Detected negative item count: $itemCount, requesting adapter refresh")
                                recyclerView.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The exception is logged at error level, and the layout pass continues.
                    Timber.e(e, "Exception during post-layout adapter validation")
                }
            }
        }
    }
}
