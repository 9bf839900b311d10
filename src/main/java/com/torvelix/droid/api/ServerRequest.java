/*
 * Holds three private endpoint paths for server-list, country and account-enable requests, and
 * declares no methods.
 */
package com.torvelix.droid.api;

/**
 * 获取服务器信息
 */
public class ServerRequest {

    private static final String appListPath = "api/server/get_app_list";
    private static final String countryPath = "api/server/get_country";
    private static final String chkAccountEnablePath = "api/account/chk_account_enable";



}
