/*
 * Main screen with four bottom tabs, each backed by a fragment in one container, plus a floating
 * button that opens the compensation flow. onCreate binds the views, sets the button's visibility
 * from the login state, restores or creates the fragments, registers with EventBus, and sends
 * requests for user info, ads, order broadcasts and button visibility. The replies arrive in
 * onSuccess, keyed by HttpTag. Order broadcasts are polled: each time the request finishes,
 * onFinish schedules noticeRun 20 seconds later on the default handler; onStop cancels it and
 * onRestart schedules it again. Taps, new intents and EventBus events all change tabs through
 * tabPerformClick, which keeps the current tab in indexSelected.
 */
package com.quadaren.auction.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.bean.SysUnits;
import com.quadaren.auction.event.GoShoppingEvent;
import com.quadaren.auction.event.NoticeDataEvent;
import com.quadaren.auction.event.TabIndexEvent;
import com.quadaren.auction.fragment.GoodsFragment;
import com.quadaren.auction.fragment.IndexFragment;
import com.quadaren.auction.fragment.MyFragment;
import com.quadaren.auction.fragment.NewsFragment;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.UrlManager;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.http.biz.UpdateManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.TabView;
import com.reyun.sdk.TrackingIO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 主界面
 */
public class MainActivity extends BaseActivity {
    /**
     * These tab numbers also index FRAGMENT_TAG, so their order must match that array.
     */
    public static final int TAB_INDEX = 0;
    public static final int TAB_NEWS = 1;
    public static final int TAB_GOODS = 2;
    public static final int TAB_MY = 3;

    private static final String TAB_SELECTED = "tab_selected";
    /**
     * The tags are the fragments' simple class names, the same names tabPerformClick passes to
     * add(). findFragmentByTag(FRAGMENT_TAG[i]) can therefore find the fragment after the activity
     * is recreated.
     */
    private static final String[] FRAGMENT_TAG = new String[] {
            IndexFragment.class.getSimpleName(), NewsFragment.class.getSimpleName(),
            GoodsFragment.class.getSimpleName(), MyFragment.class.getSimpleName()
    };
    @BindView(R.id.tab_index)
    public TabView tabIndex;
    @BindView(R.id.tab_news)
    public TabView tabNews;
    @BindView(R.id.tab_goods)
    public TabView tabGoods;
    @BindView(R.id.tab_my)
    public TabView tabMy;
    /**
     * The floating compensation button; tapping it starts the getBackSale request.
     */
    @BindView(R.id.iv_ad)
    ImageView ivAd;


    private FragmentManager fragmentManager;
    private IndexFragment indexFragment;
    private NewsFragment newsFragment;
    private GoodsFragment goodsFragment;
    private MyFragment myFragment;
    /**
     * Time of the previous back press, which onBackPressed uses for its two-press exit.
     */
    private long backPressed;
    private AlertDialog exitDialog;

    /**
     * The tab currently shown. tabPerformClick reads it as the previous tab before it overwrites
     * the value.
     */
    private int indexSelected = 0;
    /**
     * The TabView checked last, kept so that switchTab can uncheck it.
     */
    private TabView lastTab;
    /**
     * Set when an order-broadcast request is sent and cleared by its onFinish, which schedules the
     * next run; onRestart schedules polling again only while this is false.
     */
    private boolean isRunGetNotice;

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Saved so that initFragment can reopen the same tab after the activity is recreated.
        outState.putInt(TAB_SELECTED, indexSelected);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // When logged in, the button shows only if needShowNoBaopei is true; when logged out it
        // always shows. A later TAG_GET_IS_SHOW_BACK reply overrides this choice.
        if(spManager.isLogin()){
            if(spManager.needShowNoBaopei()){
                ivAd.setVisibility(View.VISIBLE);
            }else {
                ivAd.setVisibility(View.GONE);
            }
        }else {
            ivAd.setVisibility(View.VISIBLE);

        }

