/*
 * Guides a user through creating a challenge in three fragment steps: name, then description, then
 * image. The fragments report back through listener callbacks, which store the text and swap in
 * the next fragment. Confirming an image opens a confirm dialog whose listener receives the
 * bitmap. createChallenge shows an interstitial ad, then saveChallenge uploads the JPEG as a
 * ParseFile and sends a GraphQL mutation that links the file's name. On success the new challenge
 * id is returned as the activity result. Only the name and description are kept across recreation.
 */
package com.fensalix.app.challenges.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.ApolloClient
import com.fensalix.app.CreateChallengeMutation
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResponse
import com.fensalix.app.type.CreateChallengeInput
import com.fensalix.app.type.LinkFileInput
import com.fensalix.app.utils.AdsManager
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.trackChallengeCreated
import com.parse.ParseFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CreateChallengeActivity : NotificationActivity(),
    CreateChallengeNameFragment.CreateUserChallengeNameFragmentListener,
    CreateChallengeDescriptionFragment.CreateUserChallengeDescriptionFragmentListener,
    CreateChallengeImageFragment.CreateUserChallengeImageFragmentListener {
    private var challengeName: String? = null
    private var challengeDescription: String? = null
    private lateinit var progressBar: ProgressBar
    /**
     * The same instance loads the ad in onCreate and shows it in createChallenge.
     */
    private val adsManager = AdsManager()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_challenge)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        
        // Load the ad asynchronously
        lifecycleScope.launch {
            // Launched without waiting, so the first step appears while the ad loads;
            // lifecycleScope cancels the load if the activity is destroyed.
            adsManager.loadInterstitialAd(this@CreateChallengeActivity)
        }
        
        progressBar = findViewById(R.id.progress_bar)
        // Sets the Toolbar
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_create_challenge)
        supportActionBar?.show()
        // On recreation the fragment manager restores the current step and back stack itself, so
        // adding the name fragment again would stack a second copy.
        if (savedInstanceState == null) {
            // Fresh start.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.content, CreateChallengeNameFragment())
                .commit()
        } else {
            // Restore.
            challengeName = savedInstanceState.getString(KEY_CHALLENGE_NAME)
            challengeDescription = savedInstanceState.getString(KEY_CHALLENGE_DESCRIPTION)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNameSubmitted(name: String) {
        challengeName = name
        // Going on the back stack lets onPrevious or Back return to the name step.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.content,
                CreateChallengeDescriptionFragment()
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onDescriptionSubmitted(description: String) {
        challengeDescription = description
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.content,
                CreateChallengeImageFragment()
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onImageConfirmed(bitmap: Bitmap) {
        // The bitmap travels to the confirm listener and is not saved in instance state.
        FensalixConfirmDialog.newInstanceWithButtonColors(
            getString(R.string.title_create_challenge_confirmation),
            getString(R.string.msg_create_challenge_confirmation),
            getString(R.string.title_create_challenge_create),
            getString(R.string.title_action_cancel),
            getColor(R.color.c_accent_red),
            getColor(R.color.c_red),
            ImageCreateConfirmListener(this, bitmap)
        )
            .show(supportFragmentManager, "fensalix_confirm_dialog")
    }

    override fun onPrevious() {
        // Undoes the last step transaction, for example from image back to description.
        supportFragmentManager.popBackStack()
    }

    /**
     * The save starts only after showInterstitialAd returns.
     */
    internal suspend fun createChallenge(bitmap: Bitmap) {
        // Show the ad if available
        adsManager.showInterstitialAd(this@CreateChallengeActivity)

        // Saving starts only after the suspending ad call returns.
        saveChallenge(bitmap)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Save state.
        savedInstanceState.putString(KEY_CHALLENGE_NAME, challengeName)
        savedInstanceState.putString(KEY_CHALLENGE_DESCRIPTION, challengeDescription)
        super.onSaveInstanceState(savedInstanceState)
    }

    private fun saveChallenge(image: Bitmap) {
        // Copied to locals so the null check below smart-casts them for use inside the coroutine.
        val name = challengeName
        val description = challengeDescription

        // Check to see if the challenge name or description is null
        if (name == null || description == null) {
            Timber.e("saveChallenge: name or description is null")
            // Without both texts nothing is uploaded, and the activity goes back one step.
            onBackPressed()
            return
        }

        // Means we can try to save the contest
        progressBar.visibility = View.VISIBLE

        // Get the byte array of the bitmap
        val imageBytes = ImageUtils.createJPGBytes(image, 90)

        // Create the image file
        val imageFile = ParseFile(IMAGE_PARSE_FILE, imageBytes)

        lifecycleScope.launch {
            // Save the image file
            withContext(Dispatchers.IO) { imageFile.save() }

            // Get the image name
            val imageName = imageFile.name

            val apolloClient: ApolloClient = GraphQl.getApolloClient()
            val createChallengeMutation = CreateChallengeMutation(
                CreateChallengeInput(
                    name,
                    description,
                    LinkFileInput(imageName)
                )
            )
            // asResponse turns the result into either Success or Error, and the when below handles
            // both.
            val response = apolloClient.mutation(createChallengeMutation).asResponse()

            // Always remove the progress bar
            progressBar.visibility = View.GONE

            when (response) {
                is Response.Success -> {
                    val challengeId = response.value.createChallenge.objectId
                    
                    // Track the challenge creation event
                    trackChallengeCreated(challengeId)
                    
                    val intent = Intent().apply {
                        // The caller reads the new id from the result under this key.
                        putExtra("challenge_id", challengeId)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is Response.Error -> {
                    val errorMessage = response.message
                    Timber.e("saveChallenge: error creating contest: $errorMessage")
                    val fragment = supportFragmentManager.findFragmentById(R.id.content)
                    // Controls are re-enabled only if the image step is still the fragment on
                    // screen.
                    if (fragment is CreateChallengeImageFragment) {
                        fragment.enableControls()
                    }
                    Toast.makeText(this@CreateChallengeActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys under which onSaveInstanceState stores the name and description and onCreate
         * reads them back.
         */
        private const val KEY_CHALLENGE_NAME = "key_name"
        private const val KEY_CHALLENGE_DESCRIPTION = "key_description"
        private const val IMAGE_PARSE_FILE = "image.jpg"
    }
}
