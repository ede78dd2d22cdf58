/*
 * Throwable subclass whose shared GET instance RxjavaUtil passes to onError.
 */
package com.za.house.network.rxjava;

/**
 * @Description: 忽略错误
 */
public class Ignore extends Throwable {

    public static final Ignore GET = new Ignore();

}
