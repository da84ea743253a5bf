/*
 * Declares an internal class that has no members or constructor parameters.
 */
package com.fensalix.app.itemDrawer

internal class CategoryRepository
