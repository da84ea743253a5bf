/*
 * Lets the user name a collection and pick its colour, either creating a new one or editing the
 * one whose id came in the intent. onCreate reads the extras, wires the views, the colour row and
 * the name watcher, then observes the view model's CollectionState stream, which turns the field
 * and button on and off. In edit mode the loaded collection is kept and changed in place on each
 * tap, while in create mode each tap builds a fresh one. Both paths call saveCollection, and
 * SaveSuccess hands the saved collection back to the caller and closes the screen.
 */
package com.fensalix.app.lorlelio.createandedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.ColorSelectionAdapter
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionViewModel.CollectionState
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.parse.ParseUser
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class CreateAndEditCollectionActivity : AppCompatActivity(), ColorSelectionAdapter.Callback {

  private lateinit var toolbar: Toolbar
  internal lateinit var rootLayout: ConstraintLayout
  private lateinit var colorRecyclerView: RecyclerView
  internal lateinit var collectionNameEditText: EditText
  internal lateinit var button: Button
  internal lateinit var progressBar: ProgressBar
  private lateinit var containerNameYourCollection: LinearLayout
  internal lateinit var colorAdapter: ColorSelectionAdapter
  /**
   * Set once in onCreate from the absence of a collection id, and read on SaveSuccess to decide
   * whether the creation event is posted.
   */
  internal var isNewCollection = false
  /**
   * The factory runs only when no view model exists yet for this activity, so a configuration
   * change keeps the same view model and its pending work.
   */
  internal val viewModel: CreateAndEditCollectionViewModel by viewModels {
    CreateAndEditCollectionViewModel.Factory(application, OutfitCollectionRepository())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.create_and_edit_collection_activity)

    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

    val editId: String? = intent?.extras?.getString(EXTRA_COLLECTION_ID)
    // The type extra is mandatory for both modes, so an intent built without it fails here before
    // any view is set up.
    val type = intent?.extras?.getString(EXTRA_COLLECTION_TYPE)
      ?: throw IllegalArgumentException("Required value was null.")

    isNewCollection = editId == null

    toolbar = findViewById(R.id.toolbar)
    rootLayout = findViewById(R.id.content)
    colorRecyclerView = findViewById(R.id.colorRecyclerView)
    collectionNameEditText = findViewById(R.id.collectionNameEditText)
    button = findViewById(R.id.button)
    progressBar = findViewById(R.id.progressBar)
    containerNameYourCollection = findViewById(R.id.containerNameYourCollection)

    setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener { onBackPressed() }
    // Shows the colours from custom_color_array as one horizontal row; a tap on a swatch comes
    // back through onColorSelected.
    colorRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    val colors = resources.getIntArray(R.array.custom_color_array)
    colorAdapter =
      ColorSelectionAdapter(
        this, colors, this
      )

    if (type == "collections_type_items") {
      collectionNameEditText.hint = getString(R.string.name_item)
    }

    colorRecyclerView.adapter = colorAdapter

    // Listener to auto-capitalize first letter
    collectionNameEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        // A name of only spaces, such as "  ", keeps the button disabled, matching the trim done
        // before saving.
        button.isEnabled = !collectionNameEditText.text.isNullOrBlank()

        val inputText = s?.toString() ?: ""
        if (inputText.isNotEmpty()) {
          val capitalized = inputText.replaceFirstChar {
            it.uppercase(Locale.getDefault())
          }

          // Only update if needed to avoid infinite loop
          if (inputText != capitalized) {
            // setText fires afterTextChanged again, but that pass finds the text already
            // capitalised and stops, so "shirts" becomes "Shirts" after one extra round; setText
            // also resets the cursor, hence the setSelection after it.
            collectionNameEditText.setText(capitalized)
            collectionNameEditText.setSelection(capitalized.length) // move cursor to end
          }
        }
      }
    })

    // Shared by the observer and the edit-mode click listener; it stays null until a Loaded state
    // arrives.
    var loadedItem: OutfitCollection? = null
    viewModel.collectionLiveData.observe(this) { event ->
      when (event) {
        is CollectionState.Loading -> {
          collectionNameEditText.isEnabled = false
          button.isEnabled = false
        }

        is CollectionState.Loaded -> {
          collectionNameEditText.isEnabled = true
          if (editId != null)
            button.isEnabled = true
          val suggestion = intent?.extras?.getString(EXTRA_SUGGESTION, "") ?: ""
          // A stored name wins; the suggestion extra is only a fallback when the loaded collection
          // has no name.
          collectionNameEditText.setText(event.item.name ?: suggestion)
          collectionNameEditText.setSelection(collectionNameEditText.text.length)
          loadedItem = event.item
          // Restores the saved colour through the same path a swatch tap uses, so the adapter's
          // selection and the header tint both match it.
          event.item.color?.let { onColorSelected(Color.parseColor(it)) }
        }

        is CollectionState.Error -> {
          // Both controls are re-enabled so the user can change the input and tap again.
          collectionNameEditText.isEnabled = true
          button.isEnabled = true
        }

        is CollectionState.SaveSuccess -> {
          collectionNameEditText.isEnabled = true
          button.isEnabled = true
          // RESULT_OK tells the caller a collection was saved; a new one is also announced to
          // the open collection screens.
          if (isNewCollection) EventBus.getDefault().post(CreateCollectionEvent(event.collection))
          setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_COLLECTION", event.collection))
          // setResult has to run before finish, or the caller would not receive the saved
          // collection.
          finish()
        }
      }
    }

    if (editId != null) {
      // Any type other than "collection_type_outfits" gets the closet wording.
      toolbar.title =
        if (type == "collection_type_outfits") getString(R.string.edit_collection)
        else getString(R.string.edit_closet)
      button.text = getString(R.string.update_collection)
      viewModel.loadCollection(editId)
      button.setOnClickListener {
        // Taps that come before the collection has loaded do nothing.
        val item = loadedItem ?: return@setOnClickListener
        item.name = collectionNameEditText.text.toString().trim()
        // The loaded object itself is changed, so the SaveSuccess result carries these new values.
        item.color = colorString(colorAdapter.selectedColor)
        viewModel.saveCollection(item)
      }
    } else {
      toolbar.title =
        if (type == "collection_type_outfits") getString(R.string.create_collection)
        else getString(R.string.create_closet)
      button.text = getString(R.string.create_collection_common)
      val suggestion = intent?.extras?.getString(EXTRA_SUGGESTION, "") ?: ""
      collectionNameEditText.setText(suggestion)
      collectionNameEditText.setSelection(suggestion.length)

      button.setOnClickListener {
        // Each tap builds a new collection of the current user with the trimmed name; the
        // screen's type says whether it holds outfits or items.
        val newCollection = OutfitCollection().apply {
          // For example "collection_type_outfits" gives "outfits", and any type without "outfit"
          // in it gives "items".
          this.type = if (type.contains("outfit")) "outfits" else "items"
          name = collectionNameEditText.text.toString().trim()
          color = colorString(colorAdapter.selectedColor)
          owner = ParseUser.getCurrentUser()
        }
        viewModel.saveCollection(newCollection)
      }
    }
  }

  /** The stored form of a colour, as Color.parseColor reads it back. */
  private fun colorString(color: Int) = String.format("#%06X", 0xFFFFFF and color)

  /**
   * Each selection redraws the whole colour row so that only the new swatch shows as selected, and
   * tints the name container to preview the colour.
   */
  override fun onColorSelected(color: Int) {
    colorAdapter.selectedColor = color
    colorAdapter.notifyDataSetChanged()
    containerNameYourCollection.setBackgroundColor(color)
  }

  /** A screen that reloads once a collection was created or edited here. */
  interface OnResultCallback {
    fun onResult()
  }

  companion object {
    private const val EXTRA_COLLECTION_ID = "EXTRA_COLLECTION_ID"
    private const val EXTRA_COLLECTION_TYPE = "extra_collection_type"
    private const val EXTRA_SUGGESTION = "EXTRA_SUGGESTION"
    private const val EXTRA_TRACKING_PLACE = "EXTRA_TRACKING_PLACE"
    private const val EXTRA_SHOULD_SAVE = "EXTRA_SHOULD_SAVE"

    /**
     * Builds a create-mode intent: it has no collection id, and the optional suggestion prefills
     * the name.
     */
    @JvmStatic
    fun createIntent(
      context: Context, type: String, suggestion: String?,
      trackingPlace: String, shouldSave: Boolean
    ): Intent {
      return Intent(context, CreateAndEditCollectionActivity::class.java).apply {
        putExtra(EXTRA_SUGGESTION, suggestion)
        putExtra(EXTRA_COLLECTION_TYPE, type)
        putExtra(EXTRA_TRACKING_PLACE, trackingPlace)
        putExtra(EXTRA_SHOULD_SAVE, shouldSave)
      }
    }

    /**
     * The collection id put here switches the screen into edit mode and makes it load that
     * collection first.
     */
    @JvmStatic
    fun createEditIntent(context: Context, type: String, collectionId: String): Intent {
      return Intent(context, CreateAndEditCollectionActivity::class.java).apply {
        putExtra(EXTRA_COLLECTION_ID, collectionId)
        putExtra(EXTRA_COLLECTION_TYPE, type)
        putExtra(EXTRA_SHOULD_SAVE, false)
      }
    }
  }
}
