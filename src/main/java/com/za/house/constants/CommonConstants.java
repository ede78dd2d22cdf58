/*
 * Int constants in groups marked by name prefix. Groups reuse small values (1 is LOGIN_PASSWORD,
 * REGISTE_SUCCESS, CODE_LOGIN, TYPE_NAME, SEX_MALE and DEFAULT_YES), so a value means something
 * only when compared within its own group.
 */
package com.za.house.constants;

public class CommonConstants {

    public static final String NEED_SHOW_GUIDE = "NEED_SHOW_GUIDE";
    public static final int LOGIN_PASSWORD = 1;
    public static final int LOGIN_CODE = 2;
    public static final int REGISTE_SUCCESS = 1;
    public static final int CODE_LOGIN = 1; // 登录
    public static final int CODE_REGIST = 2; // 注册
    public static final int CODE_FORGET_PW = 3; // 忘记密码
    public static final int TYPE_NAME = 1;
    public static final int TYPE_INTRO = 2;
    public static final int TYPE_IDENTITY = 3; // 身份证
    public static final int TYPE_BANK_CAR = 4; // 银行卡

    /**
     * At -1 this lies below every other int here, which run from 0 to 4, so it never equals a real
     * member of any group.
     */
    public static final int DEFAULT_VALUE = -1;
    public static final int SEX_MALE = 1; // 男
    public static final int SEX_FAMALE = 2; // 女
    public static final int DEFAULT_YES = 1; // 是
    public static final int DEFAULT_NO = 0; // 否
}
