package app.callbacks

/**
 * The end step of the migrated-collection animation: once the saved-items section has faded out,
 * the pending action runs. Kind 0 is the only kind.
 */
class CenterSnapRunnable(private val kind: Int, private val action: Function0<*>) : Runnable {
    override fun run() {
        action.invoke()
    }
}
