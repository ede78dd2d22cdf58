/*
 * Sets up the whole process before any activity runs. It installs MultiDex, starts the X5 web SDK,
 * initialises Realm with a default configuration, initialises the Baidu map SDK, and keeps static
 * references to itself for getContext and getInstance. The IConfiguration is created in onCreate,
 * or lazily in getConfiguration if it is requested before then.
 */
package com.za.house;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.smtt.sdk.QbSdk;
import com.za.house.config.AndroidConfiguration;
import com.za.house.config.IConfiguration;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.rx.RealmObservableFactory;

public class ZtHouseApplication extends MultiDexApplication {
    public static Context context;
    private IConfiguration configuration;
    private static ZtHouseApplication mInstance;

    static {
        // once per process: Glide keeps its request under this id, so the app's views keep their own tags
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext so that classes in secondary dex files can be loaded
        // before onCreate and the SDK initialisers need them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Passing a null callback starts X5 setup without being notified of the result.
        QbSdk.initX5Environment(getBaseContext(), null);

        mInstance = this;
        // Realm.init has to come before initRealm, because a RealmConfiguration can only be built
        // after Realm is initialised.
        Realm.init(this);
        initRealm();
        SDKInitializer.initialize(this);

        // getContext returns null until onCreate reaches this line.
        context = this;
		if (configuration == null)
			configuration = new AndroidConfiguration(this);
    }

    public static Context getContext() {
        return context;
    }

    public IConfiguration getConfiguration() {
		if (configuration == null)
			configuration = new AndroidConfiguration(this);
		return configuration;
    }

    private void startStrictMode() {
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .penaltyFlashScreen()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static Context getInstance() {
        return mInstance;
    }

    /**
     * Uses schema version 1 with deleteRealmIfMigrationNeeded, so a stored schema that no longer
     * matches causes "zahouse.realm" to be deleted and recreated instead of migrated, dropping
     * data such as the logged-in user. RealmObservableFactory lets queries be returned as Rx
     * observables.
     */
    private void initRealm() {
        /**
         *  不加密的配置。
         */
        RealmConfiguration config = new RealmConfiguration.Builder().name("zahouse.realm")
                .schemaVersion(1)
                .rxFactory(new RealmObservableFactory())
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

    }
}
