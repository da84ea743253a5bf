/*
 * Shows a tooltip screen with a close button. The button's touch area is widened through a
 * TouchDelegateComposite on the root view, and its tap goes to ActionClickListener with kind 6.
 */
package com.fensalix.app.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.fensalix.app.R
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.setTouchDelegate

class ItemCollectionTooltipActivity : NotificationActivity() {

    lateinit var closeButton: ImageView
    lateinit var rootView: ViewGroup

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_collection_tooltip)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        closeButton = findViewById(R.id.btn_close)
        rootView = findViewById(R.id.parent)
        val composite: TouchDelegateComposite = TouchDelegateComposite(rootView)
        // Enlarges the hit area of the small close icon by 48f through the root's composite
        // delegate, so taps near the icon also count.
        closeButton.setTouchDelegate(48f, composite)
        closeButton.setOnClickListener(ActionClickListener(6, this))
    }
}
