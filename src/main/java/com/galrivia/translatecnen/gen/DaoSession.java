/*
 * Made by DaoMaster.newSession. It copies the shared TranslatedDataDao config and gives the copy
 * the requested identity scope, so separate sessions do not share cached entities. Then it builds
 * the DAO on that copy and registers it for TranslatedData.
 */
package com.galrivia.translatecnen.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galrivia.translatecnen.Entity.TranslatedData;

import java.util.Map;

/**
 * Holds the DAO of each entity for one database, in greenDAO's generated style.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig translatedDataDaoConfig;

    private final TranslatedDataDao translatedDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone keeps initIdentityScope from changing the master's shared config; a map without
        // this DAO would return null and throw here, and DaoMaster's constructor registers it.
        translatedDataDaoConfig = daoConfigMap.get(TranslatedDataDao.class).clone();
        translatedDataDaoConfig.initIdentityScope(type);

        translatedDataDao = new TranslatedDataDao(translatedDataDaoConfig, this);

        registerDao(TranslatedData.class, translatedDataDao);
    }

    public TranslatedDataDao getTranslatedDataDao() {
        return translatedDataDao;
    }

}
