/*
 * Personal-centre screen. It paints the user's avatar, name, ID and phone from the profile held by
 * the base fragment, and fills three balance labels and a list of centre items from server
 * replies. init asks once for the centre items and the balances. Each time the fragment is shown
 * again, it repaints, fetches balances again, and reloads the full user info if the profile id has
 * changed. One click handler sends taps to other screens, passing a tab index when it opens
 * MyAuctionActivity.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.quadaren.auction.R;
import com.quadaren.auction.activity.AddressActivity;
import com.quadaren.auction.activity.BindPhoneActivity;
import com.quadaren.auction.activity.DifferenceOrderActivity;
import com.quadaren.auction.activity.MessageActivity;
import com.quadaren.auction.activity.MyAuctionActivity;
import com.quadaren.auction.activity.MyInfoActivity;
import com.quadaren.auction.activity.MyPropertyActivity;
import com.quadaren.auction.activity.RechargeActivity;
import com.quadaren.auction.activity.SettingActivity;
import com.quadaren.auction.activity.SunSquareActivity;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.ProfileInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.CenterItemView;
import com.quadaren.auction.widget.view.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;

    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_z_balance)
    TextView tvZBalance;
    @BindView(R.id.tv_p_balance)
    TextView tvPBalance;
    @BindView(R.id.tv_g_balance)
    TextView tvGBalance;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_is_take)
    TextView tvIsTake;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.ll_auction_coin)
    LinearLayout llAuctionCoin;
    @BindView(R.id.ll_shopping_coin)
    LinearLayout llShoppingCoin;
    @BindView(R.id.ll_gift_coin)
    LinearLayout llGiftCoin;
    /**
     * The profile id seen the last time the fragment was shown. onHiddenChanged compares against
     * it to decide whether the full user info must be fetched again.
     */
    private String lastUid;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected void init() {
        super.init();
        // The ID label is filled here only when the profile has a non-empty id.
        if (!Utils.isEmpty(getProfileInfo().getId())){
            tvId.setText("ID:" + getProfileInfo().getId());
        }
        // Both replies arrive in onSuccess. Centre items are added under llItem, and the balances
        // go into the profile and the three balance labels.
        HttpManager.getInstance(getActivity()).getUserCenter(this);
        HttpManager.getInstance(getActivity()).getUserBalance(this);
        titleView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentTo(SettingActivity.class);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (getProfileInfo()!=null){
                GlideUtils.loadAvatar(getActivity(),getProfileInfo().getFacePic(),ivAvatar);
                tvName.setText(getProfileInfo().getName());
                tvId.setText("ID:" + getProfileInfo().getId());
                if (!Utils.isEmpty(profileInfo.getPhone())){
                    tvBindPhone.setText(profileInfo.getPhone());
                }
                // The first time the fragment is shown, the id is only recorded. After that a
                // request is made only when the id differs. For example, if lastUid is "A" and the
                // profile now reports "B", lastUid becomes "B" and getUserInfo is sent. If the
                // profile still reports "A", nothing is sent.
                if (Utils.isEmpty(lastUid)){
                    lastUid=getProfileInfo().getId();
                }else {
                    if (!lastUid.equals(getProfileInfo().getId())){
                        lastUid=getProfileInfo().getId();
                        HttpManager.getInstance(getActivity()).getUserInfo(MyFragment.this);
                    }
                }
            }
            // Balances are fetched again every time the fragment becomes visible, even when there
            // is no profile.
            HttpManager.getInstance(getActivity()).getUserBalance(MyFragment.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints from the profile already held, without any network request. The phone label is
        // changed only when a phone is present.
        if (getProfileInfo()!=null){
            GlideUtils.loadAvatar(getActivity(),getProfileInfo().getFacePic(),ivAvatar);
            tvName.setText(getProfileInfo().getName());
            tvId.setText("ID:" + getProfileInfo().getId());
            if (!Utils.isEmpty(profileInfo.getPhone())){
                tvBindPhone.setText(profileInfo.getPhone());
            }

        }
    }

    /**
     * Every listed id shares this one handler, and the switch tells them apart by view id.
     */
    @OnClick({R.id.iv_message, R.id.tv_recharge, R.id.ll_profile, R.id.ll_property, R.id.tv_property, R.id.tv_my_auction, R.id.tv_is_take, R.id.tv_taken_in, R.id.tv_missed, R.id.tv_payment, R.id.tv_bask_single, R.id.ll_difference_order, R.id.ll_my_sun, R.id.ll_bind_phone, R.id.ll_receiving_information})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message:
                intentTo(MessageActivity.class);
                break;
            case R.id.tv_recharge:
                 intentTo(RechargeActivity.class);
                break;
            case R.id.ll_profile:
                intentTo(MyInfoActivity.class);
                break;
            case R.id.ll_property:
            case R.id.tv_property:
                intentTo(MyPropertyActivity.class);
                break;
            case R.id.tv_my_auction:
                // Opens MyAuctionActivity with no tab index, while the cases below each pass one
                // under "extra_tab_index".
                intentTo(MyAuctionActivity .class);
                break;
            case R.id.tv_is_take://竞拍中
                Bundle biddingExtras = new Bundle();
                // Tab indexes 1, 2, 3, 4 and 7 are passed as they are, and MyAuctionActivity reads
                // them.
                biddingExtras.putInt("extra_tab_index", 1);
                intentTo(MyAuctionActivity.class, biddingExtras);
                break;
            case R.id.tv_taken_in://竞拍成功
                Bundle wonExtras = new Bundle();
                wonExtras.putInt("extra_tab_index", 2);
                intentTo(MyAuctionActivity.class, wonExtras);
                break;
            case R.id.tv_missed://错过机会
                Bundle bundle = new Bundle();
                bundle.putInt("extra_tab_index", 3);
                intentTo(MyAuctionActivity.class, bundle);
                break;
            case R.id.tv_payment://未付款
                Bundle unpaidExtras = new Bundle();
                unpaidExtras.putInt("extra_tab_index", 4);
                intentTo(MyAuctionActivity.class, unpaidExtras);
                break;
            case R.id.tv_bask_single://已晒单
                Bundle shownExtras = new Bundle();
                shownExtras.putInt("extra_tab_index", 7);
                intentTo(MyAuctionActivity.class, shownExtras);
                break;
            case R.id.ll_difference_order://差价购买订单
                   intentTo(DifferenceOrderActivity.class);
                break;
            case R.id.ll_my_sun:
                Bundle mySunExtras = new Bundle();
                mySunExtras.putBoolean("extra_my_sun",true);
                intentTo(SunSquareActivity.class, mySunExtras);
                break;
            case R.id.ll_bind_phone:

                // Opens phone binding only when no phone is stored. Once a phone exists, this tap
                // does nothing.
                if (TextUtils.isEmpty(profileInfo.getPhone())) {
                    intentTo(BindPhoneActivity.class);
                }

                break;
            case R.id.ll_receiving_information:
                intentTo(AddressActivity.class);
                break;


        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_USER_INFO:
                try {
                    if (result.getInt("errcode") == 0) {
                        ProfileInfo info = new Gson().fromJson(result.getJSONObject("data").toString(), ProfileInfo.class);
                        // The id is saved and the profile cached under "key_profile", and
                        // updateProfile receives it, before the views are painted.
                        spManager.setUserId( info.getId());
                        aCache.put("key_profile", info);
                        updateProfile(info);
                        GlideUtils.loadAvatar(getActivity(),profileInfo.getFacePic(),ivAvatar);
                        tvName.setText(profileInfo.getName());
                        tvId.setText("ID:" + profileInfo.getId());
                        if (!Utils.isEmpty(profileInfo.getPhone())){
                            tvBindPhone.setText(profileInfo.getPhone());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_USER_BALANCE:
                try {
                    if (result.getInt("errcode") == 0) {
                        LogUtils.i("-------TAG_GET_USER_BALANCE = " + result);
                        JSONObject data = result.getJSONObject("data");
                        // All three balances are read as strings, stored on the profile and shown,
                        // and only then is updateProfile() called. A missing key throws before
                        // updateProfile runs.
                        profileInfo.setzBalance(data.getString("z_balance"));
                        tvZBalance.setText(profileInfo.getzBalance());
                        profileInfo.setpBalance(data.getString("p_balance"));
                        tvPBalance.setText(profileInfo.getpBalance());
                        profileInfo.setgBalance(data.getString("g_balance"));
                        tvGBalance.setText(profileInfo.getgBalance());
                        updateProfile();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TAG_GET_USER_CENTER:
                try {
                    if (result.getInt("errcode") == 0) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        // Each element needs "img", "content" and "url". A missing key throws
                        // JSONException, which ends the loop but leaves the items already added in
                        // place.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            CenterItemView centerItemView = new CenterItemView(getActivity());
                            centerItemView.setData(json.getString("img"), json.getString("content"), json.getString("url"));
                            llItem.addView(centerItemView);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

}
