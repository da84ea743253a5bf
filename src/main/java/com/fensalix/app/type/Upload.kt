/*
 * An empty class whose companion object has no members.
 */
package com.fensalix.app.type

public class Upload {
  public companion object {
  }
}
