/*
 * Persists music accounts, local directories and their saved music entries in a greenDAO SQLite
 * database, behind a lazily created singleton. Each public operation checks its string arguments,
 * then goes through getDaoSession. getDaoSession builds the open helper, DaoMaster and session on
 * first use from the Context given to init, so init must run before any database call. Directory
 * lookups match name and type and use the first row of the sorted result. That row's list id, as
 * text, is the key under which content rows are stored and queried. Bulk deletes clear the shared
 * session afterwards so cached entities do not outlive their rows.
 */
package com.zentalia.lpmsdbkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmsdbkit.bean.AccountBean;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;
import com.zentalia.lpmsdbkit.dao.AccountBeanDao;
import com.zentalia.lpmsdbkit.dao.ContentBeanDao;
import com.zentalia.lpmsdbkit.dao.DaoMaster;
import com.zentalia.lpmsdbkit.dao.DaoSession;
import com.zentalia.lpmsdbkit.dao.DirectoryBeanDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据管理工具类
 */
public class LPDBManager {
    /**
     * Stored in place of an empty user id when accounts and content are saved. Account queries
     * exclude rows carrying it, and the batch account delete skips them.
     */
    private static final String DEFULT_USER_ID = "ZENTALIA_DB_DEFAULT_USER_ID";
    private static final String DB_NAME = "LPMDPKit.db";
    @SuppressLint("StaticFieldLeak")
    private static volatile LPDBManager mInstance = null;
    /**
     * Static, unlike the master and helper, but reached only through the singleton.
     * closeDaoSession sets it to null so the next getDaoSession makes a new session.
     */
    private static DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private LPMSDevOpenHelper mHelper;
    /**
     * Must be set by init before the first database access, since getDaoMaster hands it to the
     * helper constructor.
     */
    private Context mContext;

    private LPDBManager() {
    }

