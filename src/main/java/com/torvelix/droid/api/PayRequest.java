/*
 * Sends payment requests: fetching the package list, posting order or coupon requests through the
 * shared gateway path, and asking for a WeChat or Alipay signature for an order id. Every call
 * passes true as the last HttpRequests flag and takes a String tag, whereas the article classes
 * use an Object tag.
 */
package com.torvelix.droid.api;

import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.entity.CouponEntity;
import com.torvelix.droid.model.entity.PackageTime;
import com.torvelix.droid.model.entity.PayEntity;
import com.torvelix.droid.model.entity.PayInfo;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.request.HttpRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付相关服务
 */
public class PayRequest {

    private static final String payPath = "api/bus/get_pak_list";
    private static final String couponPath = "api/Ticket/get_list";
    private static final String gatewayPath = "core/bus/gateway";
    private static final String wxSignPath = "core/unionpay/api_wx_sign";
    private static final String aliSignPath = "core/unionpay/api_ali_sign";




    /**
     * 获取套餐列表
     */
    public static void getPackageList(ResultCallback<BaseResponse<List<PackageTime>>> callback, String tag) {
        // Uses the parameterless post overload, so no body map is built for the package list.
        HttpRequests.post(payPath, callback, tag, true);
    }


    /**
      *生成套餐订单
      */

    public static void requestPay(Map<String, String> params, ResultCallback<BaseResponse<PayInfo>> callback, String tag) {

        // requestPay and requestCoupon post to the same gateway path, so apart from the expected
        // response type, the caller's params map is the only difference between the two requests.
        HttpRequests.postJson(gatewayPath, params, callback, tag, true);
    }


    /**
     * 优惠券
     */

    public static void requestCoupon(Map<String, String> params, ResultCallback<BaseResponse<CouponEntity>> callback, String tag) {
        HttpRequests.postJson(gatewayPath, params, callback, tag, true);

    }


    /**
     * 获取微信sign
     * @param orderId 订单id
     */

    public static void getWxPaySign(String orderId, ResultCallback<BaseResponse<PayEntity>> callback, String tag) {
        Map<String, String> params = new HashMap<>();
        // The WeChat and Alipay methods build identical order_id maps and differ only in the path
        // and in the PayEntity that comes back.
        params.put("order_id", orderId);
        HttpRequests.postJson(wxSignPath, params, callback, tag, true);
    }

    /**
     * 获取支付宝sign
     * @param orderId 订单id
     */
    public static void getAliPaySign(String orderId, ResultCallback<BaseResponse<PayEntity>> callback, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpRequests.postJson(aliSignPath, params, callback, tag, true);
    }




}
