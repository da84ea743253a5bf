package com.fensalix.app.selections

import com.apollographql.apollo.api.notNull
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.fragment.selections.Layer1FragmentSelections
import com.fensalix.app.type.CreateMyTokens_Layer1Payload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.MyTokens_Layer1
import io.reactivex.internal.operators.flowable.LazyInitializer

/**
 * Selections for createMyTokens_Layer1. The created item is read back through
 * Layer1FragmentSelections.layerSelections plus __typename.
 */
@StabilityInferred(parameters = 0)
public object CreateLayer1ItemMutationSelections {
	@JvmField
	public val myTokensLayer1FragmentSelections: List<CompiledSelection>

	@JvmField
	public val myTokensLayer1Selections: List<CompiledSelection>

	@JvmField
	public val createMyTokensLayer1Selections: List<CompiledSelection>

	/**
	 * myTokensLayer1FragmentSelections is assigned before myTokensLayer1Selections reads it.
	 * Swapping the two will not compile, because a val can't be read before its assignment.
	 */
	init {
		val typenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		val myTokensLayer1FragmentBuilder = CompiledFragment.Builder("MyTokens_Layer1",
			listOf("MyTokens_Layer1"))
		myTokensLayer1FragmentBuilder.b(Layer1FragmentSelections.layerSelections)
		myTokensLayer1FragmentSelections = listOf(typenameField, myTokensLayer1FragmentBuilder.build())
		myTokensLayer1Selections = LazyInitializer.buildFieldList(
			CompiledField.Builder("myTokens_Layer1", MyTokens_Layer1.type.notNull()),
			myTokensLayer1FragmentSelections)
		val createMyTokensLayer1Builder = CompiledField.Builder("createMyTokens_Layer1",
			CreateMyTokens_Layer1Payload.type)
		// The argument builder and its value map are built but left unused.
		CompiledArgument.Builder(Mutation.createMyTokensLayer1Argument)
		// approved is the literal true, and name and the five displayName_ entries are fixed
		// literals. Every other entry holds variables. Each of the four image entries takes both a
		// "file" and an "upload" variable.
		mapOf(Pair("fields", mapOf(
			Pair("ACL", CompiledVariable()),
			Pair("approved", true),
			Pair("color", CompiledVariable()),
			Pair("image", mapOf(Pair("file", CompiledVariable()), Pair("upload", CompiledVariable()))),
			Pair("imageHeight", CompiledVariable()),
			Pair("imageWidth", CompiledVariable()),
			Pair("image_margin_x", CompiledVariable()),
			Pair("image_margin_y", CompiledVariable()),
			Pair("name", ""),
			Pair("type", CompiledVariable()),
			Pair("available", CompiledVariable()),
			Pair("image_noborder", mapOf(Pair("file", CompiledVariable()), Pair("upload", CompiledVariable()))),
			Pair("displayName_designer", ""),
			Pair("displayName_shop", ""),
			Pair("displayName_type", ""),
			Pair("displayName_subtype", ""),
			Pair("displayName_color", ""),
			Pair("image_original", mapOf(Pair("file", CompiledVariable()), Pair("upload", CompiledVariable()))),
			Pair("image_singleItemView", mapOf(Pair("file", CompiledVariable()), Pair("upload", CompiledVariable()))),
			Pair("owner", CompiledVariable())
		)))
		createMyTokensLayer1Builder.d = listOf(CompiledArgument())
		createMyTokensLayer1Builder.e = myTokensLayer1Selections
		createMyTokensLayer1Selections = listOf(createMyTokensLayer1Builder.build())
	}
}
