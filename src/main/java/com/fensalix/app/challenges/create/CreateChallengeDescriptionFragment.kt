/*
 * Collects the challenge description. Next stays disabled until the field holds non-blank text.
 * DescriptionClickListener handles Next and Previous by reading editText and calling the listener
 * bound in onAttach. The field is focused and the keyboard is requested shortly after the view is
 * created, and Utils.hideKeyboard runs in onPause.
 */
package com.fensalix.app.challenges.create

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.utils.Utils

class CreateChallengeDescriptionFragment : Fragment() {

    /**
     * Set only in onAttach, to the host context itself; DescriptionClickListener reads it on each
     * click.
     */
    var listener: CreateUserChallengeDescriptionFragmentListener? = null
    interface CreateUserChallengeDescriptionFragmentListener {
        fun onDescriptionSubmitted(description: String)
        fun onPrevious()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface makes attaching fail at once with
        // ClassCastException, not at the first click.
        if(context is CreateUserChallengeDescriptionFragmentListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement CreateUserChallengeDescriptionFragmentListener")
        }
    }

    /**
     * Assigned in onCreateView and read by DescriptionClickListener; reading it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var editText: EditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.create_user_challenge_description_fragment, container, false)
        editText = view.findViewById(R.id.etDescription)
        val btnPrevious = view.findViewById<Button>(R.id.btnPrevious)
        val btnNext = view.findViewById<Button>(R.id.btnNext)
        // Starts disabled because the watcher below only runs on later edits, so an untouched
        // empty field could otherwise be submitted.
        btnNext.isEnabled = false
        btnNext.setOnClickListener(DescriptionClickListener(this, DescriptionClickListener.Action.ACTION_SUBMIT_DESCRIPTION))
        btnPrevious.setOnClickListener(DescriptionClickListener(this, DescriptionClickListener.Action.ACTION_GO_BACK))
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only text counts as blank, so "   " keeps Next disabled.
                if(editText.text.isNotBlank()) {
                    btnNext.isEnabled = true
                } else {
                    btnNext.isEnabled = false
                }
            }
        })

        // Focus the field and open the keyboard shortly after the view is shown
        editText.postDelayed({
            editText.requestFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 200)

        return view
    }

    override fun onPause() {
        super.onPause()
        Utils.hideKeyboard(view)
    }

    companion object {
    }
}
