// Stands in for Twitter Kit's TwitterConfig (not served): the settings handed to Twitter.initialize.
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * A null Context makes the Builder throw NullPointerException here, while Twitter Kit's Builder
 * throws IllegalArgumentException.
 */
public class TwitterConfig {
    final Context context;
    final DefaultLogger logger;
    final TwitterAuthConfig authConfig;
    final boolean debug;

    TwitterConfig(Builder builder) {
        context = builder.context;
        logger = builder.logger;
        authConfig = builder.authConfig;
        debug = builder.debug;
    }

    public static class Builder {
        private final Context context;
        private DefaultLogger logger;
        private TwitterAuthConfig authConfig;
        private boolean debug;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder logger(DefaultLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
