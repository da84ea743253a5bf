/*
 * Forwards touch events by kind. Kind 0 passes them to a SwipeGestureDetection and returns false.
 * Any other kind focuses the post's mention input on a press, then lets the view handle the event.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder
import com.fensalix.app.inAppMessaging.SwipeGestureDetection

class DispatchTouchListener(val kind: Int, val arg: Any?) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(kind){
            0 -> (arg as SwipeGestureDetection).onTouch(v!!, event!!)
            else -> {
                val textView = (arg as GroupPostTextViewHolder)
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    textView.mentionInput.requestFocus()
                }
                return v?.onTouchEvent(event) ?: true
            }
        }
         return false
    }
}
