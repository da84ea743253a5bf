package com.fensalix.app;

public final class BuildConfig {

}
