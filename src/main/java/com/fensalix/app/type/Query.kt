/*
 * Declares, on Query's companion, a fixed set of CompiledArgumentDefinition constants plus one
 * ObjectType named "Query". Every argument entry is made in the same two steps: a name string is
 * passed to CompiledArgumentDefinition.Builder, then build() is called with no other option set.
 * That string is always "Query." followed by the property's own name, so renaming either side
 * means renaming both. All entries are plain vals, initialized once and top to bottom when the
 * companion is first touched, so reading any one of them builds the whole set. None reads another,
 * and nothing here changes them afterwards.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Query has no constructor parameters and no instance members, so callers reach everything as
 * Query.queryArg1, Query.type and so on without creating an instance.
 */
class Query {

  /**
   * No initializer here depends on another, so moving an entry changes only when its builder runs,
   * not the value it ends up holding.
   */
  companion object {
    /**
     * queryArg1 to queryArg77 form a numbered run in ascending order with no gaps. The number is
     * all that tells them apart: queryArg12, for example, is built from "Query.queryArg12", and a
     * further entry would be queryArg78 with a matching string.
     */
    val queryArg1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg1").build()

    val queryArg2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg2").build()

    val queryArg3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg3").build()

    val queryArg4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg4").build()

    val queryArg5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg5").build()

    val queryArg6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg6").build()

    val queryArg7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg7").build()

    val queryArg8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg8").build()

    val queryArg9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg9").build()

    val queryArg10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg10").build()

    val queryArg11: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg11").build()

    val queryArg12: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg12").build()

    val queryArg13: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg13").build()

    val queryArg14: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg14").build()

    val queryArg15: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg15").build()

    val queryArg16: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg16").build()

    val queryArg17: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg17").build()

    val queryArg18: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg18").build()

    val queryArg19: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg19").build()

    val queryArg20: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg20").build()

    val queryArg21: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg21").build()

    val queryArg22: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg22").build()

    val queryArg23: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg23").build()

    val queryArg24: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg24").build()

    val queryArg25: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg25").build()

    val queryArg26: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg26").build()

    val queryArg27: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg27").build()

    val queryArg28: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg28").build()

    val queryArg29: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg29").build()

    val queryArg30: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg30").build()

    val queryArg31: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg31").build()

    val queryArg32: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg32").build()

    val queryArg33: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg33").build()

    val queryArg34: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg34").build()

    val queryArg35: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg35").build()

    val queryArg36: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg36").build()

    val queryArg37: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg37").build()

    val queryArg38: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg38").build()

    val queryArg39: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg39").build()

    val queryArg40: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg40").build()

    val queryArg41: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg41").build()

    val queryArg42: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg42").build()

    val queryArg43: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg43").build()

    val queryArg44: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg44").build()

    val queryArg45: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg45").build()

    val queryArg46: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg46").build()

    val queryArg47: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg47").build()

    val queryArg48: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg48").build()

    val queryArg49: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg49").build()

    val queryArg50: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg50").build()

    val queryArg51: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg51").build()

    val queryArg52: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg52").build()

    val queryArg53: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg53").build()

    val queryArg54: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg54").build()

    val queryArg55: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg55").build()

    val queryArg56: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg56").build()

    val queryArg57: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg57").build()

    val queryArg58: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg58").build()

    val queryArg59: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg59").build()

    val queryArg60: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg60").build()

    val queryArg61: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg61").build()

    val queryArg62: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg62").build()

    val queryArg63: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg63").build()

    val queryArg64: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg64").build()

    val queryArg65: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg65").build()

    val queryArg66: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg66").build()

    val queryArg67: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg67").build()

    val queryArg68: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg68").build()

    val queryArg69: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg69").build()

    val queryArg70: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg70").build()

    val queryArg71: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg71").build()

    val queryArg72: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg72").build()

    val queryArg73: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg73").build()

    val queryArg74: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg74").build()

    val queryArg75: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg75").build()

    val queryArg76: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg76").build()

    /**
     * Closes the numbered run of 77 entries. The 82 named entries below form a separate run,
     * sorted by character code rather than by meaning.
     */
    val queryArg77: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.queryArg77").build()

    /**
     * Character-code order puts uppercase before underscore before lowercase. That is why
     * SuggestedTagsQuery_first leads the named run, the __ entries follow, and
     * activityCombinationsAfter comes only after them; a new named entry slots in by the same
     * comparison.
     */
    val SuggestedTagsQuery_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.SuggestedTagsQuery_first").build()

    val SuggestedTagsQuery_orderBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.SuggestedTagsQuery_orderBy").build()

    val SuggestedTagsQuery_where: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.SuggestedTagsQuery_where").build()

    /**
     * The leading double underscore is part of the identifier and is copied unchanged into the
     * string, so __where is built from "Query.__where". It is a separate object from itemsWhere,
     * collectionsWhere and the other Where entries.
     */
    val __after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.__after").build()

    /**
     * Nothing in this file links __discoveredPosts_where to discoveredPostsAfter,
     * discoveredPostsFirst or discoveredPostsOrder; each of the four is its own builder call with
     * its own name.
     */
    val __discoveredPosts_where: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.__discoveredPosts_where").build()

    /**
     * __discoveredPosts_where lands between __after and __first because 'd' precedes 'f', and
     * __order follows __first by the same spelling rule.
     */
    val __first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.__first").build()

    val __order: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.__order").build()

    /**
     * The firstArgument and secondArgument suffixes are plain text in the name. The two entries
     * are independent and share nothing beyond the __randomizeOutfit_ prefix.
     */
    val __randomizeOutfit_firstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.__randomizeOutfit_firstArgument").build()

    val __randomizeOutfit_secondArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.__randomizeOutfit_secondArgument").build()

    val __where: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.__where").build()

    /**
     * The activityCombinations entries sit together only because of sorting, and their suffixes
     * After, First, Order and Where fall in character order within the group.
     */
    val activityCombinationsAfter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityCombinationsAfter").build()

    val activityCombinationsFirst: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityCombinationsFirst").build()

    val activityCombinationsOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityCombinationsOrder").build()

    val activityCombinationsWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityCombinationsWhere").build()

    /**
     * activityCombinationsWhere and activityCombinationsWhereArgument are two definitions with two
     * names, not aliases. The same pairing appears for activityItemsWhere, categoriesOrder,
     * itemsFirst, itemsOrder and itemsWhere, each next to an ...Argument twin, so removing or
     * renaming one of a pair leaves the other in place.
     */
    val activityCombinationsWhereArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityCombinationsWhereArgument").build()

    val activityItemsAfter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityItemsAfter").build()

    /**
     * activityItemsFilterArgument sorts ahead of activityItemsFirst because 'l' precedes 'r' at
     * the first differing character. The same comparison puts categoryItems after categories ('y'
     * after 'i') and collectionItems before collections (uppercase 'I' before 's').
     */
    val activityItemsFilterArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityItemsFilterArgument").build()

    val activityItemsFirst: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityItemsFirst").build()

    val activityItemsOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityItemsOrder").build()

    val activityItemsWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityItemsWhere").build()

    val activityItemsWhereArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.activityItemsWhereArgument").build()

    /**
     * categoriesOrder and categoriesOrderArgument are distinct entries, and by spelling
     * categoriesFilterArgument and categoriesWhere sit on either side of that pair.
     */
    val categoriesFilterArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoriesFilterArgument").build()

    val categoriesOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoriesOrder").build()

    val categoriesOrderArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoriesOrderArgument").build()

    val categoriesWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoriesWhere").build()

    /**
     * categoryItems names its entries by ordinal (FirstArgument, SecondArgument) alongside
     * OrderArgument and WhereArgument. Alphabetic order places OrderArgument between the two
     * ordinals.
     */
    val categoryItemsFirstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoryItemsFirstArgument").build()

    val categoryItemsOrderArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoryItemsOrderArgument").build()

    val categoryItemsSecondArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoryItemsSecondArgument").build()

    val categoryItemsWhereArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.categoryItemsWhereArgument").build()

    /**
     * collectionItems and items both have a Level entry (collectionItemsLevel, itemsLevel), built
     * like the rest with no builder option beyond the name.
     */
    val collectionItemsFirst: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.collectionItemsFirst").build()

    val collectionItemsLevel: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.collectionItemsLevel").build()

    val collectionItemsOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.collectionItemsOrder").build()

    val collectionItemsWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.collectionItemsWhere").build()

    val collectionsOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.collectionsOrder").build()

    val collectionsWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.collectionsWhere").build()

    val colorsOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.colorsOrder").build()

    val colorsWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.colorsWhere").build()

    /**
     * discoveredPosts has After, First and Order here, while its where form sits apart as
     * __discoveredPosts_where near the top, because character order separates the two spellings.
     */
    val discoveredPostsAfter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.discoveredPostsAfter").build()

    val discoveredPostsFirst: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.discoveredPostsFirst").build()

    val discoveredPostsOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.discoveredPostsOrder").build()

    val groupCategoriesAfter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.groupCategoriesAfter").build()

    val groupCategoriesFirst: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.groupCategoriesFirst").build()

    val groupCategoriesOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.groupCategoriesOrder").build()

    /**
     * groupCategoryObjectId follows the three groupCategories entries because 'y' sorts after 'i'
     * at the first differing character. groupMembersWhere and groupObjectId then follow as single
     * entries.
     */
    val groupCategoryObjectId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.groupCategoryObjectId").build()

    val groupMembersWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.groupMembersWhere").build()

    val groupObjectId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.groupObjectId").build()

    /**
     * The items block mixes plain and ...Argument names (itemsAfterArgument, itemsFirst,
     * itemsFirstArgument, itemsLevel and so on) because a name that is a prefix of another sorts
     * first.
     */
    val itemsAfterArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsAfterArgument").build()

    val itemsFirst: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsFirst").build()

    val itemsFirstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsFirstArgument").build()

    val itemsLevel: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsLevel").build()

    val itemsOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsOrder").build()

    val itemsOrderArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsOrderArgument").build()

    val itemsWhere: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsWhere").build()

    val itemsWhereArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.itemsWhereArgument").build()

    /**
     * The five myTokensLayer entries differ only in a single digit from 1 to 5, so character order
     * and numeric order agree here. A two-digit layer would not follow that, since "10" sorts
     * before "2".
     */
    val myTokensLayer1Level: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.myTokensLayer1Level").build()

    val myTokensLayer2Level: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.myTokensLayer2Level").build()

    val myTokensLayer3Level: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.myTokensLayer3Level").build()

    val myTokensLayer4Level: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.myTokensLayer4Level").build()

    val myTokensLayer5Level: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.myTokensLayer5Level").build()

    /**
     * searchChallenges, searchGroupMembers, searchGroups and searchItems each keep their own
     * block. searchGroupMembers precedes searchGroups because uppercase 'M' sorts before 's'.
     */
    val searchChallengesFirstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchChallengesFirstArgument").build()

    val searchChallengesSecondArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchChallengesSecondArgument").build()

    val searchChallengesThirdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchChallengesThirdArgument").build()

    /**
     * The searchGroupMembers suffixes Filter, First, Order, Skip and Text are single words. Filter
     * precedes First by the same 'l' before 'r' rule seen in activityItems.
     */
    val searchGroupMembersFilter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupMembersFilter").build()

    val searchGroupMembersFirst: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupMembersFirst").build()

    val searchGroupMembersOrder: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupMembersOrder").build()

    val searchGroupMembersSkip: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupMembersSkip").build()

    val searchGroupMembersText: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupMembersText").build()

    /**
     * Ordinal names are ordered by spelling, not by number: Fifth precedes Filter, which precedes
     * Fourth, then Order and Second.
     */
    val searchGroupsFifthArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupsFifthArgument").build()

    val searchGroupsFilterArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupsFilterArgument").build()

    val searchGroupsFourthArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupsFourthArgument").build()

    val searchGroupsOrderArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupsOrderArgument").build()

    val searchGroupsSecondArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchGroupsSecondArgument").build()

    /**
     * searchItems, like searchChallenges, uses First, Second and Third ordinals, which happen to
     * be in numeric and alphabetic order at once.
     */
    val searchItemsFirstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchItemsFirstArgument").build()

    val searchItemsSecondArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchItemsSecondArgument").build()

    val searchItemsThirdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.searchItemsThirdArgument").build()

    /**
     * subscribersFilterArgument is the only entry with the subscribers prefix.
     */
    val subscribersFilterArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.subscribersFilterArgument").build()

    /**
     * uploadedItemsQuery_ shares the underscore style of SuggestedTagsQuery_ but sorts near the
     * end because it starts lowercase. Its suffixes run after, first, orderBy, where.
     */
    val uploadedItemsQuery_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.uploadedItemsQuery_after").build()

    val uploadedItemsQuery_first: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.uploadedItemsQuery_first").build()

    val uploadedItemsQuery_orderBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.uploadedItemsQuery_orderBy").build()

    val uploadedItemsQuery_where: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.uploadedItemsQuery_where").build()

    /**
     * wallpapers ends the named run because 'w' is the highest leading letter used; its two
     * entries are FirstArgument and WhereArgument.
     */
    val wallpapersFirstArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.wallpapersFirstArgument").build()

    /**
     * Last argument entry, the 159th counting both runs; only type is built after it.
     */
    val wallpapersWhereArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("Query.wallpapersWhereArgument").build()

    /**
     * type is made directly with ObjectType.Builder and the bare name "Query", without the dot
     * prefix the argument strings carry and without any interface list, unlike the Node and
     * ParseObject based types elsewhere in this package.
     */
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
