/*
 * Plugs Gson into Retrofit: every response body, whatever type the service method declares, is
 * streamed as characters and parsed straight into that type.
 */
package converter

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads each response body of the server as JSON into the method's return type, with Gson.
 * Request bodies are built by the caller, so none is converted here.
 */
object Converters {
    fun create(gson: Gson = Gson()): Converter.Factory = object : Converter.Factory() {
        // Never returns null, so Retrofit never asks a later factory for a response converter; use
        // closes the body whether Gson succeeds or throws.
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
            body.use { gson.fromJson<Any?>(it.charStream(), type) }
        }
    }
}
