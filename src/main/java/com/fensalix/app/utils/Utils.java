/*
 * Static helpers shared across the app: touch-target expansion through TouchDelegates, dp-to-pixel
 * and screen-size conversions, offset bookkeeping for @mentions in edited text, and username
 * character cleanup. It also covers compact number and currency formatting, plus Parse-backed user
 * settings such as locale, ACL, consent checks and per-user push channels. Branch deep links for
 * invites and outfit sharing are built as a BranchUniversalObject plus a LinkProperties, which the
 * caller combines. Many methods read ParseUser.getCurrentUser() directly, so their result depends
 * on who is logged in at call time. Touch helpers that measure hit rects either run posted to a
 * view's queue or expect the view to be laid out already.
 */
package com.fensalix.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.pojos.AutocompleteMentionItem;
import com.parse.ParseACL;
import com.parse.ParsePush;
import com.parse.ParseUser;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();

    private static final String ONE_SIGNAL_ZERO = "0";

    private static final AtomicInteger viewIdGenerator = new AtomicInteger(15000000);

    /**
     * Matches one or more characters from the Unicode combining diacritical marks block. It is
     * compiled once and used by deAccentChar to strip the accents that NFD normalization splits
     * off.
     */
    private static final Pattern pattern =
            Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Expands the hit area immediately, without posting, so clickArea must already be laid out. If
     * its parent is not a View, nothing is set.
     */
    public static void expandTouchAreaOnParent(View view, int padding) {
        setTouchDelegateOnParent(view, padding);
    }

    /**
     * Grows view's hit rect by padding on every side and installs it as parentView's touch
     * delegate. getHitRect gives the rect in the coordinates of view's direct parent, so
     * parentView must be that parent for the expanded area to line up.
     */
    public static void expandTouchArea(View view, View parentView, int padding) {
        // Posting defers the measurement until after the pending layout pass. Before layout the
        // hit rect is all zeros, and the delegate would cover only a 2*padding square around the
        // parent's top-left corner.
        parentView.post(() -> {
            Rect r = new Rect();
            view.getHitRect(r);
            r.top -= padding;
            r.left -= padding;
            r.right += padding;
            r.bottom += padding;

            final TouchDelegate touchDelegate = new TouchDelegate(r, view);

            // A view holds a single TouchDelegate, so this replaces any delegate set earlier on
            // parentView.
            parentView.setTouchDelegate(touchDelegate);
        });
    }

    /**
     * Same rect expansion as expandTouchArea, but run synchronously, so view must already be laid
     * out and parentView must be its direct parent. Example: hit rect (10,20,50,60) with padding 8
     * becomes (2,12,58,68).
     */
    public static void expandTouchAreaOnView(View view, int padding, View parentView) {
        Rect r = new Rect();
        view.getHitRect(r);
        r.top -= padding;
        r.left -= padding;
        r.right += padding;
        r.bottom += padding;

        final TouchDelegate touchDelegate = new TouchDelegate(r, view);

        parentView.setTouchDelegate(touchDelegate);
    }

    /**
     * Posts to the parent so that layout has finished before measuring. The parent is cast to View
     * without a check, so clickArea must be attached under a View parent when this is called.
     */
    public static void expandTouchArea(View clickArea, int padding) {
        ((View) clickArea.getParent()).post(() -> {
            Utils.expandTouchAreaOnParent(clickArea, padding);
        });
    }

    /**
     * Measures clickArea after container's queued work has run, then adds the expanded delegate to
     * composite instead of setting it on any view.
     */
    public static void createTouchDelegate(View clickArea, View container, int touchExpandDistance, TouchDelegateComposite composite) {
        container.post(() -> {
            Utils.addExpandedTouchDelegate(clickArea, touchExpandDistance, composite);
        });
    }

    public static void addExpandedTouchDelegate(View view, int extraDistance, TouchDelegateComposite composite) {
        addTouchDelegateToComposite(view, extraDistance, composite);
    }

    /**
     * Cubic ease-in-out for progress in 0..1. duration cancels out, so time is simply 2 *
     * progress. Progress 0.25 gives 0.5 * 0.5^3 = 0.0625; 0.75 gives time -0.5 after the shift and
     * 0.5 * (-0.125 + 2) = 0.9375; 0 maps to 0 and 1 maps to 1. duration must be non-zero, or the
     * division yields NaN.
     */
    public static Float calculateCubicEaseInEaseOut(float progress, long duration) {
        float time = progress * duration / (duration / 2f);
        if (time < 1) {
            return -0 + 0.5f * time * time * time;
        }
        time -= 2;
        return 0 + 0.5f * (time * time * time + 2);
    }

    public static void hideKeyboard(View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) view
                .getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) view
                .getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Converts dp to whole pixels using the context's display density, rounding to the nearest: 16
     * dp at density 2.625 is 42 px.
     */
    public static int getPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shortens a count to at most one decimal with an SI-style suffix. The value is scaled to
     * tenths of the chosen unit, and a decimal shows only below 10 units and only when it is
     * non-zero: 1234 -> 12 tenths -> 1.2k, 2000 -> 20 -> 2k, 15000 -> 150 -> 15k. Digits past the
     * first decimal are cut, not rounded, so 1999 gives 1.9k.
     */
    public static String formatIntToKString(long value) {
        // Long.MIN_VALUE cannot be negated without overflowing, so it is nudged up by one before
        // the sign is split off.
        if (value == Long.MIN_VALUE) return formatIntToKString(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatIntToKString(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        final NavigableMap<Long, String> suffixes = new TreeMap<>();
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");

        // floorEntry picks the largest unit not above value. Because value is at least 1000 here,
        // the entry is never null.
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Puts text on the system clipboard as plain text under the label objectId, replacing whatever
     * was there.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("objectId", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Sums getTop up the parent chain until the direct parent is ancestor, giving myView's top in
     * ancestor's coordinates. For example, top 10 inside a container whose top is 40 in ancestor
     * gives 50. ancestor must really enclose myView; otherwise the walk reaches a non-View parent
     * and the cast fails. Scroll offsets are not subtracted.
     */
    public static int getRelativeTop(View myView, View ancestor) {
        if (myView.getParent() == ancestor)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent(), ancestor);
    }

    /**
     * Same walk as getRelativeTop, but summing getLeft.
     */
    public static int getRelativeLeft(View myView, View ancestor) {
        if (myView.getParent() == ancestor)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent(), ancestor);
    }

    /**
     * Stores App.LOCALE in the logged-in user's languageCode field and saves in the background.
     * Nothing happens when no user is logged in, and a failed save is not reported.
     */
    public static void updateLocale() {
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            currentUser.put("languageCode", App.LOCALE);
            currentUser.saveInBackground();
        }
    }

    /**
     * Gives the current user an ACL with their own read and write access, public read and no
     * public write. Only the local object changes; the ACL takes effect on the next save of the
     * user.
     */
    public static void updateUserAcl() {
        if (ParseUser.getCurrentUser() != null) {
            ParseACL acl = new ParseACL(ParseUser.getCurrentUser());
            acl.setPublicReadAccess(true);
            acl.setPublicWriteAccess(false);
            ParseUser.getCurrentUser().setACL(acl);
        }
    }

    /**
     * True for an email-based account whose address is still unverified: email present, no linked
     * authData, and emailVerified false or absent. A logged-in user is required, because the
     * current user is dereferenced without a null check.
     */
    public static boolean shouldShowEmailConfirmationDialog() {
        ParseUser currentUser = ParseUser.getCurrentUser();
        return currentUser.get("email") != null && currentUser.get("authData") == null
                && !currentUser.getBoolean("emailVerified");
    }

    private static void printMentions(List<AutocompleteMentionItem> mentions) {
        for (AutocompleteMentionItem item : mentions) {
            String username = item.username;
        }
    }

    // mentions offsets
    public static void processOnTextChangedMention(List<AutocompleteMentionItem> mentions, int start, int lengthBefore, int lengthAfter) {
        printMentions(mentions);

        int startChange = start;
        int endChange = start + lengthBefore;

        // Each mention starting at or after the edit point gets lengthBefore minus lengthAfter
        // added to its offset. Mentions that start before start keep their offsets.
        int diff = lengthBefore - lengthAfter;

        for (AutocompleteMentionItem item : mentions) {
            if (item.offset >= startChange) {
                item.offset = item.offset + diff;
            }
        }

        printMentions(mentions);

        // Removing through the iterator lets entries be deleted during the walk without a
        // ConcurrentModificationException.
        ListIterator<AutocompleteMentionItem> iterator = mentions.listIterator();
        while (iterator.hasNext()) {
            AutocompleteMentionItem item = iterator.next();

            int startExistingMention = item.offset;
            int endExistingMention = startExistingMention + item.length;

            // Using the shifted offsets, a mention is dropped when either end of the replaced
            // range falls strictly inside it. An edit boundary exactly at its first position or
            // its end leaves it in place.
            if (startChange > startExistingMention && startChange < endExistingMention || endChange > startExistingMention && endChange < endExistingMention) {
                iterator.remove();
            }
        }

        printMentions(mentions);
    }


    // mentions offsets
    public static void processOnItemClickedMention(List<AutocompleteMentionItem> mentions, String authorUsername, int end, AutocompleteMentionItem mentionItem) {
        // Walks back from the character before end to the nearest '@'; start stays -1 if there is
        // none. end must not exceed the text length, or charAt throws.
        int start = -1;
        for (int i = end - 1; i >= 0; i--) {
            char c = authorUsername.charAt(i);
            if (c == '@') {
                start = i;
                break;
            }
        }

        // Looks for a mention already recorded at the same '@' position; that entry is replaced
        // rather than duplicated.
        int existsAtIndex = -1;
        for (int i = 0; i < mentions.size(); i++) {
            AutocompleteMentionItem mention = mentions.get(i);
            if (mention.offset == start) {
                final String mentionUsername = mention.username;
                existsAtIndex = i;
                break;
            }
        }

        // Example: text "hi @bo" with end 6 finds '@' at 3, so offset is 3 and length is 6 - 1 - 3
        // = 2.
        mentionItem.offset = start;
        mentionItem.length = end - 1 - start;

        // A new mention goes right after the last entry with a smaller offset, or at the front
        // when none is smaller. This keeps a list that is already sorted by offset in that order.
        if (existsAtIndex == -1) {
            int j;
            for (j = mentions.size() - 1; j >= 0; j--) {
                if (start > mentions.get(j).offset) {
                    mentions.add(j + 1, mentionItem);
                    break;
                }
            }
            if (j < 0) {
                mentions.add(0, mentionItem);
            }
        } else {
            mentions.set(existsAtIndex, mentionItem);
        }
        printMentions(mentions);
    }

    /**
     * Derives a referral alias from a user id by swapping the case of each letter, reversing the
     * string and prefixing "1". For "aB3", the case swap gives "Ab3", the reverse gives "3bA" and
     * the result is "13bA". Digits and other characters are kept unchanged.
     */
    public static String obfuscateUserId(String userId) {
        char[] chars = userId.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            char c = chars[index];
            if (Character.isUpperCase(c)) {
                chars[index] = Character.toLowerCase(c);
            } else if (Character.isLowerCase(c)) {
                chars[index] = Character.toUpperCase(c);
            }
        }

        return "1" + new StringBuilder(new String(chars)).reverse().toString();
    }

    /**
     * Returns inputChar lowercased if that is allowed in usernames, otherwise its accent-stripped
     * form if that is allowed, otherwise null. For 'É', if 'é' is not whitelisted, stripping
     * yields 'e', which passes the a-z test. A null argument throws on unboxing.
     */
    public static Character getValidCharacterIfPossible(Character inputChar) {

        Character character = Character.toLowerCase(inputChar);

        if (isValidUsernameCharacter(character)) {
            return character;
        }

        Character accentChar = deAccentChar(character);

        if (accentChar != null && isValidUsernameCharacter(accentChar)) {
            return accentChar;
        }

        return null;
    }

    /**
     * Decomposes the character with NFD, removes combining marks and keeps the first remaining
     * char. It returns null when nothing remains, as for a character that is itself a combining
     * mark.
     */
    private static Character deAccentChar(Character inputChar) {

        String str = inputChar.toString();

        String nfdNormalizedString = Normalizer.normalize(str, Normalizer.Form.NFD);
        Matcher matcher = pattern.matcher(nfdNormalizedString);

        String stringWithoutAccents = matcher.replaceAll("");

        if (stringWithoutAccents.length() > 0) {
            return stringWithoutAccents.charAt(0);
        }

        return null;
    }

    /**
     * Allowed characters are lowercase ASCII letters, ASCII digits and anything in
     * Constants.characterWhitelist. Uppercase letters fail unless whitelisted, which is why
     * getValidCharacterIfPossible lowercases first.
     */
    private static boolean isValidUsernameCharacter(Character character) {
        if (Constants.characterWhitelist.contains(character)) {
            return true;
        } else if (character >= 'a' && character <= 'z' || character >= '0' && character <= '9') {
            return true;
        }
        return false;
    }

    /**
     * Reads one string resource in the given language through a temporary configuration context.
     * The passed context's own configuration is left unchanged.
     */
    public static @NonNull
    String getLocalisedString(Context context, String languageCode, int stringRes) {
        Configuration langConfig = getLangConfig(context, languageCode);
        Context localisedContext = context.createConfigurationContext(langConfig);
        Resources localisedResources = localisedContext.getResources();
        return localisedResources.getString(stringRes);
    }

    /**
     * Copies the context's current configuration and swaps only the locale, so density,
     * orientation and other qualifiers still match the device. languageCode goes straight to the
     * Locale constructor, for example "de".
     */
    @NonNull
    private static Configuration getLangConfig(Context context, String languageCode) {
        Locale locale;
        locale = new Locale(languageCode);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return config;
    }

    /**
     * Application-wide version of getPx for callers without a Context; App.getApp() must already
     * return the running app. getPxF below keeps fractional pixels instead of rounding.
     */
    public static int getPx(float dp) {
        float density = App.getApp().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static float getPxF(float dp) {
        float density = App.getApp().getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Height in pixels of the activity's default display as reported by Display.getSize.
     * getScreenWidthPx returns the x of the same reading.
     */
    public static int getScreenHeightPx(Activity activity) {
        WindowManager wm = activity.getWindowManager();

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        Point point = new Point();
        display.getSize(point);

        return point.y;
    }

    public static int getScreenWidthPx(Activity activity) {
        WindowManager wm = activity.getWindowManager();

        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        Point point = new Point();
        display.getSize(point);

        return point.x;
    }

    /**
     * Builds the same padded hit rect as the other helpers and adds its delegate to composite,
     * without setting any delegate on the parent. It should run after layout, as
     * createTouchDelegate ensures by posting.
     */
    private static void addTouchDelegateToComposite(View clickArea, int extraDistance, TouchDelegateComposite composite) {
        Rect inset = new Rect();
        clickArea.getHitRect(inset);
        inset.top -= extraDistance;
        inset.left -= extraDistance;
        inset.right += extraDistance;
        inset.bottom += extraDistance;

        TouchDelegate touchDelegate = new TouchDelegate(inset, clickArea);

        composite.addDelegate(touchDelegate);
    }

    /**
     * Synchronous, so clickArea must already be laid out. It replaces any delegate on the parent
     * and is skipped when the parent is missing or not a View.
     */
    private static void setTouchDelegateOnParent(View clickArea, int extraDistance) {
        Rect inset = new Rect();
        clickArea.getHitRect(inset);
        inset.top -= extraDistance;
        inset.left -= extraDistance;
        inset.right += extraDistance;
        inset.bottom += extraDistance;
        TouchDelegate touchDelegate = new TouchDelegate(inset, clickArea);
        if (clickArea.getParent() instanceof View) {
            ((View) clickArea.getParent()).setTouchDelegate(touchDelegate);
        }
    }

    /**
     * Only the five ids layer1 to layer5 are accepted, with exact case. A null id throws
     * NullPointerException from the string switch.
     */
    public static boolean isLayerValid(String layerId) {
        switch (layerId) {
            case "layer1":
            case "layer2":
            case "layer3":
            case "layer4":
            case "layer5":
                return true;
        }
        return false;
    }

    /**
     * Avoids repeating the maker when the model string already starts with it, case-sensitively.
     * Maker ABC with model "ABC 5" gives "ABC 5"; with model "Z9" it gives "ABC Z9".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * Adds the stored counts for the same five layer ids that isLayerValid accepts; each count is
     * read through PrefUtils.
     */
    public static int getTotalLayerCount(Context context) {

        int layerCount1 = PrefUtils.getPrefLayerCount(context, "layer1");
        int layerCount2 = PrefUtils.getPrefLayerCount(context, "layer2");
        int layerCount3 = PrefUtils.getPrefLayerCount(context, "layer3");
        int layerCount4 = PrefUtils.getPrefLayerCount(context, "layer4");
        int layerCount5 = PrefUtils.getPrefLayerCount(context, "layer5");

        return layerCount1 + layerCount2 + layerCount3 + layerCount4 + layerCount5;
    }

    /**
     * Starts crash reporting, re-enables Branch tracking and subscribes the user's push channel,
     * in that order. This happens only when there is a context, a logged-in user and recorded
     * consent.
     */
    public static void enableThirdParty(Context context) {
        if (context != null && ParseUser.getCurrentUser() != null && hasUserConsentedToGDPR(ParseUser.getCurrentUser())) {
            initCrashlytics();
            enableBranch(context);
            parsePushAddChannel();
        }
    }

    /**
     * Any one of the three consent dates being set counts as consent; only when all three are
     * missing is there none.
     */
    public static boolean hasUserConsentedToGDPR(ParseUser currentUser) {

        Date consentAge16 = currentUser.getDate("consentAge16");
        Date consentPrivacyPolicy = currentUser.getDate("consentPrivacyPolicy");
        Date consentTermsAndConditions = currentUser.getDate("consentTermsAndConditions");

        return consentAge16 != null || consentPrivacyPolicy != null || consentTermsAndConditions != null;
    }

    /**
     * Unsubscribes the current user's push channel, undoing that step of enableThirdParty.
     */
    public static void disableThirdParty(Context context) {
        disableBranch(context);
        parsePushRemoveChannel();
    }

    /**
     * Formats value as USD when currencyCode is exactly "USD", and as EUR otherwise, including for
     * null. Symbol placement and separators follow the device locale. Minimum and maximum fraction
     * digits are both fractionDigits, so 0 always rounds to a whole amount and 2 always shows two
     * decimals.
     */
    public static String getCurrencyFormattedString(float value, String currencyCode, int fractionDigits) {

        String code = "EUR";
        if (currencyCode != null) {
            code = currencyCode.equals("USD") ? "USD" : "EUR";
        }

        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
        Currency euroCurrency = Currency.getInstance(code);
        currencyFormatter.setCurrency(euroCurrency);
        currencyFormatter.setMinimumFractionDigits(fractionDigits);
        currencyFormatter.setMaximumFractionDigits(fractionDigits);

        return currencyFormatter.format(value);
    }

    /**
     * True only if Integer.parseInt accepts str. Null, empty or padded strings, decimals and
     * values outside the int range such as 3000000000 all give false.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            // str is not numeric
            return false;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, a null first argument never equals a non-null
     * second one, and otherwise o1.equals decides.
     */
    public static boolean objectEquals(Object o1, Object o2) {
        if (o1 == null && o2 == null)
            return true;
        else if (o1 == null)
            return false;
        else
            return o1.equals(o2);
    }

    /**
     * Hands out ids from View.generateViewId, which are meant not to clash with build-time R.id
     * values.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * Subscribes to the per-user channel user_<objectId> so pushes can target one user. Exceptions
     * thrown at call time are swallowed, and background failures are not observed.
     */
    private static void parsePushAddChannel() {
        if (ParseUser.getCurrentUser() != null) {
            try {
                ParsePush.subscribeInBackground("user_" + ParseUser.getCurrentUser().getObjectId());
            } catch (Exception ex) {
                // subscription failures are ignored
            }
        }
    }

    private static final void parsePushRemoveChannel() {
        if (ParseUser.getCurrentUser() != null) {
            ParsePush.unsubscribeInBackground("user_" + ParseUser.getCurrentUser().getObjectId());
        }
    }

    private static void disableBranch(Context context) {
    }

    /**
     * Passing false to disableTracking turns Branch tracking back on.
     */
    private static void enableBranch(Context context) {
        Branch branch = Branch.getAutoInstance(context);
        branch.disableTracking(false);
    }

    private static void initCrashlytics() {
        CrashUtils.init();
    }

    /**
     * Counts whole days from d1 to d2 in epoch milliseconds and adds one; returns 0 when d2 is not
     * later. For example, 1 hour apart gives 0 + 1 = 1, and exactly 48 hours gives 2 + 1 = 3. A
     * day is fixed at 86,400,000 ms, with no time zone or daylight-saving handling.
     */
    public static int getDifferenceDays(long d1, long d2) {

        if (d1 < d2) {
            long diffInMs = d2 - d1;
            return (int) (diffInMs / (24 * 60 * 60 * 1000)) + 1;
        }

        return 0;
    }

    public static Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Opens an asset PDF in an external viewer. It reuses a copy in the external cache or copies
     * the asset there first, then shares it through a FileProvider URI with read permission. A
     * toast is shown when there is no cache, no asset or no viewer.
     */
    public static void openPdf(String pdfName, Activity activity) {

        File cacheDir = activity.getExternalCacheDir();
        if (cacheDir == null) {
            Toast.makeText(activity, R.string.error_open_pdf, Toast.LENGTH_SHORT).show();
            return;
        }

        File pdfFile = new File(cacheDir + "/" + pdfName);
        // A file already in the cache is used as is, so the asset is not copied again while that
        // file exists.
        boolean pdfReady = pdfFile.exists();
        if (!pdfReady) {
            pdfReady = copyPdfFromAssets(pdfName, activity);
        }

        if (!pdfReady) {
            Toast.makeText(activity, R.string.error_open_pdf, Toast.LENGTH_SHORT).show();
            return;
        }

        // getUriForFile throws IllegalArgumentException unless the authority names a FileProvider
        // configured to expose this cache path.
        Uri uri = FileProvider.getUriForFile(activity, "com.fensalix.app.fileprovider", new File(activity.getExternalCacheDir() + "/" + pdfName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // check if there is an app installed to handle pdfs
        PackageManager packageManager = activity.getPackageManager();
        // Checking for a handler first matters because startActivity would throw
        // ActivityNotFoundException if none exists.
        if (intent.resolveActivity(packageManager) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.error_app_for_pdf, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Searches the top level of assets for a name matching pdfName, ignoring case, and copies the
     * first match into the external cache under the asset's own name. Returns false when there is
     * no match or an IOException occurs.
     */
    private static boolean copyPdfFromAssets(String pdfName, Activity activity) {
        AssetManager assetManager = activity.getAssets();

        try {
            for (String assetName : assetManager.list("")) {
                if (assetName.equalsIgnoreCase(pdfName)) {
                    InputStream in = assetManager.open(assetName);
                    OutputStream out = new FileOutputStream(activity.getExternalCacheDir() + "/" + assetName);
                    copyFile(in, out);
                    in.close();
                    out.flush();
                    out.close();
                    return true;
                }
            }
        } catch (IOException ex) {
            return false;
        }
        return false;
    }

    /**
     * Copies until end of stream in 1 KB chunks, writing only the bytes each read returned. The
     * caller closes both streams.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Builds an ACTION_SEND intent for an image. The uri goes in EXTRA_STREAM, userId goes in as
     * the text and share goes under the custom extra_url key, with read permission on the uri
     * granted to the receiving app.
     */
    public static Intent shareIntent(Uri uri, String userId, String share) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra("extra_url", share);
        shareIntent.putExtra(Intent.EXTRA_TEXT, userId);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return shareIntent;
    }


    /**
     * Describes the invite link content: title from resources, the current user's avatar when
     * there is one, and referral metadata carrying userId. Pair it with
     * createInviteFriendLinkProperties to produce the link.
     */
    public static BranchUniversalObject createInviteFriendLink(Context context, String userId) {

        ParseUser currentUser = ParseUser.getCurrentUser();

        String photoUrl = TransformUtils.createUserItem(currentUser).getAvatarUrl();

        // Fallback image used when the current user has no avatar URL.
        String imageUrl = "http://outfits.example/pr_img/iTunesArtwork@2x.png";
        if (photoUrl != null) {
            imageUrl = photoUrl;
        }

        String title = context.getString(R.string.branch_description_invite_friends);
        BranchUniversalObject universalObject = new BranchUniversalObject();
        universalObject.setTitle(title);
        universalObject.setContentImageUrl(imageUrl);

        ContentMetadata metadata = new ContentMetadata();
        metadata.addCustomMetadata("isReferral", "true");
        metadata.addCustomMetadata("fromUserId", userId);
        universalObject.setContentMetadata(metadata);

        universalObject.listOnGoogleSearch(context.getApplicationContext());

        return universalObject;
    }

    /**
     * Link settings for an invite: Sharing channel, Invite Friends feature, android tag and a
     * desktop fallback URL. The alias is derived from userId, so the same user always gets the
     * same alias.
     */
    public static LinkProperties createInviteFriendLinkProperties(String userId) {
        String referrerId = obfuscateUserId(userId);

        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setChannel("Sharing");
        linkProperties.setFeature("Invite Friends");
        linkProperties.setAlias(referrerId);
        linkProperties.addControlParameter("$desktop_url", "http://app.outfits.example");
        linkProperties.addTag("android");

        return linkProperties;
    }

    /**
     * Describes a shared outfit with a fixed title, the default icon, public indexing, the app's
     * keyword list and type metadata.
     */
    public static BranchUniversalObject createShareOutfitLink(Context context, String outfitId, String type) {

        String title = context.getString(R.string.branch_description_share_outfit);

        ContentMetadata metadata = new ContentMetadata();
        metadata.addCustomMetadata("type", type);
        metadata.addCustomMetadata("isBranchLink", "true");

        BranchUniversalObject universalObject = new BranchUniversalObject();
        universalObject.setTitle(title);

        // use default icon
        universalObject.setContentImageUrl("http://outfits.example/pr_img/iTunesArtwork@2x.png");
        universalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        universalObject.addKeyWords(new java.util.ArrayList<>(Constants.branchKeywords));
        // When outfitId is given, it becomes both the canonical identifier and the objectId
        // metadata; without it neither is set.
        if (outfitId != null) {
            universalObject.setCanonicalIdentifier(outfitId);
            metadata.addCustomMetadata("objectId", outfitId);
        }
        universalObject.setContentMetadata(metadata);

        universalObject.listOnGoogleSearch(context.getApplicationContext());

        return universalObject;
    }

    /**
     * Same channel and tag as invites, but with the Share Outfit feature and no alias or desktop
     * URL.
     */
    public static LinkProperties createShareOutfitLinkProperties() {
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setChannel("Sharing");
        linkProperties.setFeature("Share Outfit");
        linkProperties.addTag("android");

        return linkProperties;
    }
}
