/*
 * Four singleton marker states that an auto-save process can report.
 */
package com.fensalix.app.viewmodels

interface AutoSaveState {
    object Idle : AutoSaveState
    object Saving : AutoSaveState
    object Restoring : AutoSaveState
    object Clearing : AutoSaveState
}
