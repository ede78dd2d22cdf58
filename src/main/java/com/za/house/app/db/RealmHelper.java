package com.za.house.app.db;

import com.za.house.app.db.object.UserBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * Realm 数据库帮助类
 */
public class RealmHelper {
    // 数据库名称
    public static final String DB_NAME = "zahouse.realm";
    /**
     * Singleton wrapper. Every getRealm call opens the default Realm afresh.
     */
    private static RealmHelper instance;


    private RealmHelper() {

    }

    /**
     * Creates the instance lazily. The lock is taken only while the instance is still null.
     */
    public static RealmHelper getInstance() {
        if (instance == null) {
            synchronized (RealmHelper.class) {
                if (instance == null) {
                    instance = new RealmHelper();
                }
            }
        }
        return instance;
    }

    protected Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * 插入历史
     */
    public void insertUserHistory(UserBean user) {
        // 查询对应的对象
        List<UserBean> list = getUserHistoryList(user.getPhone());
        // 如果不存在
        if (list == null || list.size() == 0) {
            // The insert happens only when no stored phone contains the given phone.
            getRealm().beginTransaction();
            getRealm().copyToRealm(user);
            getRealm().commitTransaction();
        }
        // 如果列表内容条数达到10条，删除最后一条
        List<UserBean> listAll = getUserHistoryListAll();
        // The last entry in descending date order, the oldest one, is removed. An insert that
        // brings the count to 10 drops one entry, leaving 9.
        if (listAll != null && listAll.size() >= 10) {
            deleteUserHistoryList(listAll.get(listAll.size() - 1).getPhone());
        }
    }

    /**
     * 查找历史列表
     */
    public List<UserBean> getUserHistoryList(String number) {
        // contains is a substring match, so "138" matches "13812345678". The copied results are
        // detached from the Realm.
        RealmResults<UserBean> results = getRealm().where(UserBean.class)
                .contains("phone", number).findAllSorted("phone", Sort.DESCENDING);
        return getRealm().copyFromRealm(results);
    }

    /**
     * 根据手机号删除某条用户历史
     */
    public void deleteUserHistoryList(String phone) {
        // findFirst returns null when no entry has exactly this phone, and the delete then
        // fails, so the entry must exist.
        UserBean history = getRealm().where(UserBean.class).equalTo("phone", phone).findFirst();
        getRealm().beginTransaction();
        history.deleteFromRealm();
        getRealm().commitTransaction();
    }

    /**
     * 删除所有的用户历史
     */
    public void deleteUserHistoryAll() {
        // This removes every UserBean, including the logged-in one, so getLoginedUser returns null
        // afterwards.
        getRealm().beginTransaction();
        getRealm().delete(UserBean.class);
        getRealm().commitTransaction();
    }


    /**
     * 获取所有的用户历史
     */
    public List<UserBean> getUserHistoryListAll() {
        RealmResults<UserBean> results = getRealm().where(UserBean.class).findAllSorted("date", Sort.DESCENDING);
        return getRealm().copyFromRealm(results);
    }

    /**
     * 如果有用户注销，RealmHelper中所有的登陆状态归0
     */
    public void setAllUserNoLogin() {

        Realm realm = getRealm();
        // The login state is stored as the string "1" or "0" and matched as a substring.
        final List<UserBean> list = realm.where(UserBean.class).contains("logined", "1").findAll();
        realm.beginTransaction();
        for (int index = 0; index < list.size(); index++) {
            list.get(index).setLogined("0");
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 如果有用户变为无密码登陆，RealmHelper中该用户登陆状态变为0
     */
    public void setUserNopwd(String userid) {
        // This changes only the first user whose phone contains userid. Such a user must
        // exist.
        UserBean history = getRealm().where(UserBean.class).contains("phone", userid).findFirst();
        getRealm().beginTransaction();
        history.setLogined("0");
        getRealm().commitTransaction();
    }


    /**
     * 获取当前登陆用户
     */
    public UserBean getLoginedUser() {
        Realm realm = getRealm();
        // Returns a detached copy of the first user whose logined value contains "1" (still readable
        // once the Realm is closed), or null when there is none.
        UserBean model = realm.where(UserBean.class).contains("logined", "1").findFirst();
        model = model == null ? null : realm.copyFromRealm(model);
        realm.close();
        return model;
    }


    /**
     * 全部登陆方式的更改
     */
    public void updateUser(UserBean model) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Inserts the model or overwrites its stored copy inside a single transaction.
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();
        realm.close();
    }

}
