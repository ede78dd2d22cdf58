/*
 * Holds the outcome of one request: a result code compared against SUCCESS, FAILED and NULL, a
 * message, the parsed payload, and the request's key, URL and extra data copied in by the
 * connector. parseJSON fills the code and message from a server reply.
 */
package com.za.house.network.http;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {
	
	public static final int SUCCESS = 40001;
	public static final int FAILED = 40002;
	public static final int NULL = 40003;

	/**
	 * Starts at 0, which matches none of the three codes, so isSuccess, isFailed and isNULL all
	 * return false until it is set.
	 */
	private int result;
	private String text;
	private Date cacheTime;
	private Object resultData;
	private String requestKey;
	private String requestUrl;
	private Object requestExtData;

	public String image_path;
	public String name;
	private int errorNo=0;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public ResponseResult() {
	}
	
	public ResponseResult(JSONObject data) throws JSONException {
		parseJSON(data);
	}

	public boolean isSuccess(){
		return SUCCESS == result;
	}
	
	public boolean isFailed(){
		return FAILED == result;
	}
	
	public boolean isNULL(){
		return NULL == result;
	}

	@Override
	public String toString() {
		return "RequestResult [result=" + result +
				"errorNo=" +errorNo +
				", text="+text+
				", requestUrl=" + requestUrl +
				", requestKey=" + requestKey +
				", cacheTime=" + cacheTime +
				"]";
	}


	/**
	 * Both result and errorNo take the reply's "code" field, and text takes "msg". A missing code
	 * gives 0 through optInt, so the result is then neither success nor failure. Only a code equal
	 * to SUCCESS makes isSuccess true.
	 */
	public void parseJSON(JSONObject data) throws JSONException {
		result = data.optInt("code");
		text = data.optString("msg");
		errorNo =data.optInt("code");
	}
	
	public Object getResultData() {
		return resultData;
	}
	
	public void setResultData(Object resultData) {
		this.resultData = resultData;
	}
	
	public String getRequestKey() {
		return requestKey;
	}
	
	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}
	
	public String getRequestUrl() {
		return requestUrl;
	}
	
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	
	public Object getRequestExtData() {
		return requestExtData;
	}
	
	public void setRequestExtData(Object requestExtData) {
		this.requestExtData = requestExtData;
	}
	
	public Date getCacheTime() {
		return cacheTime;
	}
	
	public void setCacheTime(Date cacheTime) {
		this.cacheTime = cacheTime;
	}

	public int getErrorNo() {
		return errorNo;
	}

	public void setErrorNo(int errorNo) {
		this.errorNo = errorNo;
	}
}
