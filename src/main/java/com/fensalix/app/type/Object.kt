/*
 * Declares an empty class whose companion object has no members.
 */
package com.fensalix.app.type

class Object {
  companion object
}
