/*
 * Holds a resume result and a label; invokeSuspend stores the result, sets the label's sign bit,
 * then throws NullPointerException.
 */
package com.fensalix.app.groups.data

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetGroupMemberContinuation: ContinuationImpl(null) {
   var result: Any? = null
   var label = 0

   override fun invokeSuspend(result: Any?): Any? {
      this.result = result
      this.label = label or Int.MIN_VALUE
      throw NullPointerException()
   }
}
