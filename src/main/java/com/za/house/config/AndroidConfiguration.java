/*
 * Stores the login state and custom settings in one private SharedPreferences file. The login user
 * is saved as JSON, then DES-encrypted into a hex string, and decrypted and parsed on read. Custom
 * settings get a key prefix and sit in static synchronized maps that every instance shares, so
 * each key is read from preferences at most once per process. Setters commit synchronously and
 * then update the cache, so a later getter sees the new value.
 */
package com.za.house.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.za.house.model.User;
import com.za.house.util.DESUtil;
import com.za.house.util.JSONUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地配置文件信息表.
 */
public class AndroidConfiguration implements IConfiguration {

    private static final String SHARED_APP = "zhutou";
    protected final SharedPreferences preferences;

    private static volatile int currentIndex = -1;
    private static volatile int currentMailIndex = -1;
    private static volatile int shoppingCarIndex = -1;
    private static volatile String[] location = new String[2];

    /**
     * The prefix keeps custom keys apart from the fixed keys loginuser, loginusernumber and
     * loginkey in the same file.
     */
    private static final String CUSTOMPREX = "customsttings_";
    /**
     * 自定义参数缓存
     */
    private static final Map<String, String> mCustomSettingsMap = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * This cache for int settings is separate from the string cache, and its keys already carry
     * the prefix.
     */
    private static final Map<String, Integer> mCustomSettingsMapInt = Collections.synchronizedMap(new HashMap<String, Integer>());
    protected final Context context;

    public AndroidConfiguration(Context context) {
        preferences = context.getSharedPreferences(SHARED_APP,
                Context.MODE_PRIVATE);
        this.context = context;
    }

    @Override
    public String getLastLoginUserNumber() {
        String usernumber = preferences.getString("loginusernumber", null);
        if (usernumber == null) {
            return null;
        } else {
            // The stored number is decrypted with the same check string that setLoginUser used to
            // encrypt it.
            return DESUtil.decrypthexstring(DESUtil.getUserCheckString(),
                    usernumber);
        }
    }

    @Override
    public User getLoginUser() {
        String loginual_str = preferences.getString("loginuser", null);
        if (loginual_str == null) {
            return null;
        } else {
            loginual_str = DESUtil.decrypthexstring(
                    DESUtil.getUserCheckString(), loginual_str);
            // A decrypt result of null, or a parse that throws, both come back as null, the same
            // as not being logged in.
            if (loginual_str != null) {
                try {
                    return JSONUtil.parseString(User.class, loginual_str);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public void setLoginUser(User user) {
        SharedPreferences.Editor editor = preferences.edit();
        if (user != null) {
            String result = null;
            try {
                result = JSONUtil.toJsonString(user);
                result = DESUtil.encrypthexstring(DESUtil.getUserCheckString(),
                        result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If serialization or encryption throws, nothing is written and the method returns
            // without committing.
            if (result == null) {
                return;
            }
            editor.putString("loginuser", result);
            // The number is stored only when its string form is not empty.
            if (!TextUtils.isEmpty(String.valueOf(user.getMobile()))) {
                editor.putString("loginusernumber", DESUtil.encrypthexstring(
                        DESUtil.getUserCheckString(),
                        String.valueOf(user.getMobile())));
            }
        } else {
            // Logout removes only loginuser, so loginusernumber stays and getLastLoginUserNumber
            // still returns the last number after logout.
            editor.remove("loginuser");
        }
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    @Override
    public void setLoginKey(String loginKey) {
        SharedPreferences.Editor editor = preferences.edit();
        if (loginKey == null) {
            // A null key is stored as the empty string, which matches the default that getLoginKey
            // returns when nothing is stored.
            loginKey = "";
        }
        editor.putString("loginkey", loginKey);
        editor.commit();
    }

    @Override
    public String getLoginKey() {
        return preferences.getString("loginkey", "");
    }

    @Override
    public void setCustomSettingsInt(String key, int value) {
        // 保存键值
        key = CUSTOMPREX + key;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
        // The write takes the same lock as the getter's slow path, so a load in progress cannot
        // overwrite the new value with an older one.
        synchronized (mCustomSettingsMapInt) {
            mCustomSettingsMapInt.put(key, value);
        }
    }

    @Override
    public int getCustomSettingsInt(String key) {
        // For example, the key NEED_SHOW_GUIDE is stored and cached as
        // customsttings_NEED_SHOW_GUIDE.
        key = CUSTOMPREX + key;
        // The fast path reads the synchronized map without holding its lock across the check, which
        // is repeated inside the lock before loading. A missing key reads as -1, and that -1 is
        // cached too.
        if (mCustomSettingsMapInt.containsKey(key)) {
            return mCustomSettingsMapInt.get(key);
        } else {
            synchronized (mCustomSettingsMapInt) {
                if (mCustomSettingsMapInt.containsKey(key)) {
                    return mCustomSettingsMapInt.get(key);
                }
                int value = preferences.getInt(key, -1);
                mCustomSettingsMapInt.put(key, value);
                return value;
            }
        }
    }

    @Override
    public void setCustomSettings(String key, String value) {
        // 保存键值
        key = CUSTOMPREX + key;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
        synchronized (mCustomSettingsMap) {
            mCustomSettingsMap.put(key, value);
        }
    }

    @Override
    public String getCustomSettings(String key) {
        key = CUSTOMPREX + key;
        // A missing key reads as null and that null is cached, so containsKey then returns true
        // and later calls return null without going back to preferences.
        if (mCustomSettingsMap.containsKey(key)) {
            return mCustomSettingsMap.get(key);
        } else {
            synchronized (mCustomSettingsMap) {
                if (mCustomSettingsMap.containsKey(key)) {
                    return mCustomSettingsMap.get(key);
                }
                String value = preferences.getString(key, null);
                mCustomSettingsMap.put(key, value);
                return value;
            }
        }
    }
}
