/*
 * Wraps one Volley RequestQueue behind a single shared instance and offers one method per server
 * endpoint. Each method starts from a fixed endpoint URL, copies its arguments into a HashMap,
 * lets NetworkUtils.appendQueryParams turn that map into an encoded query string, and enqueues a
 * GsonRequest that parses the reply into the bean class named for that call. Replies and failures
 * come back asynchronously through the Response.Listener and Response.ErrorListener the caller
 * passes in; no method returns data. getInstance must run before any request method, because it is
 * what creates the queue. The car violation query is the one path that takes the reply as a raw
 * string and hands it to CarViolationListener.
 */
package com.normevan.edog.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.control.weather.WeatherUtils;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.CarViolationArgsBean;
import com.normevan.edog.model.CarViolationResultBean;
import com.normevan.edog.model.CarsInfoBean;
import com.normevan.edog.model.LoginBean;
import com.normevan.edog.model.MyybtBean;
import com.normevan.edog.model.NetResponseBean;
import com.normevan.edog.model.NewsBean;
import com.normevan.edog.model.OfflineDataBean;
import com.normevan.edog.model.OrderNumBean;
import com.normevan.edog.model.ProductDetailBean;
import com.normevan.edog.model.ProductListBean;
import com.normevan.edog.model.PushMsgBean;
import com.normevan.edog.model.TradingRecordsBean;
import com.normevan.edog.model.VersionCheckBean;
import com.normevan.edog.model.WeatherBean;
import com.normevan.edog.net.request.GsonRequest;
import com.normevan.edog.net.request.StringRequest;
import com.normevan.sdk.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * web api client
 */
public class ApiClient {

    /**
     * Built eagerly when the class loads and never replaced, so every caller of getInstance shares
     * this object and its queue.
     */
    private static ApiClient INSTANCE = new ApiClient();

    /**
     * The server every request goes to, as "http://host:port": null keeps the address each URL
     * names (the web API's and the weather service's); runs and tests point it at a local server.
     */
    public static String serverAddress;

    /**
     * Null until the first getInstance call, then reused; every request method adds to this one
     * queue, so all requests share the same Volley dispatcher threads and cache.
     */
    private RequestQueue requestQueue;

    /**
     * Private so INSTANCE is the only object; since it is reachable only through getInstance,
     * requestQueue is always set before any request method can run.
     */
    private ApiClient() {

    }

    public static ApiClient getInstance(Context ctx) {
        // Every call passes a Context, but only the first one reaches Volley.newRequestQueue;
        // Contexts given on later calls are ignored.
        INSTANCE.initRequestQueue(ctx);
        return INSTANCE;
    }

