/*
 * Collects the challenge name. Next is enabled only while the field holds non-blank text, and a
 * click reports the trimmed text through onNameSubmitted; this step has no previous callback. The
 * host is bound in onAttach, and the field is focused with the keyboard requested 200 ms after the
 * view is created.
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

class CreateChallengeNameFragment : Fragment() {

    var listener: CreateUserChallengeNameFragmentListener? = null
    interface CreateUserChallengeNameFragmentListener {
        fun onNameSubmitted(name: String)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks the interface makes attaching fail with ClassCastException.
        if(context is CreateUserChallengeNameFragmentListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement CreateUserChallengeNameFragmentListener")
        }
    }

    lateinit var editText: EditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.create_user_challenge_name_fragment, container, false)
        editText = view.findViewById(R.id.etName)
        val btnNext = view.findViewById<Button>(R.id.btnNext)
        // Disabled at the start because the watcher only reacts to later edits.
        btnNext.isEnabled = false
        btnNext.setOnClickListener {
            // Trimmed before sending, so "  Morning run " is reported as "Morning run".
            listener?.onNameSubmitted(editText.text.toString().trim())
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                if(editText.text.isNotBlank()) {
                    btnNext.isEnabled = true
                } else {
                    btnNext.isEnabled = false
                }
            }
        })

        // Focus the field and open the keyboard shortly after the view is shown
        editText.postDelayed({
            // If the fragment is detached within the 200 ms, context is null and the keyboard is
            // not requested.
            editText.requestFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 200)

        return view
    }

    companion object {
    }
}
