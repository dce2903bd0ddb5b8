/*
 * Shows a pull-to-refresh list of PropertyInfo records fetched from the server for one position
 * passed in through the fragment arguments. newInstance stores that position in a Bundle, and init
 * reads it back, sets up MyPropertyAdapter over the infos list and turns the refresh indicator on.
 * Each refresh calls getBalanceRecord with this fragment as the callback. onSuccess replaces the
 * adapter's data and onFinish clears the indicator.
 */
package com.quadaren.auction.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaren.auction.R;
import com.quadaren.auction.adapter.MyPropertyAdapter;
import com.quadaren.auction.base.BaseFragment;
import com.quadaren.auction.bean.PropertyInfo;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.widget.view.RefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyDetailFragment extends BaseFragment {
	@BindView(R.id.refresh_recycler_view) RefreshRecyclerView recyclerView;
	private MyPropertyAdapter adapter;
	private List<PropertyInfo> infos = new ArrayList<PropertyInfo>();
	/**
	 * Value of the "position" argument, sent as a string to getBalanceRecord on every refresh.
	 */
	private int position;

	@Override protected int getLayout() {
		return R.layout.fragment_normal_refresh_recycler_view;
	}

	/**
	 * Use this instead of the constructor so the position travels in the fragment arguments, which
	 * init reads back with getInt.
	 */
	public static PropertyDetailFragment newInstance(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		PropertyDetailFragment fragment = new PropertyDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override protected void init() {
		super.init();
		recyclerView.setVerLayoutManager();
		// getArguments() is non-null only if arguments were set, as newInstance does; a Bundle
		// without a "position" key yields 0.
		position = getArguments().getInt("position");
		adapter = new MyPropertyAdapter(infos);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.colorDivider)
						.showLastDivider().size(2).build());
		recyclerView.setOnRefreshListener(this);
		recyclerView.setRefresh(true);
	}

	@Override public void onRefresh() {
		super.onRefresh();
		HttpManager.getInstance(getActivity()).getBalanceRecord(String.valueOf(position), this);
	}

	@Override protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
		super.onSuccess(httpTag, call, result);
		try {
			// A non-zero errcode leaves the current list unchanged; a missing key or non-array
			// "data" throws JSONException, which is only printed.
			if (result.getInt("errcode") == 0) {
				List<PropertyInfo> newData = new Gson().fromJson(result.getJSONArray("data").toString(),
						new TypeToken<List<PropertyInfo>>() {
						}.getType());
				adapter.setNewData(newData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override protected void onFinish(HttpTag httpTag) {
		super.onFinish(httpTag);
		recyclerView.setRefresh(false);
	}
}
