/*
 * Every instance compares equal, hashCode uses javaClass so all instances match, and toString
 * always gives the same literal.
 */
package com.fensalix.app.type

public class Layer5_extraPointerInput()  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is Layer5_extraPointerInput) return false
    return true
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  override fun toString(): String {
    return "Layer5_extraPointerInput(link=null, createAndLink=null)"
  }
}
