/*
 * Small stand-alone helpers that build Apollo compiled types, wrap Compose content in a replace
 * group, derive animation timing, mix values into int hashes and join values into strings. No
 * function keeps state. Functions that take a StringBuilder or an Apollo builder change that
 * object and then read from it, so what it held before the call appears in the result.
 */
package app.apollo.helpers

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

fun singletonVariableMap(
  variableName: String,
  value: CompiledVariable,
): Map<String, CompiledVariable> = mapOf(variableName to value)
/**
 * Runs content between startReplaceGroup and endReplaceGroup with the same key, passing composer
 * and changedHint through unchanged. If content throws, endReplaceGroup is never reached.
 */
fun composeGroup(key: Int, composer: Composer, changedHint: Int, content: Function2<Composer, Int, Unit>) {
  composer.startReplaceGroup(key); content(composer, changedHint); composer.endReplaceGroup()
}
/**
 * Same body as composeGroup, so the two can be used in place of each other.
 */
fun composeGroupImpl(key: Int, composer: Composer, changedHint: Int, content: Function2<Composer, Int, Unit>) {
  composer.startReplaceGroup(key); content(composer, changedHint); composer.endReplaceGroup()
}
/**
 * Evaluated left to right with wrapping Int overflow, so (1, 2, 3, 4) gives 1 + 2 - 3 + 4 = 4.
 */
fun addSubtract(a: Int, b: Int, c: Int, d: Int): Int = a + b - c + d
/**
 * The millisecond sum is widened to Long by the 1_000_000L factor, so a 300 ms duration with a 50
 * ms delay gives 350_000_000 ns.
 */
fun totalDurationNanos(spec: VectorizedDurationBasedAnimationSpec<*>): Long =
  (spec.durationMillis + spec.delayMillis) * 1_000_000L
/**
 * The comparison is inclusive, so a playTime exactly equal to durationNanos already counts as
 * finished.
 */
fun isFinished(animation: Animation<*, *>, playTime: Long): Boolean = playTime >= animation.durationNanos
/**
 * Moves the anchored drag to position and reports zero as the last known velocity.
 */
fun settleAt(scope: AnchoredDragScope, position: Float) { scope.dragTo(position, 0f) }
/**
 * (start - initial) * scale + adjustment, so (10, 4, 0.5, 1) gives 6 * 0.5 + 1 = 4.
 */
fun lerpScaled(start: Float, initial: Float, scale: Float, adjustment: Float): Float =
  (start - initial) * scale + adjustment
/**
 * Hashes the raw IEEE bits, so 0.0f and -0.0f give different results while every NaN maps to one
 * value. The add and multiply wrap on overflow.
 */
fun hashFloat(value: Float, offset: Int, multiplier: Int): Int =
  (java.lang.Float.floatToIntBits(value) + offset) * multiplier
fun sumInts(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d
/**
 * Same offset-then-multiply mixing as hashFloat. Its result can be passed as the offset of the
 * next call to chain several values into one hash.
 */
fun hashTextStyle(offset: Int, multiplier: Int, textStyle: TextStyle): Int =
  (textStyle.hashCode() + offset) * multiplier
fun hashString(offset: Int, value: String, multiplier: Int): Int =
  (value.hashCode() + offset) * multiplier
fun buildObjectType(name: String): ObjectType = ObjectType.Builder(name).build()
/**
 * The array is spread into a new list, the given builder takes that list as its interfaces, and
 * then it is built.
 */
fun buildWithInterfaces(interfaces: Array<InterfaceType>, builder: ObjectType.Builder): ObjectType {
  builder.interfaces(listOf(*interfaces)); return builder.build()
}
/**
 * An offset of 1 gives the last element, and offset 2 on a list of 5 reads index 3. An offset of 0
 * or larger than the size throws IndexOutOfBoundsException.
 */
fun getFromEnd(offset: Int, list: ArrayList<Any?>): Any? = list[list.size - offset]
fun appendIntToString(value: Int, base: String): String = StringBuilder(base).append(value).toString()
fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String =
  builder.append(value).append(suffix).toString()
/**
 * The append order is a, b, d, c, so ("x", 1, 2, "y") gives "x1y2".
 */
fun concatFourParts(a: String, b: Int, c: Int, d: String): String =
  StringBuilder(a).append(b).append(d).append(c).toString()
fun concat(a: String, b: String): String = a + b
fun concatThree(a: String, b: String, c: String): String = StringBuilder(a).append(b).append(c).toString()
/**
 * Like the other append helpers below, this returns the builder's whole content, not only the
 * appended part, and leaves the builder extended.
 */
fun appendFloatChar(builder: StringBuilder, value: Float, ch: Char): String =
  builder.append(value).append(ch).toString()
fun appendIntChar(builder: StringBuilder, value: Int, ch: Char): String =
  builder.append(value).append(ch).toString()
fun appendObjectChar(builder: StringBuilder, value: Any?, ch: Char): String =
  builder.append(value).append(ch).toString()
fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String =
  builder.append(a).append(b).toString()
fun appendBoolChar(builder: StringBuilder, value: Boolean, ch: Char): String =
  builder.append(value).append(ch).toString()
/**
 * Returns the builder rather than a String so more can be appended. For example, (1, 2, "[", ",",
 * "]") holds "[1,2]".
 */
fun newBuilderIntsAndStrings(a: Int, b: Int, prefix: String, mid: String, suffix: String): StringBuilder =
  StringBuilder(prefix).append(a).append(mid).append(b).append(suffix)
fun newBuilderIntAndStrings(value: Int, prefix: String, suffix: String): StringBuilder =
  StringBuilder(prefix).append(value).append(suffix)
fun newBuilderStrings(a: String, b: String, c: String): StringBuilder =
  StringBuilder(a).append(b).append(c)
/**
 * The list holds exactly one argument, named input, with no value.
 */
fun singletonArgumentList(): List<CompiledArgument> =
  listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("input").build()).build())
/**
 * Sets the arguments and selections on the given builder and returns a one-element list with the
 * built field. Because the builder is mutated, reusing it keeps these arguments.
 */
fun buildField(
  arguments: Array<CompiledArgument>,
  builder: CompiledField.Builder,
  selections: List<CompiledSelection>,
): List<CompiledField> {
  builder.arguments(listOf(*arguments))
  builder.selections(selections)
  return listOf(builder.build())
}
