/*
 * Returns one fixed integer when the flag is true, and another when false.
 */
package com.fensalix.app.groups.groupDetails

internal class GroupDetailsBackgroundColor(
    private val receiver: GroupActivity
) : (Boolean) -> Int {

    override operator fun invoke(it: Boolean) = if (it) 2131099758 else 2131099735

}
