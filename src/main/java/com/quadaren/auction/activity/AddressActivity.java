/*
 * Lets the user view and edit a shipping address along with QQ and Alipay details, and pick the
 * region from a three-level province, city and area picker. On start it fetches the saved address
 * over HTTP and also posts a message that starts a background thread to parse the bundled
 * province.json into three parallel lists. Results come back through onSuccess, which fills the
 * form or hands the saved address to the caller. onHandleMessage marks the region data as loaded.
 * The area field opens the picker only after that flag is set, and saving writes into the
 * AddressInfo object filled by the fetch (an empty one until the fetch succeeds).
 */
package com.quadaren.auction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.bean.AddressInfo;
import com.quadaren.auction.bean.RegionInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GetJsonDataUtil;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.widget.view.TitleView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.et_qq)
    EditText etQQ;
    @BindView(R.id.et_alipay_account)
    EditText etALipayAccount;
    @BindView(R.id.et_alipay_name)
    EditText etALipayName;

    /**
     * Message codes handled in onHandleMessage: start parsing, parsing finished, parsing failed.
     */
    private final static int MSG_LOAD_DATA = 100;
    private final static int MSG_LOAD_SUCCESS = 101;
    private final static int MSG_LOAD_FAILED = 102;

    /**
     * The parser thread is kept so that a repeated MSG_LOAD_DATA does not start a second one.
     */
    private Thread thread;
    /**
     * These are parallel picker lists: options1Items[i] is a province, options2Items[i] holds its
     * city names and options3Items[i][c] the area names of city c. The indices must stay aligned,
     * or the picker callback reads the wrong entry.
     */
    private ArrayList<RegionInfo> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Set only on MSG_LOAD_SUCCESS; it gates opening the picker.
     */
    private boolean isLoaded = false;
    /**
     * Starts empty and is replaced by a successful TAG_GET_ADDRESS response. editAddress writes the
     * form back into this object, and it is returned to the caller after a successful edit.
     */
    private AddressInfo info = new AddressInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Starts region parsing and the address fetch together; the fetch result arrives later in
        // onSuccess.
        getDefaultHandler().sendEmptyMessage(MSG_LOAD_DATA);
        showProgressDialog("正在获取收货地址信息");
        HttpManager.getInstance(this).getAddress(this);
        titleView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button works as a retry when its text is the re-fetch label;
                // with any other text it submits the form.
                if (((TextView) titleView.getRightView()).getText().toString().equals("获取收货信息")) {
                    showProgressDialog("正在获取收货地址信息");
                    HttpManager.getInstance(AddressActivity.this).getAddress(AddressActivity.this);
                } else {
                    editAddress();

                }
            }
        });
    }

    /**
     * Checks the required fields in order and toasts about the first empty one; the remark is the
     * only optional field. Values are trimmed, so an area such as "P C " from a city without areas
     * is stored as "P C".
     */
    private void editAddress() {
        if (etName.getText().toString().trim().length() == 0) {
            showToastSafe("请输入收货人姓名");
        } else if (etPhone.getText().toString().trim().length() == 0) {
            showToastSafe("请输入收件人手机号");
        } else if (etQQ.getText().toString().trim().length() == 0) {
            showToastSafe("请输入QQ号");
        } else if (etALipayAccount.getText().toString().trim().length() == 0) {
            showToastSafe("请输入支付宝账号");
        } else if (etALipayName.getText().toString().trim().length() == 0) {
            showToastSafe("请输入支付宝姓名");
        } else if (tvArea.getText().toString().trim().length() == 0) {
            showToastSafe("请选择所在地区");
        } else if (etAddress.getText().toString().trim().length() == 0) {
            showToastSafe("请输入具体地址");
        } else {
            showProgressDialog();
            info.setName(etName.getText().toString().trim());
            info.setPhone(etPhone.getText().toString().trim());
            info.setArea(tvArea.getText().toString().trim());
            info.setAddress(etAddress.getText().toString().trim());
            info.setRemark(etMark.getText().toString().trim());
            info.setQqNumber(etQQ.getText().toString().trim());
            info.setZfbNumber(etALipayAccount.getText().toString().trim());
            info.setZfbName(etALipayName.getText().toString().trim());
            HttpManager.getInstance(this).editAddress(info, this);
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_GET_ADDRESS:
                try {
                    // Only errcode 0 counts as success; any other code leaves the form unchanged
                    // and shows the server's result.
                    if (result.getInt("errcode") == 0) {
                        info = new Gson().fromJson(result.getJSONObject("data").toString(), AddressInfo.class);
                        etName.setText(info.getName());
                        // Places the cursor at the end of the prefilled name.
                        etName.setSelection(info.getName().length());
                        etPhone.setText(info.getPhone());
                        tvArea.setText(info.getArea());
                        etAddress.setText(info.getAddress());
                        etMark.setText(info.getRemark());
                        etQQ.setText(info.getQqNumber());
                        etALipayAccount.setText(info.getZfbNumber());
                        etALipayName.setText(info.getZfbName());
                    } else {
                        titleView.setRightText("获取收货信息");
                        showToastSafe(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    titleView.setRightText("获取收货信息");
                }
                break;
            case TAG_EDIT_ADDRESS:
                try {
                    if (result.getInt("errcode") == 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("extra_address_info", info);
                        intent.putExtras(bundle);
                        // The caller receives the edited info under extra_address_info.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // The server's message is shown whether or not the edit succeeded.
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_DATA:
                if (thread == null) {//如果已创建就不再重新创建子线程了

                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 写子线程中的操作,解析省市区数据
                            initJsonData();
                        }
                    });
                    thread.start();
                }
                break;
            case MSG_LOAD_SUCCESS:
                isLoaded = true;
                break;
            case MSG_LOAD_FAILED:
                break;
        }
    }

    @OnClick({R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // Before parsing ends the lists may be incomplete, so the picker is refused with a
                // loading toast.
                if (isLoaded) {
                    Utils.hideKeyboard(this);
                    onAddressPicker();
                } else
                    showToastSafe("正在加载地区数据");
                break;
        }
    }

    /**
     * Runs on the parser thread: it reads province.json, fills the three picker lists and then
     * posts MSG_LOAD_SUCCESS back to the handler. Example: a province with cities A (areas a1, a2)
     * and B (no areas) adds [A, B] to options2Items, and adds a list to options3Items whose
     * entries are [a1, a2] and a list holding one empty string.
     */
    private void initJsonData() {
        //  读取省市区json数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        //用Gson 转成实体
        ArrayList<RegionInfo> jsonBean = parseData(JsonData);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        getDefaultHandler().sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each element of the JSON array into a RegionInfo with Gson. On any exception it
     * posts MSG_LOAD_FAILED and returns the entries parsed so far, possibly none, and initJsonData
     * still builds its lists from them.
     */
    public ArrayList<RegionInfo> parseData(String result) {//Gson 解析
        ArrayList<RegionInfo> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                RegionInfo entity = gson.fromJson(data.optJSONObject(i).toString(), RegionInfo.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getDefaultHandler().sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 初始化地区选择器
     */
    public void onAddressPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Joins province, city and area with single spaces. For example, indices 0, 1, 0
                // give the first province, its second city and that city's first area. An empty
                // area name leaves a trailing space.
                String tx = (options1Items.get(options1)).getPickerViewText()
                        + " " + options2Items.get(options1).get(option2)
                        + " " + options3Items.get(options1).get(option2).get(options3);
                tvArea.setText(tx);
            }
        }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary)).build();
        // All three lists are passed so the picker cascades: the city column follows the chosen
        // province and the area column follows the chosen city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
