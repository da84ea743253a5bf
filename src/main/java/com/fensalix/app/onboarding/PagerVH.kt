/*
 * Plain holder for a page view; the adapter looks up child views itself.
 */
package com.fensalix.app.onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PagerVH(view: View) : RecyclerView.ViewHolder(view)
