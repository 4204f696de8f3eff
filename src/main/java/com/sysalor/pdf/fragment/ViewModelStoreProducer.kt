/*
 * Delegates each call to the given initializer and returns whatever ViewModelStoreOwner it
 * produces, without caching.
 */
package com.sysalor.pdf.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val initializer: () -> ViewModelStoreOwner
) : kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return initializer.invoke()
    }
}
