package com.fensalix.app.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * All fifty argument properties are created in declaration order on first access to Mutation, and
 * the init block runs after them.
 */
public object Mutation {
  /**
   * Each property holds its own separate instance, made with no arguments. No two of the fifty
   * refer to the same object.
   */
  val mutationArgument1: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument4: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument5: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument6: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument7: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument8: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument9: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument10: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument11: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument12: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument13: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument14: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument15: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument16: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument17: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument18: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument19: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument20: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument21: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument22: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument23: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument24: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument25: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument26: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument27: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument28: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument29: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument30: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument31: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument32: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument33: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument34: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument35: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument36: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument37: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument38: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument39: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument40: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument41: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument42: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument43: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument44: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument45: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument46: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument47: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument48: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument49: CompiledArgumentDefinition = CompiledArgumentDefinition()

  val mutationArgument50: CompiledArgumentDefinition = CompiledArgumentDefinition()

  init {
      ObjectType.Builder("Mutation").build()
  }

}
