/*
 * A fieldless input whose instances are all equal with hash 0. Its fixed toString reports link and
 * createAndLink as null.
 */
package com.fensalix.app.type

public class SubscriberPointerInput(
) {
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is SubscriberPointerInput) return false
    return true
  }

  public override fun hashCode(): Int = 0

  public override fun toString(): String = "SubscriberPointerInput(link=null, createAndLink=null)"
}
