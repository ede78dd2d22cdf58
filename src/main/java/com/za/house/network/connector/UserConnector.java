/*
 * Builds JSON request bodies for user-account server paths and hands each to NetUtil for an
 * encrypted POST, returning the parsed ResponseResult. Each POST method resolves its path with
 * NetUtil.getRequestHttpsUrl, fills a JSONObject, wraps it in RequestParams and picks a
 * ResultBuilder that decides how the reply data is parsed. getSplashUrl is the exception: it
 * performs a plain GET with HttpURLConnection and reads an image path from the JSON reply with
 * Gson. Calls share no state beyond the constant paths, and every method turns any exception
 * thrown inside it into a printed stack trace and a null return. getSplashUrl blocks on the
 * network, so on Android it cannot run on the main thread.
 */
package com.za.house.network.connector;

import android.content.Context;

import com.google.gson.Gson;
import com.za.house.model.Product;
import com.za.house.model.UpdateInfo;
import com.za.house.model.User;
import com.za.house.network.NetUtil;
import com.za.house.network.http.RequestParams;
import com.za.house.network.http.ResponseResult;
import com.za.house.network.http.ResultBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use it without an instance.
 */
public class UserConnector {
    /**
     * Each path is joined to a base by NetUtil.getRequestHttpsUrl before use, and its casing (User
     * versus user) is sent exactly as written.
     */
    private static final String URL_USERLOGIN = "/app/User/reg";
    private static final String URL_USER_CHANGESNAME = "/app/User/edituser";
    private static final String URL_USER_INTRO = "/app/User/myintro";
    private static final String URL_IDENTITY = "/app/User/identitycard";
    private static final String URL_CARD = "/app/User/bindbank";
    private static final String URL_LOGIN = "/app/User/login";
    private static final String URL_VERIFCODE = "/app/User/verifycode";
    private static final String URL_LOGINCODE = "/app/User/loginverify";
    private static final String URL_FORGETPASSWORD = "/app/User/resetting";
    private static final String URL_USER_INFO = "/app/User/Personaldata";
    private static final String URL_USER_INDEX = "/app/User/index";
    private static final String URL_LOGIN_OUT = "/app/User/logout";
    private static final String URL_CHANGE_PW = "/app/User/changepwd";
    private static final String URL_FEED_BACK = "/app/user/feedback";
    private static final String URL_COLLECT = "/app/user/collectList";
    private static final String URL_CheckVersionUpdate = "/app/index/appVersion";
    private static final String URL_UPLOADIMG_HEAD = "/app/User/uploadimg";
    /**
     * This path sits under a different prefix from the rest and is the only one fetched by GET
     * rather than by encrypted POST.
     */
    private static final String URL_SPLASH_UPDATE="/chat/ad/openImg";
    /**
     * Returns the image path from the splash reply, or null when the request fails, the status is
     * not 200 or the body does not parse.
     */
    public static  final String getSplashUrl(){
        String url = null;
        HttpURLConnection conn = null;
        InputStreamReader inputStreamReader = null;
        // The query string is appended after the path is resolved, so the request goes to the
        // resolved splash URL followed by ?type=1.
        url = NetUtil.getRequestHttpsUrl(URL_SPLASH_UPDATE)+"?type=1";
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Only the connect phase is bounded, at 10000 ms.
            conn.setConnectTimeout(10000);
            String html = "";
            // For any status other than 200 the body stays empty, Gson maps an empty string to
            // null, and the method falls through to the final null.
            if (conn.getResponseCode() == 200) {
                inputStreamReader = new InputStreamReader(conn
                        .getInputStream());
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String str = null;
                // readLine drops line terminators, so a body split over several lines is joined
                // without them. JSON parsing is unaffected by the lost whitespace.
                while ((str = reader.readLine()) != null) {
                    html += str;
                }
            }
            if (html != null) {
                // The reply must nest the value as data.img_path. If data is missing, the
                // dereference below throws NullPointerException, which the catch turns into a null
                // return.
                GetUrlPath getUrlPath = new Gson().fromJson(html,GetUrlPath.class);
                if(getUrlPath!=null){
                    return getUrlPath.data.img_path;
                }
            }
        } catch (Exception e) {
            // Network, I/O and JSON errors are all handled the same way here.
            e.printStackTrace();

        } finally {
            // Runs on every path, including the early return of img_path, so the connection is
            // released whether or not parsing succeeded.
            if (conn != null) {
                conn.disconnect();
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on a non-200 status, on an empty or unparseable body, or after any caught
        // exception.
        return null;

    }
    //注册
    public static ResponseResult regist(Context context, User user) {
        // A null user makes user.getName() throw, which is caught and yields null like any other
        // failure.
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_USERLOGIN);
            JSONObject json = new JSONObject();
            json.put("name", user.getName());
            json.put("mobile", user.getMobile());
            // A sex value of 0 is sent as 1, so the server never receives 0 from here. Any other
            // value, e.g. 2, passes through unchanged.
            if (user.getSex() == 0) {
                json.put("sex", 1);
            } else {
                json.put("sex", user.getSex());
            }
            json.put("verify_code", user.getVerifyCode());
            json.put("password", user.getPassword());
            json.put("role_id", user.getRoleId());
            // invite_code is left out entirely when it is 0, rather than sent as zero.
            if (user.getInviteCode() != 0) {
                json.put("invite_code", user.getInviteCode());
            }
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // User.BUILDER parses the reply data, the same builder login uses.
            return NetUtil.doOkHttpEncryptPost(context, params, User.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends only the new name. The null builder passed below means no data parser is supplied for
     * the reply.
     */
    public static ResponseResult resetUserName(Context context, String mName) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_USER_CHANGESNAME);
            JSONObject json = new JSONObject();
            json.put("name", mName);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts the name and number as real_name and identity, with a null builder as in
     * resetUserName.
     */
    public static ResponseResult verifyIdentity(Context context,
                                                String mName,
                                                String idCard) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_IDENTITY);
            JSONObject json = new JSONObject();
            json.put("real_name", mName);
            json.put("identity", idCard);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Despite its name, idCard goes to bank_card, and mName goes to account_name.
     */
    public static ResponseResult resetCard(Context context, String mName,
                                           String idCard) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_CARD);
            JSONObject json = new JSONObject();
            json.put("account_name", mName);
            json.put("bank_card", idCard);
            // type is always the constant 2; callers cannot change it.
            json.put("type", 2);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the profile text under intro, with no data parser.
     */
    public static ResponseResult resetUserIntro(Context context, String mIntro) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_USER_INTRO);
            JSONObject json = new JSONObject();
            json.put("intro", mIntro);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 登录
    public static ResponseResult login(Context context, String phone, String password, int loginByCode) {
        // loginByCode selects both the path and the credential field.
        try {
            String url = "";
            // Only 1 picks the password path; every other value, not just 2, goes to the
            // code-login path.
            if (loginByCode == 1) {
                url = NetUtil.getRequestHttpsUrl(URL_LOGIN);
            } else {
                url = NetUtil.getRequestHttpsUrl(URL_LOGINCODE);
            }
            JSONObject json = new JSONObject();
            json.put("mobile", phone);
            // Trace: 1 sends {mobile, password} to the login path, and 2 sends {mobile,
            // verify_code} to the code path. 0 or 3 reach the code path with mobile alone, since
            // neither branch adds a credential.
            if (loginByCode == 1) {
                json.put("password",
                        password);
            } else if (loginByCode == 2) {
                json.put("verify_code", password);
            }
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // Both login modes parse the reply with User.BUILDER.
            return NetUtil.doOkHttpEncryptPost(context, params, User.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /******
     * @param context
     * @param phone
     * @param flag    类型
     * @return 验证吗
     */
    public static ResponseResult getVerifycode(Context context, String phone, int flag) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_VERIFCODE);
            JSONObject json = new JSONObject();
            json.put("mobile", phone);
            // flag is passed through unchecked as type; the client does not limit its values.
            json.put("type", flag);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // CommonBuilder.BUILDER is shared with the password-reset, password-change and
            // feedback calls.
            return NetUtil.doOkHttpEncryptPost(context, params, CommonBuilder.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /******
     * @param context
     * @param phone
     * @param code
     * @param pwd
     * @return 忘记密码
     */
    public static ResponseResult resetPassword(Context context, String phone, String code, String pwd) {
        // The mobile number, verification code and new password all go in one request.
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_FORGETPASSWORD);
            JSONObject json = new JSONObject();
            json.put("mobile", phone);
            json.put("verify_code", code);
            json.put("password", pwd);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params, CommonBuilder.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    // 获取个人信息
    public static ResponseResult getPersonInfo(Context context) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_USER_INFO);
            // The body is an empty JSON object, so the request carries no parameters of its own.
            JSONObject json = new JSONObject();
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // Same builder as getMineData; the two methods differ only in path.
            return NetUtil.doOkHttpEncryptPost(context, params, User.BUILDER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 获取个人信息
    public static ResponseResult getMineData(Context context) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_USER_INDEX);
            JSONObject json = new JSONObject();
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params, User.BUILDER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 退出登录
    public static ResponseResult loginOut(Context context) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_LOGIN_OUT);
            JSONObject json = new JSONObject();
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // A null builder is passed, as with the profile edits.
            return NetUtil.doOkHttpEncryptPost(context, params, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /****
     * 修改密码
     * @param context
     * @param pwd1
     * @param pwd2
     * @param pwd3
     * @return
     */
    public static ResponseResult resetPassword1(Context context, String pwd1, String pwd2, String pwd3) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_CHANGE_PW);
            JSONObject json = new JSONObject();
            // The three values are sent as password1 to password3 without any comparison on the
            // client, so their meaning is left to the server.
            json.put("password1", pwd1);
            json.put("password2", pwd2);
            json.put("password3", pwd3);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params, CommonBuilder.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*****
     * 意见反馈
     * @param context
     * @param type
     * @param des
     * @param contact
     * @return
     */
    public static ResponseResult sendFeedBack(Context context, int type, String des, String contact) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_FEED_BACK);
            JSONObject json = new JSONObject();
            // des is sent under content and contact under contact; the argument order differs from
            // the key order.
            json.put("type", type);
            json.put("contact", contact);
            json.put("content", des);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            return NetUtil.doOkHttpEncryptPost(context, params, CommonBuilder.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取关注列表
    public static ResponseResult getCollectList(Context context, int page, int limit) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_COLLECT);
            JSONObject json = new JSONObject();
            json.put("page", page);
            json.put("limit", limit);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // Uses doOkHttpEncryptPostList rather than doOkHttpEncryptPost, paired with
            // Product.BUILDER. page and limit are sent as given, without range checks.
            return NetUtil.doOkHttpEncryptPostList(context, params, Product.BUILDER);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The version string is sent under name, with type alongside.
     */
    public static ResponseResult CheckUpdate(Context context, String version, int type) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_CheckVersionUpdate);
            JSONObject json = new JSONObject();
            json.put("name", version);
            json.put("type", type);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // The anonymous builder maps the data object onto UpdateInfo through Gson, by
            // serialising it back to a string first.
            return NetUtil.doOkHttpEncryptPost(context, params, new ResultBuilder<UpdateInfo>() {
                @Override
                public UpdateInfo createJSONResult(JSONObject json) throws JSONException {
                    // A new Gson is created on each parse, and fields absent from the JSON keep
                    // their Java defaults.
                    return new Gson().fromJson(json.toString(), UpdateInfo.class);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * img is sent unchanged under image; no encoding happens here, so callers pass the final
     * string form.
     */
    public static ResponseResult uploadimg(Context context, String img) {
        try {
            String url = NetUtil.getRequestHttpsUrl(URL_UPLOADIMG_HEAD);
            JSONObject json = new JSONObject();
            json.put("image", img);
            RequestParams params = new RequestParams(url);
            params.setRequestJsonData(json);
            // The reply is parsed into UpdateInfo with the same Gson-based builder as CheckUpdate.
            return NetUtil.doOkHttpEncryptPost(context, params, new ResultBuilder<UpdateInfo>() {
                @Override
                public UpdateInfo createJSONResult(JSONObject json) throws JSONException {
                    return new Gson().fromJson(json.toString(), UpdateInfo.class);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
