/*
 * Builds the form parameters for each server request the auction app makes and hands them to
 * HttpEngine, which sends them asynchronously and reports to the caller's RequestCallBack. Every
 * method returns the OkHttp Call from HttpEngine, which callers can keep to cancel the request.
 * Most methods read the user id from the SPManager held by the shared instance at the moment they
 * run, so the id sent is whatever SPManager holds then. Each request passes an HttpTag so the
 * callback can tell responses apart, even when two methods share one URL. Almost every method is a
 * POST with a map; the two WeChat methods instead issue GETs to formatted URLs.
 */
package com.quadaren.auction.http.biz;

import android.content.Context;

import com.quadaren.auction.bean.AddressInfo;
import com.quadaren.auction.http.HttpEngine;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.listener.RequestCallBack;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.SPManager;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Process-wide singleton; callers go through getInstance and never construct it, since the
 * constructor is private.
 */
public class HttpManager {

    /**
     * Volatile so a thread reading the field outside the lock sees a fully constructed instance
     * once another thread has published it.
     */
    private static volatile HttpManager mInstance = null;
    private SPManager spManager;
    private Context mContext;

    /**
     * Stores the context used for every later HttpEngine.getInstance call and fetches the
     * SPManager once, so preference reads reuse one object.
     */
    private HttpManager(Context context){
        mContext = context;
        spManager = SPManager.getInstance(context);
    }

    /**
     * Lazily creates the single instance on first call. The context given on that first call is
     * the one kept; contexts passed on later calls are ignored.
     */
    public static synchronized HttpManager getInstance(Context context){
        if(mInstance == null){
            synchronized (HttpManager.class){
                if(mInstance == null){
                    mInstance = new HttpManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Sends only the phone number; no user id is included, so this works before any user is stored
     * in SPManager.
     */
    public Call getCode(String phone, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phone);
        // asyncPost takes the tag, endpoint URL, parameter map and callback, and returns the Call
        // at once; the result arrives later through callBack.
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_SEND_CODE,UrlManager.SEND_CODE,params,callBack);
    }

    /**
     * Posts the phone and the code the user typed, under the keys "phone" and "code", to the
     * CHECK_CODE endpoint.
     */
    public Call checkCode(String phone, String code, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("code",code);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_CHECK_CODE,UrlManager.CHECK_CODE,params,callBack);
    }

    /**
     * Register and login send the same two keys, "phone" and "pwd", and differ only in tag and
     * URL.
     */
    public Call register(String phone, String pwd, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pwd",pwd);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_REGISTER,UrlManager.REGISTER,params,callBack);
    }

    public Call login(String phone, String pwd, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("pwd",pwd);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_LOGIN,UrlManager.LOGIN,params,callBack);
    }

