/*
 * Opens translated.db once when the process starts, makes sure the translation table exists, and
 * keeps one DaoSession for the app. getInstances is set in onCreate, so it is null until the
 * application has been created.
 */
package com.galrivia.translatecnen;

import android.app.Application;

import com.galrivia.translatecnen.gen.DaoMaster;
import com.galrivia.translatecnen.gen.DaoSession;
import com.galrivia.translatecnen.gen.TranslatedDataDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class MyApplication extends Application {

    private static MyApplication instances;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        Database db = new StandardDatabase(openOrCreateDatabase("translated.db", MODE_PRIVATE, null));
        // true adds IF NOT EXISTS, so an existing database keeps its rows.
        TranslatedDataDao.createTable(db, true);
        daoSession = new DaoMaster(db).newSession();
    }

    public static MyApplication getInstances() {
        return instances;
    }

    public TranslatedDataDao getTranslatedDataDao() {
        return daoSession.getTranslatedDataDao();
    }
}
