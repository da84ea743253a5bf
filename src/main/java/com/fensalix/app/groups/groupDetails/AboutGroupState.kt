/*
 * Two states, expanded or collapsed, each carrying whether the change should be animated.
 */
package com.fensalix.app.groups.groupDetails

sealed interface AboutGroupState {
    val animate: Boolean

    data class Expanded(override val animate: Boolean) : AboutGroupState
    data class Collapsed(override val animate: Boolean) : AboutGroupState
}
