/*
 * Holds the data of an outfit post as a tree of nested holder classes and implements Apollo's
 * Fragment.Data so it can be passed around as fragment data. The top-level class carries the post
 * id, author, post time, image and interaction counters, plus three optional parts: description,
 * flavor and external references. Most holders pair a typename string with another fragment class;
 * the rest hold plain values. Every class overrides equals, hashCode and toString by hand, so
 * equality works downward: the top-level equals calls each holder's equals, which then calls the
 * equals of the fragment it wraps.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * The first five properties are non-nullable, while description, flavor and external may be null;
 * equals and hashCode treat a null on both sides as a match.
 */
@StabilityInferred(parameters = 0)
class PostOutfitFragment(
  val objectId: String,
  val postedBy: PostOutfitFragment.PostedBy,
  val postedAt: Date,
  val image: PostOutfitFragment.Image,
  val interactions: PostOutfitFragment.Interactions,
  val description: PostOutfitFragment.Description?,
  val flavor: PostOutfitFragment.Flavor?,
  val external: PostOutfitFragment.External?
) : Fragment.Data {
  /**
   * Pairs the response typename with the author's PostUserFragment; two instances are equal only
   * when both the typename and the nested fragment are equal.
   */
  @StabilityInferred(parameters = 0)
  class PostedBy(
    val typename: String,
    val postUserFragment: PostUserFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is PostedBy) return false
  
      if (typename != other.typename) return false
      if (postUserFragment != other.postUserFragment) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = typename.hashCode()
      // Uses the usual 31-multiplier combine, so a typename hash of 5 and a fragment hash of 2
      // give 31*5+2 = 157; Int overflow wraps around silently instead of failing.
      result = 31 * result + postUserFragment.hashCode()
      return result
    }
  
    /**
     * Prints the typename under the __typename label, the field name GraphQL responses use, rather
     * than under the property name.
     */
    override fun toString(): String =
        "PostedBy(__typename=$typename, " + "postUserFragment=$postUserFragment)"
  }
  
  /**
   * Pairs the typename with the image's ImageFileInfoFragment and compares both, the same way
   * PostedBy does.
   */
  @StabilityInferred(parameters = 0)
  class Image(
    val typename: String,
    val imageFileInfoFragment: ImageFileInfoFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is Image) return false
  
      if (typename != other.typename) return false
      if (imageFileInfoFragment != other.imageFileInfoFragment) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + imageFileInfoFragment.hashCode()
      return result
    }
  
    override fun toString(): String =
        "Image(__typename=$typename, " + "imageFileInfoFragment=$imageFileInfoFragment)"
  }
  
  /**
   * Has no typename and no nested fragment, so equality rests on seven plain values: four Int
   * counters and three Boolean flags.
   */
  @StabilityInferred(parameters = 0)
  class Interactions(
    val likeCount: Int,
    val commentCount: Int,
    val discoveryCount: Int,
    val superlikeCount: Int,
    val isLiked: Boolean,
    val isDiscovered: Boolean,
    val isSuperliked: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is Interactions) return false
  
      // The fields are compared in a different order from the constructor, with superlikeCount
      // last; the order does not change the result, only which mismatch stops the check first.
      if (likeCount != other.likeCount) return false
      if (commentCount != other.commentCount) return false
      if (discoveryCount != other.discoveryCount) return false
      if (isLiked != other.isLiked) return false
      if (isDiscovered != other.isDiscovered) return false
      if (isSuperliked != other.isSuperliked) return false
      if (superlikeCount != other.superlikeCount) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      // Worked example: likeCount 2, commentCount 1 and discoveryCount 0 give 2, then 31*2+1 = 63,
      // then 31*63+0 = 1953, before the flags are mixed in.
      var result = likeCount
      result = 31 * result + commentCount
      result = 31 * result + discoveryCount
      // On the JVM, Boolean.hashCode is 1231 for true and 1237 for false, so a false flag still
      // changes the hash.
      result = 31 * result + isLiked.hashCode()
      result = 31 * result + isDiscovered.hashCode()
      result = 31 * result + isSuperliked.hashCode()
      // superlikeCount is mixed in last, in the same order equals and toString use rather than the
      // constructor order.
      result = 31 * result + superlikeCount
      return result
    }
  
    override fun toString(): String =
        "Interactions(likeCount=$likeCount, commentCount=$commentCount, discoveryCount=$discoveryCount, isLiked=$isLiked, isDiscovered=$isDiscovered, isSuperliked=$isSuperliked, superlikeCount=$superlikeCount)"
  }
  
  /**
   * Pairs the typename with a PostDescriptionFragment; the whole holder is absent when the post
   * has no description.
   */
  @StabilityInferred(parameters = 0)
  class Description(
    val typename: String,
    val postDescriptionFragment: PostDescriptionFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is Description) return false
  
      if (typename != other.typename) return false
      if (postDescriptionFragment != other.postDescriptionFragment) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + postDescriptionFragment.hashCode()
      return result
    }
  
    override fun toString(): String =
        "Description(__typename=$typename, " + "postDescriptionFragment=$postDescriptionFragment)"
  }
  
  /**
   * Holds the typename plus three nullable variant holders. The code does not require exactly one
   * of them to be set, so any combination, including all null, can be represented and is compared
   * field by field.
   */
  @StabilityInferred(parameters = 0)
  class Flavor(
    val typename: String,
    val onPostOutfitFlavorFensalixSuggestion:
        PostOutfitFragment.OnPostOutfitFlavorFensalixSuggestion?,
    val onPostOutfitFlavorChallenge: PostOutfitFragment.OnPostOutfitFlavorChallenge?,
    val onPostOutfitFlavorDiscovered: PostOutfitFragment.OnPostOutfitFlavorDiscovered?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is Flavor) return false
  
      if (typename != other.typename) return false
      // Kotlin's != on nullable references calls equals only when the left side is non-null, so
      // two null variants count as equal.
      if (onPostOutfitFlavorFensalixSuggestion != other.onPostOutfitFlavorFensalixSuggestion)
          return false
      if (onPostOutfitFlavorChallenge != other.onPostOutfitFlavorChallenge) return false
      if (onPostOutfitFlavorDiscovered != other.onPostOutfitFlavorDiscovered) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = typename.hashCode()
      // Each missing variant adds 0, so a flavor with only a typename hashes to
      // typename.hashCode() times 31 cubed, which is 29791, with Int wraparound.
      result = 31 * result + (onPostOutfitFlavorFensalixSuggestion?.hashCode() ?: 0)
      result = 31 * result + (onPostOutfitFlavorChallenge?.hashCode() ?: 0)
      result = 31 * result + (onPostOutfitFlavorDiscovered?.hashCode() ?: 0)
      return result
    }
  
    override fun toString(): String =
        "Flavor(__typename=$typename, " +
            "onPostOutfitFlavorFensalixSuggestion=$onPostOutfitFlavorFensalixSuggestion, onPostOutfitFlavorChallenge=$onPostOutfitFlavorChallenge, onPostOutfitFlavorDiscovered=$onPostOutfitFlavorDiscovered)"
  }
  
  /**
   * Holds only a string. toString prints it under the __typename label even though the property is
   * named suggestionTypename.
   */
  @StabilityInferred(parameters = 0)
  class OnPostOutfitFlavorFensalixSuggestion(
    val suggestionTypename: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is OnPostOutfitFlavorFensalixSuggestion) return false
  
      if (suggestionTypename != other.suggestionTypename) return false
  
      return true
    }
  
    override fun hashCode(): Int = suggestionTypename.hashCode()
  
    override fun toString(): String =
        "OnPostOutfitFlavorFensalixSuggestion(__typename=$suggestionTypename)"
  }
  
  /**
   * Wraps the Challenge holder and adds no typename of its own, so its hash is exactly the
   * challenge's hash.
   */
  @StabilityInferred(parameters = 0)
  class OnPostOutfitFlavorChallenge(
    val challenge: PostOutfitFragment.Challenge
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is OnPostOutfitFlavorChallenge) return false
  
      if (challenge != other.challenge) return false
  
      return true
    }
  
    override fun hashCode(): Int = challenge.hashCode()
  
    override fun toString(): String = "OnPostOutfitFlavorChallenge(challenge=$challenge)"
  }
  
  /**
   * Pairs the typename with a ChallengeFragment; both must be equal for two instances to match.
   */
  @StabilityInferred(parameters = 0)
  class Challenge(
    val typename: String,
    val challengeFragment: ChallengeFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is Challenge) return false
  
      if (typename != other.typename) return false
      if (challengeFragment != other.challengeFragment) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + challengeFragment.hashCode()
      return result
    }
  
    override fun toString(): String =
        "Challenge(__typename=$typename, challengeFragment=$challengeFragment)"
  }
  
  /**
   * Follows the same pattern as the challenge variant: one non-null holder, with equals and
   * hashCode passed straight through to it.
   */
  @StabilityInferred(parameters = 0)
  class OnPostOutfitFlavorDiscovered(
    val discoveredPost: PostOutfitFragment.DiscoveredPost
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is OnPostOutfitFlavorDiscovered) return false
  
      if (discoveredPost != other.discoveredPost) return false
  
      return true
    }
  
    override fun hashCode(): Int = discoveredPost.hashCode()
  
    override fun toString(): String = "OnPostOutfitFlavorDiscovered(discoveredPost=$discoveredPost)"
  }
  
  /**
   * Pairs the typename with a DiscoveredPostFragment and compares and hashes both.
   */
  @StabilityInferred(parameters = 0)
  class DiscoveredPost(
    val typename: String,
    val discoveredPostFragment: DiscoveredPostFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is DiscoveredPost) return false
  
      if (typename != other.typename) return false
      if (discoveredPostFragment != other.discoveredPostFragment) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + discoveredPostFragment.hashCode()
      return result
    }
  
    override fun toString(): String =
        "DiscoveredPost(__typename=$typename, discoveredPostFragment=$discoveredPostFragment)"
  }
  
  /**
   * Holds two optional references, and either or both may be null.
   */
  @StabilityInferred(parameters = 0)
  class External(
    val activityCombination: PostOutfitFragment.ActivityCombination?,
    val publicCombination: PostOutfitFragment.PublicCombination?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is External) return false
  
      if (activityCombination != other.activityCombination) return false
      if (publicCombination != other.publicCombination) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      // A null activityCombination starts the hash at 0.
      var result = activityCombination?.hashCode() ?: 0
      // Hashes publicCombination through its objectId directly. Because objectId is a non-null
      // String, this gives the same value as PublicCombination.hashCode, so hashCode stays
      // consistent with equals.
      result = 31 * result + (publicCombination?.objectId?.hashCode() ?: 0)
      return result
    }
  
    override fun toString(): String =
        "External(activityCombination=$activityCombination, publicCombination=$publicCombination)"
  }
  
  /**
   * Identified by objectId together with a type string; both must match for equality.
   */
  @StabilityInferred(parameters = 0)
  class ActivityCombination(
    val objectId: String,
    val type: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is ActivityCombination) return false
  
      if (objectId != other.objectId) return false
      if (type != other.type) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = objectId.hashCode()
      result = 31 * result + type.hashCode()
      return result
    }
  
    override fun toString(): String = "ActivityCombination(objectId=$objectId, type=$type)"
  }
  
  /**
   * Identified by objectId alone.
   */
  @StabilityInferred(parameters = 0)
  class PublicCombination(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is PublicCombination) return false
  
      if (objectId != other.objectId) return false
  
      return true
    }
  
    override fun hashCode(): Int = objectId.hashCode()
  
    override fun toString(): String = "PublicCombination(objectId=$objectId)"
  }
  
  /**
   * Compares all eight properties. postedAt uses Date.equals, which matches on the millisecond
   * instant, and each holder passes the comparison on to its own equals further down the tree.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
  
    if (other !is PostOutfitFragment) return false
  
    if (objectId != other.objectId) return false
    if (postedBy != other.postedBy) return false
    if (postedAt != other.postedAt) return false
    if (image != other.image) return false
    if (interactions != other.interactions) return false
    if (description != other.description) return false
    if (flavor != other.flavor) return false
    if (external != other.external) return false
  
    return true
  }
  
  /**
   * Mixes the properties in declaration order. Each absent optional part adds 0, so a post with no
   * description, flavor or external still gets a hash from its five required properties.
   */
  override fun hashCode(): Int {
    var result = objectId.hashCode()
    result = 31 * result + postedBy.hashCode()
    result = 31 * result + postedAt.hashCode()
    result = 31 * result + image.hashCode()
    result = 31 * result + interactions.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (flavor?.hashCode() ?: 0)
    result = 31 * result + (external?.hashCode() ?: 0)
    return result
  }
  
  /**
   * Nested holders print through their own toString, so the output shows the whole tree in one
   * line.
   */
  override fun toString(): String =
      "PostOutfitFragment(objectId=$objectId, postedBy=$postedBy, postedAt=$postedAt, image=$image, interactions=$interactions, description=$description, flavor=$flavor, external=$external)"
}
