/*
 * An empty object; nothing here reads or writes any value.
 */
package com.fensalix.app.adapter

object WallpaperWithTypeQuery_VariablesAdapter {
}
