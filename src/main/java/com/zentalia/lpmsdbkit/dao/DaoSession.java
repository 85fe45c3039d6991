package com.zentalia.lpmsdbkit.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One unit of work on the database: hands out the daos of the three tables and caches the rows it
 * read until cleared.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig accountBeanDaoConfig;
    private final DaoConfig contentBeanDaoConfig;
    private final DaoConfig directoryBeanDaoConfig;

    private final AccountBeanDao accountBeanDao;
    private final ContentBeanDao contentBeanDao;
    private final DirectoryBeanDao directoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        accountBeanDaoConfig = daoConfigMap.get(AccountBeanDao.class).clone();
        accountBeanDaoConfig.initIdentityScope(type);
        contentBeanDaoConfig = daoConfigMap.get(ContentBeanDao.class).clone();
        contentBeanDaoConfig.initIdentityScope(type);
        directoryBeanDaoConfig = daoConfigMap.get(DirectoryBeanDao.class).clone();
        directoryBeanDaoConfig.initIdentityScope(type);

        accountBeanDao = new AccountBeanDao(accountBeanDaoConfig, this);
        contentBeanDao = new ContentBeanDao(contentBeanDaoConfig, this);
        directoryBeanDao = new DirectoryBeanDao(directoryBeanDaoConfig, this);

        registerDao(com.zentalia.lpmsdbkit.bean.AccountBean.class, accountBeanDao);
        registerDao(com.zentalia.lpmsdbkit.bean.ContentBean.class, contentBeanDao);
        registerDao(com.zentalia.lpmsdbkit.bean.DirectoryBean.class, directoryBeanDao);
    }

    /**
     * Forgets the cached rows of all three tables.
     */
    public void clear() {
        accountBeanDaoConfig.clearIdentityScope();
        contentBeanDaoConfig.clearIdentityScope();
        directoryBeanDaoConfig.clearIdentityScope();
    }

    public AccountBeanDao getAccountBeanDao() {
        return accountBeanDao;
    }

    public ContentBeanDao getContentBeanDao() {
        return contentBeanDao;
    }

    public DirectoryBeanDao getDirectoryBeanDao() {
        return directoryBeanDao;
    }
}
