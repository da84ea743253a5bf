package com.fensalix.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The caption field's hashtag and mention tokens (posting an outfit rests on them). */
public class HashtagTokenizerTest {
    private final HashtagTokenizer tokenizer = new HashtagTokenizer();

    @Test
    public void tokenStartsAtHashOrAtOnlyAfterSpaceOrAtTheStart() {
        assertEquals(0, tokenizer.findTokenStart("#spring", 7));
        assertEquals(5, tokenizer.findTokenStart("look @anna", 10));
        // A # inside a word starts no token: the cursor comes back.
        assertEquals(3, tokenizer.findTokenStart("a#b", 3));
    }

    @Test
    public void tokenEndsAtTheNextSpaceAndTerminatesWithOne() {
        assertEquals(7, tokenizer.findTokenEnd("#spring look", 1));
        // From the text's start, and at a line break as at a space.
        assertEquals(7, tokenizer.findTokenEnd("#spring look", 0));
        assertEquals(7, tokenizer.findTokenEnd("#spring\nlook", 1));
        assertEquals("#spring ", tokenizer.terminateToken("#spring").toString());
        assertEquals("#spring ", tokenizer.terminateToken("#spring ").toString());
    }
}
