/*
 * Shows a full-screen tooltip with a close button and a preview image chosen by locale. Because it
 * extends NotificationActivity, the login guard and event handling apply before its own setup.
 */
package com.fensalix.app.activities

import android.os.Bundle
import android.widget.ImageView
import android.view.ViewGroup
import com.fensalix.app.R
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.setTouchDelegate
import java.util.Locale

class OutfitCollectionToolTipActivity : NotificationActivity() {
    lateinit var closeButton: ImageView
    lateinit var preview: ImageView
    lateinit var root: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are looked up only after the layout is set.
        setContentView(R.layout.activity_collection_tooltip)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        closeButton = findViewById(R.id.close_button)
        preview = findViewById(R.id.preview_image)
        root = findViewById(R.id.root_view)
        val parentView = root
        // The composite delegate on the root view lets the close button accept touches outside its
        // own bounds.
        val touchDelegateComposite = TouchDelegateComposite(parentView)
        closeButton.setTouchDelegate(48f, touchDelegateComposite)
        closeButton.setOnClickListener(ActionClickListener(8, this))

        // Set the preview image based on the user's language
        val currentLanguage = Locale.getDefault().language
        // German and Spanish have their own previews, and any other language, for example "fr",
        // gets the English one.
        val drawableId = when (currentLanguage) {
            "de" -> R.drawable.guide_de_preview
            "es" -> R.drawable.guide_es_preview
            else -> R.drawable.guide_en_preview
        }
        preview.setImageResource(drawableId)
    }
}
