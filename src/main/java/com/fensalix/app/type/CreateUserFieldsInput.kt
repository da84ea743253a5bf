/*
 * Models a user input object that has no stored properties, so it offers equality, hashing and
 * text but no data. Every instance behaves the same, and the three overrides agree with one
 * another.
 */
package com.fensalix.app.type

class CreateUserFieldsInput {
  /**
   * After the identity shortcut, the type test alone decides: any other instance of this class is
   * equal, and null and other types are not.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateUserFieldsInput
  }

  /**
   * Zero for every instance is what equals requires here, since all instances are equal.
   */
  override fun hashCode(): Int = 0

  /**
   * Returns fixed text in which every field, including the account and consent fields, is printed
   * as null; no field value is read, because none is stored.
   */
  override fun toString(): String =
      "CreateUserFieldsInput(ACL=null, username=null, password=null, email=null, emailVerified=null, authData=null, firstname=null, isPreselector=null, avatar=null, lastname=null, gender=null, receive_newsletter=null, birthday=null, displayName=null, realName=null, itemCount=null, outfitCount=null, contestCount=null, voteCount=null, profilePicture=null, maxNrOfContestVotesCount=null, isWelcomedEmail=null, contestWonCount=null, staffPickedCount=null, userRoles=null, lastLogin=null, followSuggestion=null, followerCount=null, followingCount=null, shareToFeedCount=null, commentCount=null, totalLikeCount=null, keyword=null, about=null, facebookId=null, isFacebookPushed=null, isTwitterPushed=null, twitterId=null, languageCode=null, isBrand=null, coverImage=null, displayName_lowercase=null, newsletter_subscription_hash=null, excludedPushTypes=null, isBanned=null, shop=null, shopName=null, isZombie=null, inviteFriendCount=null, coins=null, hasUsername=null, blockList=null, bundleList=null, layer1Count=null, layer2Count=null, layer3Count=null, layer4Count=null, layer5Count=null, isVIP=null, blockedByList=null, shopList=null, isChatPrivate=null, reactionCount=null, fashionMatchAnswers=null, optOuts=null, fashionMatchCount=null, consentAge16=null, consentPrivacyPolicy=null, consentTermsAndConditions=null, layer4=null, layer1=null, layer3=null, layer2=null, layer5=null, chatPrivacy=null, groupCount=null, groupOwnerCount=null, groupAdminCount=null, subscriber=null, deviceData=null, isFlagged=null, banner=null)"
}
