/*
 * Gives custom LinearLayout views the same request plumbing as the fragment base. Replies are
 * wrapped as Messages and handled on a Handler tied to the main looper, which calls the onSuccess,
 * onError and onFinish hooks. Unlike the fragment base it has no loading dialog, and it catches
 * any exception thrown while parsing or inside onSuccess.
 */
package com.quadaren.auction.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.quadaren.auction.http.HttpInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.listener.RequestCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BaseLayout extends LinearLayout implements RequestCallBack {
    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any exception from parsing or from onSuccess is caught, printed and passed to
            // onError.
            if (msg.what == 0) {
                HttpInfo info = (HttpInfo) msg.obj;
                try {
                    LogUtils.d("------onSuccess =" + info.getResult());
                    JSONObject jsonObject = new JSONObject(info.getResult());
                    onSuccess(info.getHttpTag(), info.getCall(), jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(info.getHttpTag(), info.getCall(), new IOException(e));
                }
            } else if (msg.what == -1) {
                HttpInfo info = (HttpInfo) msg.obj;
                onError(info.getHttpTag(), info.getCall(), info.getException());
            } else if (msg.what == 1) {
                onFinish((HttpTag) msg.obj);
            } else {
                onHandleMessage(msg);
            }

        }
    };

    /**
     * Transport failures are ignored here, so onError is reached only for non-2xx responses and for
     * replies that cannot be read or handled.
     */
    @Override
    public void onFailure(HttpTag httpTag, Call call, IOException e) {
    }

    @Override
    public void onResponse(HttpTag httpTag, Call call, Response response) {

        if (response.isSuccessful()) {
            try {
                // If reading the body fails, it is printed and sent on as an error.
                String result = response.body().string();
                Message msg = new Message();
                msg.what = 0;
                msg.obj = new HttpInfo(httpTag, call, result);
                mHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                // Posted directly rather than through onFailure, which discards its input here, so
                // a failure to read the body still reaches onError.
                mHandler.obtainMessage(-1, new HttpInfo(httpTag, call, e)).sendToTarget();
            }

        } else {
            // A non-2xx status is reported with a bare IOException, so onError sees neither the
            // status nor the body.
            Message msg = new Message();
            msg.what = -1;
            msg.obj = new HttpInfo(httpTag, call, new IOException());
            mHandler.sendMessage(msg);
        }
    }


    @Override
    public void onRequestFinish(HttpTag httpTag) {
        // Queued as code 1 behind any reply already sent, so onFinish follows onSuccess or onError
        // when the calls come in that order.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = httpTag;
        mHandler.sendMessage(msg);
    }

    /**
     * Lets subclasses send their own codes, which arrive in onHandleMessage on the main thread.
     */
    protected Handler getDefaultHandler() {
        return mHandler;
    }

    protected void onHandleMessage(Message msg) {
    }


    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
    }


    protected void onError(HttpTag httpTag, Call call, IOException e) {
        LogUtils.d("------onError = " + e.toString());
    }

    protected void onFinish(HttpTag httpTag) {
    }
}
