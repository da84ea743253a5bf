/*
 * Declares an empty final class with no members of its own.
 */
package com.apollographql.apollo.runtime;

public final class R_2 {

}
