/*
 * Turns a JSON response string into a ResponseResult. ResponseResult.parseJSON reads the status,
 * and a payload is built only when it reports success. parserResultText builds one object with the
 * ResultBuilder, from the sub-object under key if there is one and from the whole JSON otherwise.
 * parserResultList builds a list from the array under key and skips null items. With no builder,
 * both store the raw JSONObject. A JSONException is only printed, so callers still get a
 * ResponseResult holding whatever was set before the failure.
 */
package com.za.house.network.http;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>功能简述:Http连接助手
 * <br>功能详细描述:进行一些内部静态的解析操作。比如说Json解析
 */
class HttpConnectorHelper {

    private static final String TAG = "HttpConnectorHelper";

    /**
     * <br>功能简述:解析Json字符串结果
     * <br>功能详细描述:对服务流返回的Json的数据进行解析并返回构建的响应结果对象
     *
     * @param text    从服务返回的Json字符串
     * @param builder Json结果的解析构建器
     * @param key     需要解析的Json对象关键字，null为直接解析整个Json对象
     * @return 构建解析过后的响应结果对象
     */
    static <T> ResponseResult parserResultText(String text, ResultBuilder<T> builder, String key) {
        ResponseResult result = new ResponseResult();
        try {
            // Text that does not start with "{" is marked FAILED without parsing. This covers a
            // JSON array, an HTML page or leading whitespace.
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                result.parseJSON(json);

                if (result.isSuccess()) {
                    if (builder != null) {
                        JSONObject result_jo = null;
                        if (key != null) {
                            result_jo = json.optJSONObject(key);
                        }
                        // A missing key, or one that is not an object, falls back to the root. For
                        // example, key "data" with {"name":"x"} builds from the whole object.
                        if (result_jo != null) {
                            result.setResultData(builder.createJSONResult(result_jo));
                        } else {
                            result.setResultData(builder.createJSONResult(json));
                        }
                    } else {
                        result.setResultData(json);
                    }
                }
            } else {
                // 数据格式错误
                result.setResult(ResponseResult.FAILED);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * <br>功能简述:解析Json字符串结果
     * <br>功能详细描述:对服务流返回的Json的数据进行解析列表并返回构建的响应结果对象
     *
     * @param text    从服务返回的Json字符串
     * @param builder Json结果的解析构建器
     * @param key     需要解析的Json对象关键字
     * @return 构建解析过后的响应结果对象
     */
    static <T> ResponseResult parserResultList(String text, ResultBuilder<T> builder, String key) {
        ResponseResult result = new ResponseResult();
        try {
            // There is no "{" check here, so text that is not an object throws JSONException and
            // leaves the result unparsed.
            JSONObject json = new JSONObject(text);
            result.parseJSON(json);
            if (result.isSuccess()) {
                if (builder != null) {
                    JSONArray result_jo = json.optJSONArray(key);
                    if (result_jo != null) {
                        List<T> listdata = new ArrayList<T>(result_jo.length());
                        for (int i = 0; i < result_jo.length(); i++) {
                            // getJSONObject throws on an element that is not an object. That ends
                            // the whole list and leaves no result data set.
                            JSONObject jsondata = result_jo.getJSONObject(i);
                            T data = builder.createJSONResult(jsondata);
                            if (data != null) {
                                listdata.add(data);
                            }
                        }
                        result.setResultData(listdata);
                    } else {
                        // A missing array yields an empty list rather than null.
                        result.setResultData(new ArrayList<T>(0));
                    }
                } else {
                    result.setResultData(json);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
