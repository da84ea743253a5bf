/*
 * Describes, as static lists of CompiledField and CompiledFragment entries, which fields an
 * activity combination record selects and what each nested object selects in turn. fields is the
 * root list. Each object-valued field in it points at one of the smaller lists above. Most of
 * those pair __typename with a fragment on one named type, whose fields come from another
 * selections object such as UserFragmentSelections. Fields marked notNull() must be present and
 * non-null; all others may be null.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.PublicCombinations
import com.fensalix.app.type.User

object ActivityCombinationFragmentSelections {
  /**
   * __typename is selected next to the User fragment because the fragment's possibleTypes is
   * matched against it. With only "User" listed, the user fields apply only when __typename is
   * "User".
   */
  val userSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf("User")
      ).selections(
          selections = UserFragmentSelections.userSelections
      ).build()
  )

  /**
   * A single required value field of scalar type Any, read inside the Element fragment of each
   * mentions item.
   */
  val valueSelections: List<CompiledField> = listOf(
      CompiledField.Builder(name = "value", type = Any.type.notNull()).build()
  )

  /**
   * Applied to every mentions item. Each item reports its __typename, and only items typed Element
   * also get their value selected.
   */
  val elementSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf("Element")
      ).selections(
          selections = ActivityCombinationFragmentSelections.valueSelections
      ).build()
  )

  /**
   * activityCombination selects only its objectId, so the nested record is identified but none of
   * its other fields are fetched.
   */
  val objectIdSelections: List<CompiledField> = listOf(
      CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build()
  )

  /**
   * The public combination fields come from
   * PublicCombinationFragmentSelections.combinationSelections and apply only when __typename is
   * PublicCombinations.
   */
  val publicCombinationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "PublicCombinations",
          possibleTypes = listOf("PublicCombinations")
      ).selections(
          selections = PublicCombinationFragmentSelections.combinationSelections
      ).build()
  )

  /**
   * The five layer lists share one shape: __typename plus a fragment limited to a single
   * MyTokens_Layer type. Each fragment is filled from the matching Layer FragmentSelections
   * object, whose property names differ from one object to the next.
   */
  val layer1Selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "MyTokens_Layer1",
          possibleTypes = listOf("MyTokens_Layer1")
      ).selections(
          selections = Layer1FragmentSelections.layerSelections
      ).build()
  )

  val layer2Selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "MyTokens_Layer2",
          possibleTypes = listOf("MyTokens_Layer2")
      ).selections(
          selections = Layer2FragmentSelections.fragmentSelections
      ).build()
  )

  val layer3Selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "MyTokens_Layer3",
          possibleTypes = listOf("MyTokens_Layer3")
      ).selections(
          selections = Layer3FragmentSelections.layer3Fields
      ).build()
  )

  val layer4Selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "MyTokens_Layer4",
          possibleTypes = listOf("MyTokens_Layer4")
      ).selections(
          selections = Layer4FragmentSelections.productSelections
      ).build()
  )

  val layer5Selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "MyTokens_Layer5",
          possibleTypes = listOf("MyTokens_Layer5")
      ).selections(
          selections = Layer5FragmentSelections.layerSelections
      ).build()
  )

  /**
   * Group fields come from GroupFragmentSelections.groupFields under a Group type condition.
   */
  val groupSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "Group",
          possibleTypes = listOf("Group")
      ).selections(
          selections = GroupFragmentSelections.groupFields
      ).build()
  )

  /**
   * Root selection, in which objectId and createdAt are the only required fields. mentions is a
   * list of ArrayResult values, each selected with elementSelections. The list is declared last
   * because Kotlin initialises object properties in declaration order. If it were moved above the
   * lists it references, those references would still be null while the list is built.
   */
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "fromUser", type = User.type).selections(
          selections = ActivityCombinationFragmentSelections.userSelections
      ).build(),
      CompiledField.Builder(name = "type",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "content",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "mentions",
          type = ArrayResult.type.list()).selections(
          selections = ActivityCombinationFragmentSelections.elementSelections
      ).build(),
      CompiledField.Builder(name = "reshares",
          type = GraphQLFloat.type).build(),
      CompiledField.Builder(name = "createdAt", type = Date.type.notNull()).build(),
      CompiledField.Builder(name = "activityCombination",
          type = ActivityCombination.type).selections(
          selections = ActivityCombinationFragmentSelections.objectIdSelections
      ).build(),
      CompiledField.Builder(name = "publicCombination",
          type = PublicCombinations.type).selections(
          selections = ActivityCombinationFragmentSelections.publicCombinationSelections
      ).build(),
      CompiledField.Builder(name = "layer1",
          type = MyTokens_Layer1.type).selections(
          selections = ActivityCombinationFragmentSelections.layer1Selections
      ).build(),
      CompiledField.Builder(name = "layer2",
          type = MyTokens_Layer2.type).selections(
          selections = ActivityCombinationFragmentSelections.layer2Selections
      ).build(),
      CompiledField.Builder(name = "layer3",
          type = MyTokens_Layer3.type).selections(
          selections = ActivityCombinationFragmentSelections.layer3Selections
      ).build(),
      CompiledField.Builder(name = "layer4",
          type = MyTokens_Layer4.type).selections(
          selections = ActivityCombinationFragmentSelections.layer4Selections
      ).build(),
      CompiledField.Builder(name = "layer5",
          type = MyTokens_Layer5.type).selections(
          selections = ActivityCombinationFragmentSelections.layer5Selections
      ).build(),
      CompiledField.Builder(name = "group",
          type = Group.type).selections(
          selections = ActivityCombinationFragmentSelections.groupSelections
      ).build(),
      CompiledField.Builder(name = "likes",
          type = GraphQLFloat.type).build(),
      CompiledField.Builder(name = "comments",
          type = GraphQLFloat.type).build(),
      CompiledField.Builder(name = "itemImageUrl",
          type = GraphQLString.type).build()
  )
}
