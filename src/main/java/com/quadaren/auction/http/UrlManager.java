/*
 * Holds every server address the app calls as fixed string constants. Two of them are
 * String.format templates for the public WeChat OAuth endpoints: one exchanges an authorization
 * code for a token, the other reads user info with that token. All the others join
 * Constant.API_HOST with a path under /api, so moving the backend means changing only that one
 * constant. Nothing here is built or changed at runtime, and the class has no methods.
 */
package com.quadaren.auction.http;

import com.quadaren.auction.utils.Constant;

public class UrlManager {

    /**
     * A String.format template with a single %s, which takes the authorization code, for example
     * String.format(GET_WX_TOKEN, code). The app id and secret are written directly into the query
     * string, not passed as arguments.
     */
    public static final String GET_WX_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=%s&grant_type=authorization_code";
    /**
     * In String.format, %1s and %2s are minimum field widths, not argument positions. The
     * arguments are therefore filled in order: the access token first, then the openid. A width of
     * 1 or 2 only pads a value shorter than that, so normal tokens and ids pass through unchanged.
     */
    public static final String GET_WX_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=%1s&openid=%2s";

    /**
     * The login group. SEND_CODE, CHECK_CODE and REGISTER sit below the same /api/login prefix
     * that LOGIN itself uses.
     */
    public static final String SEND_CODE        = Constant.API_HOST + "/api/login/get_code";
    public static final String CHECK_CODE       = Constant.API_HOST + "/api/login/check_code";
    public static final String REGISTER         = Constant.API_HOST + "/api/login/register";
    public static final String LOGIN            = Constant.API_HOST + "/api/login";
    /**
     * CHECK_VERSION and GET_SYS_UNITS point at the same path, so both names reach the same server
     * endpoint.
     */
    public static final String CHECK_VERSION    = Constant.API_HOST + "/api/sysconfig/get_sys_units";
    public static final String GET_BANNER       = Constant.API_HOST + "/api/sysconfig/get_banner";
    public static final String GET_SYS_UNITS    = Constant.API_HOST + "/api/sysconfig/get_sys_units";
    /**
     * Catalogue endpoints under /api/goods. GET_NEWST_ORDERS lives here too, even though its name
     * refers to orders.
     */
    public static final String GET_ALL_TYPES    = Constant.API_HOST + "/api/goods/get_all_types";
    public static final String GET_GOODS_BY_CATEGORY = Constant.API_HOST + "/api/goods/get_goods_by_category";
    public static final String GET_NEWST_ORDERS = Constant.API_HOST + "/api/goods/get_newest_orders";
    public static final String GET_HOT_GOODS    = Constant.API_HOST + "/api/goods/get_hot_goods";
    /**
     * Endpoints under /api/order cover sales, bid logs and bidding, order lists and order details.
     * They are spread across this block and the later one.
     */
    public static final String GET_SELF_SALES   = Constant.API_HOST + "/api/order/get_self_sales";
    /**
     * Account endpoints under /api/personal, including favourites, balance, file upload, profile
     * and address.
     */
    public static final String COLLECT_GOOD     = Constant.API_HOST + "/api/personal/collect_good";
    public static final String DEL_COLLECT      = Constant.API_HOST + "/api/personal/del_collection";
    public static final String GET_USER_BALANCE = Constant.API_HOST + "/api/personal/get_user_balance";
    public static final String GET_COLLECTIONS  = Constant.API_HOST + "/api/personal/get_collections";
    public static final String FILE_UPLOAD      = Constant.API_HOST + "/api/personal/file_upload";
    public static final String UPDATE_USER_INFO = Constant.API_HOST + "/api/personal/update_userinfo";
    public static final String GET_USER_INFO    = Constant.API_HOST + "/api/personal/get_user_info";
    public static final String GET_AUCTION_LOG  = Constant.API_HOST + "/api/order/get_auction_log";
    public static final String DO_AUCTION       = Constant.API_HOST + "/api/order/do_auction";
    /**
     * Payment endpoints under /api/payment.
     */
    public static final String DO_ORDER         = Constant.API_HOST + "/api/payment/do_order";
    public static final String INDEX            = Constant.API_HOST + "/api/payment/index";
    public static final String GET_GOOD_ORDER   = Constant.API_HOST + "/api/order/get_good_order";
    public static final String GOOD_DETAIL_INFO = Constant.API_HOST + "/api/goods/good_detail_info";
    public static final String GET_ORDER_LIST   = Constant.API_HOST + "/api/order/get_order_list";
    public static final String GET_CJ_ORDERS    = Constant.API_HOST + "/api/order/get_cj_orders";
    /**
     * Show endpoints under /api/show. GET_OLD_ORDERS belongs to this group by its path, not by its
     * name.
     */
    public static final String GET_SHOWS        = Constant.API_HOST + "/api/show/get_shows";
    public static final String GET_MY_SHOWS     = Constant.API_HOST + "/api/show/get_my_shows";
    public static final String GET_SHOWS_BY_GOOD= Constant.API_HOST + "/api/show/get_shows_by_good_id";
    public static final String GET_OLD_ORDERS   = Constant.API_HOST + "/api/show/get_old_orders";
    public static final String CREATE_ONE_SHOW  = Constant.API_HOST + "/api/show/create_one_show";
    public static final String GET_ORDER_BROADCAST = Constant.API_HOST + "/api/order/get_order_broadcast";
    /**
     * Message endpoints under /api/message: notices, user messages, marking a message read and the
     * new-message count.
     */
    public static final String GET_NOTICE       = Constant.API_HOST + "/api/message/get_notice";
    public static final String GET_USER_MESSAGE = Constant.API_HOST + "/api/message/get_user_message";
    public static final String READ_MESSAGE     = Constant.API_HOST + "/api/message/read_message";
    public static final String GET_NEW_COUNT    = Constant.API_HOST + "/api/message/get_new_count";
    public static final String EDIT_ADDRESS     = Constant.API_HOST + "/api/personal/edit_address";
    public static final String GET_ADDRESS      = Constant.API_HOST + "/api/personal/get_address";
    public static final String ORDER_DETAIL     = Constant.API_HOST + "/api/order/order_detail";
    /**
     * THIRD_LOGIN lives under /api/login, while BD_PHONE lives under /api/personal, even though
     * the two sit next to each other here.
     */
    public static final String THIRD_LOGIN      = Constant.API_HOST + "/api/login/third_login";
    public static final String BD_PHONE         = Constant.API_HOST + "/api/personal/bd_phone";

