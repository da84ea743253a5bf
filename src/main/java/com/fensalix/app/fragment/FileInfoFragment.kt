package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A file's name and URL.
 * @param name name of the file
 * @param url the URL of this file
 */
data class FileInfoFragment(
  val name: String,
  val url: String
) : Fragment.Data
