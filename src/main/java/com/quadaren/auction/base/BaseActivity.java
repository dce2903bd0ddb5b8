/*
 * Base for screens that share login state, a cached profile, a progress dialog and a main-looper
 * Handler. RequestCallBack results are wrapped in HttpInfo and sent to the Handler with what codes
 * 0 for success, -1 for error and 1 for finished. The Handler then calls the overridable
 * onSuccess, onError and onFinish on the UI thread. The profile lives in ACache under
 * "key_profile" and is re-read on every onResume.
 */
package com.quadaren.auction.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.LoginActivity;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.http.HttpInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.listener.RequestCallBack;
import com.quadaren.auction.utils.ACache;
import com.quadaren.auction.utils.manager.SPManager;
import com.quadaren.auction.utils.manager.ScreenManager;
import com.quadaren.auction.widget.dialog.LoadingDialog;

import java.io.IOException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements RequestCallBack,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected LoadingDialog progressDialog;
    protected SPManager spManager;
    protected ACache aCache;
    protected boolean isLogin;
    /**
     * Paging state for subclasses, starting at page 1 with 10 items per page; this class never
     * advances or resets it.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    protected ProfileInfo profileInfo;
    protected ScreenManager screenManager;
    /**
     * 是否自动管理对话框
     **/
    protected boolean isAutoDismissDialog = true;
    /**
     * UI线程的ID
     */
    protected int UiThreadId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showToastSafe compares Process.myTid() against this value, which is the id of the thread
        // running onCreate, the main thread.
        UiThreadId = Process.myTid();
        spManager = SPManager.getInstance(this);
        isLogin = spManager.isLogin();
        screenManager = ScreenManager.getInstance();
        screenManager.pushActivity(this);
        // aCache must be set before the getProfileInfo call below, because that call reads the
        // cached profile.
        aCache = ACache.get(this);
        // 获取当前的用户信息
        getProfileInfo();
    }

    /**
     * 显示进度对话框
     */
    protected void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        progressDialog.show(getSupportFragmentManager());
    }

    protected void showProgressDialog(String message) {
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        // The message overloads always make the dialog cancelable and set the text after show().
        progressDialog.setCancelable(true);
        progressDialog.show(getSupportFragmentManager());
        progressDialog.setMessage(message);
    }

    protected void showProgressDialog(int message) {
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        progressDialog.setCancelable(true);
        progressDialog.show(getSupportFragmentManager());
        progressDialog.setMessage(getString(message));
    }

    /**
     * 显示进度对话框，可以决定是否可取消
     */
    protected void showProgressDialog(boolean cancelable) {
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        progressDialog.setCancelable(cancelable);
        progressDialog.show(getSupportFragmentManager());
    }

    /**
     * 取消进度对话框显示
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Hook for custom messages: any what value other than 0, -1 or 1 sent through
     * getDefaultHandler arrives here on the main thread.
     */
    protected void onHandleMessage(Message msg) {
    }

    /**
     * Bound to the main looper, so every branch below runs on the UI thread whichever thread sent
     * the message. Being an inner class, it keeps this activity reachable while messages are still
     * queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A what of 0 carries the response body as text, and it is parsed into a JSONObject
            // here. A body that is not a JSON object, or an exception thrown inside the subclass's
            // onSuccess, both end in the catch and show the data-exception toast.
            if (msg.what == 0) {
                HttpInfo httpInfo = (HttpInfo) msg.obj;
                // 默认在得到http反馈之后自动把对话框取消
                if (isAutoDismissDialog) {
                    dismissProgressDialog();
                }
                try {
                    LogUtils.d("------onSuccess =" + httpInfo.getResult());
                    BaseActivity.this.onSuccess(httpInfo.getHttpTag(), httpInfo.getCall(), new JSONObject(httpInfo.getResult()));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastSafe(R.string.data_exception);
                }
            } else if (msg.what == -1) {
                // Errors always dismiss the dialog, whereas success respects isAutoDismissDialog.
                dismissProgressDialog();
                HttpInfo httpInfo = (HttpInfo) msg.obj;
                BaseActivity.this.onError(httpInfo.getHttpTag(), httpInfo.getCall(), httpInfo.getException());
            } else if (msg.what == 1) {
                BaseActivity.this.onFinish((HttpTag) msg.obj);
            } else {
                onHandleMessage(msg);
            }
        }
    };

    /**
     * Subclasses can send their own what codes through this handler to reach onHandleMessage.
     */
    protected Handler getDefaultHandler() {
        return mHandler;
    }

    /**
     * 投递到主线程执行
     */
    protected void post(Runnable r) {
        mHandler.post(r);
    }

    /**
     * 显示toast信息
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示toast信息
     */
    private void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    protected void showToastSafe(final String text) {
        // Compares the caller's thread id with the one saved in onCreate. From any other thread,
        // the toast is posted to the main-looper handler, because a Toast must be shown from a
        // looper thread.
        if (Process.myTid() == UiThreadId) {
            showToast(text);
        } else {
            post(() ->
                    showToast(text)
            );
        }
    }

    protected void showToastSafe(JSONObject json) {
        try {
            // Shows nothing when errmsg is absent or JSON null, and a failing getString is only
            // logged.
            if (!json.isNull("errmsg")) {
                final String message = json.getString("errmsg");
                if (Process.myTid() == UiThreadId) {
                    showToast(message);
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(message);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void showToastSafe(final int resId) {
        if (Process.myTid() == UiThreadId) {
            showToast(resId);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showToast(resId);
                }
            });
        }
    }

    /**
     * 启动activity
     */
    protected void intentTo(Class<?> cs) {
        startActivity(new Intent(this, cs));
    }

    /**
     * 启动带参数的activity
     */

    protected void intentTo(Class<?> cs, Bundle extra) {
        startActivity(new Intent(this, cs).putExtras(extra));
    }

    /**
     * The result comes back to this activity's onActivityResult with the given request code.
     */
    protected void intentToForResult(Class<?> cs, int code) {
        startActivityForResult(new Intent(this, cs), code);
    }

    protected void intentToForResult(Class<?> cs, Bundle extra, int code) {
        startActivityForResult(new Intent(this, cs).putExtras(extra), code);
    }

    @Override
    public void onFailure(HttpTag httpTag, Call call, IOException e) {
        // The failure is repackaged with its exception and sent as what -1, so onError runs on the
        // main thread.
        HttpInfo httpInfo = new HttpInfo(httpTag, call, e);
        Message message = new Message();
        message.what = -1;
        message.obj = httpInfo;
        mHandler.sendMessage(message);
    }

    @Override
    public void onResponse(HttpTag httpTag, Call call, Response response) {
        // A non-2xx status is reported through the same error path as a network failure. It
        // carries a new IOException with no message, not the status code.
        if (response.isSuccessful()) {
            String result;
            try {
                // The body is read to a string before posting, since an OkHttp response body can
                // be consumed only once. If reading fails, the call is reported as a failure, so
                // onError runs for it.
                result = response.body().string();
                HttpInfo httpInfo = new HttpInfo(httpTag, call, result);
                Message message = new Message();
                message.what = 0;
                message.obj = httpInfo;
                mHandler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                onFailure(httpTag, call, e);
            }
        } else {
            HttpInfo httpInfo = new HttpInfo(httpTag, call, new IOException());
            Message message = new Message();
            message.what = -1;
            message.obj = httpInfo;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onRequestFinish(HttpTag httpTag) {
        Message message = new Message();
        message.what = 1;
        message.obj = httpTag;
        mHandler.sendMessage(message);
    }

    /**
     * 请求成功回调，在子类中覆盖该方法
     */
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {

    }

    /**
     * 请求失败回调，在子类中覆盖该方法
     */
    protected void onError(HttpTag httpTag, Call call, IOException e) {
        LogUtils.d("------onError = " + e.toString());
    }

    protected void onFinish(HttpTag httpTag) {

    }

    /**
     * 上拉的监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Adapter load-more requests are forwarded to onLoadMore, so subclasses override that
        // method instead.
        onLoadMore();
    }

    /**
     * 加载更多回调，如果需要，在子类中覆盖该方法
     */
    protected void onLoadMore() {
    }

    /**
     * 下拉刷新回调,在需要的类中覆盖
     */

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so changes saved by another screen through updateProfile show up
        // here; like onCreate, getProfileInfo keeps profileInfo non-null when nothing is cached.
        getProfileInfo();
        isLogin = spManager.isLogin();
    }


    /**
     * 获取用户信息
     */
    protected ProfileInfo getProfileInfo() {
        // Never returns null: with no cached entry it returns an empty ProfileInfo, which is not
        // written to the cache.
        profileInfo = (ProfileInfo) aCache.getAsObject("key_profile");
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        return profileInfo;
    }

    /**
     * 更改用户信息
     */
    protected void updateProfile(ProfileInfo profileInfo) {
        // Replaces the in-memory profile and stores it under the same "key_profile" key that
        // onResume and getProfileInfo read.
        this.profileInfo = profileInfo;
        aCache.put("key_profile", profileInfo);
    }

    protected void updateProfile() {
        // Stores the current profileInfo after a subclass has changed it in place.
        aCache.put("key_profile", profileInfo);
    }

    /**
     * 登录
     */
    protected void goLogin() {
        intentTo(LoginActivity.class);
    }

    /**
     * 给极光设置别名
     */
    protected void setAlias() {
        // Registers profileInfo's alias with JPush, passing null tags. The callback only logs the
        // result code and message and does not retry.
        JPushInterface.setAliasAndTags(getApplicationContext(),
                profileInfo.getAlisa(),
                null,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String msg, Set<String> set) {
                        switch (code) {
                            case 0:
                                LogUtils.i("--------alisa success = " + msg);
                                break;
                            case 6002:
                                LogUtils.i("--------alisa fail = " + msg);
                                break;
                            default:
                                LogUtils.i("--------alisa erroe = " + msg);
                                break;
                        }
                    }
                });
    }
}
