/*
 * Shows a splash image for a fixed delay while fetching server settings, then opens either the
 * guide or the main screen. onCreate loads the stored splash image or the bundled one, fires the
 * settings and new-count requests, and starts the timer. onSuccess writes settings and the count into spManager
 * and aCache, and for the new_guide entry it issues a banner request whose result fills guides.
 * When the timer fires, guides goes to GuideActivity if the guide has not been shown yet;
 * otherwise MainActivity opens, and the splash finishes either way.
 */
package com.quadaren.auction.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.SysUnits;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

	@BindView(R.id.iv_img)
	ImageView ivImg;
	/**
	 * Guide pages from the TAG_GET_BANNER response; null until that response arrives, and the
	 * timer forwards whatever it holds at that moment.
	 */
	private List<SysUnits> guides;
	/**
	 * Value of the Suspension_ad entry, written to spManager after each settings loop; if the
	 * entry is absent it keeps its earlier value, null on a first load.
	 */
	private String suspensionAd;
	/**
	 * Milliseconds between onCreate and leaving the splash screen.
	 */
	private long delay = 3000;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);

		// The URL saved from a banner_back entry is read before this launch's settings arrive, so
		// a newly received image shows on the next start.
		if (!Utils.isEmpty(spManager.getSplashImg())) {
			GlideUtils.load(this, spManager.getSplashImg(), ivImg);
		} else {
			GlideUtils.load(this, R.drawable.ic_splash, ivImg);
		}
		// Both requests report back through onSuccess, told apart by HttpTag.
		HttpManager.getInstance(this).getSysUnits(this);
		HttpManager.getInstance(this).getNewCount(this);
		postDelayed();
		// FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
	}

	/**
	 * Schedules one navigation on the handler from getDefaultHandler, delay milliseconds from now.
	 */
	private void postDelayed() {
		getDefaultHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips navigation when the activity is already finishing, for example after the
                // user backs out during the delay; finish() still runs in both cases.
                if (!isFinishing()) {
                    if (!spManager.hasShowGuide()) {
                        Bundle bundle = new Bundle();
                        // The cast holds because Gson builds an ArrayList for a List type, and
                        // ArrayList is Serializable; a null list is put as null.
                        bundle.putSerializable("extra_guide", (Serializable) guides);
                        intentTo(GuideActivity.class, bundle);
                    } else {
                        intentTo(MainActivity.class);
                    }
                }
				finish();
            }
        }, delay);
	}


	/**
	 * Writes bytes to filename inside a splase directory at the external storage root, creating
	 * the directory when missing, and toasts the result; without mounted storage only the failure
	 * toast shows, and write errors propagate to the caller.
	 */
	public void saveFileToSD(String filename, byte[] bytes) throws Exception {

		//如果手机已插入sd卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/splase";
			File dir = new File(filePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			filePath = filePath + "/" + filename;
			//输出到文件
			try (FileOutputStream stream = new FileOutputStream(filePath)) {
				stream.write(bytes);
			}
			//提示下用户图片已经写入到本地
			Toast.makeText(this, "图片已成功保存到" + dir, Toast.LENGTH_SHORT).show();
		} else {
			//提示用户SD卡不存在或者不可读写
			Toast.makeText(this, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
		super.onSuccess(httpTag, call, result);
		switch (httpTag) {
			case TAG_GET_SYS_UNITS:
				try {
					// A non-zero errcode leaves every stored setting unchanged.
					if (result.getInt("errcode") == 0) {

						List<SysUnits> sysUnitses =  new Gson().fromJson(result.getJSONArray("data").toString(),
								new TypeToken<List<SysUnits>>() {
								}.getType());

						if (sysUnitses != null) {
                            for (SysUnits sysUnits : sysUnitses) {
								// Each entry is routed by its tab key; unknown tabs are ignored,
								// and when a tab repeats, the later entry overwrites the earlier
								// one.
								if (sysUnits.getTab().equals("banner_back")) {
									spManager.setSplashImg(sysUnits.getValue());
								} else if (sysUnits.getTab().equals("banner_home")) {
									aCache.put("key_index_banner", sysUnits);
								} else if (sysUnits.getTab().equals("ten_area")) {
									aCache.put("key_ten_area", sysUnits);
								} else if (sysUnits.getTab().equals("android_version")) {
									// The string value is stored as an int version code; one that is
									// not a number leaves the stored code unchanged.
									try {
										spManager.setHttpVersionCode(Integer.valueOf(sysUnits.getValue()));
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								} else if (sysUnits.getTab().equals("apk_url")) {
									spManager.setHttpApkUrl(sysUnits.getValue());
								} else if (sysUnits.getTab().equals("new_guide")) {
                                    // Starts a second request whose TAG_GET_BANNER result fills
                                    // guides.
                                    HttpManager.getInstance(this).getBanner(sysUnits.getValue(), this);
                                } else if (sysUnits.getTab().equals("Suspension_ad")) {
									suspensionAd = sysUnits.getValue();
								} else if(sysUnits.getTab().equals("is_back_open")) {
									// Only the exact string "1" turns the flag on.
									spManager.setShowNoBaopei(sysUnits.getValue().equals("1"));
								} else if (sysUnits.getTab().equals("new_guide_pic")) {
									aCache.put("key_new_guide_pic",sysUnits);
								}
							}
                            // Runs after the loop, so an absent Suspension_ad entry stores the
                            // field's existing value.
                            spManager.setSuspensionAd(suspensionAd);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case TAG_GET_NEW_COUNT:
				try {
					if (result.getInt("errcode") == 0) {
						spManager.setNewMessageCount(result.getJSONObject("data").getInt("msg_count"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case TAG_GET_BANNER:
				try {
					if (result.getInt("errcode") == 0) {
						// Replaces guides whole; a non-zero errcode keeps the previous list.
						guides = new Gson().fromJson(result.getJSONArray("data").toString(),
								new TypeToken<List<SysUnits>>() {
								}.getType());

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
