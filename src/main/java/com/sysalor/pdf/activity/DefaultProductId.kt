/*
 * Yields whatever SkuStore's getRetentionSku returns for a fixed identifier string.
 */
package com.sysalor.pdf.activity

import app.billing.SkuStore

internal object DefaultProductId : () -> String {

    override fun invoke(): String {
        return SkuStore.instance.getRetentionSku("cam.scanner.year.19.99_3")
    }
}
