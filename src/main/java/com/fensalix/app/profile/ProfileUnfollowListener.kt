/*
 * Holds the user and fragment that the unfollow bottom dialog's callbacks act on.
 */
package com.fensalix.app.profile

import com.fensalix.app.dialogs.ProfileUnfollowBottomDialog
import com.fensalix.app.pojos.UserItem

class ProfileUnfollowListener(val user: UserItem, val fragment: ProfileFragment) : ProfileUnfollowBottomDialog.ProfileUnfollowBottomDialogListener