    /**
     * A second block mixing the order, sysconfig, payment and personal groups. Each path string
     * must match the server route exactly, character for character.
     */
    public static final String CX_BUY           = Constant.API_HOST + "/api/order/cx_buy";
    public static final String GET_USER_CENTER  = Constant.API_HOST + "/api/sysconfig/get_user_center";
    public static final String GET_BACK_SALE    = Constant.API_HOST + "/api/order/get_back_sale";
    public static final String DO_BACK_AUCTION  = Constant.API_HOST + "/api/order/do_back_auction";
    public static final String SURE_ORDER       = Constant.API_HOST + "/api/order/sure_order";
    public static final String GET_PAY_STATUS   = Constant.API_HOST + "/api/payment/pay_notice_haibei";
    public static final String GET_BALANCE_RECORD = Constant.API_HOST + "/api/personal/get_balance_record";
    public static final String GET_IS_SHOW_BACK = Constant.API_HOST + "/api/personal/get_is_show_bcak";
    public static final String GET_ONE_NEWEST   = Constant.API_HOST + "/api/order/get_one_newest";

    /*下面是H5页面的地址。*/
    public static final String H5_HELP                  = Constant.API_HOST + "/api/help/help";
    /**
     * These share the /api/help prefix with H5_HELP above, so they are served by the same host as
     * the data endpoints.
     */
    public static final String H5_GUIDE                 = Constant.API_HOST + "/api/help/guide";
    public static final String H5_NEW_GUIDE             = Constant.API_HOST + "/api/help/new_guide";
    public static final String H5_SERVICE               = Constant.API_HOST + "/api/help/service";
    public static final String H5_ABOUT                 = Constant.API_HOST + "/api/help/about";
    public static final String H5_AGREEMENT             = Constant.API_HOST + "/api/help/service_agreement";
    public static final String H5_REGISTER_AGREEMENT    = Constant.API_HOST + "/api/help/reg_agreement";
    /**
     * The last help page constant, built the same way as the rest from Constant.API_HOST.
     */
    public static final String H5_RULE_BZ   = Constant.API_HOST + "/api/help/rule_bz";

}
