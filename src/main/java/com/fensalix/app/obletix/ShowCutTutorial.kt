/*
 * Opens UserItemAutoCutTutorialActivity with no input and reports whether it finished with
 * RESULT_OK.
 */
package com.fensalix.app.obletix

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fensalix.app.activities.UserItemAutoCutTutorialActivity

class ShowCutTutorial : ActivityResultContract<Unit, Boolean?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, UserItemAutoCutTutorialActivity::class.java)

    /**
     * Only the result code is read; the returned intent is ignored, so the value is never null
     * despite the Boolean? type.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
