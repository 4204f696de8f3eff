/*
 * Returns the ViewModelStore of the lazily held owner, and forces that owner only when the
 * function is invoked.
 */
package com.sysalor.pdf.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreLookup(
    private val owner: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return owner.value.viewModelStore
    }
}
