/*
 * Gives auction fragments a shared base that turns network callbacks into calls on a Handler,
 * shows and hides one loading dialog, shows toasts from any thread, and keeps the cached profile
 * and the login flag. The RequestCallBack methods onFailure, onResponse and onRequestFinish wrap
 * each reply in an HttpInfo or HttpTag and send it as a Message. The handler then calls the
 * overridable onSuccess, onError or onFinish hooks, and passes other message codes to
 * onHandleMessage. State is set up in onActivityCreated, and the toast, profile and cache helpers
 * rely on it. Subclasses supply getLayout and override the hooks they need.
 */
package com.quadaren.auction.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadaren.auction.activity.LoginActivity;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.http.HttpInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.listener.RequestCallBack;
import com.quadaren.auction.utils.ACache;
import com.quadaren.auction.utils.manager.SPManager;
import com.quadaren.auction.widget.dialog.LoadingDialog;

import java.io.IOException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements RequestCallBack,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    protected SPManager spManager;
    protected boolean isLogin;
    /**
     * When true, a parsed success reply closes the dialog before onSuccess runs. Error replies
     * close it whatever this holds.
     */
    protected boolean isAutoDismissDialog = true;
    /**
     * Created lazily by the showProgressDialog overloads and then reused, so a cancelable flag set
     * by one call carries over to later calls that don't set it.
     */
    protected LoadingDialog progressDialog;
    protected ProfileInfo profileInfo;

    protected ACache aCache;

    /**
     * Holds 0 until onActivityCreated records the real thread id. Until then showToastSafe posts
     * every toast to the handler instead of showing it directly.
     */
    protected int UiThreadId;
    protected View view;
    /**
     * Paging defaults left for subclasses: they start at page 1 with 10 items per page.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;



    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                HttpInfo info = (HttpInfo) msg.obj;
                // Set isAutoDismissDialog to false to keep the dialog up across follow-up
                // requests. A parse failure below closes it in either case.
                if (isAutoDismissDialog) dismissProgressDialog();
                try {
                    LogUtils.d("------onSuccess =" + info.getResult());
                    // A body that is not a JSON object throws here and is reported as a failure
                    // through onError instead of onSuccess.
                    JSONObject jsonObject = new JSONObject(info.getResult());
                    onSuccess(info.getHttpTag(), info.getCall(), jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    onError(info.getHttpTag(), info.getCall(), new IOException(e));
                }
            } else if (msg.what == -1) {
                // Errors always close the dialog, whatever isAutoDismissDialog holds.
                dismissProgressDialog();
                HttpInfo info = (HttpInfo) msg.obj;
                onError(info.getHttpTag(), info.getCall(), info.getException());
            } else if (msg.what == 1) {
                onFinish((HttpTag) msg.obj);
            } else {
                onHandleMessage(msg);
            }

        }
    };


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded here because lifecycle callbacks run on the main thread, and showToastSafe
        // compares the calling thread against this id.
        UiThreadId = Process.myTid();
        spManager = SPManager.getInstance(getActivity());
        isLogin = spManager.isLogin();
        // aCache must exist before getProfileInfo on the next line reads from it.
        aCache = ACache.get(getActivity());
        getProfileInfo();
        // Runs last so subclass setup sees the preferences, login flag and profile ready. It binds
        // ButterKnife to the view made in onCreateView, which the lifecycle runs earlier, so
        // overrides must call super.init before using bound views.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replies still queued for this fragment are dropped with it.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or logout made on another screen while this one was
        // paused is seen.
        isLogin = spManager.isLogin();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in view so init can bind to it. Attaching is left to the fragment
        // manager, which is why attachToRoot is false.
        view = inflater.inflate(getLayout(), container, false);
        return view;
    }

    protected abstract int getLayout();



    protected void init() {
        ButterKnife.bind(this, view);
    }

    /**
     * Lets subclasses send their own messages; any code other than 0, -1 and 1 reaches
     * onHandleMessage.
     */
    protected Handler getDefaultHandler() {
        return mHandler;
    }

    protected void onHandleMessage(Message msg) {
    }

    protected void post(Runnable r) {
        mHandler.post(r);
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    private void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
    }

    protected void showToastSafe(final String text) {
        // Shows the toast directly on the recorded UI thread, and otherwise posts it to the
        // handler so it is made on the handler's looper.
        if (Process.myTid() == UiThreadId)
            showToast(text);
        else
            post(new Runnable() {

                @Override
                public void run() {
                    showToast(text);
                }
            });
    }

    protected void showToastSafe(final int resId) {
        if (Process.myTid() == UiThreadId)
            showToast(resId);
        else
            post(new Runnable() {

                @Override
                public void run() {
                    showToast(resId);
                }
            });
    }

    /**
     * Shows the errmsg field only when it is present and not JSON null; otherwise nothing is
     * shown.
     */
    protected void showToastSafe(JSONObject json) {
        try {
            if (!json.isNull("errmsg")) {
                final String msg = json.getString("errmsg");

                if (Process.myTid() == UiThreadId)
                    showToast(msg);
                else
                    post(new Runnable() {

                        @Override
                        public void run() {
                            showToast(msg);
                        }
                    });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void intentTo(Class<?> cs) {
        startActivity(new Intent(getActivity(), cs));
    }

    protected void intentTo(Class<?> cs, Bundle extra) {
        startActivity(new Intent(getActivity(), cs).putExtras(extra));
    }

    protected void intentToForResult(Class<?> cs, int code) {
        startActivityForResult(new Intent(getActivity(), cs), code);
    }

    protected void intentToForResult(Class<?> cs, Bundle extra, int code) {
        startActivityForResult(new Intent(getActivity(), cs).putExtras(extra), code);
    }

    protected void showProgressDialog() {
        // Reuses one dialog instance and leaves cancelable as last set.
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        progressDialog.show(getChildFragmentManager());
    }

    protected void showProgressDialog(boolean cancelable) {
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        progressDialog.setCancelable(cancelable);
        progressDialog.show(getChildFragmentManager());
    }

    /**
     * The message is applied after show, and this overload and the next always make the dialog
     * cancelable.
     */
    protected void showProgressDialog(String message) {
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        progressDialog.setCancelable(true);
        progressDialog.show(getChildFragmentManager());
        progressDialog.setMessage(message);
    }

    protected void showProgressDialog(int message) {
        if (progressDialog == null)
            progressDialog = new LoadingDialog();
        progressDialog.setCancelable(true);
        progressDialog.show(getChildFragmentManager());
        progressDialog.setMessage(getString(message));
    }

    protected void dismissProgressDialog() {
        // Does nothing when no dialog has been created yet.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onFailure(HttpTag httpTag, Call call, IOException e) {

        HttpInfo info = new HttpInfo(httpTag, call, e);
        Message message = new Message();
        message.what = -1;
        message.obj = info;
        mHandler.sendMessage(message);
    }

    @Override
    public void onResponse(HttpTag httpTag, Call call, Response response) {

        // isSuccessful covers HTTP 2xx. Any other status becomes an error carrying a bare
        // IOException, so onError gets neither the status nor the body.
        if (response.isSuccessful()) {
            try {
                // The body string can be read only once. An IOException while reading is routed
                // through the same error path as a network failure.
                String result = response.body().string();
                HttpInfo info = new HttpInfo(httpTag, call, result);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = info;
                mHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                onFailure(httpTag, call, e);
            }

        } else {
            HttpInfo info = new HttpInfo(httpTag, call, new IOException());
            Message msg = new Message();
            msg.what = -1;
            msg.obj = info;
            mHandler.sendMessage(msg);
        }

    }

    @Override
    public void onRequestFinish(HttpTag httpTag) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = httpTag;
        mHandler.sendMessage(msg);
    }

    /**
     * Receives the reply body parsed as a JSON object, on the handler's thread; the default does
     * nothing.
     */
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
    }


    protected void onError(HttpTag httpTag, Call call, IOException e) {
        LogUtils.d("------onError = " + e.toString());
    }

    protected void onFinish(HttpTag httpTag) {
    }

    protected void setOnRefreshView() {
    }


    @Override
    public void onRefresh() {

    }

    protected void onLoadMore() {
    }

    @Override
    public void onLoadMoreRequested() {
        // Adapter load-more requests are forwarded to the onLoadMore hook.
        onLoadMore();
    }

    /**
     * Loads the profile cached under key_profile, or a new empty ProfileInfo when nothing is
     * cached, so profileInfo is never null after this returns.
     */
    protected ProfileInfo  getProfileInfo(){
        profileInfo = (ProfileInfo) aCache.getAsObject("key_profile");
        if (profileInfo == null) profileInfo = new ProfileInfo();
        return profileInfo;
    }

    /**
     * Replaces the in-memory profile and writes it under the same key that getProfileInfo reads.
     */
    protected void updateProfile(ProfileInfo profileInfo){
        this.profileInfo=profileInfo;
        aCache.put("key_profile",profileInfo);
    }

    protected void updateProfile(){
        // Persists the current profileInfo after a subclass has edited it in place.
        aCache.put("key_profile",profileInfo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    protected void goLogin(){
        intentTo(LoginActivity.class);
    }

    protected void setAlias(){
        // Registers profileInfo's alias with JPush and passes null tags. The callback only logs:
        // code 0 is logged as success, 6002 as fail, and any other code as an error.
        JPushInterface.setAliasAndTags(getActivity().getApplicationContext(), profileInfo.getAlisa(), null, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                switch (responseCode){
                    case 0:
                        LogUtils.i("--------alisa success = " + alias);
                        break;
                    case 6002:
                        LogUtils.i("--------alisa fail = " + alias);
                        break;
                    default:
                        LogUtils.i("--------alisa erroe = " + alias);
                        break;
                }
            }
        });
    }
}
