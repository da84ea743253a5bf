/*
 * Failure kinds for posting, each a singleton under FeatureFailure, whose default text is the
 * app's localized "check internet or try again" message.
 */
package com.fensalix.app.feed.posting

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.utils.Failure

sealed class PostingFailure : Failure.FeatureFailure() {

    object ImageUploadUrl : PostingFailure(){
        override fun toString(): String {
            // super resolves to the sealed class's toString, so this returns the same localized
            // message.
            return super.toString()
        }
    }

    object ImageUpload : PostingFailure(){
        override fun toString(): String {
            return "iMAGE UPLOAD Failed"
        }
    }

    object InvalidParams : PostingFailure()


    override fun toString(): String {
        return App.getApp().getString(R.string.msg_check_internet_or_try_again)
    }
}
