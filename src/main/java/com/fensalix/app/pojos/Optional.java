/*
 * Wraps a value that may be null. isEmpty reports absence, and getValue returns the value or
 * throws NoSuchElementException when it is null, so callers check isEmpty first.
 */
package com.fensalix.app.pojos;

import java.util.NoSuchElementException;

public class Optional<M> {

    public final Object value;

    public Optional(Object value) {
        this.value = value;
    }

    public Object getValue() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isEmpty() {
        return value == null;
    }

}
