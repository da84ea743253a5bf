/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.fensalix.app.interfaces;

public interface Updatable {
}
