/*
 * Describes a paged GraphQL query that fetches up to 30 items of one collection, newest updatedAt
 * first, starting after a given cursor. Five Boolean flags choose which of the layer1 to layer5
 * fields each node carries, so a caller can request only the layers it needs. serializeVariables
 * writes the seven variables declared in OPERATION_DOCUMENT. The adapter from adapter() parses the
 * reply into Data, then CollectionItems, then a list of Edge, each holding a cursor and a Node.
 * Each LayerN wrapper pairs the returned __typename with the fragment data the document spreads
 * for that layer.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.ItemsPerCollectionQuery_ResponseAdapter
import com.fensalix.app.fragment.Layer1Fragment
import com.fensalix.app.fragment.Layer2Fragment
import com.fensalix.app.fragment.Layer3Fragment
import com.fensalix.app.fragment.Layer4Fragment
import com.fensalix.app.fragment.Layer5Fragment

/**
 * cursor is sent as the after: argument and is declared String! in the document, so even a first
 * request needs a non-null value; collectionID is held as a String but declared ID!.
 */
@StabilityInferred(parameters = 0)
class ItemsPerCollectionQuery(
  val collectionID: String,
  val isLayer1: Boolean,
  val isLayer2: Boolean,
  val isLayer3: Boolean,
  val isLayer4: Boolean,
  val isLayer5: Boolean,
  val cursor: String,
) : Query<ItemsPerCollectionQuery.Data> {
  /**
   * Builds the root field data on the schema's Query type with the collectionItems selections,
   * which have to match the edges, cursor, node and conditional layer fields written out in
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
  ).selections(selections = com.fensalix.app.selections.ItemsPerCollectionQuerySelections.collectionItemsSelections)
  .build()

  /**
   * Operation name as it appears after the query keyword in OPERATION_DOCUMENT.
   */
  public override fun name(): String = "ItemsPerCollection"

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Compares all seven variables, so two queries that differ only in one layer flag or in cursor
   * are distinct; this keeps equals consistent with hashCode below.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ItemsPerCollectionQuery) {
      return false
    }
    return collectionID == other.collectionID && isLayer1 == other.isLayer1 && isLayer2 == other.isLayer2 &&
        isLayer3 == other.isLayer3 && isLayer4 == other.isLayer4 && isLayer5 == other.isLayer5 && cursor == other.cursor
  }

  /**
   * Hashes the same seven values through List.hashCode, which starts at 1 and folds each element
   * as 31 * h + element.hashCode(); a Boolean hashes to 1231 for true and 1237 for false, so
   * flipping any one flag changes the result.
   */
  public override fun hashCode(): Int {
    return listOf(collectionID, isLayer1, isLayer2, isLayer3, isLayer4, isLayer5, cursor).hashCode()
  }

  public override fun toString(): String =
      "ItemsPerCollectionQuery(collectionID=$collectionID, isLayer1=$isLayer1, isLayer2=$isLayer2, isLayer3=$isLayer3, isLayer4=$isLayer4, isLayer5=$isLayer5, cursor=$cursor)"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // collectionID is written with StringAdapter although the document declares it as ID!; an ID
    // value travels in JSON as a string.
    writer.name("collectionID")
    StringAdapter.toJson(writer, customScalarAdapters, collectionID)
    // A false isLayerN makes @include(if: $isLayerN) drop its field, so that Node.layerN comes
    // back null.
    writer.name("isLayer1")
    BooleanAdapter.toJson(writer, customScalarAdapters, isLayer1)
    writer.name("isLayer2")
    BooleanAdapter.toJson(writer, customScalarAdapters, isLayer2)
    writer.name("isLayer3")
    BooleanAdapter.toJson(writer, customScalarAdapters, isLayer3)
    writer.name("isLayer4")
    BooleanAdapter.toJson(writer, customScalarAdapters, isLayer4)
    writer.name("isLayer5")
    BooleanAdapter.toJson(writer, customScalarAdapters, isLayer5)
    // cursor fills the after: argument of collectionItems; in cursor paging this is the cursor of
    // an Edge already received, and the server returns the up to 30 items that follow it.
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, cursor)
  }

  /**
   * Returns the generated response adapter for Data, wrapped by obj() so the reply's top-level
   * JSON object is read into the typed classes below.
   */
  public override fun adapter(): Adapter<Data> = ItemsPerCollectionQuery_ResponseAdapter.Data.obj()

  /**
   * Holds the single collectionItems field, which is non-null, unlike the edges list inside it.
   */
  @StabilityInferred(parameters = 0)
  public data class Data(
    public val collectionItems: CollectionItems
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (collectionItems != other.collectionItems) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = collectionItems.hashCode()
      return result
    }
  }

  /**
   * edges is nullable and so is each element, so code reading a page has to handle both a missing
   * list and missing entries.
   */
  @StabilityInferred(parameters = 0)
  public data class CollectionItems(
    public val edges: List<Edge?>?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CollectionItems) {
        return false
      }
      if (edges != other.edges) {
        return false
      }
      return true
    }

    /**
     * Delegates to the list's hashCode; Kotlin's hashCode on a null reference yields 0, so an
     * absent list hashes to 0 instead of throwing.
     */
    public override fun hashCode(): Int = edges.hashCode()
  }

  /**
   * Each Edge carries its own cursor next to a nullable node; a null node counts as 0 in the hash,
   * so a cursor with hash c gives 31 * c + 0.
   */
  @StabilityInferred(parameters = 0)
  public data class Edge(
    public val cursor: String,
    public val node: Node?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Edge) {
        return false
      }
      if (cursor != other.cursor) {
        return false
      }
      if (node != other.node) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = cursor.hashCode()
      result = 31 * result + 
          node.hashCode()
      return result
    }
  }

  /**
   * Node holds id plus five optional layers, each typed with its own wrapper class, so the fields
   * of a layer are reached through that wrapper's fragment.
   */
  @StabilityInferred(parameters = 0)
  public data class Node(
    public val id: String,
    public val layer1: Layer1?,
    public val layer2: Layer2?,
    public val layer3: Layer3?,
    public val layer4: Layer4?,
    public val layer5: Layer5?
  ) {
    /**
     * Compares id first, then layer1 to layer5 in order; two nodes with the same id but a
     * different set of returned layers are unequal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (layer1 != other.layer1) {
        return false
      }
      if (layer2 != other.layer2) {
        return false
      }
      if (layer3 != other.layer3) {
        return false
      }
      if (layer4 != other.layer4) {
        return false
      }
      if (layer5 != other.layer5) {
        return false
      }
      return true
    }

    /**
     * Folds the six fields in declaration order with null layers counting as 0, so a node with
     * only layer1 set hashes to 31^5 * id hash + 31^4 * layer1 hash.
     */
    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + 
          layer1.hashCode()
      result = 31 * result + 
          layer2.hashCode()
      result = 31 * result + 
          layer3.hashCode()
      result = 31 * result + 
          layer4.hashCode()
      result = 31 * result + 
          layer5.hashCode()
      return result
    }
  }

  /**
   * Pairs the __typename the document requests beside ...Layer1Fragment with the parsed
   * Layer1Fragment data; two Layer1 values are equal only if both the type name and the fragment
   * match.
   */
  @StabilityInferred(parameters = 0)
  public data class Layer1(
    public val __typename: String,
    public val layer1Fragment: Layer1Fragment
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Layer1) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (layer1Fragment != other.layer1Fragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + 
          layer1Fragment.hashCode()
      return result
    }
  }

  /**
   * Same shape as Layer1 for the layer2 field, holding the Layer2Fragment spread that selects
   * fields on MyTokens_Layer2.
   */
  @StabilityInferred(parameters = 0)
  public data class Layer2(
    public val __typename: String,
    public val layer2Fragment: Layer2Fragment
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Layer2) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (layer2Fragment != other.layer2Fragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + 
          layer2Fragment.hashCode()
      return result
    }
  }

  /**
   * Wraps layer3 the same way, with __typename and the Layer3Fragment data compared and hashed as
   * a pair.
   */
  @StabilityInferred(parameters = 0)
  public data class Layer3(
    public val __typename: String,
    public val layer3Fragment: Layer3Fragment
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Layer3) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (layer3Fragment != other.layer3Fragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + 
          layer3Fragment.hashCode()
      return result
    }
  }

  /**
   * Layer4 counterpart, pairing __typename with Layer4Fragment; its hashCode is 31 * typename hash
   * + fragment hash.
   */
  @StabilityInferred(parameters = 0)
  public data class Layer4(
    public val __typename: String,
    public val layer4Fragment: Layer4Fragment
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Layer4) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (layer4Fragment != other.layer4Fragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + 
          layer4Fragment.hashCode()
      return result
    }
  }

  /**
   * Layer5 counterpart; its fragment selects the same fields as the other four layer fragments,
   * but on MyTokens_Layer5.
   */
  @StabilityInferred(parameters = 0)
  public data class Layer5(
    public val __typename: String,
    public val layer5Fragment: Layer5Fragment
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Layer5) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (layer5Fragment != other.layer5Fragment) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + 
          layer5Fragment.hashCode()
      return result
    }
  }

  public companion object {
    /**
     * Returned by id() for every instance, whatever its variable values.
     */
    public const val OPERATION_ID: String =
        "de389e169eaad974d03ee3beced23b711fab9581b96dc52c09ef4038f7918da4"

    /**
     * The text fixes first: 30 and order updatedAt_DESC, so page size and ordering cannot be set
     * from Kotlin. It also has to carry SubscriberFragment, UserFragment and all five layer
     * fragments in full, because the ...LayerNFragment spreads, the owner's ...UserFragment and
     * the subscriber's ...SubscriberFragment refer to them by name.
     */
    public const val OPERATION_DOCUMENT: String =
        ("query ItemsPerCollection(${'$'}collectionID: ID!, ${'$'}isLayer1: Boolean!, ${'$'}isLayer2: Boolean!, ${'$'}isLayer3: Boolean!, ${'$'}isLayer4: Boolean!, ${'$'}isLayer5: Boolean!, ${'$'}cursor: String!) { collectionItems(where: { collection: { have: { objectId: { equalTo: ${'$'}collectionID }  }  }  } , first: 30, after: ${'$'}cursor, order: [updatedAt_DESC]) { edges { cursor node { id layer1 @include(if: ${'$'}isLayer1) { __typename ...Layer1Fragment } layer2 @include(if: ${'$'}isLayer2) { __typename ...Layer2Fragment } layer3 @include(if: ${'$'}isLayer3) { __typename ...Layer3Fragment } layer4 @include(if: ${'$'}isLayer4) { __typename ...Layer4Fragment } layer5 @include(if: ${'$'}isLayer5) { __typename ...Layer5Fragment } } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }")
  }
}
