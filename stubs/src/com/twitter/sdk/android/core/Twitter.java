// Stands in for Twitter Kit (com.twitter.sdk, not served), a sign-in service: initialize keeps the
// configuration and nothing else. Sign-in itself runs through com.parse.twitter.ParseTwitterUtils.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
