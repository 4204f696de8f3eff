/*
 * Serves as a base activity that pins the font scale to 1, so text sized in sp ignores the system
 * font-size setting.
 */
package com.sysalor.common.base

import android.content.res.Configuration
import android.content.res.Resources

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    /**
     * 解决系统字体缩放问题
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // The configuration is copied so the activity's own one is left unchanged. For example, a
        // fontScale of 1.3 becomes 1.0 in a fresh context's resources.
        val configuration = Configuration(resources.configuration)
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            return createConfigurationContext(configuration).resources
        }
        return resources
    }
}
