package com.fensalix.app.utils;

import android.text.SpannableStringBuilder;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin Function2 adapter for noOpSpanApply. The arguments must be a SpannableStringBuilder and
 * an Integer, or the casts throw.
 */
public final class SpannableFunction implements Function2 {

    public SpannableFunction() {
    }

    @Override
    public final Object invoke(Object spannableStringBuilder, Object num) {
        return TextViewUtilsKt.noOpSpanApply((SpannableStringBuilder) spannableStringBuilder, (Integer) num);
    }
}
