/*
 * Builds the GraphQL query that asks the server for a randomized outfit, with an optional theme
 * and an optional list of locked slot numbers. serializeVariables writes only the variables that
 * are Present. The document gives neither variable a default, so withDefaultValues changes nothing
 * here. The response is decoded into RandomizeOutfit, a list of slots. Each slot pairs an item
 * (its layer, original image URL and five layer references) with the transforms used to place it.
 */
package com.fensalix.app

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.RandomOutfitQuery_ResponseAdapter

@StabilityInferred(parameters = 0)
data class RandomOutfitQuery(
	val theme: Optional<String?>,
	val lockedSlots: Optional<List<Int>?>
) : Query<RandomOutfitQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.RandomOutfitQuerySelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (theme is Optional.Present) {
      writer.name("theme")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, theme)
    }
    // The adapter chain is built inside out: a list of non-null Ints, made nullable, then
    // unwrapped from Optional. Present(null) therefore sends JSON null, while Absent leaves the
    // key out entirely.
    if (lockedSlots is Optional.Present) {
      writer.name("lockedSlots")
      IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, lockedSlots)
    }
  }

  override fun adapter(): ObjectAdapter<Data> = RandomOutfitQuery_ResponseAdapter.Data.obj(false)

  @StabilityInferred(parameters = 0)
  data class Data(
    val randomizeOutfit: RandomizeOutfit
  ) : com.apollographql.apollo.api.Query.Data

  @StabilityInferred(parameters = 0)
  data class RandomizeOutfit(
    val slots: List<Slot>
  )

  /**
   * Slots and their item and transforms fields are non-null, so each returned slot is complete.
   */
  @StabilityInferred(parameters = 0)
  data class Slot(
    val index: Int,
    val item: Item,
    val transforms: Transforms
  )

  /**
   * Only objectId is required here. The layer value, the image and each of layer1 through layer5
   * may be null and must be checked before use.
   */
  @StabilityInferred(parameters = 0)
  data class Item(
    val layer: Double?,
    val objectId: String,
    val imgOriginal: ImgOriginal?,
    val layer1: Layer1?,
    val layer2: Layer2?,
    val layer3: Layer3?,
    val layer4: Layer4?,
    val layer5: Layer5?
  )

  @StabilityInferred(parameters = 0)
  data class ImgOriginal(
    val url: String
  )

  @StabilityInferred(parameters = 0)
  data class Layer1(
    val objectId: String
  )

  @StabilityInferred(parameters = 0)
  data class Layer2(
    val objectId: String
  )

  @StabilityInferred(parameters = 0)
  data class Layer3(
    val objectId: String
  )

  @StabilityInferred(parameters = 0)
  data class Layer4(
    val objectId: String
  )

  @StabilityInferred(parameters = 0)
  data class Layer5(
    val objectId: String
  )

  /**
   * Every field is non-null. z is an Int while the position, size and rotation values are Doubles,
   * and flip is a Boolean.
   */
  @StabilityInferred(parameters = 0)
  data class Transforms(
    val x: Double,
    val y: Double,
    val z: Int,
    val width: Double,
    val height: Double,
    val rotation: Double,
    val flip: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "aa2ec1543dc25e279b82ef93d8e50a1dec6e0900568d65c79bd60daed92fb880"

    /**
     * The lockedSlots variable is declared as [Int!], which matches the List<Int> element type of
     * the constructor parameter.
     */
    val OPERATION_DOCUMENT: String =
        "query RandomOutfit(${'$'}theme: String, ${'$'}lockedSlots: [Int!]) { randomizeOutfit(theme: ${'$'}theme, lockedSlots: ${'$'}lockedSlots) { slots { index item { layer objectId imgOriginal { url } layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } } transforms { x y z width height rotation flip } } } }"

    val OPERATION_NAME: String = "RandomOutfit"
  }
}
