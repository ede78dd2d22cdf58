/*
 * Wraps HTTP response listeners so each response is checked for a session-expired code before the
 * original listener sees it. getHttpResultDecorator picks a decorator by listener type. Each
 * decorator extracts an error code, passes it to handlerErrorResult, then forwards the response
 * unchanged. Code -407 is the only one acted on: it logs the user out, marks all stored users not
 * logged in and shows a logout dialog.
 */
package com.za.house.network;

import android.content.Context;

import com.za.house.app.db.RealmHelper;
import com.za.house.config.LoginUserConfig;
import com.za.house.network.http.OnHttpJsonResultAsyncResponsedEventListener;
import com.za.house.network.http.OnHttpJsonResultResponsedEventListener;
import com.za.house.network.http.OnHttpResponsedEventListener;
import com.za.house.network.http.OnHttpResultResponsedEventListener;
import com.za.house.network.http.ResponseResult;

import org.json.JSONObject;

// 网络请求有关的错误处理
class HttpErrorResultHandler {
	/**
	 * This is the only code handlerErrorResult acts on. It is matched against the JSON "code"
	 * field or ResponseResult.getErrorNo().
	 */
	private final static int ERROR_TOKEN_OVERDUE = -407;
	/**
	 * Runs before the wrapped listener is called, so when the listener sees a -407 response the
	 * logout has already happened. Any other code, including 0, falls through the switch
	 * untouched.
	 */
	public static void handlerErrorResult(Context c , final int errorCode){
		switch (errorCode){
			case ERROR_TOKEN_OVERDUE:{
				LoginUserConfig.logout(c);
				RealmHelper.getInstance().setAllUserNoLogin();
				LoginUserConfig.showLogoutDialog(c);
			}break;
		}
	}

	public static OnHttpResponsedEventListener getHttpResultDecorator(Context c,
																	  OnHttpResponsedEventListener mListener){
		// Returns null both for a null listener and for a type matching none of the three
		// interfaces. The async check comes first, so a listener implementing both JSON interfaces
		// gets the decorator that also forwards onHttpJsonExecuteSuccessed.
		if(mListener == null)
			return null;
		else if(mListener instanceof OnHttpJsonResultAsyncResponsedEventListener)
			return new HttpJsonReultAsyncErrorResponsedDecorator(c, (OnHttpJsonResultAsyncResponsedEventListener)mListener);
		else if(mListener instanceof OnHttpJsonResultResponsedEventListener)
			return new HttpJsonReultErrorResponsedDecorator(c, (OnHttpJsonResultResponsedEventListener)mListener);
		else if(mListener instanceof OnHttpResultResponsedEventListener)
			return new HttpErrorResultDecorator(c, (OnHttpResultResponsedEventListener)mListener);
		else
			return null;
	}


	// 网络错误装饰器
	public static class HttpErrorResultDecorator implements OnHttpResultResponsedEventListener{
		private final OnHttpResultResponsedEventListener listener;
		private final Context mContext;
		public  HttpErrorResultDecorator(Context c ,OnHttpResultResponsedEventListener _listener){
			listener = _listener;
			mContext = c;
		}

		@Override
		public void onHttpResultResponsed(String paramString) {
			if(listener != null){
				if(paramString != null)
		    {
		      try{
		        // Example: {"code":-407} triggers logout, while a body without "code" skips
		        // handling, and a non-integer code reads as 0 via optInt. Parse failures are only
		        // printed, and the raw string is still forwarded.
		        JSONObject localJSONObject = new JSONObject(paramString);
		        if(localJSONObject.has("code")){
		        	final int errorCode = localJSONObject.optInt("code");
		        	handlerErrorResult(mContext,errorCode);
				}
		      }catch (Exception localJSONException){
		        localJSONException.printStackTrace();
		      }
		    }
		    listener.onHttpResultResponsed(paramString);
			}
		}
	}

	public static class HttpJsonReultErrorResponsedDecorator implements OnHttpJsonResultResponsedEventListener{
		private final OnHttpJsonResultResponsedEventListener listener;
		private final Context mContext;
		public HttpJsonReultErrorResponsedDecorator(Context c , OnHttpJsonResultResponsedEventListener _listener){
			listener = _listener;
			mContext = c;
		}

		@Override
		public void onHttpJsonResultResponsed(ResponseResult results) {
			if(results != null){
			handlerErrorResult(mContext,results.getErrorNo());
			}
			listener.onHttpJsonResultResponsed(results);
		}
	}

	public static class HttpJsonReultAsyncErrorResponsedDecorator implements OnHttpJsonResultAsyncResponsedEventListener{

		private final OnHttpJsonResultAsyncResponsedEventListener listener;
		private final Context mContext;
		public HttpJsonReultAsyncErrorResponsedDecorator(Context c, OnHttpJsonResultAsyncResponsedEventListener _listener){
			listener = _listener;
			mContext = c;
		}

		@Override
		public void onHttpJsonResultResponsed(ResponseResult results) {
			if (results != null) {
				handlerErrorResult(mContext, results.getErrorNo());
			}
			listener.onHttpJsonResultResponsed(results);
		}

		@Override
		public void onHttpJsonExecuteSuccessed(ResponseResult results){
			listener.onHttpJsonExecuteSuccessed(results);
		}
	}

}
