/*
 * Returns one fixed integer for a true flag, another for false.
 */
package com.fensalix.app.groups.groupDetails

internal class GroupShoutIconColor(
    private val receiver: GroupActivity
) : (Boolean) -> Int {

    override operator fun invoke(it: Boolean) = if (it) 2131099713 else 2131099734

}
