/*
 * Lets the user choose a challenge image. Tapping the image opens the system photo picker, and
 * UCrop crops the picked image into a cache file. The crop result arrives in onActivityResult,
 * where LoadRotatedImageCallable turns the cropped uri into a Bitmap on an io thread. Back on the
 * main thread the bitmap is stored in selectedBitmap and shown, and Create is enabled.
 * ImageClickListener handles the three clicks through this fragment's public fields and disables
 * the controls on submit; enableControls turns them back on.
 */
package com.fensalix.app.challenges.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.utils.Utils
import com.yalantis.ucrop.UCrop
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import java.io.File
import timber.log.Timber

class CreateChallengeImageFragment : Fragment() {

    /**
     * Set only in onAttach, to the host context; ImageClickListener calls both callbacks on it.
     */
    var listener: CreateUserChallengeImageFragmentListener? = null
    interface CreateUserChallengeImageFragmentListener {
        fun onImageConfirmed(bitmap: Bitmap)
        fun onPrevious()
    }

    /**
     * Assigned in onCreateView; ImageClickListener launches it when the image is tapped.
     */
    lateinit var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is CreateUserChallengeImageFragmentListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement CreateUserChallengeImageFragmentListener")
        }
    }

    /**
     * Null until a crop succeeds; ImageClickListener ignores submit while it is null, and each
     * later crop replaces it.
     */
    var selectedBitmap: Bitmap? = null
    lateinit var ivImage: ImageView
    lateinit var btnCreate: Button
    lateinit var btnPrevious: Button
    lateinit var ivChooseIcon: ImageView
    lateinit var tvChoose: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        photoPickerLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                // Crop the picked image; the result arrives in onActivityResult
                val destination = Uri.fromFile(File(requireContext().cacheDir, "challenge_image.jpg"))
                // The same cache file name is used every time, so a new crop overwrites the
                // previous one; passing this sends the result to this fragment's onActivityResult.
                UCrop.of(uri, destination).start(requireContext(), this)
            }
        }

        val view = inflater.inflate(R.layout.create_user_challenge_image_fragment, container, false)
        btnCreate = view.findViewById(R.id.btnCreate)
        btnPrevious = view.findViewById(R.id.btnPrevious)
        ivImage = view.findViewById(R.id.ivChallengeImage)
        ivChooseIcon = view.findViewById(R.id.ivChooseIcon)
        tvChoose = view.findViewById(R.id.tvChoose)

        // Create stays disabled until onSuccess has a bitmap to submit.
        btnCreate.isEnabled = false

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the sizing runs once, since setting layoutParams below triggers
                // another layout pass that would call this again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val params = ivImage.layoutParams as ViewGroup.MarginLayoutParams
                // Width is the root width minus Utils.getPx(context, 152F), and height is 1.13
                // times that width; a 1000 px root with getPx returning 400 gives 600 by 678.
                params.width = view.width - Utils.getPx(requireContext(), 152F)
                params.height = (params.width * 1.13F).toInt()
                ivImage.layoutParams = params
            }
        })

        ivImage.setOnClickListener(ImageClickListener(this, ImageClickListener.Action.ACTION_PICK_IMAGE))
        btnCreate.setOnClickListener(ImageClickListener(this, ImageClickListener.Action.ACTION_SUBMIT))
        btnPrevious.setOnClickListener(ImageClickListener(this, ImageClickListener.Action.ACTION_PREVIOUS))

        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Undoes the disabling ImageClickListener does on submit; ImageCreateConfirmListener calls it
     * when the confirm dialog is declined.
     */
    fun enableControls() {
        btnPrevious.isEnabled = true
        btnCreate.isEnabled = true
        ivImage.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful UCrop request loads a bitmap; a missing intent or output uri leaves
        // the current image unchanged.
        if(requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if(data != null) {
                val uri = UCrop.getOutput(data)

                if(uri != null) {

                    val callable = LoadRotatedImageCallable(this, uri)
                    val single = SingleFromCallable(callable)
                    // Loading runs on an io thread and the result is delivered on the main thread,
                    // where the views below can be updated.
                    single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<Bitmap> {
                            override fun onSubscribe(d: Disposable) { }
                            override fun onError(e: Throwable) {
                                Timber.e(e)
                                // If the fragment is detached before the failure, context is null
                                // and no toast is shown.
                                context?.let { Toast.makeText(it, R.string.generic_error, Toast.LENGTH_SHORT).show() }
                            }
                            override fun onSuccess(bitmap: Bitmap) {
                                selectedBitmap = bitmap
                                bitmap.width
                                bitmap.height
                                // Hides the placeholder icon, text and background so only the
                                // cropped bitmap shows.
                                ivChooseIcon.visibility = View.GONE
                                tvChoose.visibility = View.GONE
                                ivImage.background = null
                                btnCreate.isEnabled = true
                                ivImage.setImageBitmap(bitmap)
                            }
                        })

                }

            }

        } else if(resultCode == UCrop.RESULT_ERROR) {
            if(data != null) {
                Timber.e(UCrop.getError(data))
            }
            context?.let { Toast.makeText(it, R.string.generic_error, Toast.LENGTH_SHORT).show() }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
    }
}
