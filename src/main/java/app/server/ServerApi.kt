/*
 * Retrofit declarations for the two purchase endpoints. Each POSTs a prebuilt, possibly null
 * RequestBody with osType fixed in the query string, and the configured converter parses the
 * reply.
 */
package app.server

import com.sysalor.datasource.common.bean.GetShuffleInfo
import com.sysalor.datasource.common.bean.Verify
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ServerApi {

    @POST("/zone/1.0.1/googlePay/verifyPurchaseVip.html?osType=1")
    suspend fun verifyPurchase(@Body data: RequestBody?): Verify

    @POST("/zone/1.0.1/shuffleClient/getShuffleInfo.htm?osType=1")
    suspend fun getShuffleInfo(@Body data: RequestBody?): GetShuffleInfo
}
