/*
 * Holds a user as selected for a post, with nested holders for the profile picture, role entries
 * and subscription data. Each class here overrides equals, hashCode and toString by hand over all
 * of its properties. As a result, two instances built from the same response compare equal and
 * hash alike. PostRepostFragment.PostedBy carries one of these, filled in by the PostUserFragment
 * response adapter.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

/**
 * objectId is the only non-null property; every other property may be null.
 */
class PostUserFragment(
  val objectId: String,
  val hasUsername: Boolean?,
  val username: String?,
  val profilePicture: ProfilePicture?,
  val displayName: String?,
  val userRoles: List<UserRole?>?,
  val subscriber: Subscriber?,
) : Fragment.Data {
  class ProfilePicture(
    val url: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProfilePicture) return false

      if (url != other.url) return false

      return true
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ProfilePicture(url=$url)"
  }

  class UserRole(
    val __typename: String,
    val onElement: OnElement?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserRole) return false

      if (__typename != other.__typename) return false
      if (onElement != other.onElement) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // onElement is nullable, and Kotlin's hashCode on a null reference gives 0, so a role
      // without onElement hashes to 31 times its __typename hash.
      result = 31 * result + onElement.hashCode()
      return result
    }

    override fun toString(): String = "UserRole(__typename=$__typename, onElement=$onElement)"
  }

  /**
   * value is typed Any, so equality and hashing defer to whatever object it holds.
   */
  class OnElement(
    val value: Any,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnElement) return false

      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "OnElement(value=$value)"
  }

  class Subscriber(
    val __typename: String,
    val subscriberFragment: SubscriberFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Subscriber) return false

      if (__typename != other.__typename) return false
      if (subscriberFragment != other.subscriberFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + subscriberFragment.hashCode()
      return result
    }

    override fun toString(): String = "Subscriber(__typename=$__typename, subscriberFragment=$subscriberFragment)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PostUserFragment) return false

    if (objectId != other.objectId) return false
    if (hasUsername != other.hasUsername) return false
    if (username != other.username) return false
    if (profilePicture != other.profilePicture) return false
    if (displayName != other.displayName) return false
    // List equality compares elements pairwise in order through UserRole.equals, so the same roles
    // in a different order are unequal.
    if (userRoles != other.userRoles) return false
    if (subscriber != other.subscriber) return false

    return true
  }

  override fun hashCode(): Int {
    var result = objectId.hashCode()
    // A null property counts as 0; for example, objectId "a" (hash 97) with hasUsername null gives
    // 97 * 31 + 0 = 3007 after this step.
    result = 31 * result + (hasUsername?.hashCode() ?: 0)
    result = 31 * result + (username?.hashCode() ?: 0)
    result = 31 * result + (profilePicture?.hashCode() ?: 0)
    result = 31 * result + (displayName?.hashCode() ?: 0)
    result = 31 * result + (userRoles?.hashCode() ?: 0)
    result = 31 * result + (subscriber?.hashCode() ?: 0)
    return result
  }

  /**
   * Nested values print through their own toString overrides, so the output shows every nested
   * field.
   */
  override fun toString(): String = 
      "PostUserFragment(objectId=$objectId, hasUsername=$hasUsername, username=$username, profilePicture=$profilePicture, displayName=$displayName, userRoles=$userRoles, subscriber=$subscriber)"
}
