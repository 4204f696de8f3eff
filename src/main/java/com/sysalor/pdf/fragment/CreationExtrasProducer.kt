/*
 * Resolves CreationExtras in order: the initializer's result first, then the owner's default
 * extras if it offers a default factory, and finally CreationExtras.Empty.
 */
package com.sysalor.pdf.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val initializer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        initializer?.invoke()?.let { extras ->
            return extras
        }
        // The safe cast yields null for owners without a default factory, and the call falls
        // through to Empty.
        val contextExtras =
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return contextExtras ?: CreationExtras.Empty
    }
}
