/*
 * Sets the activity's content view through data binding on first use and makes the activity the
 * binding's lifecycle owner.
 */
package com.sysalor.pdf.activity

import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

internal class FeedbackBindingFactory<T : ViewDataBinding>(private val activity: ComponentActivity, private val layoutId: Int) : () -> T {

    override fun invoke(): T {
        return DataBindingUtil.setContentView<T>(activity, layoutId).apply { lifecycleOwner = activity }
    }
}
