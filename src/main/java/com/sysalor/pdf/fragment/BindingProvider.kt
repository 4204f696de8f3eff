package com.sysalor.pdf.fragment

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Binds the fragment's current view (the binding already made for it, if any) and sets the
 * fragment as lifecycle owner; it throws without a view or a failed bind.
 */
class BindingProvider<T : ViewDataBinding>(private val fragment: Fragment) : () -> T {
    override fun invoke(): T {
        val view = fragment.view
        if (view == null) {
            throw IllegalStateException("Fragment ${fragment.toString()} does not have a view")
        }
        return DataBindingUtil.bind<T>(view)?.apply {
            lifecycleOwner = fragment
        } ?: throw IllegalStateException("DataBindingUtil.bind fail")
    }
}
