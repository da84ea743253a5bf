/*
 * Declares File with an empty companion, so it provides no type value.
 */
package com.fensalix.app.type

public class File {
    public companion object {
    }
}
