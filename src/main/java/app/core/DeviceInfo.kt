/*
 * Collects device and app facts (version, ABI, screen size, GPU and storage) into a plain-text
 * report and a user-agent string. buildReport reads the storage getters and the ScreenUtils
 * extensions, then appends lines in a fixed order between two divider lines. getUserAgent combines
 * the package name, the version and a filtered model name. Storage figures come from StatFs, both
 * on the data directory and on the app's external files directory.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.opengl.GLES20
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import app.core.ScreenUtils.screenHeight
import app.core.ScreenUtils.screenWidth
import java.util.regex.Pattern

object DeviceInfo {
    /**
     * Reads versionName from this package's own PackageInfo. The lookup declares
     * NameNotFoundException, which buildReport catches.
     */
    val Context.appVersion: String
        get() = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName

    @JvmStatic
    val cpuAbi: String
        get() {
            // Takes the first entry of the ABI list, which is the most preferred one. Falls back
            // to the literal "ARMv7" when the array is null or empty.
            val abis = Build.SUPPORTED_ABIS
            return if (abis?.isNotEmpty() == true) abis[0] else "ARMv7"
        }

    @JvmStatic
    fun buildReport(context: Context, emailReportTail: String?): String {
        // Byte counts are turned into readable size strings. sizes[0] is the total and sizes[1]
        // the available external storage, and both are 0 when external storage is not mounted.
        val totalData = Formatter.formatFileSize(context, totalDataBytes)
        val availableData = Formatter.formatFileSize(context, availableDataBytes)
        val sizes = getStorageSizes(context)
        val totalSd = Formatter.formatFileSize(context, sizes[0])
        val availableSd = Formatter.formatFileSize(context, sizes[1])

        val builder = StringBuilder()
        try {
            builder.append("\n\n")
            builder.append("--------------------------------------------\n")
            builder.append("App Version:" + context.appVersion + "\n")
            builder.append("Android Version:" + Build.VERSION.RELEASE + "\n")
            builder.append("Device Model:" + Build.BRAND + "-" + Build.MODEL + "\n")
            builder.append("Device Width:" + context.screenWidth + "\n")
            builder.append("Device Height:" + context.screenHeight + "\n")
            builder.append("Device CPU:$cpuAbi\n")
            // The renderer and vendor strings are read from the OpenGL context current on the
            // calling thread.
            builder.append("Device GPU:" + GLES20.glGetString(GLES20.GL_RENDERER) + "  " + GLES20.glGetString(GLES20.GL_VENDOR) + "\n")
            builder.append("Device Capacity:$totalData\n")
            builder.append("Device Available:$availableData\n")
            builder.append("Device Capacity(SD Card):$totalSd\n")
            builder.append("Device Available(SD Card):$availableSd\n")
            builder.append("--------------------------------------------\n")
            // A null tail leaves the report ending at the second divider line.
            if (emailReportTail != null) {
                builder.append(emailReportTail)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    @JvmStatic
    fun getUserAgent(context: Context): String {
        // Produces text shaped like GOOGLEPLAY/com.example.app/1.0 (Linux; U; Android 13;
        // MODEL-X/brand).
        val versionName = context.appVersion
        return "GOOGLEPLAY/" + context.packageName + "/" + versionName + " (Linux; U; Android " + Build.VERSION.RELEASE + "; " + this.deviceModelName + "/" + Build.BRAND + ")"
    }

    @JvmStatic
    val totalDataBytes: Long
        get() {
            val data = Environment.getDataDirectory()
            val statFs = StatFs(data.path)
            // Total size is block count times block size, computed as Long. For example, 1,000,000
            // blocks of 4096 bytes gives 4,096,000,000 bytes.
            return statFs.blockCountLong * statFs.blockSizeLong
        }

    @JvmStatic
    val availableDataBytes: Long
        get() {
            val data = Environment.getDataDirectory()
            val statFs = StatFs(data.path)
            // Counts only the blocks available to the app, so the result can be smaller than the
            // raw free space.
            return statFs.availableBlocksLong * statFs.blockSizeLong
        }

    @JvmStatic
    fun getStorageSizes(context: Context): LongArray {
        // Index 0 holds total bytes and index 1 available bytes. Both stay 0 unless the storage
        // state is MEDIA_MOUNTED.
        val sizes = LongArray(2)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // An empty type string asks for the root of the app-specific external files directory.
            // When that is null, the code falls back to the internal filesDir, so the figures then
            // describe internal storage.
            var dir = context.getExternalFilesDir("")
            if (dir == null) {
                dir = context.filesDir
            }
            val statFs = StatFs(dir.path)
            sizes[0] = statFs.blockSizeLong * statFs.blockCountLong
            sizes[1] = statFs.availableBlocksLong * statFs.blockSizeLong
        }
        return sizes
    }

    val deviceModelName: String
        get() {
            val modelNumber = Build.MODEL
            // Keeps runs of letters, digits, hyphens, whitespace, dots, semicolons and slashes.
            // Any other character splits the model into separate matches.
            val pattern = Pattern.compile("[a-zA-Z0-9-\\s\\.;/]+")
            val matcher = pattern.matcher(modelNumber)
            val builder = StringBuilder()
            var pos = 0
            // find(pos) restarts the search at pos, and each next start is one past the previous
            // match end. A match that is a single space is dropped. For example, "Model 7" matches
            // whole with end 7, so pos becomes 8, which is at least the length, and the loop stops
            // with "Model 7". An empty model gives an empty result.
            while (matcher.find(pos)) {
                val temp = matcher.group()
                if (temp != " ") {
                    builder.append(temp)
                }
                pos = matcher.end() + 1
                if (pos >= modelNumber.length) {
                    break
                }
            }
            return builder.toString()
        }
}
