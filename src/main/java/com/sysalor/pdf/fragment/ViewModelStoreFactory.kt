/*
 * Wraps a function that produces a ViewModelStoreOwner and calls it afresh on every invocation,
 * caching nothing.
 */
package com.sysalor.pdf.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFactory(
    private val initializer: () -> ViewModelStoreOwner
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = initializer()
}
