/*
 * Runs one queued batch of item animations for BaseItemAnimator, with kind choosing the batch
 * type. Each branch first removes its batch from the matching pending list. If the batch is no
 * longer there, the branch does nothing. Otherwise it starts a ViewPropertyAnimator for each
 * entry, records the holder in the matching running list, and clears the batch.
 */
package com.fensalix.app.itemcollections.itemAnimator

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts one batch of pending animations: moves (kind 0), changes (kind 1) or additions (any other kind).
 */
class PendingAnimationRunner(
    private val animator: BaseItemAnimator,
    private val items: ArrayList<Any>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // ArrayList.remove matches by equality, so it removes the first pending list equal
                // in content. A false result means the batch was already taken out, and nothing is
                // started.
                if (animator.movesList.remove(items)) {
                    items.forEach { move ->
                        move as BaseItemAnimator.MoveInfo
                        val holder = move.holder
                        val fromX = move.fromX
                        val fromY = move.fromY
                        val toX = move.toX
                        val toY = move.toY
                        val view = holder.itemView
                        val deltaX = toX - fromX
                        val deltaY = toY - fromY

                        // Only an axis that actually moves is animated back to 0. For fromX 100
                        // and toX 160, deltaX is 60 and translationX animates to 0, while an
                        // unchanged Y axis is left alone.
                        if (deltaX != 0) {
                            view.animate().translationX(0f)
                        }

                        if (deltaY != 0) {
                            view.animate().translationY(0f)
                        }

                        animator.moveAnimations.add(holder)

                        // View.animate() returns the same animator each time, so the translations
                        // queued above share this duration and listener and begin together at
                        // start().
                        val animation = view.animate()
                        animation.setDuration(animator.getMoveDuration())
                            .setListener(
                                AnimateMoveImpl(
                                    animator,
                                    holder,
                                    deltaX,
                                    view,
                                    deltaY,
                                    animation
                                )
                            ).start()
                    }
                    items.clear()
                }
            }
            1 -> {
                if (animator.changesList.remove(items)) {
                    items.forEach { anim ->
                        anim as BaseItemAnimator.ChangeInfo

                        val newHolder = anim.newHolder
                        val newView = newHolder?.itemView
                        val oldHolder = anim.oldHolder
                        val oldView = oldHolder?.itemView
                        val duration = animator.getChangeDuration()

                        // Either holder may be null, and only a present view is animated and
                        // recorded. The old view moves by the target offset and fades out: fromX 0
                        // and toX 40 end at translationX 40.
                        if (oldView != null) {
                            oldHolder?.let { animator.changeAnimations.add(it) }
                            val oldViewAnim = oldView.animate()
                            oldViewAnim.setDuration(duration)
                                .translationX(anim.toX.toFloat() - anim.fromX)
                                .translationY(anim.toY.toFloat() - anim.fromY)
                                .alpha(0f)
                                .setListener(AnimateChangeImpl1(animator, anim, oldViewAnim, oldView))
                                .start()
                        }

                        // The new view animates from its current translation back to 0 at full
                        // opacity, over the same duration as the old view.
                        if (newView != null) {
                            anim.newHolder?.let { animator.changeAnimations.add(it) }
                            val newViewAnimation = newView.animate()
                            newViewAnimation.translationX(0f)
                                .translationY(0f)
                                .setDuration(duration)
                                .alpha(1f)
                                .setListener(AnimateChangeImpl2(animator, anim, newViewAnimation, newView))
                                .start()
                        }
                    }

                    items.clear()
                }
            }
            else -> {
                if (animator.additionsList.remove(items)) {
                    items.forEach { item ->
                        val holder = item as RecyclerView.ViewHolder
                        // The add animation starts before the holder is recorded in addAnimations.
                        animator.animateAddImpl(holder)
                        animator.addAnimations.add(holder)
                    }
                    items.clear()
                }
            }
        }
    }
}
