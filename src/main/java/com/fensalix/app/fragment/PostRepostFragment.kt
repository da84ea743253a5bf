/*
 * Holds the data of a repost: who reposted, when, and the post that was reposted, as an Apollo
 * Fragment.Data. Every class has hand-written equals, hashCode and toString that compare and print
 * field by field. The reposted post is a single holder with a typename string and two nullable
 * fragments, a challenge fragment and an item fragment, and any combination of them may be set.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment
import java.util.Date

@StabilityInferred(parameters = 0)
class PostRepostFragment(
  val objectId: String,
  val postedBy: PostRepostFragment.PostedBy,
  val postedAt: Date,
  val repostedPost: PostRepostFragment.RepostedPost
) : Fragment.Data {
  /**
   * Has the same shape as the author holder in PostOutfitFragment but is a separate type, so the
   * is-check in equals keeps instances of the two from ever comparing equal.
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
      result = 31 * result + postUserFragment.hashCode()
      return result
    }
  
    override fun toString(): String =
        "PostedBy(__typename=$typename, " + "postUserFragment=$postUserFragment)"
  }
  
  /**
   * Either fragment may be null, and the class does not enforce that exactly one is set.
   */
  @StabilityInferred(parameters = 0)
  class RepostedPost(
    val typename: String,
    val postChallengeFragment: PostChallengeFragment?,
    val postItemFragment: PostItemFragment?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
  
      if (other !is RepostedPost) return false
  
      if (typename != other.typename) return false
      if (postChallengeFragment != other.postChallengeFragment) return false
      if (postItemFragment != other.postItemFragment) return false
  
      return true
    }
  
    override fun hashCode(): Int {
      var result = typename.hashCode()
      // A missing fragment adds 0, so a holder with both fragments null hashes to
      // typename.hashCode() times 961.
      result = 31 * result + (postChallengeFragment?.hashCode() ?: 0)
      result = 31 * result + (postItemFragment?.hashCode() ?: 0)
      return result
    }
  
    override fun toString(): String =
        "RepostedPost(__typename=$typename, " +
            "postChallengeFragment=$postChallengeFragment, postItemFragment=$postItemFragment)"
  }
  
  /**
   * postedAt is compared through Date.equals, by millisecond instant, and repostedPost passes the
   * comparison on to the nested fragments.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
  
    if (other !is PostRepostFragment) return false
  
    if (objectId != other.objectId) return false
    if (postedBy != other.postedBy) return false
    if (postedAt != other.postedAt) return false
    if (repostedPost != other.repostedPost) return false
  
    return true
  }
  
  /**
   * Combines the four properties with the usual 31 multiplier; all of them are non-nullable, so no
   * null fallback is needed here.
   */
  override fun hashCode(): Int {
    var result = objectId.hashCode()
    result = 31 * result + postedBy.hashCode()
    result = 31 * result + postedAt.hashCode()
    result = 31 * result + repostedPost.hashCode()
    return result
  }
  
  override fun toString(): String =
      "PostRepostFragment(objectId=$objectId, postedBy=$postedBy, postedAt=$postedAt, repostedPost=$repostedPost)"
}
