/*
 * Content lambda for a constraint layout. Unless the test on changed and composer.i() holds, it
 * sets exportedState, calls scope.c(), takes three references and emits a RadioButton and two
 * clipped, colored boxes. Each child gets its constraint lambda from composer.y(). A new
 * ShimmerConstrain object is built and passed to composer.r only when y() returns
 * Composer.Companion.a or composer.M reports a reference it uses. Every composer.N call is matched
 * by a later composer.H in nesting order.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.RadioButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

public class ShimmerInlinedLayout5(val exportedState: MutableState<Unit>,
    val scope: ConstraintLayoutScope, val content: Function0<Unit>) : Function2<Composer, Int, Unit>
    {
  @Suppress("UNCHECKED_CAST")
  public override operator fun invoke(composer: Composer, changed: Int) {
    // changed = 2 with composer.i() true takes this branch. changed = 3, or i() returning false,
    // runs the body.
    if ((changed and 3) == 2 && composer.i()) {
      composer.F()
    } else {
      exportedState.value = Unit
      val layoutScope = scope
      layoutScope.c()
      // This N is closed by the final H at the end of the else branch. The three inner N calls
      // each close with their own H before the next child.
      composer.N(874862610)
      // The reference holder is created lazily; the references come from the scope that owns it.
      if (layoutScope.b == null) {
        layoutScope.b = layoutScope.ConstrainedLayoutReferences()
      }
      // radioButton is passed to two constraint lambdas below, title to one, and subtitle to none.
      val radioButton = layoutScope.b()
      val title = layoutScope.b()
      val subtitle = layoutScope.b()

      composer.N(-1495793914)
      var radioConstraints = composer.y()
      val empty = Composer.Companion.a
      // The comparison is by identity with Composer.Companion.a. ShimmerConstrain111 uses no
      // reference, so no composer.M check is made here.
      if (radioConstraints === empty) {
        radioConstraints = ShimmerConstrain111
        composer.r(radioConstraints)
      }
      val radioConstrain = radioConstraints as Function1<ConstrainScope, Unit>
      composer.H()
      val modifier = Modifier.Companion.e
      // The constrain call wraps the base modifier first, and PaddingKt.h is then applied to its
      // result.
      RadioButtonKt.a(false, null, PaddingKt.h(ConstraintLayoutScope.a(modifier, radioButton, radioConstrain), 12f, 0.0f, 2),
          false, null, composer, 54, 56)

      // The title and subtitle boxes both pass this 20 to SizeKt.e on the base modifier.
      val size = 20f
      val titleModifier = SizeKt.e(modifier, size)
      composer.N(-1495784138)
      val radioChanged = composer.M(radioButton)
      var titleConstraints = composer.y()
      // Either a true result from composer.M(radioButton) or the marker from y() leads to a new
      // ShimmerConstrain121 built around radioButton.
      if (radioChanged || titleConstraints === empty) {
        titleConstraints = ShimmerConstrain121(radioButton)
        composer.r(titleConstraints)
      }
      val titleConstrain = titleConstraints as Function1<ConstrainScope, Unit>
      composer.H()
      val constrainedTitle = ConstraintLayoutScope.a(titleModifier, title, titleConstrain)
      val cornerRadius = 4f
      val clippedTitle = ClipKt.a(constrainedTitle, RoundedCornerShapeKt.a(cornerRadius))
      // Both boxes use this same color value, cornerRadius 4 and the same RectangleShapeKt.a
      // shape.
      val shimmerColor = ColorKt.d(4294960596L)
      val rectangle: Shape = RectangleShapeKt.a
      BoxKt.a(BackgroundKt.a(clippedTitle, shimmerColor, rectangle), composer, 0)

      val subtitleModifier = SizeKt.e(modifier, size)
      composer.N(-1495771383)
      // `or` is used here, not `||`, so composer.M runs for both title and radioButton on every
      // pass, even when the first call returns true.
      val refsChanged = composer.M(title) or composer.M(radioButton)
      var subtitleConstraints = composer.y()
      if (refsChanged || subtitleConstraints === empty) {
        // radioButton fills the endTitle parameter here, as it does for ShimmerConstrain121.
        subtitleConstraints = ShimmerConstrain131(title, radioButton)
        composer.r(subtitleConstraints)
      }
      val subtitleConstrain = subtitleConstraints as Function1<ConstrainScope, Unit>
      composer.H()
      BoxKt.a(BackgroundKt.a(ClipKt.a(ConstraintLayoutScope.a(subtitleModifier, subtitle, subtitleConstrain),
          RoundedCornerShapeKt.a(cornerRadius)), ColorKt.d(4294960596L), rectangle), composer, 0)
      // Closes the N(874862610) opened before the references were taken.
      composer.H()
    }
  }
}
