/*
 * A function that hands back the fragment passed at construction, unchanged, on every invocation.
 */
package com.sysalor.pdf.fragment

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducerAlt(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
