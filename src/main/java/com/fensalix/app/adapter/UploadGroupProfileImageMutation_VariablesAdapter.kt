/*
 * Declares an empty singleton object with no fields or functions of its own.
 */
package com.fensalix.app.adapter

object UploadGroupProfileImageMutation_VariablesAdapter
