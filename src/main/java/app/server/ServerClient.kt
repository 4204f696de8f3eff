/*
 * Holds process-wide network setup. configure stores header values and maps the named domains and
 * the global domain in RetrofitUrlManager. OkHttpClient, Retrofit and ServerApi are built lazily
 * as a chain on first access to serverApi. HeaderInterceptor reads the stored fields on every
 * request, so a later configure changes headers at once, although the client is built only once.
 * configure should run before the first request; otherwise headers go out empty and domain mapping
 * uses whatever RetrofitUrlManager already holds.
 */
package app.server

import adapter.CallAdapters
import converter.Converters
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ServerClient {
    /** The system property that names the server's base URL, for example http://127.0.0.1:8080. */
    const val SERVER_URL_PROPERTY = "app.server.url"

    /**
     * Set by configure along with the fields below; HeaderInterceptor sends a null value as an
     * empty header string.
     */
    private var userAgent: String? = null

    private var uuid: String? = null

    private var userId: String? = null

    private var openId: String? = null

    /**
     * 设置基础信息。
     *
     * @param debugMode true: 测试环境；false: 正式环境；
     * @param userAgent 用户浏览器标识；
     * @param uuid      x-uuid 请求头的值；
     * @param userId    x-userid 请求头的值；
     * @param openId    x-openid 请求头的值；
     */
    fun configure(
        debugMode: Boolean,
        userAgent: String?,
        uuid: String?,
        userId: String? = null,
        openId: String? = null
    ) {
        this.userAgent = userAgent
        this.uuid = uuid
        this.userId = userId
        this.openId = openId
        // Each domain below maps to a test host in debug mode and to a production host otherwise.
        RetrofitUrlManager.getInstance().setDebug(debugMode)
        // 设置多个域名。
        RetrofitUrlManager.getInstance().putDomain(
            "push", if (debugMode) "https://sit-push.notifyhub.example" else "https://push.notifyhub.example"
        )
        RetrofitUrlManager.getInstance().putDomain(
            "matting", if (debugMode) "http://192.168.1.181:8087" else "https://vision.imagelab.example"
        )
        RetrofitUrlManager.getInstance().putDomain(
            "ocr", if (debugMode) "http://192.168.1.181:8087" else "https://vision.imagelab.example"
        )
        // The global domain applies to requests that name no domain and replaces the Retrofit
        // baseUrl host when the request is sent.
        RetrofitUrlManager.getInstance().setGlobalDomain(
            if (debugMode) "https://sit-apis.clipstudio.example" else "https://apis.clipstudio.example"
        )
        // A server named by the SERVER_URL_PROPERTY setting, such as a local stand-in, takes every
        // domain, so no request reaches the hosts above.
        System.getProperty(SERVER_URL_PROPERTY)?.let { url ->
            listOf("push", "matting", "ocr").forEach { RetrofitUrlManager.getInstance().putDomain(it, url) }
            RetrofitUrlManager.getInstance().setGlobalDomain(url)
        }
    }

    private val okHttpClient: OkHttpClient by lazy { OkHttpClientProvider() }
    private object OkHttpClientProvider {
        operator fun invoke(): OkHttpClient {
            // RetrofitUrlManager.with adds its URL-rewriting interceptor first, so the logging and
            // header interceptors added after it see the rewritten URL. Logging at BODY level
            // records full request and response bodies.
            return RetrofitUrlManager.getInstance()
                .with(OkHttpClient.Builder())
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())
                .retryOnConnectionFailure(true)
                .build()
        }

        class HeaderInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // User-Agent is removed and then set, so exactly one value is sent; header()
                // likewise replaces any existing x- headers.
                return chain.proceed(
                    chain.request().newBuilder()
                        .removeHeader("User-Agent")
                        .header("User-Agent", ServerClient.userAgent ?: "")
                        .header("x-uuid", ServerClient.uuid ?: "")
                        .header("x-userid", ServerClient.userId ?: "")
                        .header("x-openid", ServerClient.openId ?: "")
                        .build()
                )
            }
        }
    }

    /**
     * Building Retrofit reads okHttpClient, so the first access here also builds the HTTP client.
     */
    private val retrofit: Retrofit by lazy { RetrofitProvider() }
    private object RetrofitProvider {
        operator fun invoke(): Retrofit {
            return Retrofit.Builder()
                .baseUrl("https://apis.clipstudio.example")
                .addCallAdapterFactory(CallAdapters.create())
                .addConverterFactory(Converters.create())
                .client(okHttpClient)
                .build()
        }
    }

    /**
     * Entry point used by PurchaseApiImpl; the first access builds the whole client chain.
     */
    val serverApi: ServerApi by lazy { ServerApiProvider() }
    private object ServerApiProvider {
        operator fun invoke(): ServerApi {
            return retrofit.create(ServerApi::class.java)
        }
    }
}
