/*
 * Builds the create screen under a plain Application rather than the app's own, and checks how the
 * name field drives the create button and the capitalisation of the name.
 */
package com.fensalix.app.lorlelio.createandedit

import android.app.Application
import android.widget.EditText
import com.fensalix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The name rule of the create-collection screen: no blank name, first letter capitalised. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateAndEditCollectionActivityTest {
    /**
     * Both tests build the same outfits intent; only the suggested name differs, null or a word.
     */
    private fun screen(suggestion: String?) = Robolectric.buildActivity(CreateAndEditCollectionActivity::class.java,
        CreateAndEditCollectionActivity.createIntent(RuntimeEnvironment.getApplication(), "collection_type_outfits", suggestion, "test", false))
        .setup().get()

    @Test
    fun blankNameCannotBeCreated() {
        val activity = screen(null)
        val name = activity.findViewById<EditText>(R.id.collectionNameEditText)
        val button = activity.findViewById<android.view.View>(R.id.button)
        assertFalse(button.isEnabled)
        // Whitespace alone counts as blank, so the button stays disabled.
        name.setText("   ")
        assertFalse(button.isEnabled)
        name.setText("summer looks")
        assertTrue(button.isEnabled)
        // The field rewrites its own text, capitalising the first letter only.
        assertEquals("Summer looks", name.text.toString())
    }

    @Test
    fun suggestionIsOfferedAsTheName() {
        val activity = screen("party")
        assertEquals("Party", activity.findViewById<EditText>(R.id.collectionNameEditText).text.toString())
        // A suggestion fills the field, so the button is enabled without any typing.
        assertTrue(activity.findViewById<android.view.View>(R.id.button).isEnabled)
    }
}
