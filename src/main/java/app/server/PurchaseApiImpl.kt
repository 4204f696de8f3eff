/*
 * Implements PurchaseApi by putting call-specific fields into a map, adding shared fields in
 * buildRequestBody, serialising the map to JSON with Gson, encrypting the bytes and posting them
 * through ServerClient.serverApi. Version code, version name, package name and the encryption key
 * are read lazily, once per instance. lang and the request id are read anew for every request.
 * NoNetworkException and server errors propagate to the suspend caller.
 */
package app.server

import android.app.Application
import android.content.Context
import android.os.Build
import com.sysalor.datasource.common.bean.GetShuffleInfo
import com.sysalor.datasource.common.bean.Verify
import com.google.gson.Gson
import hashing.Digest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import security.Crypto
import security.HashUtil

/**
 * 购买/订阅相关的网络请求实现。
 */
class PurchaseApiImpl(
    private val application: Application,
    var lang: String
) : PurchaseApi {

    private val versionCode: Long by lazy {
        readVersionCode(application)
    }

    private val versionName: String by lazy {
        readVersionName(application)
    }

    private val packageName by lazy {
        application.packageName
    }

    private val platformId = 2

    private val signKey = "YOUR_SIGN_KEY"

    /**
     * Key bytes for Crypto.encrypt come from HashUtil.sign over signKey, computed on first use and
     * cached for the instance.
     */
    private val langTag by lazy {
        HashUtil.sign(signKey)
    }

    /** 提交Google内购的信息到后台进行校验 **/
    override suspend fun verifyPurchase(
        orderId: String,
        productId: String,
        purchaseTime: Long,
        purchaseToken: String,
        uuId: String,
        channelName: String,
    ): Verify {
        // Only call-specific fields go here, because buildRequestBody adds lang, version, package
        // and request id to this same map and would overwrite any entry with those names.
        val requestInfo = hashMapOf<String, Any>()
        requestInfo["uuId"] = uuId
        requestInfo["orderId"] = orderId
        requestInfo["productId"] = productId
        requestInfo["purchaseTime"] = purchaseTime
        requestInfo["purchaseToken"] = purchaseToken
        requestInfo["uuId"] = uuId
        requestInfo["channelName"] = channelName
        val response = ServerClient.serverApi.verifyPurchase(buildRequestBody(requestInfo))
        return response
    }

    private fun readVersionCode(context: Context): Long {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 1)
        // Below API 28 (P) the int versionCode is used, and from 28 on longVersionCode; either way
        // the result is a Long.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            packageInfo.versionCode.toLong()
        } else {
            packageInfo.longVersionCode
        }
    }

    private fun readVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 1).versionName ?: ""
    }

    private fun buildRequestBody(params: HashMap<String, Any>): RequestBody? {
        if (!NetworkChecker.isNetworkAvailable(application)) {
            throw NoNetworkException("NO NETWORKS FOUND")
        }
        // lang is a var read at this point on each call, so changing it affects only requests
        // built afterwards.
        params["lang"] = lang
        params["versionCode"] = versionCode
        params["versionName"] = versionName
        params["pkgName"] = packageName
        params["requestId"] = generateRequestId()

        val jsonContent = Gson().toJson(params)

        val encryptBytes = Crypto.encrypt(
            content = jsonContent.toByteArray(Charsets.UTF_8),
            key = langTag.toByteArray(Charsets.UTF_8)
        )
        // A null result from Crypto.encrypt gives a null body, which is passed to ServerApi
        // unchanged.
        return encryptBytes?.toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    /** 获取shuffle信息 **/
    override suspend fun getShuffleInfo(): GetShuffleInfo {
        val params = hashMapOf<String, Any>()
        val body = ServerClient.serverApi.getShuffleInfo(buildRequestBody(params))
        return body
    }

    /**
     * 生成请求id
     * 由nanoTime拼接随机数得出，摘要失败时直接使用拼接结果
     */
    private fun generateRequestId(): String {
        val randomInt = java.util.Random().nextInt(100000)
        val nanoTime = System.nanoTime().toString()
        val encryptionString = "${nanoTime}${randomInt}"
        // The random part lies in 0..99999; for example, nanoTime 123456789 and random 42
        // concatenate to "12345678942" before hashing.
        return Digest.hash(encryptionString).let {
            if (it == null) {
                encryptionString
            } else {
                it
            }
        }
    }
}
