/*
 * Groups stateless helpers in one object: string building, Firebase analytics logging and Bundle
 * filling, Protobuf field descriptors, a Compose group restart, Parse query includes, edit-text
 * focus wiring and reading a binder wrapper from a Parcel. None of them share state, and no order
 * of calls between them is required. Several append to a StringBuilder the caller passes in, so
 * that builder is changed as a side effect, as well as being used for the result.
 */
package com.fensalix.app.challenges.search

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.fensalix.app.App
import com.fensalix.app.groups.create.GroupFocusChangeListener
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.parse.ParseQuery
import com.revenuecat.purchases.LogHandler
import com.revenuecat.purchases.LogLevel

/**
 * The theme colour that screens put behind their content, as MiscUtils.currentThemeColor gives it.
 */
val MaterialTheme.currentThemeColor: Color
    /**
     * The getter must be composable because currentThemeColor reads the theme's colours during
     * composition.
     */
    @Composable get() = MiscUtils.currentThemeColor(this)

public object MiscUtils {
    public fun buildStringBundle(
        checked: String,
        checkedName: String,
        key: String,
        value: String,
    ): Bundle {
        // The returned bundle holds only the key/value pair.
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    public fun buildStringWithInt(
        length: Int,
        sign: String,
        int: Int,
    ): String {
        // length only sets the initial capacity. For example, ("-", 5) gives "-5".
        val builder: StringBuilder = StringBuilder(length)
        builder.append(sign).append(int)
        return builder.toString()
    }

    // The result is value, then value1, then sign, so ('!', "a", "b") gives "ab!".
    public fun concatWithChar(
        sign: Char,
        value: String,
        value1: String,
    ): String = StringBuilder(value).append(value1).append(sign).toString()

    // The event is logged first, and the result is a one-entry map from eventAlias to aliasValue.
    // An exception from logEvent propagates before any map is built.
    public fun logEventToMap(
        analytics: FirebaseAnalytics,
        eventName: String,
        params: Bundle,
        eventAlias: String,
        aliasValue: String,
    ): Map<String, String> = run { analytics.logEvent(eventName, params); mapOf(Pair(eventAlias, aliasValue)) }

    // length is only the capacity, so the result equals sign.
    public fun newStringBuilder(
        length: Int,
        sign: String,
    ): String = StringBuilder(length).append(sign).toString()

    // The caller's builder keeps the appended level name.
    public fun appendLogLevelName(
        level: LogLevel,
        builder: StringBuilder,
    ): String {
        builder.append(level.name)
        return builder.toString()
    }

    @Composable
    public fun currentThemeColor(theme: MaterialTheme): Color = theme.colors.primary

    // Works like logEventToMap but returns the alias as a Pair.
    public fun logEventToPair(
        analytics: FirebaseAnalytics,
        eventName: String,
        params: Bundle,
        eventAlias: String,
        aliasValue: String,
    ): Pair<String, String> = run { analytics.logEvent(eventName, params); Pair(eventAlias, aliasValue) }

    // Attaches an AtProtobuf property carrying tag to the descriptor before building it.
    public fun withProtoTag(
        tag: Int,
        builder: com.google.firebase.encoders.FieldDescriptor.Builder,
    ): com.google.firebase.encoders.FieldDescriptor = builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

    // For example, ("x=", 1, ", y=", 2) appends "x=1, y=2" to the builder and returns nothing.
    public fun appendFive(
        builder: StringBuilder,
        part1: String,
        a: Int,
        part2: String,
        b: Int,
    ): Unit {
        builder.append(part1).append(a).append(part2).append(b)
    }

    // A null b becomes the string "null", so stringLengthPlus(1, null) is 5.
    public fun stringLengthPlus(
        a: Int,
        b: String?,
    ): Int = b.toString().length + a

    // This counts the decimal digits of a, including a minus sign, so decimalLengthPlus(-12, 3) is
    // 6.
    public fun decimalLengthPlus(
        a: Int,
        b: Int,
    ): Int = a.toString().length + b

    // The returned string holds everything in the builder, including text that was there before
    // this call.
    public fun appendParts(
        builder: StringBuilder,
        part1: String,
        a: Int,
        part2: String,
    ): String {
        builder.append(part1); builder.append(a); builder.append(part2)
        return builder.toString()
    }

    // Closes the current group, opens one with the given key and returns the composer's stored value
    public fun restartGroup(key: Int, composer: Composer): Any? {
        // The caller must already be inside a replace group, or there is nothing here to end.
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    // Returns the Firebase instance held by the application object.
    public fun getFirebaseAnalytics(
        checked: String,
        checkedName: String,
    ): FirebaseAnalytics = App.getApp().firebaseInstance

    // Always throws NullPointerException, whatever state is, so it never returns normally.
    public fun fail(state: Long): Unit {
        throw NullPointerException()
    }

    public fun includeKeys(
        query: ParseQuery<*>,
        key1: String,
        key2: String,
        key3: String,
        key4: String,
    ): Unit {
        // The keys are added in the order given, four in total, and the query is changed in place.
        query.include(key1)
        query.include(key2)
        query.include(key3)
        query.include(key4)
    }

    public fun attachFocusListeners(vararg editTexts: EditText): Unit {
        // With no edit texts, no listener is created and no focus request is posted.
        if (editTexts.isEmpty()) {
            return
        }
        // One listener instance is shared by every edit text passed in.
        val listener = GroupFocusChangeListener(4, editTexts)
        val texts: Array<out EditText> = editTexts
        var index: Int = 0
        val count: Int = editTexts.size
        while (index < count) {
            texts[index].setOnFocusChangeListener(listener)
            index++
        }
        val firstText: View = editTexts[0]
        // The focus request goes onto the first view's message queue and runs after 100 ms, not
        // during this call.
        firstText.postDelayed(
            { firstText.requestFocus() },
            100L,
        )
    }

    public fun logDebugLevel(
        level: LogLevel,
        builder: StringBuilder,
        handler: LogHandler,
        message: String,
    ): Unit {
        // The level name is appended to the caller's builder, and the whole builder content is
        // then used as the tag for the debug message.
        builder.append(level.name)
        handler.d(builder.toString(), message)
    }

    public fun putCurrentTime(
        clock: DefaultClock,
        bundle: Bundle,
        key1: String,
    ): Unit {
        // The value stored is wall-clock milliseconds from System.currentTimeMillis.
        bundle.putLong(key1, System.currentTimeMillis())
    }

    public fun readWrapper(parcel: Parcel): IObjectWrapper {
        // The parcel is recycled once the binder is read, so the caller must not use it after this
        // call.
        val init: IObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return init
    }
}
