/*
 * Tests MentionHashtagStyler by running it on an AnnotatedString.Builder that holds a text, then
 * reading back the span styles it added. style builds the text, calls invoke with the cap on shown
 * characters, and returns the spans. The first case shows a span cut at the cap and a span
 * starting past it being dropped. The second shows that a cap larger than the text falls back to
 * the text's length.
 */
package com.fensalix.app.compose.composable;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Mention and hashtag styles of a description stay inside the shown part of the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MentionHashtagStylerTest {

    private static List<AnnotatedString.Range<SpanStyle>> style(String text, int maxChars,
            List<DescriptionMention> mentions, List<DescriptionHashtag> hashtags) {
        AnnotatedString.Builder builder = new AnnotatedString.Builder();
        builder.append(text);
        new MentionHashtagStyler(mentions, hashtags).invoke(builder, maxChars);
        return builder.toAnnotatedString().getSpanStyles();
    }

    @Test
    public void spansAreClampedToTheShownTextAndLaterOnesDropped() {
        String text = "hi Anna and #tag then Bob";
        // Each mention holds the shown name and its start offset. Anna at 3 is expected to end at
        // 7, using the four letters of the name, not the five of "@anna".
        List<DescriptionMention> mentions = Arrays.asList(
                new DescriptionMention(new MentionedUser("1", "@anna", "Anna"), 3),
                new DescriptionMention(new MentionedUser("2", "@bob", "Bob"), 22));
        // #tag starts at 12 and would end at 16, one past the cap of 15, so it is cut to 12–15.
        List<DescriptionHashtag> hashtags = Collections.singletonList(new DescriptionHashtag("#tag", 12));

        List<AnnotatedString.Range<SpanStyle>> spans = style(text, 15, mentions, hashtags);

        // Anna, the shown name, is styled whole, #tag is cut at the cap of 15, Bob starts past the cap and is dropped
        assertEquals(2, spans.size());
        assertEquals(3, spans.get(0).getStart());
        assertEquals(7, spans.get(0).getEnd());
        assertEquals(12, spans.get(1).getStart());
        assertEquals(15, spans.get(1).getEnd());
    }

    @Test
    public void capIsTheTextLengthWhenMoreCharsAreAllowed() {
        // A cap of 100 is past the 12-character text. #longtagger from 4 would end at 15, so the
        // span is cut at 12, the text's length.
        List<AnnotatedString.Range<SpanStyle>> spans = style("see #longtag", 100,
                Collections.<DescriptionMention>emptyList(),
                Collections.singletonList(new DescriptionHashtag("#longtagger", 4)));

        assertEquals(1, spans.size());
        assertEquals(4, spans.get(0).getStart());
        assertEquals(12, spans.get(0).getEnd());
    }
}
