// Stands in for the Parse LiveQuery client's error type (not served): an error the server reported.
package com.parse;

public class LiveQueryException extends Exception {
    public LiveQueryException(String message) {
        super(message);
    }
}
