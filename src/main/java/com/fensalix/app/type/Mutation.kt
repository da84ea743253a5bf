/*
 * Holds argument definitions and the root object type for Mutation as singleton fields, each made
 * by its own Builder from a name string and then build(). Each name string is the property name
 * prefixed with "Mutation.", so mutationArgument7 carries "Mutation.mutationArgument7". No
 * initializer reads another field, so the fields share no state and their order creates no
 * dependency between them. Kotlin runs every initializer in declaration order the first time any
 * member of Mutation is read, and the JVM class initializer makes that happen once. The object
 * exposes only values: it has no methods and no mutable state.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Reading any single field, even type, constructs every definition declared in the object, so each
 * new entry adds to the cost of that first access.
 */
public object Mutation {
  /**
   * Starts a numbered run from 1 to 50 with no gaps, and each entry differs only in the digits of
   * its property name and name string.
   */
  val mutationArgument1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument1").build()

  val mutationArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument2").build()

  val mutationArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument3").build()

  val mutationArgument4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument4").build()

  /**
   * Each field is a plain val with no custom getter, so every read after initialization returns
   * the same instance and never builds a new definition.
   */
  val mutationArgument5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument5").build()

  val mutationArgument6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument6").build()

  val mutationArgument7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument7").build()

  val mutationArgument8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument8").build()

  val mutationArgument9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument9").build()

  /**
   * Keep the property and its string in step when renumbering: if mutationArgument10 held
   * "Mutation.mutationArgument11", its name would clash with the real mutationArgument11.
   */
  val mutationArgument10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument10").build()

  val mutationArgument11: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument11").build()

  val mutationArgument12: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument12").build()

  val mutationArgument13: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument13").build()

  val mutationArgument14: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument14").build()

  /**
   * If any Builder call throws, initialization of the object fails with
   * ExceptionInInitializerError, and later reads of Mutation fail with NoClassDefFoundError rather
   * than trying again.
   */
  val mutationArgument15: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument15").build()

  val mutationArgument16: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument16").build()

  val mutationArgument17: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument17").build()

  val mutationArgument18: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument18").build()

  val mutationArgument19: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument19").build()

  /**
   * The numbering exists only in the names. No loop or shared helper produces these fields, so
   * each one is written out separately.
   */
  val mutationArgument20: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument20").build()

  val mutationArgument21: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument21").build()

  val mutationArgument22: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument22").build()

  val mutationArgument23: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument23").build()

  val mutationArgument24: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument24").build()

  /**
   * No two fields in this object share a name string, because each string is built from its own
   * distinct property name.
   */
  val mutationArgument25: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument25").build()

  val mutationArgument26: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument26").build()

  val mutationArgument27: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument27").build()

  val mutationArgument28: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument28").build()

  val mutationArgument29: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument29").build()

  val mutationArgument30: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument30").build()

  val mutationArgument31: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument31").build()

  val mutationArgument32: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument32").build()

  val mutationArgument33: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument33").build()

  val mutationArgument34: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument34").build()

  val mutationArgument35: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument35").build()

  val mutationArgument36: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument36").build()

  val mutationArgument37: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument37").build()

  val mutationArgument38: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument38").build()

  val mutationArgument39: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument39").build()

  val mutationArgument40: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument40").build()

  val mutationArgument41: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument41").build()

  val mutationArgument42: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument42").build()

  val mutationArgument43: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument43").build()

  val mutationArgument44: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument44").build()

  val mutationArgument45: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument45").build()

  val mutationArgument46: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument46").build()

  val mutationArgument47: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument47").build()

  val mutationArgument48: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument48").build()

  val mutationArgument49: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument49").build()

  /**
   * This is the last numbered entry, so the run holds exactly 50 definitions, and a new one would
   * be mutationArgument51 with the string "Mutation.mutationArgument51".
   */
  val mutationArgument50: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.mutationArgument50").build()
  /**
   * Starts twelve entries whose property names begin with two underscores, and each string keeps
   * the underscores after the prefix, as in "Mutation.__createActivityCombination_input".
   */
  val __createActivityCombination_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__createActivityCombination_input").build()

  /**
   * Among the double-underscore entries, only Layer5 has a __createMyTokens field, while
   * createMyTokensLayer1Argument through createMyTokensLayer5Argument appear further down.
   */
  val __createMyTokens_Layer5_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__createMyTokens_Layer5_input").build()

  val __deleteActivityCombination_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__deleteActivityCombination_input").build()

  /**
   * The double-underscore entries are sorted by character code, and because 'I' sorts before '_',
   * __deleteCollectionItem_input comes before __deleteCollection_input.
   */
  val __deleteCollectionItem_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__deleteCollectionItem_input").build()

  val __deleteCollection_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__deleteCollection_input").build()

  val __deleteGroupMember_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__deleteGroupMember_input").build()

