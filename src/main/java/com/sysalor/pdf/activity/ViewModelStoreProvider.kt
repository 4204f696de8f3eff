/*
 * Gives ViewModelLazy this activity's ViewModelStore, so the view model lives as long as that
 * store.
 */
package com.sysalor.pdf.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
