/*
 * Builds the selection tree for the createMyTokens_Layer1 mutation. The init block pairs a
 * __typename field with a MyTokens_Layer1 fragment whose fields come from
 * Layer1FragmentSelections. It nests that pair under a non-null myTokens_Layer1 field, then places
 * that field under the nullable createMyTokens_Layer1 payload, which also takes the arguments. The
 * three public lists are assigned once each, inner to outer.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.notNull
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import app.apollo.helpers.singletonArgumentList
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.fragment.selections.Layer1FragmentSelections
import com.fensalix.app.type.CreateMyTokens_Layer1Payload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.MyTokens_Layer1

@StabilityInferred(parameters = 0)
public object CreateLayer1ItemMutationSelections {
	@JvmField
	public val myTokensLayer1FragmentSelections: List<CompiledSelection>

	@JvmField
	public val myTokensLayer1Selections: List<CompiledSelection>

	@JvmField
	public val createMyTokensLayer1Selections: List<CompiledSelection>

	init {
		// __typename is selected alongside the fragment so the reader can check the returned type
		// against MyTokens_Layer1 before applying the fragment's fields.
		val typenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		val myTokensLayer1FragmentBuilder = CompiledFragment.Builder("MyTokens_Layer1",
			listOf("MyTokens_Layer1"))
		// The fragment's own fields all come from Layer1FragmentSelections.layerSelections, so
		// changing what is read for a layer-1 item means changing that list.
		myTokensLayer1FragmentBuilder.selections(Layer1FragmentSelections.layerSelections)
		myTokensLayer1FragmentSelections = listOf(typenameField, myTokensLayer1FragmentBuilder.build())
		// notNull marks myTokens_Layer1 as required within the payload, whose own type on the next
		// field has no notNull.
		myTokensLayer1Selections = listOf(CompiledField.Builder("myTokens_Layer1", MyTokens_Layer1.type.notNull()).selections(myTokensLayer1FragmentSelections).build())
		val createMyTokensLayer1Builder = CompiledField.Builder("createMyTokens_Layer1",
			CreateMyTokens_Layer1Payload.type)
		// The argument builder and its value map are built but left unused.
		CompiledArgument.Builder(Mutation.createMyTokensLayer1Argument)
		mapOf(Pair("fields", mapOf(
			Pair("ACL", CompiledVariable("acl")),
			Pair("approved", true),
			Pair("color", CompiledVariable("color")),
			Pair("image", mapOf(Pair("file", CompiledVariable("fileName")), Pair("upload", CompiledVariable("upload")))),
			Pair("imageHeight", CompiledVariable("imageHeight")),
			Pair("imageWidth", CompiledVariable("imageWidth")),
			Pair("image_margin_x", CompiledVariable("imageMarginX")),
			Pair("image_margin_y", CompiledVariable("imageMarginY")),
			Pair("name", ""),
			Pair("type", CompiledVariable("type")),
			Pair("available", CompiledVariable("available")),
			Pair("image_noborder", mapOf(Pair("file", CompiledVariable("fileName")), Pair("upload", CompiledVariable("upload")))),
			Pair("displayName_designer", ""),
			Pair("displayName_shop", ""),
			Pair("displayName_type", ""),
			Pair("displayName_subtype", ""),
			Pair("displayName_color", ""),
			Pair("image_original", mapOf(Pair("file", CompiledVariable("originalFileName")), Pair("upload", CompiledVariable("upload")))),
			Pair("image_singleItemView", mapOf(Pair("file", CompiledVariable("fileName")), Pair("upload", CompiledVariable("upload")))),
			Pair("owner", CompiledVariable("owner"))
		)))
		// The arguments come from singletonArgumentList and the selections from the list built
		// above. Both are set before build() creates the stored field.
		createMyTokensLayer1Builder.arguments(singletonArgumentList())
		createMyTokensLayer1Builder.selections(myTokensLayer1Selections)
		createMyTokensLayer1Selections = listOf(createMyTokensLayer1Builder.build())
	}
}
