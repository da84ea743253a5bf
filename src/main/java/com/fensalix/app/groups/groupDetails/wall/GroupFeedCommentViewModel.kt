/*
 * Declares an empty ViewModel that has no state or methods of its own.
 */
package com.fensalix.app.groups.groupDetails.wall

import androidx.lifecycle.ViewModel

class GroupFeedCommentViewModel: ViewModel()
