/*
 * Supplies ViewModel creation extras by calling the given initializer when it is non-null,
 * otherwise the activity's default extras.
 */
package com.sysalor.pdf.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val initializer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return initializer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
