/*
 * Describes the result of the randomizeOutfit query: a non-null outfit whose slots give, for each
 * slot, an index, the chosen item and its placement. The lists are built from the bottom up. First
 * come the leaves (__url and the five layer lists), then __layers and __transforms, then
 * __slotFields, __slots and __root. This order is needed because object properties initialise in
 * declaration order, and a list read before its declaration would still be null.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Item
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Query
import com.fensalix.app.type.RandomOutfit
import com.fensalix.app.type.Slot
import com.fensalix.app.type.StickerTransform

object RandomOutfitQuerySelections {
  /**
   * url is the only FileInfo field read. It is non-null whenever imgOriginal itself is present.
   */
  private val __url: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The five layer lists each hold the same single non-null objectId field. They stay separate
   * lists, one for each layerN field in __layers.
   */
  private val __layer1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __layer2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __layer3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __layer4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __layer5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Field set applied to each slot's item. layer is a nullable Float, objectId is required, and
   * imgOriginal and layer1 to layer5 are nullable objects. From imgOriginal only url is read, and
   * from each layerN only objectId.
   */
  private val __layers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "layer",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imgOriginal",
      type = FileInfo.type
    )
    .selections(__url)
    .build(),
    CompiledField.Builder(
      name = "layer1",
      type = MyTokens_Layer1.type
    )
    .selections(__layer1)
    .build(),
    CompiledField.Builder(
      name = "layer2",
      type = MyTokens_Layer2.type
    )
    .selections(__layer2)
    .build(),
    CompiledField.Builder(
      name = "layer3",
      type = MyTokens_Layer3.type
    )
    .selections(__layer3)
    .build(),
    CompiledField.Builder(
      name = "layer4",
      type = MyTokens_Layer4.type
    )
    .selections(__layer4)
    .build(),
    CompiledField.Builder(
      name = "layer5",
      type = MyTokens_Layer5.type
    )
    .selections(__layer5)
    .build()
  )

  /**
   * Placement of an item within the outfit. Every field is non-null: x, y, width, height and
   * rotation are Floats, z is an Int and flip is a Boolean.
   */
  private val __transforms: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "x",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "y",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "z",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rotation",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "flip",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * index, item and transforms are all declared non-null, so each slot in a valid response carries
   * an item and its placement.
   */
  private val __slotFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "index",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "item",
      type = Item.type.notNull()
    )
    .selections(__layers)
    .build(),
    CompiledField.Builder(
      name = "transforms",
      type = StickerTransform.type.notNull()
    )
    .selections(__transforms)
    .build()
  )

  /**
   * Slot.type.notNull().list().notNull() reads from the inside out as [Slot!]!. The list itself
   * and every entry in it are non-null, though the list may still be empty.
   */
  private val __slots: List<CompiledSelection> = CompiledField.Builder(
    name = "slots",
    type = Slot.type.notNull().list().notNull()
  )
  .selections(__slotFields)
  .build().let { listOf(it) }

  /**
   * Both argument definitions come from Query and get no value in this list. slots is the only
   * field selected from the outfit.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "randomizeOutfit",
      type = RandomOutfit.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__randomizeOutfit_firstArgument).build(),
      CompiledArgument.Builder(Query.__randomizeOutfit_secondArgument).build()
    ))
    .selections(__slots)
    .build()
  )
}
