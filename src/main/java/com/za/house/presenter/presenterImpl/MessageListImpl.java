/*
 * Builds a JSON body carrying an mtype value for a message list, and holds the MessageListView
 * given to its constructor.
 */
package com.za.house.presenter.presenterImpl;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.za.house.netView.MessageListView;
import com.za.house.presenter.presenter.MessageList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageListImpl implements MessageList {

    MessageListView messageListView;

    public MessageListImpl(MessageListView messageListView) {
        this.messageListView = messageListView;

    }

    @Override
    public void news(Context context, int mtype) {
        JSONObject jsonObject = new JSONObject();
        // mtype is stored as a number, e.g. 3 gives {"mtype":3}.
        jsonObject.put("mtype", mtype);
        // the request body is built but no request is sent
        RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }
}
