/*
 * Handles the result of a request as an RxJava subscriber that parses the raw response text.
 * onNext reads the JSON "code" field: 40001 goes to onSuccess with the full text, and any other
 * code calls onFailed and shows the server's msg as a short toast. onError first calls the
 * onError() hook, then shows a toast for timeout, connection, HTTP and unknown-host failures, and
 * finally calls onCompleted. Subclasses supply the three hooks.
 */
package com.za.house.app.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.za.house.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 数据回调错误处理以及string转json
 */

public abstract class BaseSubscriber<T> extends Subscriber {

    /**
     * Empty here; onError calls it as well, so an override runs after a request fails as well as
     * after it completes.
     */
    @Override
    public void onCompleted() {

    }

    /**
     * Receives the whole response text, not only its data part, so the subclass parses it again.
     */
    protected abstract void onSuccess(String s);

    /**
     * Runs for every code other than 40001; the msg toast may be shown just before or just after
     * it.
     */
    protected abstract void onFailed();

    protected abstract void onError();

    @Override
    public void onError(Throwable e) {
        // The hook runs before any toast, and exceptions of other types get no message at all.
        onError();
        if (e instanceof SocketTimeoutException) {
            ToastUtil.showShort("网络请求超时，请重试");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShort("网络中断，请检查您的网络状态");
        } else if (e instanceof HttpException) {
            // A non-2xx HTTP response shows the same message as a dropped connection.
            ToastUtil.showShort("网络中断，请检查您的网络状态");
        } else if (e instanceof UnknownHostException) {
            ToastUtil.showShort("网络错误，请检查您的网络后重试");
        }
        onCompleted();
    }

    @Override
    public void onNext(Object object) {
        // The raw type delivers an Object, so it goes back to text with toString; text that is not
        // a JSON object fails here.
        JSONObject jsonObject = JSON.parseObject(object.toString());
        int code = -1;
        // Switching on a null String throws NullPointerException, so a response without a code
        // field never reaches onFailed.
        switch (jsonObject.getString("code")) {
            case "40001":
                code = 0;
                break;
            case "40002":
                code = 1;
                break;
            case "40003":
                code = 2;
                break;
            case "40004":
                code = 3;
                break;
            case "40005":
                code = 4;
                break;
            default:
                break;
        }
        // Only 40001 leads to onSuccess: 40002 shows the toast before onFailed, and every other
        // code, including unlisted ones, calls onFailed first.
        switch (code) {
            case 0:
                onSuccess(object.toString());
                break;
            case 1:
                ToastUtil.showShort(jsonObject.getString("msg"));
                onFailed();
                break;
            case 2:
                onFailed();
                ToastUtil.showShort(jsonObject.getString("msg"));
                break;
            case 3:
                onFailed();
                ToastUtil.showShort(jsonObject.getString("msg"));
                break;
            case 4:
                onFailed();
                ToastUtil.showShort(jsonObject.getString("msg"));
                break;
            default:
                onFailed();
                ToastUtil.showShort(jsonObject.getString("msg"));
                break;
        }
    }
}