    /**
     * Double-checked locking on the volatile field means threads racing on the first call still
     * share one instance.
     */
    public static LPDBManager getInstance() {
        if (mInstance == null) {
            synchronized (LPDBManager.class) {
                if (mInstance == null) {
                    mInstance = new LPDBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Empties the session's entity cache and drops the session. getDaoSession will then open a new
     * session on the existing DaoMaster.
     */
    private void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * Closes the helper's database connection and drops the reference; mDaoMaster is left as it
     * is.
     */
    private void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * Copies the account fields into a row, stamps the update time, and also keeps the whole
     * account serialized by GsonUtils.toJson2 in accountData. The caller must pass a non-null
     * account.
     */
    private AccountBean convertAccountBean(LPAccount accountInfo) {
        AccountBean bean = new AccountBean();
        bean.setSource(accountInfo.getSource());
        bean.setUserName(accountInfo.getUserName());
        bean.setUserPassword(accountInfo.getUserPassword());
        bean.setUserId(accountInfo.getUserId());
        bean.setToken(accountInfo.getToken());
        bean.setRefreshToken(accountInfo.getRefreshToken());
        bean.setExpressIn(accountInfo.getExpiredIn());
        bean.setUpdate(getCurrentTime());
        bean.setAccountData(GsonUtils.toJson2(accountInfo));
        return bean;
    }

    /**
     * Builds a content row from a music list, or returns null when the list, its account or the
     * account source is missing. saveMusic treats that null as a failed save.
     */
    private ContentBean convertContentBean(LPPlayMusicList lpPlayMusicList) {
        if (lpPlayMusicList == null || lpPlayMusicList.getAccount() == null
                || TextUtils.isEmpty(lpPlayMusicList.getAccount().getSource())) {
            return null;
        }
        ContentBean bean = new ContentBean();
        bean.setCreateTime(getCurrentTime());
        bean.setUserName(lpPlayMusicList.getAccount().getUserName());
        bean.setSource(lpPlayMusicList.getAccount().getSource());
        // An empty user id falls back to DEFULT_USER_ID. deleteMusicWithSource applies the same
        // fallback, so its UserId filter still matches such rows.
        bean.setUserId(TextUtils.isEmpty(lpPlayMusicList.getAccount().getUserId()) ? DEFULT_USER_ID : lpPlayMusicList.getAccount().getUserId());

        if (lpPlayMusicList.getHeader() != null) {
            bean.setHeaderTitle(lpPlayMusicList.getHeader().getHeadTitle());
            bean.setHeaderId(lpPlayMusicList.getHeader().getHeadId());
            bean.setHeaderType(lpPlayMusicList.getHeader().getHeadType());
        }

        // Only the first item supplies the searchable track columns. For example, a list of three
        // tracks stores the first track's name and id, while all three remain in musicItemData.
        if (lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
            LPPlayItem lpPlayItem = lpPlayMusicList.getList().get(0);
            if (lpPlayItem != null) {
                bean.setTrackName(lpPlayItem.getTrackName());
                bean.setTrackId(lpPlayItem.getTrackId());
                bean.setTrackArtist(lpPlayItem.getTrackArtist());
                bean.setArtistId(lpPlayItem.getArtistId());
                bean.setAlbumName(lpPlayItem.getAlbumName());
                bean.setTrackImage(lpPlayItem.getTrackImage());
                bean.setAlbumId(lpPlayItem.getAlbumId());
            }
        }

        bean.setMusicItemData(GsonUtils.toJson2(lpPlayMusicList));
        return bean;
    }

    /**
     * Bulk-deletes content rows matching all the given conditions. Returns true whenever the DAO
     * and builder exist, whether or not any row was removed.
     */
    private boolean deleteMusicWithWhereCondition(WhereCondition cond, WhereCondition... condMore) {
        AbstractDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao == null) {
            return false;
        }
        QueryBuilder queryBuilder = contentBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        // Called with no extra conditions, varargs yields an empty array rather than null, so this
        // branch also covers that case.
        if (condMore != null) {
            queryBuilder.where(cond, condMore).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            queryBuilder.where(cond).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // The bulk delete leaves already loaded entities in the session cache. Clearing it makes
        // later loads read the database instead of returning deleted rows.
        getDaoSession().clear();
        return true;
    }

    private String getCurrentTime() {
        // Millisecond timestamp formatted in the device's default locale, with a colon before the
        // milliseconds; stored as text for create and update times.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * Lazily opens the writable database through the helper, which runs onCreate or onUpgrade as
     * needed on that first open. Relies on init having set mContext.
     */
    private DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            mHelper = new LPMSDevOpenHelper(mContext, DB_NAME);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    /**
     * Single access point for every DAO. The session and its entity cache are shared by all
     * callers until closeDaoSession or clear.
     */
    private DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * Returns null when the DAO or builder is missing. Otherwise returns the possibly empty list
     * of accounts matching all conditions.
     */
    private List<AccountBean> queryAccount(WhereCondition cond, WhereCondition... condMore) {
        AbstractDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return null;
        }
        QueryBuilder queryBuilder = accountBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        return queryBuilder.where(cond, condMore).list();
    }

    /**
     * A null first condition lists every content row; otherwise all given conditions are ANDed.
     */
    private List<ContentBean> queryContent(WhereCondition cond, WhereCondition... condMore) {
        AbstractDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao == null) {
            return null;
        }
        QueryBuilder queryBuilder = contentBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }

        if (cond != null) {
            if (condMore != null) {
                return queryBuilder.where(cond, condMore).list();
            }
            return queryBuilder.where(cond).list();
        }
        return queryBuilder.list();
    }

    /**
     * Unlike the other query helpers, this returns null for an empty result, so callers test both
     * null and isEmpty.
     */
    private List<DirectoryBean> queryDirectory(WhereCondition cond, WhereCondition... condMore) {
        AbstractDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
        List<DirectoryBean> directoryBeans = null;
        if (directoryBeanDao != null) {
            QueryBuilder queryBuilder = directoryBeanDao.queryBuilder();
            if (queryBuilder != null) {
                if (cond != null) {
                    directoryBeans = queryBuilder.where(cond, condMore).list();
                } else {
                    directoryBeans = queryBuilder.list();
                }
            }
        }
        if (directoryBeans != null) {
            // Sorts by DirectoryBean's natural ordering, which decides which row get(0) picks when
            // several directories share a name and type.
            Collections.sort(directoryBeans);
        }
        return (directoryBeans == null || directoryBeans.isEmpty()) ? null : directoryBeans;
    }

    /**
     * Returns a non-null list in every case. The list is empty for blank arguments or a missing
     * directory; otherwise it holds the sorted content rows of the first matching directory,
     * narrowed by the extra conditions.
     */
    private List<ContentBean> queryMusic(String directoryName, String directoryType, WhereCondition... condMore) {
        List<ContentBean> beans = new ArrayList<>();
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(directoryType)) {
            return beans;
        }
        // 查询目录
        List<DirectoryBean> directoryBeans = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(directoryName),
                DirectoryBeanDao.Properties.ListType.eq(directoryType));
        // 验证目录是否存在或者合法
        if (directoryBeans == null || directoryBeans.isEmpty()) {
            return beans;
        }
        // 查询数据
        List<ContentBean> contentBeanList = null;
        if (condMore != null) {
            // Content rows store the directory's list id as text, hence String.valueOf to match
            // ListNameId.
            contentBeanList = queryContent(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeans.get(0).getListId())), condMore);
        } else {
            contentBeanList = queryContent(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeans.get(0).getListId())));
        }
        if (contentBeanList != null) {
            beans = contentBeanList;
        }
        Collections.sort(beans);
        return beans;
    }

    /**
     * Saves one music list into a directory. With isSaveWithIndex false, the index becomes the
     * current row count so the entry lands after the existing ones: with 3 saved rows the new one
     * gets index 3, and with none the passed index stays. With true, the caller's index is used as
     * is.
     */
    private boolean saveMusic(String directoryName, String directoryType, LPPlayMusicList lpPlayMusicList, int index, boolean isSaveWithIndex) {
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(directoryType)) {
            return false;
        }
        ContentBean contentBean = convertContentBean(lpPlayMusicList);
        if (contentBean == null) {
            return false;
        }
        // 查询目录
        List<DirectoryBean> directoryBeans = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(directoryName),
                DirectoryBeanDao.Properties.ListType.eq(directoryType));
        // 验证目录是否存在或者合法
        if (directoryBeans == null || directoryBeans.isEmpty() || directoryBeans.get(0) == null) {
            return false;
        }
        // 保存数据
        if (!isSaveWithIndex) {
            // Counted before inserting, so the count excludes the row being added.
            List<ContentBean> existData = queryMusic(directoryName, directoryType);
            if (!existData.isEmpty()) {
                index = existData.size();
            }
        }
        contentBean.setIndex(index);
        // Links the row to the directory by list id; the name and type are copied into it as well.
        contentBean.setListNameId(directoryBeans.get(0).getListId() + "");
        contentBean.setListName(directoryName);
        contentBean.setListType(directoryType);
        AbstractDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao == null) {
            return false;
        }
        contentBeanDao.insertOrReplace(contentBean);
        return true;
    }

    /**
     * 清空本地目录下的音乐信息
     *
     * @param directoryName 目录名
     * @param directoryType 目录类型
     * @return 删除结果
     */
    public boolean clearDirectory(String directoryName, String directoryType) {
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(directoryType)) {
            return false;
        }
        // 查询目录
        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(directoryName),
                DirectoryBeanDao.Properties.ListType.eq(directoryType));
        // 验证目录是否存在或者合法
        if (directoryBeanList == null || directoryBeanList.isEmpty() || directoryBeanList.get(0) == null) {
            return false;
        }
        // Removes only the content rows; the directory row itself remains, unlike
        // deleteDirectoryWithName.
        return deleteMusicWithWhereCondition(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())));
    }

    /**
     * 创建m本地歌单
     *
     * @param directoryName 目录名
     * @param directoryType 目录类型
     * @param description   目录描述
     * @return 创建结果
     */
    public boolean createDirectoryWithName(String directoryName, String directoryType, String description) {
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(directoryType)) {
            return false;
        }
        AbstractDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
        DirectoryBean directoryBean = new DirectoryBean();
        directoryBean.setListName(directoryName);
        directoryBean.setListType(directoryType);
        directoryBean.setCreateTime(getCurrentTime());
        directoryBean.setListDescription(description);
        if (directoryBeanDao == null) {
            return false;
        }
        directoryBeanDao.insertOrReplace(directoryBean);
        return true;
    }

    /**
     * 删除账号
     *
     * @param source 音乐源类型
     * @return 删除结果
     */
    public boolean deleteAccountInfoWithSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        AbstractDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return false;
        }
        QueryBuilder queryBuilder = accountBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        // Deletes every account row of the source, including one saved under DEFULT_USER_ID.
        // Returns true even if none matched.
        queryBuilder.where(AccountBeanDao.Properties.Source.eq(source)).buildDelete().executeDeleteWithoutDetachingEntities();
        getDaoSession().clear();
        return true;
    }

    /**
     * 批量删除用户信息
     * @param sources 音乐源类型
     */
    public boolean deleteAccountInfoWithSourceArray(List<String> sources) {

        // A null or empty list counts as success, with nothing deleted.
        if (sources == null || sources.isEmpty()) {
            return true;
        }

        AbstractDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return false;
        }
        QueryBuilder queryBuilder = accountBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        // Unlike the single-source delete, rows whose user id is DEFULT_USER_ID are kept. For
        // example, sources [a, b] remove all a and b accounts that have a real user id.
        queryBuilder.where(AccountBeanDao.Properties.Source.in(sources), AccountBeanDao.Properties.UserId.notEq(DEFULT_USER_ID)).buildDelete().executeDeleteWithoutDetachingEntities();
        getDaoSession().clear();
        return true;
    }

    /**
     * 删除账号下所有音乐
     *
     * @param source 音乐源类型
     * @return 删除结果
     */
    public boolean deleteAllMusicWithSource(String source) {
        // 验证参数合法性
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        // Matches content in every directory, since only the source column is tested.
        return deleteMusicWithWhereCondition(ContentBeanDao.Properties.Source.eq(source));
    }

    /**
     * 删除目录
     *
     * @param directoryName 目录名
     * @param directoryType 目录类型
     * @return 删除结果
     */
    public boolean deleteDirectoryWithName(String directoryName, String directoryType) {
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(directoryType)) {
            return false;
        }

        AbstractDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
        if (directoryBeanDao == null) {
            return false;
        }
        QueryBuilder queryBuilder = directoryBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return false;
        }
        // The same builder first lists the rows and later builds the delete, so both use identical
        // conditions.
        QueryBuilder deleteQuery = queryBuilder.where(DirectoryBeanDao.Properties.ListName.eq(directoryName),
                DirectoryBeanDao.Properties.ListType.eq(directoryType));
        List<DirectoryBean> list = deleteQuery.list();
        if (list != null && !list.isEmpty()) {
            // Removes the content of only the first listed directory. The delete below then
            // removes every directory matching the name and type.
            deleteMusicWithWhereCondition(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(list.get(0).getListId())));
        }
        // Returns true even when no directory matched.
        deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
        getDaoSession().clear();
        return true;
    }

    /**
     * 删除目录下指定音乐
     *
     * @param directoryName  目录名
     * @param directoryType  目录类型
     * @param deleteMusicItem 删除音乐
     * @return 删除结果
     */
    public boolean deleteMusicWithDirectoryName(String directoryName, String directoryType, LPPlayMusicList deleteMusicItem) {
        // Turns the music list into the field filters that deleteMusicWithSource expects, taking
        // the track id from the first item.
        if (deleteMusicItem == null) {
            return false;
        }
        String tempData = "";
        List<LPPlayItem> tempList = deleteMusicItem.getList();
        if (tempList != null && !tempList.isEmpty()) {
            tempData = (tempList.get(0).getTrackId());
        }
        // getAccount() is dereferenced without a null check; a missing header leaves the delete
        // unnarrowed by header. When the list is
        // empty, the track id stays empty and the delete is not narrowed by track.
        return deleteMusicWithSource(deleteMusicItem.getAccount().getSource(), deleteMusicItem.getAccount().getUserId(), deleteMusicItem.getHeader() == null ? null : deleteMusicItem.getHeader().getHeadTitle(), deleteMusicItem.getHeader() == null ? null : deleteMusicItem.getHeader().getHeadId(), tempData, directoryName, directoryType);
    }

    /**
     * 删除指定音乐
     *
     * @param source            音乐源类型
     * @param userId            账号id
     * @param headerTitle       列表名称
     * @param headerId          列表id
     * @param trackId           歌曲id
     * @param directoryName     目录名
     * @param directoryType     目录类型
     * @return 删除结果
     */
    public boolean deleteMusicWithSource(String source, String userId, String headerTitle, String headerId, String trackId, String directoryName, String directoryType) {
        // 验证参数合法性
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(directoryType)) {
            return false;
        }

        // Same fallback that convertContentBean applies when saving, so rows saved without a user
        // id can be matched here.
        if (TextUtils.isEmpty(userId)) {
            userId = DEFULT_USER_ID;
        }

        // 查询目录
        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(directoryName),
                DirectoryBeanDao.Properties.ListType.eq(directoryType));

        // 验证目录是否存在或者合法
        if (directoryBeanList == null || directoryBeanList.isEmpty() || directoryBeanList.get(0) == null) {
            return false;
        }

        // Conditions are ANDed, and a blank header title, header id or track id is left out so it
        // does not restrict the delete. For example, header id h1 with a blank title and track
        // gives source, list id, header id and user id filters, which remove every track of that
        // header in the directory.
        List<WhereCondition> whereConditions = new ArrayList<>();
        whereConditions.add(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())));
        if (!TextUtils.isEmpty(headerTitle)) {
            whereConditions.add(ContentBeanDao.Properties.HeaderTitle.eq(headerTitle));
        }
        if (!TextUtils.isEmpty(headerId)) {
            whereConditions.add(ContentBeanDao.Properties.HeaderId.eq(headerId));
        }
        if (!TextUtils.isEmpty(trackId)) {
            whereConditions.add(ContentBeanDao.Properties.TrackId.eq(trackId));
        }
        whereConditions.add(ContentBeanDao.Properties.UserId.eq(userId));
        // Copied into an array because QueryBuilder.where takes the extra conditions as varargs.
        WhereCondition[] whereCondition = new WhereCondition[whereConditions.size()];
        for (int i = 0; i < whereConditions.size(); i++) {
            whereCondition[i] = whereConditions.get(i);
        }
        return deleteMusicWithWhereCondition(ContentBeanDao.Properties.Source.eq(source), whereCondition);
    }

    /**
     * 编辑本地目录名
     *
     * @param listName    列表名
     * @param listType    列表类型
     * @param oldListName 旧列表名
     * @param description 列表描述
     */
    public boolean editDirectoryWithName(String listName, String listType, String oldListName, String description) {
        // 验证参数合法性
        if (TextUtils.isEmpty(listName) || TextUtils.isEmpty(listType) || TextUtils.isEmpty(oldListName)) {
            return false;
        }
        // 查询目录
        List<DirectoryBean> directoryBeans = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(oldListName), DirectoryBeanDao.Properties.ListType.eq(listType));
        // 验证目录是否存在或者合法
        if (directoryBeans == null || directoryBeans.isEmpty()) {
            return false;
        }
        // Only the first match is renamed; its list type is kept.
        DirectoryBean contentBean = directoryBeans.get(0);
        if (contentBean == null) {
            return false;
        }
        // Content rows point at the directory through its list id, which stays unchanged, so they
        // remain linked after the rename.
        contentBean.setListName(listName);
        contentBean.setListDescription(description);
        AbstractDao directoryBeanDao = getDaoSession().getDirectoryBeanDao();
        if (directoryBeanDao == null) {
            return false;
        }
        // The bean came from the database and carries its key, so insertOrReplace overwrites that
        // row.
        directoryBeanDao.insertOrReplace(contentBean);
        return true;
    }

    /**
     * 编辑音乐项目列表
     *
     * @param directoryName  目录名
     * @param directoryType  目录类型
     * @param intactListData 目录下完整音乐项目列表
     */
    public void editeMusicOrderWithDirectoryName(String directoryName, String directoryType, List<LPPlayMusicList> intactListData) {
        // Replaces a directory's content with the given list. The caller's list is reversed in
        // place before saving, so its last element gets index 0: [A, B, C] is stored as C=0, B=1,
        // A=2.
        if (intactListData == null || intactListData.isEmpty()) {
            return;
        }
        Collections.reverse(intactListData);
        // If the directory does not exist, clearing fails and every save below returns false; none
        // of these results is reported to the caller.
        clearDirectory(directoryName, directoryType);
        for (int i = 0; i < intactListData.size(); i++) {
            // Saves each entry again with the given index. The directory's existing rows are
            // cleared first, so the saved entries replace them.
            saveMusic(directoryName, directoryType, intactListData.get(i), i, true);
        }
    }

    /**
     * 获取账号信息列表
     *
     * @param source 音乐源类型
     */
    public List<AccountBean> getAccountInfoWithSource(String source) {
        // Accounts saved without a user id are stored under DEFULT_USER_ID, so neither this method
        // nor getAllAccountInfo returns them.
        if (source == null || source.isEmpty()) {
            return null;
        }
        return queryAccount(AccountBeanDao.Properties.Source.eq(source), AccountBeanDao.Properties.UserId.notEq(DEFULT_USER_ID));
    }

    /**
     * 获取所有账号信息
     */
    public List<AccountBean> getAllAccountInfo() {
        return queryAccount(AccountBeanDao.Properties.UserId.notEq(DEFULT_USER_ID));
    }

    /**
     * 获取所有列表
     */
    public List<DirectoryBean> getAllDirectory() {
        // A null condition lists every directory; the result is null rather than empty when there
        // are none.
        return queryDirectory(null);
    }

    /**
     * 查询账号下所有音乐
     *
     * @param source 音乐源类型
     */
    public List<ContentBean> getAllMusicWithSource(String source) {
        // 验证参数合法性
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Spans all directories and is not sorted, unlike queryMusic.
        AbstractDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao == null) {
            return null;
        }
        QueryBuilder queryBuilder = contentBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        List<ContentBean> contentBeans;
        contentBeans = queryBuilder.where(ContentBeanDao.Properties.Source.eq(source)).list();
        return contentBeans;
    }

    /**
     * 查询目录
     */
    public List<DirectoryBean> getDirectoryWithName(String directoryName, String directoryType) {
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(directoryType)) {
            return null;
        }
        List<DirectoryBean> directoryBeans = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(directoryName),
                DirectoryBeanDao.Properties.ListType.eq(directoryType));
        // Null for blank arguments or when no directory matches.
        return directoryBeans;
    }

    /**
     * 查询目录
     */
    public List<DirectoryBean> getDirectoryWithName(String directoryName) {
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryName)) {
            return null;
        }
        // Matches the name only, so directories of every type with that name come back.
        List<DirectoryBean> directoryBeans = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(directoryName));
        return directoryBeans;
    }

    /**
     * 根据目录类型查询目录列表
     */
    public List<DirectoryBean> getDirectoryWithType(String directoryType) {
        // 验证参数合法性
        if (TextUtils.isEmpty(directoryType)) {
            return null;
        }
        return queryDirectory(DirectoryBeanDao.Properties.ListType.eq(directoryType));
    }

    /**
     * 查询完整音乐相关信息
     *
     * @param directoryName    列表名称
     * @param directoryType    列表类型
     * @param deleteMusicItem 查询参数 LPPlayMusicList
     */
    public String getIntactMusic(String directoryName, String directoryType, LPPlayMusicList deleteMusicItem) {
        // 查询目录
        List<DirectoryBean> directoryBeanList = queryDirectory(DirectoryBeanDao.Properties.ListName.eq(directoryName),
                DirectoryBeanDao.Properties.ListType.eq(directoryType));
        // 验证目录是否存在或者合法
        if (directoryBeanList == null || directoryBeanList.isEmpty()) {
            return "";
        }

        // Filters by the first matching directory's list id plus each non-blank field of the music
        // list, and returns the stored JSON of the first hit; an empty string means nothing was
        // found.
        AbstractDao contentBeanDao = getDaoSession().getContentBeanDao();
        if (contentBeanDao == null) {
            return "";
        }
        QueryBuilder queryBuilder = contentBeanDao.queryBuilder();
        if (queryBuilder == null) {
            return "";
        }
        // deleteMusicItem and its account must be non-null here. Blank fields become empty strings
        // and are then skipped as filters.
        String source = deleteMusicItem.getAccount().getSource() == null ? "" : deleteMusicItem.getAccount().getSource();
        String userId = deleteMusicItem.getAccount().getUserId() == null ? "" : deleteMusicItem.getAccount().getUserId();
        String headerId = (deleteMusicItem.getHeader() == null || deleteMusicItem.getHeader().getHeadId() == null) ? "" : deleteMusicItem.getHeader().getHeadId();
        String headerTitle = (deleteMusicItem.getHeader() == null || deleteMusicItem.getHeader().getHeadTitle() == null) ? "" : deleteMusicItem.getHeader().getHeadTitle();

        List<WhereCondition> whereConditions = new ArrayList<>();
        if (!TextUtils.isEmpty(source)) {
            whereConditions.add(ContentBeanDao.Properties.Source.eq(source));
        }
        if (!TextUtils.isEmpty(userId)) {
            whereConditions.add(ContentBeanDao.Properties.UserId.eq(userId));
        }
        if (!TextUtils.isEmpty(headerId)) {
            whereConditions.add(ContentBeanDao.Properties.HeaderId.eq(headerId));
        }
        if (!TextUtils.isEmpty(headerTitle)) {
            whereConditions.add(ContentBeanDao.Properties.HeaderTitle.eq(headerTitle));
        }
        // 列表类型为 5 时额外按首个歌曲id匹配
        if (deleteMusicItem.getHeader() != null && (deleteMusicItem.getHeader().getHeadType() == 5) && deleteMusicItem.getList() != null && !deleteMusicItem.getList().isEmpty() && deleteMusicItem.getList().get(0) != null && !TextUtils.isEmpty(deleteMusicItem.getList().get(0).getTrackId())) {
            whereConditions.add(ContentBeanDao.Properties.TrackId.eq(deleteMusicItem.getList().get(0).getTrackId()));
        }
        WhereCondition[] whereCondition = new WhereCondition[whereConditions.size()];
        for (int i = 0; i < whereConditions.size(); i++) {
            whereCondition[i] = whereConditions.get(i);
        }
        List<ContentBean> list = queryBuilder.where(ContentBeanDao.Properties.ListNameId.eq(String.valueOf(directoryBeanList.get(0).getListId())), whereCondition).list();
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            // Several rows can match when fields are blank; the first row returned by the query
            // wins.
            return list.get(0).getMusicItemData();
        }
        return "";
    }

    /**
     * 查询指定目录下所有音乐相关信息
     *
     * @param directoryName 查询目录名称
     * @param directoryType 查询目录类型
     * @return 音乐列表信息
     */
    public List<ContentBean> getMusicWithDirectoryName(String directoryName, String directoryType) {
        return queryMusic(directoryName, directoryType);
    }

    /**
     * 当前数据库版本
     */
    public String getVersion() {
        // Opens the database if it is not open yet, since getDaoMaster builds it on first use.
        return String.valueOf(getDaoMaster().getSchemaVersion());
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Only stores the context; nothing is opened until the first database call.
        mContext = context;
    }

    /**
     * 是否存在指定音乐
     *
     * @param directoryName  目录名
     * @param directoryType  目录类型
     * @param deleteMusicItem 查询参数
     */
    public boolean isHaveMusicWithDirectoryName(String directoryName, String directoryType, LPPlayMusicList deleteMusicItem) {
        // True when getIntactMusic finds a row with non-empty stored data.
        String musicData = getIntactMusic(directoryName, directoryType, deleteMusicItem);
        return !TextUtils.isEmpty(musicData);
    }

    public boolean saveMusicToDirectoryWithName(String directoryName, String directoryType, LPPlayMusicList lpPlayMusicList) {
        // Passing false appends after the existing rows, so the 0 applies only to an empty
        // directory.
        return saveMusic(directoryName, directoryType, lpPlayMusicList, 0, false);
    }

    public List<ContentBean> searchMusicWithDirectoryName(String directoryName, String directoryType, int musicType, String trackNameKeyWord) {
        // Matches the header type exactly and the track name with SQL LIKE, the keyword anywhere
        // in it. For example, 'love' matches 'Lovely Day', since SQLite's default LIKE ignores
        // ASCII case.
        return queryMusic(directoryName, directoryType, ContentBeanDao.Properties.HeaderType.eq(musicType),
                ContentBeanDao.Properties.TrackName.like("%" + trackNameKeyWord + "%"));
    }

    /**
     * 更新账号信息
     *
     * @param info 账号信息
     */
    public boolean updateAccountInfo(LPAccount info) {
        if (info == null || TextUtils.isEmpty(info.getSource())) {
            return false;
        }

        // Writes the fallback into the caller's object, so the serialized accountData carries it
        // too.
        if (TextUtils.isEmpty(info.getUserId())) {
            info.setUserId(DEFULT_USER_ID);
        }

        AbstractDao accountBeanDao = getDaoSession().getAccountBeanDao();
        if (accountBeanDao == null) {
            return false;
        }
        // Deleting every account of the source before inserting leaves the new row as the only one
        // for that source.
        deleteAccountInfoWithSource(info.getSource());
        accountBeanDao.insertOrReplace(convertAccountBean(info));
        return true;
    }

}
