/*
 * A feature-level failure for report sending with a fixed readable message.
 */
package com.fensalix.app.feed.v2.main.data

import com.fensalix.app.utils.Failure

class ReportPostFailure : Failure.FeatureFailure() {
    override fun toString(): String {
        return "Report sending failed."
    }
}
