package com.fensalix.app.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin Function2 form of makeTextViewResizable's default applyToSpan: it leaves the
 * SpannableStringBuilder as it is.
 */
public final class SpannableFunction implements Function2 {

    public SpannableFunction() {
    }

    @Override
    public final Object invoke(Object spannableStringBuilder, Object num) {
        return Unit.INSTANCE;
    }
}
