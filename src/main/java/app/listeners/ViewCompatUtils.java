/*
 * Static one-line wrappers around platform and JDK calls. They cover drag and drop, LocaleList
 * creation, comparison and lookup, HTML parsing, system pointer icons, EditorInfo hint locales,
 * map lookup and StringJoiner setup.
 */
package app.listeners;

import android.content.Context;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.compose.ui.draganddrop.ComposeDragShadowBuilder;

import java.util.Locale;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ViewCompatUtils {

    public static final boolean startDragWithBuilder(View view, ComposeDragShadowBuilder builder) {
        // Passes null clip data and null local state with no flags, so the drag carries only the
        // shadow the builder draws.
        return view.startDragAndDrop(null, builder, null, 0);
    }

    public static final boolean localeListEquals(Object other, LocaleList list) {
        return list.equals(other);
    }

    public static final StringJoiner conversionCategoryJoiner() {
        // Example: adding "a" and "b" gives " conversion category (one of: a, b)". With nothing
        // added, toString returns just the prefix and suffix.
        return new StringJoiner(", ", " conversion category (one of: ", ")");
    }

    public static final LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static final Spanned fromHtmlString(String html) {
        return Html.fromHtml(html, 63);
    }

    public static final PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1000);
    }

    public static final Object getMapValue(ConcurrentHashMap map, String key) {
        // For a missing key this returns null, the same as get. A null key throws
        // NullPointerException, since ConcurrentHashMap does not allow null keys.
        return map.getOrDefault(key, null);
    }

    public static final Locale getFirstLocale(LocaleList list) {
        // LocaleList.get returns null for an out-of-range index, so an empty list yields null here
        // rather than throwing.
        return list.get(0);
    }

    public static final StringJoiner oneOfJoiner() {
        // Example: adding "a" and "b" gives "(one of: a, b)", and an empty joiner gives "(one of:
        // )".
        return new StringJoiner(", ", "(one of: ", ")");
    }

    public static final void noOp() {
    }

    public static final void clearHintLocales(EditorInfo info) {
        // Setting the field to null drops any hint locales set earlier, for example by
        // setHintLocales.
        info.hintLocales = null;
    }

    public static final void setHintLocales(EditorInfo info, LocaleList hintLocales) {
        info.hintLocales = hintLocales;
    }

    public static final void addToJoiner(StringJoiner joiner, String value) {
        joiner.add(value);
    }
}
