/*
 * Either literal text or a string resource id, turned into text by resolveText; toString shows the
 * variant and its value.
 */
package com.fensalix.app.celebrations

import androidx.annotation.StringRes

sealed interface StringOrRes {
  data class String(val text: kotlin.String) : StringOrRes {
    override fun toString(): kotlin.String = "String(v=$text)"
  }
  data class Res(@StringRes val resId: Int) : StringOrRes {
    override fun toString(): kotlin.String = "Res(v=$resId)"
  }
}
