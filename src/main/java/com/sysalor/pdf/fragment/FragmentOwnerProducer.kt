/*
 * A function that returns the same fragment it was constructed with on every call.
 */
package com.sysalor.pdf.fragment

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
