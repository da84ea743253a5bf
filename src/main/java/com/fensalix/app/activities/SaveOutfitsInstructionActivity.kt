/*
 * Shows an instruction screen about saving outfits to collections, with a close button tied to a
 * scroll helper over the root scroll view, a preview image chosen by device language, and a
 * bulleted description built from three string resources.
 */
package com.fensalix.app.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.fensalix.app.R
import main.app.common.ViewIds
import main.app.common.base.BaseActivity
import main.app.common.scroll.NestedScrollHelper
import ui.extensions.attachScrollHelper
import java.util.Locale

class SaveOutfitsInstructionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_outfits_instruction_activity)
        val nestedScrollHelper = NestedScrollHelper(findViewById<NestedScrollView>(ViewIds.root))
        val exitButton = findViewById<ImageView>(ViewIds.closeButton)
        exitButton.attachScrollHelper(48f, nestedScrollHelper)
        // Looks up the same close view as exitButton again; tapping it finishes the activity.
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { finish() }

        // Preview image in the device language, English otherwise
        val currentLocale = Locale.getDefault()
        // Only the language code is matched, so a region variant such as es-MX still gets the
        // Spanish image.
        val previewImageRes = when(currentLocale.language) {
            "es" -> R.drawable.collection_es
            "de" -> R.drawable.collection_de
            else -> R.drawable.collection_en
        }
        findViewById<ImageView>(ViewIds.preview).setImageResource(previewImageRes)

        val descriptionPoint1 = getString(R.string.plan_outfits_in_collection)

        val descriptionPoint2 = getString(R.string.create_more_collections)

        val descriptionPoint3 = getString(R.string.post_outfits_later)

        val description = findViewById<TextView>(ViewIds.description)
        // With strings A, B and C, this gives "• A", "• B" and "• C", separated by blank lines.
        description.text = "\u2022 $descriptionPoint1\n\n\u2022 $descriptionPoint2\n\n\u2022 $descriptionPoint3"
    }
}
