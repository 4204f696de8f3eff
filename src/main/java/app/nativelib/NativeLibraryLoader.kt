/*
 * load ignores context and calls System.loadLibrary, which throws UnsatisfiedLinkError when the
 * library is absent.
 */
package app.nativelib

import android.content.Context

/** Loads a native library by name for the key-value store. */
object NativeLibraryLoader {
    fun load(context: Context, libName: String) = System.loadLibrary(libName)
}
