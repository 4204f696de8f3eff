// Stand-in for retrofit-url-manager (me.jessyan:retrofit-url-manager, not served): an OkHttp
// interceptor that swaps each request's scheme, host and port for a registered base URL. A
// request names its domain in the "Domain-Name" header; without one the global domain is used.
package me.jessyan.retrofiturlmanager

import android.util.Log
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class RetrofitUrlManager private constructor() {
    private val domains = HashMap<String, HttpUrl>()
    private var debug = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun putDomain(domainName: String, domainUrl: String) {
        synchronized(domains) { domains[domainName] = domainUrl.toHttpUrl() }
    }

    fun setGlobalDomain(globalDomain: String) = putDomain(GLOBAL_DOMAIN_NAME, globalDomain)

    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(Interceptor { chain ->
        val request = chain.request()
        val name = request.header(DOMAIN_NAME_HEADER) ?: GLOBAL_DOMAIN_NAME
        val base = synchronized(domains) { domains[name] } ?: return@Interceptor chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        if (debug) Log.d("RetrofitUrlManager", "${request.url} -> $url")
        chain.proceed(request.newBuilder().removeHeader(DOMAIN_NAME_HEADER).url(url).build())
    })

    companion object {
        const val DOMAIN_NAME_HEADER = "Domain-Name"
        private const val GLOBAL_DOMAIN_NAME = "me.jessyan.retrofiturlmanager.globalDomain"
        private val instance = RetrofitUrlManager()

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = instance
    }
}