  /**
   * This entry and the next share the __deleteUserItem stem and differ only in the suffix after
   * it, _id against _tokenLayer, so each is a separate definition.
   */
  val __deleteUserItem_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__deleteUserItem_id").build()

  val __deleteUserItem_tokenLayer: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__deleteUserItem_tokenLayer").build()

  val __discoverPost_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__discoverPost_id").build()

  val __removeActivityFromChallenge_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__removeActivityFromChallenge_input").build()

  val __removeActivityFromGroup_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__removeActivityFromGroup_input").build()

  val __removeMemberFromGroup_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.__removeMemberFromGroup_input").build()

  /**
   * From here to viewPostsPostsArgument the entries are sorted by property name, so the string for
   * any of them can be found by its position in that order.
   */
  val acceptMemberToGroupArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.acceptMemberToGroupArgument").build()

  val createActivityCombinationArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createActivityCombinationArgument").build()

  val createChallengeArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createChallengeArgument").build()

  val createCollectionArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createCollectionArgument").build()

  val createCollectionItemArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createCollectionItemArgument").build()

  val createGroupArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createGroupArgument").build()

  val createGroupMemberArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createGroupMemberArgument").build()

  /**
   * Five entries, Layer1 through Layer5, are each built independently and none is derived from
   * another, so removing one leaves the others and their strings unchanged.
   */
  val createMyTokensLayer1Argument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createMyTokensLayer1Argument").build()

  val createMyTokensLayer2Argument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createMyTokensLayer2Argument").build()

  val createMyTokensLayer3Argument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createMyTokensLayer3Argument").build()

  val createMyTokensLayer4Argument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createMyTokensLayer4Argument").build()

  val createMyTokensLayer5Argument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createMyTokensLayer5Argument").build()

  val createOutfitCaptionArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createOutfitCaptionArgument").build()

  val createOutfitImageArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createOutfitImageArgument").build()

  val createOutfitPositionArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.createOutfitPositionArgument").build()

  val favoritePostData: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.favoritePostData").build()

  val likePostInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.likePostInput").build()

  val migrateActivityItemsInput: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.migrateActivityItemsInput").build()

  /**
   * This First and Second pair under one stem are two separate definitions with their own strings,
   * not one definition used twice.
   */
  val selectContestWinnersFirstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.selectContestWinnersFirstArgument").build()

  val selectContestWinnersSecondArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.selectContestWinnersSecondArgument").build()

  val sendVerificationEmailArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.sendVerificationEmailArgument").build()

  /**
   * setOutfitCollectionStatus and setOutfitCollectionType share a stem but are distinct fields, so
   * editing one string leaves the other unchanged.
   */
  val setOutfitCollectionStatus: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.setOutfitCollectionStatus").build()

  val setOutfitCollectionType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.setOutfitCollectionType").build()

  /**
   * The shareOutfit entries are Contest, Fifth, First, Fourth and Third in sorted order, and the
   * object has no shareOutfitSecondArgument field.
   */
  val shareOutfitContestArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.shareOutfitContestArgument").build()

  val shareOutfitFifthArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.shareOutfitFifthArgument").build()

  val shareOutfitFirstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.shareOutfitFirstArgument").build()

  val shareOutfitFourthArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.shareOutfitFourthArgument").build()

  val shareOutfitThirdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.shareOutfitThirdArgument").build()

  /**
   * Starts four consecutive entries whose property names end in _objectId, and each string repeats
   * that suffix, giving "Mutation.superlikePostMutation_objectId" here.
   */
  val superlikePostMutation_objectId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.superlikePostMutation_objectId").build()

  val undiscoverPostMutation_objectId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.undiscoverPostMutation_objectId").build()

  val unfavoritePostMutation_objectId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.unfavoritePostMutation_objectId").build()

  val unlikePostMutation_objectId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.unlikePostMutation_objectId").build()

  val updateCollectionMutation_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.updateCollectionMutation_input").build()

  /**
   * updateGroupArgument and updateGroupMutation_input are separate fields with separate strings,
   * even though they share the updateGroup stem.
   */
  val updateGroupArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.updateGroupArgument").build()

  val updateGroupMutation_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.updateGroupMutation_input").build()

  /**
   * Starts the four updateOutfitMutation entries in sorted order: _description, _filterName,
   * _objectId and _tags.
   */
  val updateOutfitMutation_description: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.updateOutfitMutation_description").build()

  val updateOutfitMutation_filterName: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.updateOutfitMutation_filterName").build()

  val updateOutfitMutation_objectId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.updateOutfitMutation_objectId").build()

  val updateOutfitMutation_tags: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.updateOutfitMutation_tags").build()

  /**
   * This is the last argument definition, and since declaration order decides initialization
   * order, every field above it is built before type.
   */
  val viewPostsPostsArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Mutation.viewPostsPostsArgument").build()

  /**
   * Built from the name "Mutation" alone with no interfaces passed, unlike the types in this
   * package that use Node and ParseObject, and it references none of the argument fields above.
   */
  val type: ObjectType = ObjectType.Builder("Mutation").build()

}
