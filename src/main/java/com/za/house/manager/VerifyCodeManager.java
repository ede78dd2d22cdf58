/*
 * Runs a verification-code button countdown on a Handler. A START message disables and greys the
 * button and shows 60 seconds. Each UPDATE message then decrements the count and reposts itself
 * with a one-second delay until it reaches zero, when the button is re-enabled with the default
 * label and main color.
 */
package com.za.house.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.za.house.R;

import java.lang.ref.WeakReference;

public class VerifyCodeManager {

    private static final int MESSAGE_TYPE_START = 1;
    private static final int MESSAGE_TYPE_UPDATE = 2;
    /**
     * The countdown length in seconds. It is also the first arg1 carried by UPDATE.
     */
    private static final int DEFAULT_INTERVAL = 60;

    private Activity mActivity;
    private Button btn_verify;
    private MyHandler myHandler;

    public VerifyCodeManager(Activity activity, Button btn_verify) {
        super();
        this.mActivity = activity;
        this.btn_verify = btn_verify;
        myHandler = new MyHandler(activity, btn_verify);
    }

    /**
     * Callers start a countdown by sending a message whose what equals MESSAGE_TYPE_START (1)
     * through this handler.
     */
    public Handler getmHandler() {
        return myHandler;
    }

    static class MyHandler extends Handler {
        private Button btn_verify;
        /**
         * A weak reference, so a pending delayed message does not keep the activity reachable
         * through this handler.
         */
        WeakReference<Activity> mActivity;

        public MyHandler(Activity activity, Button btn_verify) {
            super();
            this.mActivity = new WeakReference<>(activity);
            this.btn_verify = btn_verify;
        }

        @Override
        public void handleMessage(Message msg) {
            // Trace: START shows 60 and queues UPDATE with arg1 60. After 1 s it shows 59, and so
            // on. The UPDATE carrying 1 arrives at 60 s and takes the re-enable branch.
            if (msg.what == MESSAGE_TYPE_START) {
                btn_verify.setEnabled(false);
                btn_verify.setBackgroundResource(R.color.text_color_gray);
                btn_verify.setText("剩余" + DEFAULT_INTERVAL + "秒");
                Message up = Message.obtain(this);
                up.what = MESSAGE_TYPE_UPDATE;
                up.arg1 = DEFAULT_INTERVAL;
                sendMessageDelayed(up, 1000);
            } else if (msg.what == MESSAGE_TYPE_UPDATE) {
                // The count travels in arg1 of each message rather than in a field, so every
                // queued message carries its own remaining time.
                int secondsLeft = msg.arg1 - 1;
                if (secondsLeft > 0) {
                    btn_verify.setEnabled(false);
                    btn_verify.setBackgroundResource(R.color.text_color_gray);
                    btn_verify.setText("剩余" + secondsLeft + "秒");
                    Message up = Message.obtain(this);
                    up.what = MESSAGE_TYPE_UPDATE;
                    up.arg1 = secondsLeft;
                    sendMessageDelayed(up, 1000);
                } else {
                    btn_verify.setEnabled(true);
                    btn_verify.setText(R.string.get_verificationcode);
                    btn_verify.setBackgroundResource(R.color.main_color);
                    // No further UPDATE is queued on this path. This clears any stray UPDATE, for
                    // example from a second START during a countdown.
                    removeMessages(MESSAGE_TYPE_UPDATE);
                }
            }
        }
    }

}
