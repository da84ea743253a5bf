/*
 * Wraps an optional ExtendedMenuCallback as a one-argument function, so a caller holding only a
 * generic function can either report a menu choice or get a view whose button reports back to the
 * same callback.
 */
package com.fensalix.app.fragments.extendedNavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.fensalix.app.R
import com.fensalix.app.challenges.create.CreateClickListener

// type 0 forwards the selected menu to the callback; any other type inflates the create-option view.
class ExtendedMenuFunction(val callback: ExtendedMenuCallback?, val type: Int) : Function1<Any, Any> {


    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if mode 0 receives anything other than an
                // ExtendedMenu.
                val menu = p1 as ExtendedMenu
                callback?.onMenuSelected(menu)
                return Unit
            }
            else -> {
                // Inflated with no parent, so the layout's root params are not applied and the
                // caller must attach the view itself.
                val v = LayoutInflater.from(p1 as Context).inflate(R.layout.list_item_create_option, null, false)
                v.findViewById<Button>(R.id.result).setOnClickListener(
                        CreateClickListener(12, callback!!)
                )
                return@invoke v
            }
        }
    }
}
