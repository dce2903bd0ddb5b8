/*
 * Lets the user write a post with up to nine photos about a won item and publish it. The goods
 * header comes from the GoodsInfo in the intent. Photos are picked with PictureSelector, kept in
 * imgs and shown by SelectImgAdapter, where a child click either previews a photo or removes it.
 * Publishing takes two requests: imgRun Base64-encodes the compressed images on a new thread and
 * calls fileUpload, and the TAG_FILE_UPLOAD reply gives server image paths that are joined and
 * sent with the text through createOneShow. One progress dialog spans both requests and is
 * dismissed on an unreadable image, an upload failure or in onFinish after the second request.
 */
package com.quadaren.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.adapter.SelectImgAdapter;
import com.quadaren.auction.base.BasePhotoActivity;
import com.quadaren.auction.bean.GoodsInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PulishSunActivity extends BasePhotoActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_dealer)
    TextView tvDealer;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_shopping_coin)
    TextView tvShoppingCoin;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.et_content)
    EditText etContent;

    private GoodsInfo info;
    /**
     * Backing list for the adapter; onActivityResult replaces it as a whole with the picker's
     * result.
     */
    private List<LocalMedia> imgs = new ArrayList<>();
    private SelectImgAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulish_sun);

        // Read before binding; init needs both this object and the bound views.
        info = getIntent().getParcelableExtra("extra_good_info");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvDate.setText(Utils.timedate(info.getFinalTime()));
        GlideUtils.load(PulishSunActivity.this, info.getImg(), ivImg);
        tvMarketPrice.setText(Utils.priceUnitFormat(PulishSunActivity.this, info.getPrice()));
        tvDealer.setText(info.getOwnerName());
        tvShoppingCoin.setText(Utils.priceUnitFormat(PulishSunActivity.this, info.getFinalPrice()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the selected thumbnails sit in a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectImgAdapter(imgs);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a thumbnail opens a preview at its position over the adapter's current
                // list; the delete icon removes that entry and redraws the whole list.
                switch (view.getId()) {
                    case R.id.iv_img:
                        PictureSelector.create(PulishSunActivity.this)
                                .externalPicturePreview(position, adapter.getData());
                        break;
                    case R.id.iv_del:
                        imgs.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_add, R.id.tv_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            // Passing the adapter's current data as selectionMedia reopens the gallery with those
            // images already ticked, and they count toward the nine-image limit; the result comes
            // back under request code 188.
            case R.id.iv_add:
                // 进入相册
                PictureSelector.create(PulishSunActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.my_picture_default_style)// 主题样式设置
                        .maxSelectNum(9)// 最大图片选择数量
                        .selectionMedia(adapter.getData())
                        .compress(true)// 是否压缩 true or false
                        .compressMode(1)// 压缩模式
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.tv_publish:
                // Text is checked first, after trimming, so whitespace alone counts as empty;
                // images are checked second.
                if (etContent.getText().toString().trim().length() == 0) {
                    showToastSafe(R.string.publish_content_empty);
                } else if (adapter.getData().size() == 0) {
                    showToastSafe(R.string.publish_img_empty);
                } else if (adapter.getData().size() > 0) {
                    // Auto-dismiss is turned off so the dialog stays up across the upload and the
                    // follow-up request; this class dismisses it itself.
                    isAutoDismissDialog = false;
                    showProgressDialog(false);
                    // Encoding runs off the main thread, in imgRun.
                    new Thread(imgRun).start();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled pick, leaves the current images unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    imgs = PictureSelector.obtainMultipleResult(data);
                    // The picker returns the full selection, not an addition, so it replaces the
                    // list; the delete handler's imgs now refers to this new list.
                    adapter.setNewData(imgs);
                    break;
            }
        }
    }

    private Runnable imgRun = new Runnable() {
        @Override
        public void run() {
            // Builds one comma-separated string of Base64 file contents; for example, two images
            // give "A,B", where A and B are their encodings, and the empty check decides whether a
            // comma is needed.
            String base64 = "";
            for (LocalMedia img : adapter.getData()) {
                try {
                    // Uses the compressed copy that compress(true) asked the picker to produce.
                    File file = new File(img.getCompressPath());
                    if (Utils.isEmpty(base64)) {
                        base64 = Utils.encodeBase64File(file);
                    } else {
                        base64 += "," + Utils.encodeBase64File(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An image that cannot be read stops the publish rather than being dropped.
                    showToastSafe(R.string.abnormal_operation);
                    post(() -> dismissProgressDialog());
                    return;
                }
            }
            // Called from this background thread; the reply comes back as TAG_FILE_UPLOAD.
            HttpManager.getInstance(PulishSunActivity.this).fileUpload(base64, false, PulishSunActivity.this);
        }
    };

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_FILE_UPLOAD:
                try {
                    if (result.getInt("errcode") == 0) {
                        Gson gson = new Gson();
                        // The reply's data array is parsed as a list of strings, one server path
                        // for each uploaded image.
                        List<String> imgPaths = gson.fromJson(result.getJSONArray("data").toString(),
                                new TypeToken<List<String>>() {
                                }.getType());
                        if (imgPaths != null) {
                            // Joined the same way as the upload; for example, ["p1","p2"] becomes
                            // "p1,p2".
                            String data = "";
                            for (String str : imgPaths) {
                                if (Utils.isEmpty(data)) {
                                    data = str;
                                } else {
                                    data += "," + str;
                                }
                            }
                            // The dialog stays up here; it is dismissed in onFinish when this
                            // second request ends.
                            HttpManager.getInstance(PulishSunActivity.this).createOneShow(info.getOrderId(),
                                    data, etContent.getText().toString(), this);
                        }
                    } else {
                        showToastSafe(result);
                        // A failed first step dismisses the dialog here, because the second
                        // request never starts.
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
                break;
            case TAG_CREATE_ONE_SHOW:
                try {
                    if (result.getInt("errcode") == 0) {
                        // A successful post closes the screen.
                        finish();
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    protected void onFinish(HttpTag httpTag) {
        super.onFinish(httpTag);
        switch (httpTag) {
            // Only the end of the second request dismisses the dialog, whether createOneShow
            // succeeded or failed.
            case TAG_CREATE_ONE_SHOW:
                dismissProgressDialog();
                break;
        }
    }
}
