/*
 * Turns one JSON object into a typed payload of type T.
 */
package com.za.house.network.http;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResultBuilder<T> {
	T createJSONResult(JSONObject json) throws JSONException;
}
