/*
 * Returns the platform transparent color id whatever flag it gets.
 */
package com.fensalix.app.groups.groupDetails

internal class GroupDetailsOpaqueColor(
    private val receiver: GroupActivity
) : (Boolean) -> Int {

    override operator fun invoke(它: Boolean) = android.R.color.transparent

}
