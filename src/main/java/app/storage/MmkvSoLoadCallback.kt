package app.storage

import android.app.Application
import app.log.LogCategory
import log.Logger
import app.nativelib.NativeLibraryLoader
import com.tencent.mmkv.MMKV

class MmkvSoLoadCallback(private val application: Application) : MMKV.LibLoader {
    /**
     * Only Exception is caught and logged with the name. An Error from the loader is not caught
     * here.
     */
    override fun loadLibrary(libName: String) {
        Logger.instance.info(LogCategory.LC_STORE_DATA, "加载库", libName)
        try {
            NativeLibraryLoader.load(application, libName)
        } catch (e: Exception) {
            Logger.instance.error(LogCategory.LC_STORE_DATA, "mmkv相关库加载失败", libName)
        }
    }
}
