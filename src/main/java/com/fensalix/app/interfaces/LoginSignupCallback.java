/*
 * Declares one callback method, onLoginComplete, which takes a single string.
 */
package com.fensalix.app.interfaces;

public interface LoginSignupCallback {
    void onLoginComplete(String value);
}
