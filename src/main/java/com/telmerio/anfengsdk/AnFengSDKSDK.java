/*
 * Adapts the Kaopu super-SDK calls to the AnFeng payment SDK through one lazily created singleton.
 * auth reads app_key and productid from the manifest metadata, checks for a game update and
 * initializes the AnFeng SDK. Login stores the signed-in user in the static userInfo, whose
 * non-null value is the login flag used by isLogin, logoutAccount and both role uploads. globalCon
 * holds the last context passed to auth or Login, and logoutAccount reuses it. Pay turns PayParams
 * into an OrderInfo and relays the AnFeng result to the Kaopu callback.
 */
package com.telmerio.anfengsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.anfeng.pay.AnFengPaySDK;
import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.LoginCallback;
import com.anfeng.pay.inter.LogoutCallback;
import com.anfeng.pay.inter.PayCallback;
import com.kaopu.supersdk.api.KPSuperSDK;
import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.model.UpLoadData;
import com.kaopu.supersdk.model.UserInfo;
import com.kaopu.supersdk.model.params.PayParams;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AnFengSDKSDK {

    /**
     * Created on the first getInstance call; every forwarding class in this package goes through
     * this one object.
     */
    private static AnFengSDKSDK instance = null;

    /**
     * Last context given to auth or Login; logoutAccount and its callback cast it to Activity, so
     * it has to be an Activity.
     */
    public static Context globalCon;
    /**
     * Non-null while a user is logged in: it is set on login success and cleared in the logout
     * callback. It is static, so every caller shares it.
     */
    private static UserInfo userInfo;

    private static final AnFengPaySDK sdk = AnFengPaySDK.getInstance();

    /**
     * The literal placeholder stays in use when the metadata lookup in auth throws before reaching
     * this assignment; otherwise auth replaces it.
     */
    private static String app_key = "app_key";
    public static String productid = "productid";

    private static final boolean isShowLog = false;
    private static final String pay_url = "http://pay.sdk.example/api/AnFengOrderCallBack";

    private AnFengSDKSDK() {
    }

    /**
     * 单例
     * @return
     */
    public static AnFengSDKSDK getInstance() {
        if (instance == null) {
            instance = new AnFengSDKSDK();
        }
        return instance;
    }

    public void auth(Context mContext, KPAuthCallBack authcallback){
        globalCon = mContext;
        //获取参数
        try {
            // Without GET_META_DATA the returned metaData bundle is not filled, and the getString
            // call below would throw into the catch.
            ApplicationInfo applicationInfo = globalCon.getPackageManager().getApplicationInfo(globalCon.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a missing key, so app_key becomes null rather than
            // keeping its placeholder.
            app_key = applicationInfo.metaData.getString("app_key");
            // getInt yields 0 when the key is missing or not stored as an integer, so productid
            // becomes "0"; the metadata value has to be declared as a number.
            productid =String.valueOf(applicationInfo.metaData.getInt("productid"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("初始化=====>", "初始化catch");
        }

        //游戏检查更新
        sdk.checkGameUpdate((Activity) mContext);
        // Built after the metadata read, so it carries the manifest key, or the placeholder if the
        // lookup failed.
        CPInfo cpInfo = new CPInfo(app_key);
        cpInfo.setAppId(productid); // 安锋中心提供的用于指定游戏的商品Id
        //初始化安锋sdk
        sdk.init((Activity) mContext, cpInfo);
        // Success is reported right after init returns, without checking any init outcome. The
        // Activity casts above sit outside the try, so a non-Activity context throws
        // ClassCastException before this point.
        authcallback.onAuthSuccess();
    }

    public boolean isLogin(){
        return userInfo != null;
    }

    public void logoutAccount(){
        // Does nothing before auth or Login sets globalCon or while no user is logged in. userInfo is
        // cleared only inside the logout callback.
        if(null != userInfo && null != globalCon){
            sdk.anfanLogout((Activity) globalCon, new LogoutCallback() {
                @Override
                public void onLogout() {
                    userInfo = null;
                    sdk.removeFloatball((Activity)globalCon);
                }
            });
        }
    }
    public void release(){
        // Release only logs out; no other state is reset here.
        logoutAccount();
    }

    //登录
    public void Login(final Activity mContext, final KPLoginCallBack logincallback){
        // Remembered so a later logoutAccount can hand this Activity to anfanLogout and
        // removeFloatball.
        globalCon = mContext;
        //需要登录的页面调用此方法实现登录
        sdk.anfanLogin(mContext, new LoginCallback() {
            @Override
            public void onLoginSuccess(String userName, String token, String userId) {
                //初始化参数---用来保存用户信息
                userInfo = new UserInfo();
                userInfo.setUsername(userName);  //设置用户名
                userInfo.setUserid(userId);      //设置用户ID
                userInfo.setToken(token);
                //实现登录回调
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the success callback is posted to the UI thread; onLoginFailed and
                        // onLoginCanceled below run on whatever thread the AnFeng SDK calls back
                        // on.
                        logincallback.onLoginSuccess(userInfo);
                    }
                });
                //显示图标--在登陆成功后加载安锋悬浮图标
                sdk.addFloatBall(mContext);
            }

            @Override
            public void onLoginFailure() {
                // userInfo is left as it was, so a previous login stays recorded.
                logincallback.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                logincallback.onLoginCanceled();
            }
        });
    }

    //充值
    public void Pay(final Activity mContext, final PayParams payParams, final KPPayCallBack paycallback){
        OrderInfo orderInfo = new OrderInfo();
        // Serialized as a JSON object and carried in the goods description, so the order callback
        // receives the channel key and the Kaopu app id.
        Map<Object, Object> cp_extra = new HashMap<>();
        cp_extra.put("channelkey","anfeng");
        cp_extra.put("appid", KPSuperSDK.getKPAppId());
        JSONObject cp_extra_json = new JSONObject(cp_extra);

        orderInfo.setOrderId(payParams.getOrderid());

        // Locale.US forces '.' as the decimal separator whatever the device locale is. The pattern
        // always gives two decimals and at least one integer digit, e.g. 6 gives "6.00" and 0.5
        // gives "0.50".
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));   
        orderInfo.setPayAmount(df.format(payParams.getAmount()));       //设置金额，单位为元

        // The default name is written back into the caller's PayParams, so it stays on that object
        // after this call.
        if(TextUtils.isEmpty(payParams.getCurrencyname())){
            payParams.setCurrencyname("游戏币");
        }
        orderInfo.setGoodsName(payParams.getCurrencyname());    //设置商品名称
        orderInfo.setGoodsDesc(cp_extra_json.toString());       //设置扩展参数,留给厂商(cp) 服务器消息回调验签的自定义参数。
        //开始充值
        sdk.anFanPay(mContext, orderInfo, pay_url, new PayCallback() {
            @Override
            public void onPaySuccess(String orderId) {
                // The AnFeng order id and the failure message are not passed on; the Kaopu
                // callbacks here take no arguments.
                paycallback.onPaySuccess();
            }

            @Override
            public void onPayFailure(String msg) {
                paycallback.onPayFailed();
            }

            @Override
            public void onPayCancel() {
                paycallback.onPayCancel();
            }
        });

    }

    //角色上传方法1
    public void setUserGameRole(Context mContext, String ServerName, String RoleName, String RoleID, int event){
        // Before login, role data is dropped silently. The third argument receives the event
        // number, while the UpLoadData overload passes the role level in that place and ignores
        // event.
        if(isLogin()){
            sdk.setRoleData((Activity) mContext, RoleID, RoleName, String.valueOf(event), "100100",ServerName);
        }
    }
    //角色上传方法2
    public void setUserGameRole(Context mContext, UpLoadData upLoadData,int event){
        if(isLogin()){
            // Reads every field from upLoadData, so a null upLoadData throws once a user is logged
            // in.
            sdk.setRoleData((Activity) mContext, upLoadData.getRoleId(), upLoadData.getRoleName(), String.valueOf(upLoadData.getRoleLevel()), "100100", upLoadData.getServerName());
        }
    }

}
