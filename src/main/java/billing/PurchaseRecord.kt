/*
 * Holds one purchase status record that Gson reads and writes. On input, its SerializedName tags
 * accept either the camelCase key or the listed alternate key, and on output Gson uses the value
 * name.
 */
package billing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 购买记录
 */
class PurchaseRecord(
    /**
     * 状态码
     */
    var code: Int = 0,
    /**
     * 后台类型
     */
    @SerializedName(alternate = ["product_type"], value = "productType")
    var productType: Int = 0,
    /**
     * 时间戳
     */
    var timestamp: Long = 0,
    /**
     * 商品id
     */
    @SerializedName(alternate = ["product_id"], value = "productId")
    var productId: String = "",
    /**
     * 谷歌购买订单id
     */
    var orderId: String = "",
    /**
     * 谷歌令牌
     */
    var token: String = "",
    /**
     * vip状态，1为有效
     */
    @SerializedName(alternate = ["vip_status"], value = "vipStatus")
    var vipStatus: Int = 2,
    /**
     * 通知类型，5为账号保留状态
     */
    @SerializedName(alternate = ["notification_type"], value = "notificationType")
    var notificationType: Int = -2,
    /**
     * 过期时间
     */
    @SerializedName(alternate = ["expires_date"], value = "expiresDate")
    val expiresDate: String = "",
    /**
     * 失败状态码
     */
    @SerializedName(alternate = ["failStatus"], value = "failCode")
    val failCode: Int = -1,
    /**
     * 返回信息
     */
    @SerializedName(alternate = ["retMsg"], value = "message")
    val message: String = "",
    /**
     * 描述
     */
    val statusDetail: String = "",
) : Serializable {
    /**
     * Prints a readable summary in which vipStatus counts as active only when it is 1, so the
     * default 2 reads as inactive. The account hold flag shows yes only for notificationType 5.
     */
    override fun toString(): String {
        return "商品id:${productId}, 订单id:${orderId}, vip状态:${if (vipStatus == 1) "有效" else "无效"}, 账号保留状态:${if (notificationType == 5) "是" else "否"} "
    }

    /**
     * An empty companion, which lets companion extension functions be declared on PurchaseRecord.
     */
    companion object
}
