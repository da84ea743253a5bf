package com.fensalix.app.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fensalix.app.interfaces.EdgeToEdgeCapable

object EdgeToEdgeHelper {

    /**
     * Registra un listener de WindowInsets en la vista de contenido y entrega al handler
     * los insets de las barras del sistema y del teclado
     */
    fun setupEdgeToEdge(
        activity: ComponentActivity, insetsHandler: (Insets, Insets) -> Unit
    ) {
        // The listener goes on android.R.id.content. Setting another listener on this view
        // replaces this one, since a view holds a single listener.
        val rootView = activity.findViewById<View>(android.R.id.content)!!
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            insetsHandler(systemBars, ime)

            // Insets are returned unconsumed, so child views still receive them after the handler
            // runs.
            insets
        }
    }

    // ===== HELPER METHODS FOR COMMON OPERATIONS =====

    /**
     * Helper simplificado - aplica todos los insets al root view y, con teclado visible,
     * el inset del teclado al bottom
     */
    @JvmStatic
    fun setupEdgeToEdgeSimple(
        activity: ComponentActivity, rootViewId: Int? = null
    ) {
        // The target id is resolved once, at setup, not on each insets dispatch.
        val targetRootViewId = rootViewId ?: findRootViewId(activity)
        setupEdgeToEdge(activity) { systemBars, ime ->
            applyAllInsets(activity, targetRootViewId, systemBars)

            // Si hay teclado, aplicar inset adicional al bottom
            if (ime.bottom > 0) {
                // This runs after applyAllInsets, so ime.bottom overwrites systemBars.bottom. When
                // the keyboard hides, ime.bottom is 0 and the next dispatch restores
                // systemBars.bottom.
                activity.findViewById<View>(targetRootViewId)?.apply {
                    setPadding(
                        paddingLeft, paddingTop, paddingRight, ime.bottom
                    )
                }
            }
        }
    }

    /**
     * Encuentra el ID de la vista raíz automáticamente
     */
    @JvmStatic
    fun findRootViewId(activity: ComponentActivity): Int {
        // getIdentifier returns 0 for an id missing from resources. List order sets priority: the
        // first id that exists and is found in the layout wins.
        val possibleIds = listOf(
            activity.resources.getIdentifier("main_root", "id", activity.packageName),
            activity.resources.getIdentifier("root_layout", "id", activity.packageName),
            activity.resources.getIdentifier("container", "id", activity.packageName),
            android.R.id.content
        )


        // android.R.id.content is also the fallback, so this never returns 0.
        return possibleIds.firstOrNull { it != 0 && activity.findViewById<View>(it) != null }
            ?: android.R.id.content
    }

    /**
     * Aplica el bottom inset al input container
     */
    @JvmStatic
    fun handleKeyboardInsets(
        activity: ComponentActivity, inputContainerId: Int, systemBars: Insets, ime: Insets
    ) {
        val inputContainer = activity.findViewById<View>(inputContainerId)

        // The bottom padding is either the keyboard inset or the bar inset, never their sum. Left,
        // top and right padding are kept.
        if (ime.bottom > 0) {
            // Teclado visible: respetar el inset del teclado
            inputContainer?.setPadding(
                inputContainer.paddingLeft,
                inputContainer.paddingTop,
                inputContainer.paddingRight,
                ime.bottom
            )
        } else {
            // Teclado oculto: respetar el bottom inset de las barras del sistema
            inputContainer?.setPadding(
                inputContainer.paddingLeft,
                inputContainer.paddingTop,
                inputContainer.paddingRight,
                systemBars.bottom
            )
        }
    }

    /**
     * Aplica todos los insets al root view
     */
    @JvmStatic
    fun applyAllInsets(
        activity: ComponentActivity, viewId: Int, insets: Insets
    ) {
        // This replaces all four paddings, including any set in the layout XML.
        activity.findViewById<View>(viewId)?.apply {
            setPadding(
                insets.left, insets.top, insets.right, insets.bottom
            )
        }
    }

    /**
     * Aplica solo el top inset al root view
     */
    @JvmStatic
    fun applyTopInset(
        activity: ComponentActivity, viewId: Int, insets: Insets
    ) {
        // Only the top padding changes. Left, right and bottom keep their current values.
        activity.findViewById<View>(viewId)?.apply {
            setPadding(
                paddingLeft, insets.top, paddingRight, paddingBottom
            )
        }
    }

    /**
     * Aplica solo el bottom inset a un contenedor específico
     */
    @JvmStatic
    fun applyBottomInset(
        activity: ComponentActivity, viewId: Int, insets: Insets
    ) {
        activity.findViewById<View>(viewId)?.apply {
            setPadding(
                paddingLeft, paddingTop, paddingRight, insets.bottom
            )
        }
    }

    // Conecta los WindowInsets de Android con las activities que implementan EdgeToEdgeCapable
    @JvmStatic
    fun setupEdgeToEdge(activity: ComponentActivity) {
        // Activities that don't implement EdgeToEdgeCapable get no listener at all.
        if (activity is EdgeToEdgeCapable) {
            // The inset values are dropped here. applyEdgeToEdge runs on every insets dispatch.
            setupEdgeToEdge(activity) { _, _ ->
                activity.applyEdgeToEdge()
            }
        }
    }

}
