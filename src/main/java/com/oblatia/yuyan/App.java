/*
 * Application that keeps a static handle to itself and one Room database for the whole process,
 * then starts the config fetch and the device report at launch.
 */
package com.oblatia.yuyan;

import android.app.Application;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.oblatia.yuyan.config.InitAdConfig;
import com.oblatia.yuyan.db.AppDatabase;
import com.oblatia.yuyan.utils.DeviceUtils;

public class App extends Application {

    private static App instance;
    private AppDatabase database;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Utils.init comes before InitAdConfig.init, whose SPUtils calls rely on the context set
        // here.
        Utils.init(this);
        // The fragments and SentenceListAdapter query on the main thread.
        database = Room.databaseBuilder(this, AppDatabase.class, "yuyan.db")
                .allowMainThreadQueries()
                .build();
        InitAdConfig.init();
        DeviceUtils.addDevice(this);
    }

    public AppDatabase getDatabase() {
        return database;
    }
}