    /**
     * Version check sends a fixed action value "check" along with the stored id.
     */
    public Call checkVersion(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        // Unlike the other methods, this reads spManager.getId() and converts it with
        // String.valueOf rather than using getUserId().
        params.put("uid",String.valueOf(spManager.getId()));
        params.put("act","check");
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_CHECK_VERSION,UrlManager.CHECK_VERSION,params,callBack);
    }

    /**
     * Sends the caller's position id under the key "ad_id".
     */
    public Call getBanner(String position_id, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("ad_id",position_id);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_BANNER,UrlManager.GET_BANNER,params,callBack);
    }

    /**
     * Posts to the same GET_BANNER URL as getBanner but with TAG_SUSPENSION_AD, so a callback
     * handling both can route the two responses by tag.
     */
    public Call getSuspensionAd(String position_id, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("ad_id",position_id);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_SUSPENSION_AD,UrlManager.GET_BANNER,params,callBack);
    }

    /**
     * Takes no arguments; an empty map is still passed so asyncPost gets the same shape of call as
     * every other request.
     */
    public Call getSysUnits(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_SYS_UNITS,UrlManager.GET_SYS_UNITS,params,callBack);
    }

    public Call getAllTypes(RequestCallBack callBack){
        HashMap<String,String> params= new HashMap<>();
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_ALL_TYPES,UrlManager.GET_ALL_TYPES,params,callBack);
    }

    /**
     * Paged query: page and pageSize go out as decimal strings, e.g. page 2 with size 20 sends
     * page="2", size="20", alongside the stored user id and the category id.
     */
    public Call getGoodsByCategory(String id, int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("category_id",id);
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_GOODS_BY_CATEGORY,UrlManager.GET_GOODS_BY_CATEGORY,params,callBack);
    }

    /**
     * Same paging pattern as getGoodsByCategory without a category; the tag and URL constants are
     * spelled NEWST.
     */
    public Call getNewestOrders(int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_NEWST_ORDERS,UrlManager.GET_NEWST_ORDERS,params,callBack);
    }

    /**
     * Paged list of hot goods for the stored user, using the same page and size keys.
     */
    public Call getHotGoods(int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_HOT_GOODS,UrlManager.GET_HOT_GOODS,params,callBack);
    }

    /**
     * Paged list keyed only by the stored user id plus page and size.
     */
    public Call getSelfSales(int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_SELF_SALES,UrlManager.GET_SELF_SALES,params,callBack);
    }

    /**
     * collectGood and delCollection send identical keys (user_id, good_id) and are told apart only
     * by tag and URL.
     */
    public Call collectGood(String goodid, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",goodid);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_COLLECT_GOOD,UrlManager.COLLECT_GOOD,params,callBack);
    }

    public Call delCollection(String goodid, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id", goodid);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_DEL_COLLECT,UrlManager.DEL_COLLECT,params,callBack);
    }

    /**
     * Paged list of the stored user's collections, with the same page and size keys as the other
     * list calls.
     */
    public Call getCollections(int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_COLLECTIONS,UrlManager.GET_COLLECTIONS,params,callBack);
    }

    /**
     * Balance lookup needs only the stored user id.
     */
    public Call getUserBalance(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_USER_BALANCE,UrlManager.GET_USER_BALANCE,params,callBack);
    }

    /**
     * Upload request with no user id; the path string itself is the file_data value.
     */
    public Call fileUpload(String path, boolean isAvatar, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("file_data",path);
        // isAvatar true sends type "1", false sends type "2".
        params.put("type",isAvatar?"1":"2");
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_FILE_UPLOAD,UrlManager.FILE_UPLOAD,params,callBack);
    }

    /**
     * Generic profile update: the caller chooses the field name, so one method serves every
     * editable field.
     */
    public Call updateUserInfo(String key, String value, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        // HashMap.put replaces an existing key, so a key of "user_id" would overwrite the stored
        // id put just above.
        params.put(key,value);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_UPDATE_USER_INFO,UrlManager.UPDATE_USER_INFO,params,callBack);
    }

    /**
     * Fetches the profile for the stored user id only.
     */
    public Call getUserInfo(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_USER_INFO,UrlManager.GET_USER_INFO,params,callBack);

    }

    /**
     * Auction history for one good, sent with the stored user id.
     */
    public Call getAuctionLog(String goodsId, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",goodsId);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_AUCTION_LOG,UrlManager.GET_AUCTION_LOG,params,callBack);
    }

    /**
     * Places a bid; the increment the caller passes is sent under the key "up_range".
     */
    public Call doAuction(String goodId, String addPrice, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",goodId);
        params.put("up_range",addPrice);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_DO_AUCTION,UrlManager.DO_AUCTION,params,callBack);
    }

    /**
     * One of four payment methods sharing TAG_DO_ORDER and the DO_ORDER URL; the fixed "type"
     * value tells the server which kind of order this is.
     */
    public Call compensationPay(String price, String goodId, String cpConfigId, String payType , RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("price",price);
        // Type "3" marks this order; recharge uses "1", myAuctionPay "2" and cjPay "4".
        params.put("type","3");
        params.put("good_id",goodId);
        params.put("config_id",cpConfigId);
        params.put("pay_type",payType);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_DO_ORDER,UrlManager.DO_ORDER,params,callBack);
    }

    /**
     * Recharge sends only price and payment channel besides the stored user and type "1"; no good
     * or order id is attached.
     */
    public Call recharge(String price, String payType, RequestCallBack callBack){
        HashMap<String ,String > params= new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("price",price);
        params.put("type","1");
        params.put("pay_type",payType);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_DO_ORDER,UrlManager.DO_ORDER,params,callBack);
    }

    /**
     * Posts the stored user id and a price string to the INDEX endpoint.
     */
    public Call index(String price, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("price",price);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_INDEX,UrlManager.INDEX,params,callBack);
    }

    /**
     * Price arrives as a float and is formatted with String.valueOf, so 10f is sent as "10.0" and
     * 12.5f as "12.5".
     */
    public Call myAuctionPay(float price, String orderId, String payType,String remark, RequestCallBack callBack){
        HashMap<String ,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("price",String.valueOf(price));
        params.put("type","2");
        params.put("order_id",orderId);
        params.put("pay_type",payType);
        params.put("remark",remark);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_DO_ORDER,UrlManager.DO_ORDER,params,callBack);
    }

    /**
     * Same float formatting as myAuctionPay; the int type parameter is what goes out as is_use_gw,
     * while the order type itself is fixed at "4".
     */
    public Call cjPay(float price, String orderId, String good_id, int type, String payType,String remark, RequestCallBack callBack){
        HashMap<String ,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("price",String.valueOf(price));
        params.put("type","4");
        params.put("order_id",orderId);
        // good_id is added only when Utils.isEmpty reports it non-empty; otherwise the key is
        // absent from the request.
        if(!Utils.isEmpty(good_id)){
            params.put("good_id",good_id);

        }
        // The int is sent as its decimal string, e.g. 1 becomes "1".
        params.put("is_use_gw",String.valueOf(type));
        params.put("pay_type",payType);
        params.put("remark",remark);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_DO_ORDER,UrlManager.DO_ORDER,params,callBack);
    }

    /**
     * good_ids is passed through as one string; any joining of several ids is done by the caller.
     */
    public Call getGoodOrder(String good_ids, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_ids",good_ids);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_GOOD_ORDER,UrlManager.GET_GOOD_ORDER,params,callBack);
    }

    /**
     * Detail for one good, looked up with the stored user id.
     */
    public Call goodDetailInfo(String good_id, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",good_id);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GOOD_DETAIL_INFO,UrlManager.GOOD_DETAIL_INFO,params,callBack);

    }

    /**
     * Paged order list filtered by status; all three ints are sent as decimal strings.
     */
    public Call getOrderList(int page, int pageSize, int status, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        params.put("status",String.valueOf(status));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_ORDER_LIST,UrlManager.GET_ORDER_LIST,params,callBack);

    }

    /**
     * Same keys as getOrderList, sent to a different endpoint and tag; the page parameter is named
     * pageNo here but still goes out as "page".
     */
    public Call getCjOrders(int pageNo, int pageSize, int status, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(pageNo));
        params.put("size",String.valueOf(pageSize));
        params.put("status",String.valueOf(status));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_CJ_ORDERS,UrlManager.GET_CJ_ORDERS,params,callBack);
    }

    /**
     * Posts a show entry tied to an order; note the images string is sent under the key "img", not
     * "imgs".
     */
    public Call createOneShow(String order_id, String imgs, String contents, RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("order_id",order_id);
        params.put("img",imgs);
        params.put("contents",contents);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_CREATE_ONE_SHOW,UrlManager.CREATE_ONE_SHOW,params,callBack);
    }

    /**
     * Paged list of shows using the same page and size keys as the other list calls.
     */
    public Call getShows(int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_SHOWS,UrlManager.GET_SHOWS,params,callBack);
    }

    /**
     * Paged list of shows; same keys as getShows, different URL and tag.
     */
    public Call getMyShows(int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_MY_SHOWS,UrlManager.GET_MY_SHOWS,params,callBack);
    }

    /**
     * Paged shows filtered by one good id.
     */
    public Call getShowsByGood(String good_id, int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",good_id);
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_SHOWS_BY_GOOD,UrlManager.GET_SHOWS_BY_GOOD,params,callBack);
    }

    /**
     * Paged past orders for one good id.
     */
    public Call getOldOrders(String good_id, int page, int pageSize, RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",good_id);
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_OLD_ORDERS,UrlManager.GET_OLD_ORDERS,params,callBack);
    }

    /**
     * Needs only the stored user id.
     */
    public Call getOrderBroadcast(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_ORDER_BROADCAST,UrlManager.GET_ORDER_BROADCAST,params,callBack);
    }

    /**
     * User messages for the stored user id.
     */
    public Call getUserMessage(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_USER_MESSAGE,UrlManager.GET_USER_MESSAGE,params,callBack);

    }

    /**
     * Notices are requested with the stored user id.
     */
    public Call getNotice(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_NOTICE,UrlManager.GET_NOTICE,params,callBack);
    }

    /**
     * Marks one message by sending its id under "message_id".
     */
    public Call readMessage(String messageId, RequestCallBack callBack){

        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("message_id",messageId);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_READ_MESSAGE,UrlManager.READ_MESSAGE,params,callBack);
    }

    /**
     * Count request keyed by the stored user id.
     */
    public Call getNewCount(RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_NEW_COUNT,UrlManager.GET_NEW_COUNT,params,callBack);
    }

    /**
     * Copies every field of addressInfo into the map, including the address id from getId(), so
     * one call both identifies the record and carries all its values.
     */
    public Call editAddress(AddressInfo addressInfo, RequestCallBack callBack){
        HashMap<String,String > params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("address_id",addressInfo.getId());
        params.put("name",addressInfo.getName());
        params.put("phone",addressInfo.getPhone());
        params.put("area",addressInfo.getArea());
        params.put("address",addressInfo.getAddress());
        params.put("remark",addressInfo.getRemark());
        params.put("qq_number",addressInfo.getQqNumber());
        params.put("zfb_number",addressInfo.getZfbNumber());
        params.put("zfb_name",addressInfo.getZfbName());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_EDIT_ADDRESS,UrlManager.EDIT_ADDRESS,params,callBack);
    }

    /**
     * Fetches the stored user's address record.
     */
    public Call getAddress(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_ADDRESS,UrlManager.GET_ADDRESS,params,callBack);

    }

    /**
     * Detail for one order, sent with the stored user id.
     */
    public Call orderDetail(String orderId, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("order_id",orderId);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_ORDER_DETAIL,UrlManager.ORDER_DETAIL,params,callBack);
    }

    /**
     * Third-party login sends no user id; the open id, channel, nickname and avatar URL go out
     * under the server's key names.
     */
    public Call thirdLogin(String openId,String channel,String nickName,String faceImg,RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("open_id",openId);
        params.put("channel",channel);
        params.put("nick_name",nickName);
        params.put("face_pic",faceImg);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_THIRD_LOGIN,UrlManager.THIRD_LOGIN,params,callBack);

    }

    /**
     * Binds a phone to the stored user id using the phone and the code the user entered.
     */
    public Call bdPhone(String phone,String code ,RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("phone",phone);
        params.put("code",code);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_BD_PHONE,UrlManager.BD_PHONE,params,callBack);
    }

    /**
     * Sends only the stored user id and the good id to CX_BUY.
     */
    public Call cxBuy(String goodId,RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",goodId);

        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_CX_BUY,UrlManager.CX_BUY,params,callBack);
    }

    /**
     * GET request: the code is substituted into the GET_WX_TOKEN URL template with String.format,
     * so no parameter map is built.
     */
    public Call getWXToken(String code,RequestCallBack callBack){
        return HttpEngine.getInstance(mContext).asyncGetNormal(HttpTag.TAG_GET_WX_TOKEN, String.format(UrlManager.GET_WX_TOKEN,code),callBack);

    }

    public Call getWXInfo(String token,String openId,RequestCallBack callBack){
        // Arguments are formatted in the order token, then openId, which must match the
        // placeholder order in GET_WX_INFO.
        return HttpEngine.getInstance(mContext).asyncGetNormal(HttpTag.TAG_GET_WX_INFO,String.format(UrlManager.GET_WX_INFO,token,openId),callBack);
    }

    /**
     * User-center data for the stored user id.
     */
    public Call getUserCenter(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_USER_CENTER,UrlManager.GET_USER_CENTER,params,callBack);
    }

    /**
     * Requests back-sale data for the stored user.
     */
    public Call getBackSale(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_BACK_SALE,UrlManager.GET_BACK_SALE,params,callBack);
    }

    /**
     * Sends the good id and a config id with the stored user id.
     */
    public Call doBackAuction(String goodId,String configId ,RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("good_id",goodId);
        params.put("config_id",configId);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_DO_BACK_AUCTION,UrlManager.DO_BACK_AUCTION,params,callBack);

    }

    /**
     * Confirms one order by its id for the stored user.
     */
    public Call sureOrder(String orderId, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("order_id",orderId);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_SURE_ORDER,UrlManager.SURE_ORDER,params,callBack);

    }

    /**
     * Payment status lookup; the order serial number is sent under the key "ordersn".
     */
    public Call getPayStatus(String orderSn, RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("ordersn",orderSn);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_PAY_STATUS,UrlManager.GET_PAY_STATUS,params,callBack);
    }

    /**
     * Balance history filtered by the caller's type string, sent as-is.
     */
    public Call getBalanceRecord(String type, RequestCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        params.put("type",type);
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_BALANCE_RECORD,UrlManager.GET_BALANCE_RECORD,params,callBack);
    }

    /**
     * Needs only the stored user id; the result comes back through the callback under
     * TAG_GET_IS_SHOW_BACK.
     */
    public Call getIsShowBack(RequestCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_IS_SHOW_BACK,UrlManager.GET_IS_SHOW_BACK,params,callBack);
    }

    /**
     * Requests the newest single record for the stored user id, routed by TAG_GET_ONE_NEWEST.
     */
    public Call getOneNewest(RequestCallBack callBack) {
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",spManager.getUserId());
        return HttpEngine.getInstance(mContext).asyncPost(HttpTag.TAG_GET_ONE_NEWEST,UrlManager.GET_ONE_NEWEST,params,callBack);
    }
}
