/*
 * Sealed option type; key is compared with the fetched remote-config string.
 */
package com.fensalix.app.remoteconfigs

sealed interface RemoteConfigOption {

    val key: String
}
