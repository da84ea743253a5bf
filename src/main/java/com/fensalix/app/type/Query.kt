package com.fensalix.app.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The class has no instance members; everything lives in the companion object. It holds the
 * argument definitions and builds the Query object type.
 */
class Query {

  companion object {
    /**
     * The 77 argument definitions are separate instances. They are created in declaration order,
     * starting with queryArg1, the first time the companion object is accessed. Reading any one of
     * them initializes all 77 and runs the init block below.
     */
    val queryArg1 = CompiledArgumentDefinition()

    val queryArg2 = CompiledArgumentDefinition()

    val queryArg3 = CompiledArgumentDefinition()

    val queryArg4 = CompiledArgumentDefinition()

    val queryArg5 = CompiledArgumentDefinition()

    val queryArg6 = CompiledArgumentDefinition()

    val queryArg7 = CompiledArgumentDefinition()

    val queryArg8 = CompiledArgumentDefinition()

    val queryArg9 = CompiledArgumentDefinition()

    val queryArg10 = CompiledArgumentDefinition()

    val queryArg11 = CompiledArgumentDefinition()

    val queryArg12 = CompiledArgumentDefinition()

    val queryArg13 = CompiledArgumentDefinition()

    val queryArg14 = CompiledArgumentDefinition()

    val queryArg15 = CompiledArgumentDefinition()

    val queryArg16 = CompiledArgumentDefinition()

    val queryArg17 = CompiledArgumentDefinition()

    val queryArg18 = CompiledArgumentDefinition()

    val queryArg19 = CompiledArgumentDefinition()

    val queryArg20 = CompiledArgumentDefinition()

    val queryArg21 = CompiledArgumentDefinition()

    val queryArg22 = CompiledArgumentDefinition()

    val queryArg23 = CompiledArgumentDefinition()

    val queryArg24 = CompiledArgumentDefinition()

    val queryArg25 = CompiledArgumentDefinition()

    val queryArg26 = CompiledArgumentDefinition()

    val queryArg27 = CompiledArgumentDefinition()

    val queryArg28 = CompiledArgumentDefinition()

    val queryArg29 = CompiledArgumentDefinition()

    val queryArg30 = CompiledArgumentDefinition()

    val queryArg31 = CompiledArgumentDefinition()

    val queryArg32 = CompiledArgumentDefinition()

    val queryArg33 = CompiledArgumentDefinition()

    val queryArg34 = CompiledArgumentDefinition()

    val queryArg35 = CompiledArgumentDefinition()

    val queryArg36 = CompiledArgumentDefinition()

    val queryArg37 = CompiledArgumentDefinition()

    val queryArg38 = CompiledArgumentDefinition()

    val queryArg39 = CompiledArgumentDefinition()

    val queryArg40 = CompiledArgumentDefinition()

    val queryArg41 = CompiledArgumentDefinition()

    val queryArg42 = CompiledArgumentDefinition()

    val queryArg43 = CompiledArgumentDefinition()

    val queryArg44 = CompiledArgumentDefinition()

    val queryArg45 = CompiledArgumentDefinition()

    val queryArg46 = CompiledArgumentDefinition()

    val queryArg47 = CompiledArgumentDefinition()

    val queryArg48 = CompiledArgumentDefinition()

    val queryArg49 = CompiledArgumentDefinition()

    val queryArg50 = CompiledArgumentDefinition()

    val queryArg51 = CompiledArgumentDefinition()

    val queryArg52 = CompiledArgumentDefinition()

    val queryArg53 = CompiledArgumentDefinition()

    val queryArg54 = CompiledArgumentDefinition()

    val queryArg55 = CompiledArgumentDefinition()

    val queryArg56 = CompiledArgumentDefinition()

    val queryArg57 = CompiledArgumentDefinition()

    val queryArg58 = CompiledArgumentDefinition()

    val queryArg59 = CompiledArgumentDefinition()

    val queryArg60 = CompiledArgumentDefinition()

    val queryArg61 = CompiledArgumentDefinition()

    val queryArg62 = CompiledArgumentDefinition()

    val queryArg63 = CompiledArgumentDefinition()

    val queryArg64 = CompiledArgumentDefinition()

    val queryArg65 = CompiledArgumentDefinition()

    val queryArg66 = CompiledArgumentDefinition()

    val queryArg67 = CompiledArgumentDefinition()

    val queryArg68 = CompiledArgumentDefinition()

    val queryArg69 = CompiledArgumentDefinition()

    val queryArg70 = CompiledArgumentDefinition()

    val queryArg71 = CompiledArgumentDefinition()

    val queryArg72 = CompiledArgumentDefinition()

    val queryArg73 = CompiledArgumentDefinition()

    val queryArg74 = CompiledArgumentDefinition()

    val queryArg75 = CompiledArgumentDefinition()

    val queryArg76 = CompiledArgumentDefinition()

    val queryArg77 = CompiledArgumentDefinition()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block runs only
     * after every queryArgN is assigned. The builder receives only the name "Query" and none of
     * these arguments, so where this block sits does not change the built type.
     */
    init {
      // Builds the object type; the result is not kept.
      ObjectType.Builder("Query")
          .build()
    }
  }
}
