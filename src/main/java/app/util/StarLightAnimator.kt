/*
 * Loads a drawable by resource id into an ImageView and starts it only if it implements
 * Animatable; any other drawable is just shown.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * Shows the rating screen's star light: sets the drawable on the view and starts it when the
 * drawable is animated.
 */
object StarLightAnimator {
    fun load(context: Context, resId: Int, imageView: ImageView) {
        val drawable = ContextCompat.getDrawable(context, resId)
        imageView.setImageDrawable(drawable)
        (drawable as? Animatable)?.start()
    }
}
