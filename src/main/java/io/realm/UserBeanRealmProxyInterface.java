/*
 * Declares paired get and set accessors for six user fields: uid, phone, loginkey, loginWay,
 * logined and date. Realm's realmGet$ and realmSet$ names are used.
 */
package io.realm;

public interface UserBeanRealmProxyInterface {
    public int realmGet$uid();
    public String realmGet$phone();
    public String realmGet$loginkey();
    public Integer realmGet$loginWay();
    public String realmGet$logined();
    public long realmGet$date();
    public void realmSet$uid(int value);
    public void realmSet$phone(String value);
    public void realmSet$loginkey(String value);
    public void realmSet$loginWay(Integer value);
    public void realmSet$logined(String value);
    public void realmSet$date(long value);
}
