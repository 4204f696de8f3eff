/*
 * Supplies CreationExtras for creating a ViewModel in three tiers. It uses the initializer's
 * result if it gives one, then the owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory, and otherwise CreationExtras.Empty.
 */
package com.sysalor.pdf.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasFallbackProducer(
    private val initializer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = initializer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is read only here, so it is never touched when the initializer returns
        // extras.
        val ownerValue = owner.value
        val extras = if (ownerValue is HasDefaultViewModelProviderFactory) {
            ownerValue.defaultViewModelCreationExtras
        } else {
            null
        }
        return extras ?: CreationExtras.Empty
    }
}
