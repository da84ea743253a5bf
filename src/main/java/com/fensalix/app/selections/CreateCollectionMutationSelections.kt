/*
 * Builds the selection tree for createCollection. The nullable payload selects a non-null
 * collection, and only the collection's optional name string is read. nameSelections is set where
 * it is declared, then the init block nests it inside collectionSelections and those inside
 * createCollectionSelections.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.notNull
import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.singletonArgumentList
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fensalix.app.type.Collection
import com.fensalix.app.type.CreateCollectionPayload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object CreateCollectionMutationSelections {
	/**
	 * Must stay declared above the init block, which reads it while building the collection field.
	 * name uses the nullable String type, so an absent name parses without error.
	 */
	@JvmField
	public val nameSelections: List<CompiledSelection> = listOf(
	CompiledField.Builder("name", GraphQLString.type)
	.build()
	)

	@JvmField
	public val collectionSelections: List<CompiledSelection>

	@JvmField
	public val createCollectionSelections: List<CompiledSelection>

	init {
		val collectionBuilder = CompiledField.Builder("collection", Collection.type.notNull())
		collectionBuilder.selections(nameSelections)
		collectionSelections = listOf(collectionBuilder.build())
		val createCollectionBuilder = CompiledField.Builder("createCollection", CreateCollectionPayload.type)
		// The argument builder is built but left unused.
		CompiledArgument.Builder(Mutation.createCollectionArgument)
		// The field's arguments come from singletonArgumentList. Its selections are the collection
		// list built just above.
		createCollectionBuilder.arguments(singletonArgumentList())
		createCollectionBuilder.selections(collectionSelections)
		createCollectionSelections = listOf(createCollectionBuilder.build())
	}
}
