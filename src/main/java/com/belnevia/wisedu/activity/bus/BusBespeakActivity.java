/*
 * Shows a pageable list of rental cars from the injected bus service, with a button that dials the
 * phone number carried by the latest page. onCreate finds the views, wires the listeners, then
 * requests the first page at offset 0. Pull-down reloads from offset 0, and pull-up asks for the
 * next page starting at the adapter's current row count. Each response goes through updateList,
 * which replaces the adapter for offset 0 and appends otherwise, and keeps the last non-null page
 * so the call button can read its number.
 */
package com.belnevia.wisedu.activity.bus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TCarPage;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;

import org.apache.cordova.exampleFudan.R;

import unnamed.ErrorHandler;
import unnamed.NetworkUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.CarAdapter;
import unnamed.ThemeStyleUtil;
import unnamed.AsyncCallback;

/**
 * 租车预约
 * 
 */
public class BusBespeakActivity extends AbsActivity {

	/**
	 * Stays null until the first non-null page arrives; while it is null, pull-up falls back to
	 * offset 0.
	 */
	CarAdapter adapter;
	PullToRefreshListView listView;
	
	/**
	 * Last non-null page received; the call button reads its phone number.
	 */
	private TCarPage carPage;
	private DynamicEmptyView dynamicEmptyView;
	private Button callButton;

	@Inject
	private OBusService.AsyncIface busService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_bespeak_main);
		initView();
		setListeners();
		// Runs after initView and setListeners because loadCars and its callbacks use
		// dynamicEmptyView, callButton and listView.
		loadCars(0);
	}
	
	private void initView() {
		dynamicEmptyView = findViewById(com.belnevia.jslibrary.R.id.dynamicEmptyView);
		callButton=findViewById(R.id.bus_bespeak_call_btn);
		listView = findViewById(R.id.bus_bespeak_main_listview);
		listView.setEmptyView(dynamicEmptyView);
		// 上拉、下拉
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	/**
	 * A null page hides the call button and leaves the current rows in place. Offset 0 builds a
	 * new adapter, so a pull-down refresh drops earlier rows. onRefreshComplete runs in every case
	 * to end the pull gesture.
	 */
	private void updateList(TCarPage carpage, long offset) {
		if (carpage == null) {
			callButton.setVisibility(View.INVISIBLE);
		} else {
			this.carPage=carpage;
			callButton.setVisibility(View.VISIBLE);
			callButton.setText(getString(R.string.bus_bespoke_bus, carpage.getTel()));
			if(offset==0){	//首次请求
				adapter =new CarAdapter(this, carpage.getItems());
				listView.setAdapter(adapter);
			}else{
				// A nonzero offset only comes from pull-up when adapter already exists, so adapter
				// is set here.
				adapter.addCars(carpage.getItems());
				adapter.notifyDataSetChanged();
			}
		}
		// 结束刷新
		listView.onRefreshComplete();
	}
	
	private void setListeners() {
		callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dials only when a page has arrived and its number is not empty.
				if(carPage!=null&&!StringUtils.isEmpty(carPage.getTel())){
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"
							+ carPage.getTel()));
					startActivity(i);
				}
			}
		});
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (NetworkUtil.isNetworkAvailable(BusBespeakActivity.this)) {
					loadCars(0);
				} else {
					ToastUtil.show(BusBespeakActivity.this, getString(R.string.common_no_network));
					listView.onRefreshComplete();
				}
			}

			// 上拉
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (NetworkUtil.isNetworkAvailable(BusBespeakActivity.this)) {
					if (adapter != null) {
						// With 15 rows shown, this requests offset 15, which is the next page of
						// 15.
						loadCars(adapter.getCount());
					} else {
						loadCars(0);
					}
				} else {
					ToastUtil.show(BusBespeakActivity.this, getString(R.string.common_no_network));
					listView.onRefreshComplete();
				}
			}
		});
	}
	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(3);
		titleBar.setTitleName(R.string.bus_rental_service);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}
	
	private void loadCars(final long offset) {
		dynamicEmptyView.showLoading();
		// The page size is fixed at 15 rows per request.
		busService.queryCars(offset, 15L, new AsyncCallback<TCarPage>() {
			@Override
			public void onComplete(TCarPage result) {
				handlePage(result);
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				// On failure the call button is hidden and the empty view shows its error state;
				// rows already loaded stay.
				callButton.setVisibility(View.INVISIBLE);
				ErrorHandler.handle(getApplicationContext(), e);
				dynamicEmptyView.showError();
				listView.onRefreshComplete();
			}

			public void handlePage(TCarPage carpage) {
				updateList(carpage, offset);
				dynamicEmptyView.showNoData();
				// The null check comes first so getItems is never called on a null page.
				if (carpage == null || carpage.getItems().size() == 0) {
					if (offset == 0) {
						ToastUtil.show(BusBespeakActivity.this, getString(R.string.common_no_more_data));
					} else {
						ToastUtil.show(BusBespeakActivity.this, getString(R.string.common_no_more_data));
					}
				}
			}
		});
	}
}
