/*
 * Fetches the ViewModelStore from the lazy owner, which is resolved on demand at call time.
 */
package com.sysalor.pdf.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreResolver(
    private val owner: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return owner.value.viewModelStore
    }
}