        initTab();
        // On a fresh start initFragment resets indexSelected to TAB_INDEX. The intent extra read
        // in initTab is used only as the fallback when a saved state lacks the TAB_SELECTED key.
        initFragment(savedInstanceState);
        HttpManager.getInstance(this).getUserInfo(this);
        // Registering lets the @Subscribe methods receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // On first launch while logged out, the cached guide ad is opened once and the init flag
        // is cleared, but only if the cache holds the ad. In every other case, the suspension ad
        // is fetched when an id for it is stored.
        if (spManager.isInit() && !spManager.isLogin()) {
            SysUnits sysUnits = (SysUnits) aCache.getAsObject("key_new_guide_pic");
            if (sysUnits != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_ad", sysUnits);
                bundle.putBoolean("extra_new_user", true);
                intentTo(AdActivity.class, bundle);
                spManager.setInit(false);
            }
        } else {
            if (!Utils.isEmpty(spManager.getSuspensionAd())) {
                HttpManager.getInstance(this).getSuspensionAd(spManager.getSuspensionAd(), this);
            }
        }
        // This first request starts the polling loop, because onFinish schedules each following
        // request.
        isRunGetNotice = true;
        HttpManager.getInstance(this).getOrderBroadcast(this);
        HttpManager.getInstance(this).getIsShowBack(this);
        // The update check runs on the default handler 2000 ms after creation.
        getDefaultHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateManager.getInstance().checkUpdate(MainActivity.this, false);
            }
        }, 2000);

        TrackingIO.initWithKeyAndChannelId(getApplicationContext(), "YOUR_TRACKINGIO_APP_KEY", Utils.getChannel(this));

    }

    private void initTab() {
        // The tab index is read from the extra_tab_index intent extra, with 0 (the index tab) as
        // the default.
        indexSelected = getIntent().getIntExtra("extra_tab_index", TAB_INDEX);
        tabIndex.setTextAndDrawableTop(R.string.index, R.drawable.tab_index);
        tabNews.setTextAndDrawableTop(R.string.news, R.drawable.tab_news);
        tabGoods.setTextAndDrawableTop(R.string.goods, R.drawable.tab_goods);
        tabMy.setTextAndDrawableTop(R.string.my_center, R.drawable.tab_my);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A default of -1 means the intent carries no tab, so the current tab stays in place.
        int tabIndex = intent.getIntExtra("extra_tab_index", -1);
        if (tabIndex > -1) {
            tabPerformClick(tabIndex);
        }
    }

    /**
     * After recreation the FragmentManager already holds the old fragments. This method links the
     * fields back to them by tag and hides all of them in one transaction, so tabPerformClick then
     * shows only the selected one instead of several overlapping.
     */
    private void initFragment(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            indexSelected = savedInstanceState.getInt(TAB_SELECTED, indexSelected);
            indexFragment = (IndexFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[TAB_INDEX]);
            newsFragment = (NewsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[TAB_NEWS]);
            goodsFragment = (GoodsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[TAB_GOODS]);
            myFragment = (MyFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[TAB_MY]);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (indexFragment != null) {
                transaction.hide(indexFragment);
            }
            if (newsFragment != null) {
                transaction.hide(newsFragment);
            }
            if (goodsFragment != null) {
                transaction.hide(goodsFragment);
            }
            if (myFragment != null) {
                transaction.hide(myFragment);
            }
            transaction.commitAllowingStateLoss();
        } else {
            indexSelected = TAB_INDEX;
        }
        // The first tab switch happens here, whether the activity is new or restored.
        tabPerformClick(indexSelected);
    }

    @Override protected void onStart() {
        super.onStart();
    }

    // Time of the last tap on the already selected tab, reset after a quick second tap
    private long lastClickTime;

    /**
     * Opens one transaction, checks the target tab, and adds the target fragment with its tag on
     * first use or shows it otherwise. It then hides the previous tab's fragment, found by tag,
     * commits, and records the new index. Example: with indexSelected=0 and index=2, the goods
     * fragment is added, FRAGMENT_TAG[0] is hidden and indexSelected becomes 2.
     */
    private void tabPerformClick(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case TAB_INDEX:
                switchTab(tabIndex, TAB_INDEX);
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    transaction.add(R.id.fragment, indexFragment, IndexFragment.class.getSimpleName());
                } else {
                    transaction.show(indexFragment);
                }

                // Choosing the tab that is already selected hides nothing and only updates
                // lastClickTime. Example: a tap at t=1000 stores 1000; a tap at t=1300 falls
                // within 500 ms and resets the value to 0; a later tap at t=2500 stores 2500.
                if (indexSelected != TAB_INDEX) {
                    Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG[indexSelected]);
                    transaction.hide(fragment);
                    lastClickTime = 0;
                } else {
                    if (lastClickTime != 0) {
                        if (System.currentTimeMillis() - lastClickTime <= 500) {
                            lastClickTime = 0;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                    }
                }
                transaction.commitAllowingStateLoss();
                // indexSelected is updated only after the hide lookup, because that lookup needs
                // the old value.
                indexSelected = TAB_INDEX;
                break;
            case TAB_NEWS:
                switchTab(tabNews, TAB_NEWS);
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    transaction.add(R.id.fragment, newsFragment, NewsFragment.class.getSimpleName());
                } else {
                    transaction.show(newsFragment);
                }
                if (indexSelected != TAB_NEWS) {
                    Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG[indexSelected]);
                    transaction.hide(fragment);
                    lastClickTime = 0;
                } else {
                    if (lastClickTime != 0) {
                        if (System.currentTimeMillis() - lastClickTime <= 500) {
                            lastClickTime = 0;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                    }
                }
                transaction.commitAllowingStateLoss();
                indexSelected = TAB_NEWS;
                break;
            case TAB_GOODS:
                switchTab(tabGoods, TAB_GOODS);
                if (goodsFragment == null) {
                    goodsFragment = new GoodsFragment();
                    transaction.add(R.id.fragment, goodsFragment, GoodsFragment.class.getSimpleName());
                } else {
                    transaction.show(goodsFragment);
                }
                if (indexSelected != TAB_GOODS) {
                    Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG[indexSelected]);
                    transaction.hide(fragment);
                    lastClickTime = 0;
                } else {
                    if (lastClickTime != 0) {
                        if (System.currentTimeMillis() - lastClickTime <= 500) {
                            lastClickTime = 0;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                    }
                }
                transaction.commitAllowingStateLoss();
                indexSelected = TAB_GOODS;
                break;
            case TAB_MY:
                switchTab(tabMy, TAB_MY);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fragment, myFragment, MyFragment.class.getSimpleName());
                } else {
                    transaction.show(myFragment);
                }
                // The My tab case has no repeat-tap timing, so a repeat tap leaves lastClickTime
                // unchanged.
                if (indexSelected != TAB_MY) {
                    Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG[indexSelected]);
                    transaction.hide(fragment);
                    lastClickTime = 0;
                }
                transaction.commitAllowingStateLoss();
                indexSelected = TAB_MY;
                break;
        }
    }

    /**
     * Checks the new tab and unchecks lastTab only when index differs from indexSelected. For that
     * reason it must run before tabPerformClick updates indexSelected. On the very first call
     * lastTab is null, so nothing is unchecked.
     */
    private void switchTab(TabView tab, int index) {
        tab.setTabCheck(true);
        if (lastTab != null && indexSelected != index) {
            lastTab.setTabCheck(false);
        }
        lastTab = tab;
    }

    @OnClick(
            { R.id.tab_index, R.id.tab_news, R.id.tab_goods, R.id.tab_my,R.id.iv_ad })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                // The progress dialog is shown before getBackSale; the reply is handled in the
                // TAG_GET_BACK_SALE branch of onSuccess.
                showProgressDialog();
                HttpManager.getInstance(this).getBackSale(this);
                break;
            case R.id.tab_index:
                tabPerformClick(TAB_INDEX);
                break;
            case R.id.tab_news:
                tabPerformClick(TAB_NEWS);
                break;
            case R.id.tab_goods:
                tabPerformClick(TAB_GOODS);
                break;
            case R.id.tab_my:
                // A user who is not logged in is sent to LoginActivity instead of the My tab.
                if (isLogin) {
                    tabPerformClick(TAB_MY);
                } else {
                    intentTo(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Routes each reply by its tag. Every branch acts only when errcode is 0, and JSON errors are
     * only printed, except in the show-button branch.
     */
    @Override protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_USER_INFO:
                try {
                    // Marks the user as logged in, parses the ProfileInfo, passes the name and
                    // phone to TrackingIO, stores the user id, caches the profile under
                    // key_profile and then calls updateProfile.
                    if (result.getInt("errcode") == 0) {
                        spManager.setIsLogin(true);
                        ProfileInfo info = new Gson().fromJson(result.getJSONObject("data").toString(), ProfileInfo.class);
                        Map<String, Object> extra = new HashMap<String, Object>();
                        extra.put("_name", info.getName());
                        extra.put("_tel", info.getPhone());
                        TrackingIO.setProfile(extra);
                        spManager.setUserId(info.getId());
                        aCache.put("key_profile", info);
                        updateProfile(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_SUSPENSION_AD:
                try {
                    if (result.getInt("errcode") == 0) {
                        List<SysUnits> newAd =
                                new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<SysUnits>>() {
                                }.getType());
                        // Only the first ad in the list is opened, and an empty or null list opens
                        // nothing.
                        if (newAd != null && newAd.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_ad", newAd.get(0));
                            intentTo(AdActivity.class, bundle);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_ORDER_BROADCAST:
                try {
                    if (result.getInt("errcode") == 0) {
                        List<String> newNotices =
                                new Gson().fromJson(result.getJSONArray("data").toString(), new TypeToken<List<String>>() {
                                }.getType());
                        // A sticky post means subscribers that register later still receive the
                        // latest notice list.
                        EventBus.getDefault().postSticky(new NoticeDataEvent(newNotices));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_BACK_SALE:
                try {
                    if (result.getInt("errcode") == 0) {
                        intentTo(CompensationActivity.class);
                    } else {
                        showToastSafe(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_IS_SHOW_BACK:
                try {
                    // The button shows only when errcode is 0 and data equals 1. Any other reply,
                    // or a JSON error, hides it.
                    if (result.getInt("errcode") == 0 && result.getInt("data") ==1) {
                     ivAd.setVisibility(View.VISIBLE);
                    }else {
                        ivAd.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ivAd.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        switch (httpTag) {
            // Each time the order-broadcast request finishes, noticeRun is scheduled 20000 ms
            // later, which keeps the polling loop going.
            case TAG_GET_ORDER_BROADCAST:
                isRunGetNotice = false;
                getDefaultHandler().postDelayed(noticeRun, 20000);
                break;
        }
    }

    /**
     * Sends the order-broadcast request again; when it finishes, the request comes back to
     * onFinish, which schedules the next run.
     */
    private Runnable noticeRun = new Runnable() {
        @Override public void run() {
            isRunGetNotice = true;
            HttpManager.getInstance(MainActivity.this).getOrderBroadcast(MainActivity.this);
        }
    };

    @Override protected void onStop() {
        super.onStop();
        // Cancels the pending poll while the screen is stopped.
        getDefaultHandler().removeCallbacks(noticeRun);
    }

    @Override protected void onRestart() {
        super.onRestart();
        if (!isRunGetNotice) {
            // Removing any pending run before posting ensures at most one noticeRun is queued.
            getDefaultHandler().removeCallbacks(noticeRun);
            getDefaultHandler().postDelayed(noticeRun, 20000);
        }
    }

    /**
     * Any GoShoppingEvent switches to the goods tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onGoShoppingEvent(GoShoppingEvent event) {
        tabPerformClick(MainActivity.TAB_GOODS);
    }

    /**
     * Switches to the tab carried by the event. For a new user it also shows a dialog offering to
     * open the new-guide H5 page; the negative button's listener is empty, so that button only
     * closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onGoMyCenterEvent(TabIndexEvent event) {
        tabPerformClick(event.getIndex());
        if (event.isNewUser()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
            builder.setTitle("提示");
            builder.setMessage("您已获赠5拍币，是否前往新手专区");
            builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_title", getString(R.string.new_guidelines));
                    bundle.putString("extra_url", UrlManager.H5_NEW_GUIDE);
                    intentTo(H5Activity.class, bundle);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, cancels polling and shuts down the TrackingIO SDK.
        EventBus.getDefault().unregister(this);
        getDefaultHandler().removeCallbacks(noticeRun);
        TrackingIO.exitSdk();

    }

    @Override public void onBackPressed() {
        // The first press shows a toast and records the time, and a second press within 2000 ms
        // exits. Example: presses at t=10000 and t=11500 give 12000 > 11500, so the second press
        // exits.
        if (backPressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            showToastSafe(R.string.press_again_exit);
            backPressed = System.currentTimeMillis();
        }
    }

    /**
     * Builds the dialog on the first call and reuses the same instance afterwards. The cancel
     * button dismisses it; the confirm button dismisses it and finishes the activity.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
            builder.setMessage(R.string.content_exit_dialog);
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                exitDialog.dismiss();
            });
            builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                exitDialog.dismiss();
                finish();
            });
            exitDialog = builder.create();
        }
        exitDialog.show();
    }
}
