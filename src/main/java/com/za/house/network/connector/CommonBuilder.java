/*
 * Shares one ResultBuilder that reduces a JSON reply to its status integer.
 */
package com.za.house.network.connector;

import com.za.house.network.http.ResultBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBuilder {
    public static final ResultBuilder<Integer> BUILDER = new ResultBuilder<Integer>() {
        @Override
        public Integer createJSONResult(JSONObject jsonObj) throws JSONException {
            // optInt returns 0 when status is missing or not numeric, so 0 also covers malformed
            // replies.
            return jsonObj.optInt("status");
        }
    };
}
