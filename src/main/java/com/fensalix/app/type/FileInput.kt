/*
 * Holds no fields, so any two FileInput instances are equal, every hashCode is 0, and toString
 * prints file, upload and unlink as null.
 */
package com.fensalix.app.type

public class FileInput {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is FileInput) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        return 0
    }

    public override fun toString(): kotlin.String {
        return "FileInput(file=null, upload=null, unlink=null)"
    }
}
