/*
 * Binds a DialogFactory owner to a SavedStateRegistry so its state can be attached, restored and
 * saved. performAttach must run while the owner's lifecycle is still INITIALIZED, and it throws
 * otherwise. It passes a Recreator for the owner to the lifecycle and attaches the registry.
 * performRestore attaches first if needed, hands the bundle to the registry only before the owner
 * reaches STARTED, and throws after that. performSave passes the output bundle to the registry.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Attaches, restores and saves the [SavedStateRegistry] of an owner.
 */
class SavedStateRestarter private constructor(
    private val owner: DialogFactory
) {
    val registryController = SavedStateRegistry()

    /**
     * Becomes true after attachment, so performRestore does not attach a second time.
     */
    private var isRestored = false

    companion object {
        @JvmStatic
        fun create(owner: DialogFactory): SavedStateRestarter = SavedStateRestarter(owner)
    }

    fun performAttach() {
        val lifecycle: Lifecycle = owner.lifecycle
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw java.lang.IllegalStateException(
                "Restarter must be created only during owner's initialization stage"
            )
        }
        lifecycle.a(Recreator(owner))
        registryController.performAttach(lifecycle)
        isRestored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!isRestored) {
            performAttach()
        }
        val lifecycle: Lifecycle = owner.lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registryController.f(savedState)
        } else {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
    }

    fun performSave(outBundle: Bundle) {
        registryController.g(outBundle)
    }

}
