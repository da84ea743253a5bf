/*
 * Declares an empty transition set that adds no transitions of its own.
 */
package com.fensalix.app.transition

import androidx.transition.TransitionSet

class DetailsTransition() : TransitionSet()