    private void initRequestQueue(Context ctx) {
        // The null check keeps a single queue across repeated getInstance calls instead of
        // creating a new one each time.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx);
        }
    }

    /** The url with its scheme and host replaced by serverAddress, when that is set. */
    public static String resolve(String url) {
        return serverAddress == null ? url : url.replaceFirst("^https?://[^/]+", serverAddress);
    }

    public RequestQueue getRequestQueue() {
        // Exposes the shared queue so requests built outside this class can be added to the same
        // queue.
        return this.requestQueue;
    }


    public void getOrderNum(Response.Listener<OrderNumBean> listener, Response.ErrorListener errorListener) {
        // Takes no arguments, so the endpoint is requested without a query string and the reply is
        // parsed into OrderNumBean.
        String url = "http://203.0.113.10/index.php/Api/Ordernum/OrderNumApi";

        GsonRequest<OrderNumBean> request = new GsonRequest<OrderNumBean>(url, OrderNumBean.class,
                null, listener, errorListener);
        Logger.info(this, "getOrderNum url = " + request.getUrl());
        requestQueue.add(request);
    }

    /**
     * 使用第三方方式登录
     */
    public void loginByThirdParty(String openId, int partyId, Response.Listener<LoginBean> userLogin, Response.ErrorListener errorListener) {
        // Identity comes only from the third-party open id; no password is sent on this login
        // path.
        String url = "http://203.0.113.10/index.php/Api/Login/updata";
        Map<String, String> params = new HashMap<String, String>();
        // partyId 0 sends the id under "qq" and 1 under "weibo"; any other value adds neither key,
        // so the server receives only "ios".
        switch (partyId) {
            case 0:
                params.put("qq", openId);
                break;
            case 1:
                params.put("weibo", openId);
                break;
        }

        // "ios" is always "0" here, as in register and login.
        params.put("ios", "0");
        // The query parameters come out in the HashMap's iteration order, which is not the order
        // they were put in.
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<LoginBean> request = new GsonRequest<LoginBean>(httpUrl, LoginBean.class,
                null, userLogin, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取天气
     */
    public void getWeather(String cityID, Response.Listener<WeatherBean> listener, Response.ErrorListener errorListener) {
        // The whole URL comes from WeatherUtils.buildUrl rather than the fixed API host, and no
        // parameter map is appended here; the reply is parsed into WeatherBean.
        String httpUrl = WeatherUtils.buildUrl(cityID);
        GsonRequest<WeatherBean> request = new GsonRequest<WeatherBean>(httpUrl, WeatherBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 添加路况、测速
     */
    public void addData(String uID, AddDataBean addDataBean, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Unpacks the bean into addDataRecord's string parameters: fields joined with "" become
        // their String.valueOf text, so a rate_limiting of 60 is sent as "60", and a null String
        // field becomes "null" once addDataRecord prefixes it. A null addDataBean throws
        // NullPointerException when its fields are read.
        addDataRecord(uID, addDataBean.type1, addDataBean.type, addDataBean.rate_limiting + "",
                addDataBean.direction, addDataBean.begin_latitude + "", addDataBean.begin_longitude + "",
                addDataBean.type2, addDataBean.name, addDataBean.diff_latitude + "", addDataBean.diff_longitude + "",
                addDataBean.begin_angle, addDataBean.end_angle, listener, errorListener);
    }

    /**
     * 验证码校验
     */
    public void verifyRandCode(String uID, String checkCode, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // The uID argument is sent under the "tel" key here, not "u_id" as in most other calls,
        // together with the code the user typed.
        String url = "http://203.0.113.10/index.php/Api/Mypassword/mypwd";
        Map<String, String> params = new HashMap<String, String>();
        // Prefixing with "" turns a null argument into the text "null", so appendQueryParams never
        // skips these keys: a null uID is sent as tel=null.
        params.put("tel", "" + uID);
        params.put("randnum", "" + checkCode);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 手机号、微博用户绑定QQ
     */
    public void bindQq(String uID, String qqNum, BaseApplication.LoginType type, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        String url = "http://203.0.113.10/index.php/Api/Bind/qqbind";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("qq", "" + qqNum);
        // A null type throws NullPointerException at the switch. QQ adds no "style", leaving only
        // u_id and qq; TEL and WEIBO each add their own style value.
        switch (type) {
            case QQ:
                break;
            case TEL:
                params.put("style", "telbindqq");
                break;
            case WEIBO:
                params.put("style", "weibobindqq");
                break;
        }

        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }


    /**
     * 查询用户添加的数据
     */
    public <T> void selectData(String uID, String type2, Class<T> tClazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The caller picks the reply class through tClazz, so this one endpoint can be read into
        // different bean types; type2 is sent under the same key name addDataRecord uses.
        String url = "http://203.0.113.10/index.php/Api/Dataadd/DataselectApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("type2", "" + type2);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<T> request = new GsonRequest<T>(httpUrl, tClazz,
                null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 用户注册
     */
    public void register(String tel, String pwd, String checkCode, int provinceId, int cityId, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Shares its endpoint with sendVerifyCode; this call sends the full account fields and the
        // code, while sendVerifyCode sends only tel and verify=1.
        String url = "http://203.0.113.10/index.php/Api/Register/newuserApi";
        Map<String, String> params = new HashMap<String, String>();

        params.put("tel", "" + tel);       //手机号
        params.put("password", "" + pwd);   //密码
        params.put("randnum", "" + checkCode);  //验证码
        params.put("ios", "0");
        // provinceId and cityId are ints, so they are always sent as digits, e.g. 0 becomes
        // province_id=0; they can never arrive as "null".
        params.put("province_id", "" + provinceId);
        params.put("city_id", "" + cityId);

        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);

        requestQueue.add(request);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String uID, String resetPwd, String curPwd, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Both the new password (pwd) and the current one (oldpwd) go in the query, keyed by u_id,
        // unlike resetLoginPassword, which keys by tel and sends no old password.
        String url = "http://203.0.113.10/index.php/Api/Resetpwd/resetpwdApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("pwd", "" + resetPwd);
        params.put("oldpwd", "" + curPwd);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * QQ、微博用户绑定手机号
     */
    public void bindTel(String uID, String tel, String checkCode, BaseApplication.LoginType loginType, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        String url = "http://203.0.113.10/index.php/Api/Bind/telbind";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("tel", "" + tel);
        params.put("randnum", "" + checkCode);
        // QQ and WEIBO each add a "style"; TEL has no case and adds none, and a null loginType
        // throws NullPointerException at the switch.
        switch (loginType) {
            case QQ:
                params.put("style", "qqbindtel");
                break;
            case WEIBO:
                params.put("style", "weibobindtel");
                break;
        }
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }


    /**
     * 下单
     */
    public void placeOrder(String uID, String productID, String orderNum, String buyNum, String contactTel,
                           String contact, String contactAddress, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Every field is prefixed with "", so a missing contact detail arrives as the text "null"
        // rather than being left out of the URL.
        String url = "http://203.0.113.10/index.php/Api/Order/orderApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);    //自己的u_id
        params.put("productid", "" + productID);   //商品id
        params.put("ordernum", "" + orderNum);        //订单号
        params.put("num", "" + buyNum);      //购买数量
        params.put("rec_tel", "" + contactTel);  //联系方式
        params.put("rec_name", "" + contact); //收件人
        params.put("rec_address", "" + contactAddress); //收货地址
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);

        Logger.info(this, "placeOrder url = " + request.getUrl());
        requestQueue.add(request);
    }


    /**
     * 添加路况、车速
     *
     * @param rateLimit   速率
     * @param direction   方向
     * @param beginLat    开始纬度
     * @param beginLon    开始经度
     * @param beginAngle  开始角度
     * @param endAngle    结束角度
     */
    public void addDataRecord(String uID, String type1, String detailType, String rateLimit, String direction,
                              String beginLat, String beginLon, String type2, String name, String diffLat,
                              String diffLon, String beginAngle, String endAngle, Response.Listener<NetResponseBean> listener,
                              Response.ErrorListener errorListener) {

        // Sends thirteen keys whose wire names differ from some parameter names: rateLimit goes
        // out as "speed", detailType as "detailtype", beginLat and beginLon as "latitude" and
        // "longitude".
        String url = "http://203.0.113.10/index.php/Api/Dataadd/DataaddApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("type1", "" + type1);
        params.put("detailtype", "" + detailType);
        params.put("speed", "" + rateLimit);
        params.put("direction", "" + direction);
        params.put("latitude", "" + beginLat);
        params.put("longitude", "" + beginLon);
        params.put("type2", "" + type2);
        params.put("name", "" + name);
        params.put("diff_latitude", "" + diffLat);
        params.put("diff_longitude", "" + diffLon);
        params.put("begin_angle", "" + beginAngle);
        params.put("end_angle", "" + endAngle);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        // Volley's DefaultRetryPolicy takes timeout in ms, retry count and backoff: 10 000 ms and
        // zero retries, so a slow reply fails through errorListener after about ten seconds
        // instead of the record being sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        requestQueue.add(request);
    }

    /**
     * 添加车辆违章记录
     *
     * @param provinceName 省
     * @param cityName     市
     * @param query        是否查询违章
     * @param recordId     记录id
     */
    public void addCarViolationRecord(String uID, String provinceName, String cityName, String carType, String carNum,
                                      String frameNum, String engineNo, String registNo, boolean query, String recordId,
                                      Response.Listener<CarViolationResultBean> listener, Response.ErrorListener errorListener) {
        // Saves the car details; when query is true the same call also asks the server for
        // violations, signalled through isquery.
        String url = "http://203.0.113.10/index.php/Api/Mycars/recordsaddApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);    //自己的u_id
        params.put("car_address", "" + provinceName);
        params.put("car_city", "" + cityName);
        params.put("car_type", "" + carType);
        params.put("car_endnum", "" + carNum);
        params.put("car_tframenum", "" + frameNum);
        params.put("car_engineno", "" + engineNo);
        params.put("car_registno", "" + registNo);
        params.put("id", "" + recordId);
        // isquery is always sent, never left out: true gives "1", false gives "0".
        if (query) {
            params.put("isquery", "1");
        } else {
            params.put("isquery", "0");
        }
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        // Declared with the raw Request type because the two branches build requests with
        // different response types.
        Request commonRequest;
        // Without a query the reply goes straight into CarViolationResultBean. With a query it is
        // read as a string and CarViolationListener chooses, by resultcode, between a full parse
        // and a bean holding only resultcode and reason; both paths end at the same listener.
        if (!query) {
            commonRequest = new GsonRequest<CarViolationResultBean>(httpUrl, CarViolationResultBean.class,
                    null, listener, errorListener);
        } else {
            // 查询时按 resultcode 手动解析响应
            commonRequest = new StringRequest(httpUrl, new CarViolationListener(this, listener), errorListener);
        }

        // Set after the branch so both request kinds get the single-attempt, ten-second policy.
        commonRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        requestQueue.add(commonRequest);
    }


    /**
     * 获取商城列表
     */
    public void getProductList(Response.Listener<ProductListBean> listener, Response.ErrorListener errorListener) {
        // No parameters; the whole product list comes back in one ProductListBean.
        String url = "http://203.0.113.10/index.php/Api/Product/getProductApi";
        GsonRequest<ProductListBean> request = new GsonRequest<ProductListBean>(url, ProductListBean.class,
                null, listener, errorListener);
        Logger.info(this, "getProductList url = " + request.getUrl());
        requestQueue.add(request);
    }


    public void submitScore(String uID, int score, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // The score goes out under the "type" key: a score of 5 is sent as type=5.
        String url = "http://203.0.113.10/index.php/Api/Score/ScoreApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("type", "" + score);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }


    /**
     * 发送注册验证码
     */
    public void sendVerifyCode(String tel, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Same endpoint as register; only the phone number and verify=1 are sent, with no password
        // or code.
        String url = "http://203.0.113.10/index.php/Api/Register/newuserApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", "" + tel);
        params.put("verify", "1");
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        // One attempt with a ten-second timeout, so a timeout is reported to errorListener rather
        // than the request being sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        requestQueue.add(request);
    }

    /**
     * 用户登陆
     */
    public void login(String tel, String password, Response.Listener<LoginBean> userLogin, Response.ErrorListener errorListener) {
        // Signs in with phone number and password; the reply is parsed into LoginBean, the same
        // type loginByThirdParty uses.
        String url = "http://203.0.113.10/index.php/Api/Login/userinfoApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", "" + tel);
        // Unlike the other keys, password is not prefixed with "", so a null password is skipped
        // by appendQueryParams and the key is left out of the URL.
        params.put("password", password);
        params.put("ios", "0");
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<LoginBean> request = new GsonRequest<LoginBean>(httpUrl, LoginBean.class,
                null, userLogin, errorListener);
        requestQueue.add(request);
    }

    /**
     * 手机号、QQ用户绑定微博
     */
    public void bindWeibo(String uID, String weiboId, BaseApplication.LoginType type, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        String url = "http://203.0.113.10/index.php/Api/Bind/weibobind";

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("weibo", "" + weiboId);
        // QQ and TEL each add a "style"; WEIBO has no case and adds none, and a null type throws
        // NullPointerException at the switch.
        switch (type) {
            case QQ:
                params.put("style", "qqbindweibo");
                break;
            case TEL:
                params.put("style", "telbindweibo");
                break;
        }
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 提交意见反馈
     */
    public void submitOpinion(String uID, String tel, String info, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // The feedback text goes under "opition" and the phone under "phone"; values are
        // URL-encoded, so spaces and non-ASCII text survive, e.g. "a b" is sent as a+b.
        String url = "http://203.0.113.10/index.php/Api/Opition/opitionAdd";

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("phone", "" + tel);
        params.put("opition", "" + info);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class,
                null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取商品安装说明
     */
    public void getProductInstall(String productID, Response.Listener<OrderNumBean> listener, Response.ErrorListener errorListener) {
        // Looks up the install description by product id; the reply is parsed into OrderNumBean,
        // the same type getOrderNum uses.
        String url = "http://203.0.113.10/index.php/Api/Productdetail/getdescription";

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + productID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<OrderNumBean> request = new GsonRequest<OrderNumBean>(httpUrl, OrderNumBean.class, null, listener, errorListener);
        Logger.info(this, "getProductInstall url = " + request.getUrl());
        requestQueue.add(request);
    }

    /**
     * 修改新密码
     */
    public void resetLoginPassword(String tel, String pwd, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Sets a new password by phone number alone, with no u_id or old password; resetPassword
        // is the variant that checks the current one.
        String url = "http://203.0.113.10/index.php/Api/Mypassword/resetpassword";

        Map<String, String> params = new HashMap<String, String>();
        params.put("tel", "" + tel);
        params.put("password", "" + pwd);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 更新用户头像
     */
    public void updatePhoto(String uID, String photoUrl, String userName, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // photoUrl is sent under "photoid" and userName under "nickname", so both are updated in
        // one call.
        String url = "http://203.0.113.10/index.php/Api/Myphoto/myphotoapi";

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("photoid", "" + photoUrl);
        params.put("nickname", "" + userName);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取商品详情
     */
    public void getProductDetail(String productID, Response.Listener<ProductDetailBean> listener, Response.ErrorListener errorListener) {
        // Uses the same "id" key and Productdetail endpoint group as getProductInstall but a
        // different action, parsed into ProductDetailBean.
        String url = "http://203.0.113.10/index.php/Api/Productdetail/getProductdetailApi";

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + productID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<ProductDetailBean> request = new GsonRequest<ProductDetailBean>(httpUrl, ProductDetailBean.class, null, listener, errorListener);
        Logger.info(this, "getProductDetail url = " + request.getUrl());
        requestQueue.add(request);
    }

    /**
     * 获取车辆违章接口参数
     */
    public void queryCity(String provinceID, String cityID, Response.Listener<CarViolationArgsBean> listener, Response.ErrorListener errorListener) {
        // Sends province and city under the same car_address and car_city keys
        // addCarViolationRecord uses, but here the arguments are ids rather than names; the reply
        // is CarViolationArgsBean.
        String url = "http://203.0.113.10/index.php/Api/Querycity/querycity";

        Map<String, String> params = new HashMap<String, String>();
        params.put("car_address", "" + provinceID);
        params.put("car_city", "" + cityID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<CarViolationArgsBean> request = new GsonRequest<CarViolationArgsBean>(httpUrl, CarViolationArgsBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }


    /**
     * 添加用户地址
     */
    public void addAddress(String uID, String provinceName, String cityName, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Province and city names go under "province" and "city" together with the user's u_id.
        String url = "http://203.0.113.10/index.php/Api/Getprovince/add_address";

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        params.put("province", "" + provinceName);
        params.put("city", "" + cityName);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }


    /**
     * 删除路况、测速
     */
    public void deleteData(String id, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Deletes by record id alone; no u_id is sent.
        String url = "http://203.0.113.10/index.php/Api/Dataadd/DatadeleteApi";

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + id);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取用户绑定车辆信息
     */
    public void getCarsInfo(String uID, Response.Listener<CarsInfoBean> listener, Response.ErrorListener errorListener) {
        // Reads from the same Mycars endpoint group that addCarViolationRecord writes to and
        // deleteCar removes from, parsed into CarsInfoBean.
        String url = "http://203.0.113.10/index.php/Api/Mycars/recordsselectApi";

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<CarsInfoBean> request = new GsonRequest<CarsInfoBean>(httpUrl, CarsInfoBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 删除车辆
     */
    public void deleteCar(String id, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        // Removes one car record by id; like deleteData and deleteNews it sends no u_id.
        String url = "http://203.0.113.10/index.php/Api/Mycars/recordsdeleteApi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + id);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取推送消息
     */
    public void getPushMessages(String uID, Response.Listener<PushMsgBean> listener, Response.ErrorListener errorListener) {
        // Fetches pushed messages for u_id into PushMsgBean; a null uID is sent as u_id=null.
        String url = "http://203.0.113.10/index.php/Api/Androidmsgsend/Androidmsgsendapi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<PushMsgBean> request = new GsonRequest<PushMsgBean>(httpUrl, PushMsgBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取通知
     */
    public void getNews(String uID, Response.Listener<NewsBean> listener, Response.ErrorListener errorListener) {
        // Reads the notice list for u_id; deleteNews removes single notices from the same
        // newscenter group by id.
        String url = "http://203.0.113.10/index.php/Api/newscenter/newscenterapi";

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<NewsBean> request = new GsonRequest<NewsBean>(httpUrl, NewsBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 删除通知
     */
    public void deleteNews(String id, Response.Listener<NetResponseBean> listener, Response.ErrorListener errorListener) {
        String url = "http://203.0.113.10/index.php/Api/newscenter/newsdeleteapi";

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + id);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<NetResponseBean> request = new GsonRequest<NetResponseBean>(httpUrl, NetResponseBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取交易记录列表
     */
    public void getTradingRecords(String uID, Response.Listener<TradingRecordsBean> listener, Response.ErrorListener errorListener) {
        // Purchase records for u_id are parsed into TradingRecordsBean, and the request URL is
        // logged after the request is built.
        String url = "http://203.0.113.10/index.php/Api/Purchaserecords/purchaesrecordsApi";

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<TradingRecordsBean> request = new GsonRequest<TradingRecordsBean>(httpUrl, TradingRecordsBean.class, null, listener, errorListener);
        Logger.info(this, "getTradingRecords url = " + request.getUrl());
        requestQueue.add(request);
    }

    /**
     * 获取我的ybt列表
     */
    public void getMyYybt(String uID, Response.Listener<MyybtBean> listener, Response.ErrorListener errorListener) {
        String url = "http://203.0.113.10/index.php/Api/Myybt/myybtapi";
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", "" + uID);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<MyybtBean> request = new GsonRequest<MyybtBean>(httpUrl, MyybtBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取车辆违章记录
     */
    public void getIllegalRecords(String carId, Response.Listener<CarViolationResultBean> listener, Response.ErrorListener errorListener) {
        // Takes a car id under "id" and always parses with GsonRequest into
        // CarViolationResultBean, without the resultcode handling that the query path of
        // addCarViolationRecord uses.
        String url = "http://203.0.113.10/index.php/Api/Illegal/myillegal";

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "" + carId);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<CarViolationResultBean> request = new GsonRequest<CarViolationResultBean>(httpUrl, CarViolationResultBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 获取离线数据更新
     */
    public void getOfflineData(String version, Response.Listener<OfflineDataBean> listener, Response.ErrorListener errorListener) {
        // Sends the caller's offline data version under "version"; the server's answer is parsed
        // into OfflineDataBean.
        String url = "http://203.0.113.10/index.php/Api/Versionupdata/versionupdata";
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "" + version);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);
        GsonRequest<OfflineDataBean> request = new GsonRequest<OfflineDataBean>(httpUrl, OfflineDataBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 版本检测
     */
    public void checkVersion(String version, Response.Listener<VersionCheckBean> listener, Response.ErrorListener errorListener) {
        // The version string is sent as given; a null version is sent as version=null because of
        // the "" prefix.
        String url = "http://203.0.113.10/index.php/Api/Version/versioncheck";
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "" + version);
        String httpUrl = NetworkUtils.appendQueryParams(url, params);

        GsonRequest<VersionCheckBean> request = new GsonRequest<VersionCheckBean>(httpUrl, VersionCheckBean.class, null, listener, errorListener);
        requestQueue.add(request);
    }

    static boolean enabled = true;

}
