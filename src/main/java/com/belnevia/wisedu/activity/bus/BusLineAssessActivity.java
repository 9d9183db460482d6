/*
 * Shows the ratings of one line page by page and opens BusLineAssessEditActivity to add a new one.
 * The first load and every pull-down replace the adapter, while a pull-up requests up to 15 items
 * older than the last one shown and appends them. The static needRefresh flag lets the edit screen
 * ask for a reload: it is set there after a successful submit, and onResume clears it and reloads
 * from the start.
 */
package com.belnevia.wisedu.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLineAssessingPage;
import com.belnevia.scc.api.open.bus.TLineAssessingQuery;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.wisedu.application.LauncherApplication;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.CompareType;
import unnamed.ErrorHandler;
import unnamed.LineRatingAdapter;
import unnamed.ThemeStyleUtil;
import unnamed.TimeCondition;
import unnamed.ToastUtil;

public class BusLineAssessActivity extends AbsActivity {
	private PullToRefreshListView listView;
	@Inject
	private OBusService.AsyncIface busService;
	private LineRatingAdapter assessAdapter;

	/**
	 * 当前在哪条线上
	 */
	private long lineId = 0;
	/**
	 * Shows the server's total for the line, refreshed with each page and independent of how many
	 * items are loaded.
	 */
	private TextView countView;

	/**
	 * 键入评语
	 */
	private Button assessButton;

	/**
	 * 评论是否需要刷新，当点击进入评论项后，评论完成后返回回来就需要刷新
	 */
	public static boolean needRefresh = false;

	private DynamicEmptyView dynamicEmptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_assess_main);
		lineId = getIntent().getLongExtra("lineId", 0);
		initView();
		setListeners();
		loadAssessing(0, 0);
	}

	private void initView() {
		dynamicEmptyView = findViewById(com.belnevia.jslibrary.R.id.dynamicEmptyView);
		listView = findViewById(R.id.bus_assess_main_listview);
		assessButton = findViewById(R.id.bus_line_to_assess);
		countView = findViewById(R.id.bus_line_assess_count);
		listView.setEmptyView(dynamicEmptyView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	/**
	 * 展示一页的数据
	 */
	private void showPage(TLineAssessingPage page, long startIndex) {
		if (page != null) {
			countView.setText(getString(R.string.bus_line_assess_count,
					String.valueOf(page.getTotal())));

			if (startIndex == 0) {
				assessAdapter = new LineRatingAdapter(this, page.getItems(), false);
				listView.setAdapter(assessAdapter);
			} else {
				assessAdapter.addRatings(page.getItems());
				assessAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 在这个页面中的监听
	 */
	private void setListeners() {
		assessButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BusLineAssessActivity.this, BusLineAssessEditActivity.class);
				intent.putExtra("lineId", lineId);
				startActivity(intent);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadAssessing(0, 0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With no adapter yet, because no first page has been shown, a pull-up is handled
				// as a first-page load.
				if (assessAdapter == null) {
					loadAssessing(0, 0);
				} else {
					// The number of items shown and the time of the last one shown are passed.
					// For example, with 15 shown the request asks for time < that item's time,
					// and its page is appended after the 15.
					loadAssessing(assessAdapter.getCount(),
							assessAdapter.getLastCommentTime());
				}
			}
		});
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setTitleName(R.string.bus_details_service_rating);
		titleBar.setRightActionImage(com.belnevia.jslibrary.R.drawable.com_tit_bt_home);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		LauncherApplication.goHome(this);
		this.finish();
	}

	/**
	 * 这个界面中的网络请求，分页请求
	 */
	private void loadAssessing(final long startIndex, long preCommentTime) {
		dynamicEmptyView.showLoading();
		TLineAssessingQuery query = new TLineAssessingQuery();
		// 如果不是第一页，需要将评论时间限制小于上个评论的时间
		if (startIndex > 0) {
			TimeCondition timeCondition = new TimeCondition();
			timeCondition.setCompareType(CompareType.LESS);
			timeCondition.setValue(preCommentTime);
			query.setAssessingTime(timeCondition);
		}

		// Pages hold at most 15 items; startIndex only decides whether the time condition is added
		// and whether showPage appends.
		query.setLimit(15L);
		query.setLineId(lineId);
		query.setOffset(0L);// 时间条件已排除显示过的评论，不再跳过
		busService.queryLineAssessing(query,
				new AsyncCallback<TLineAssessingPage>() {

					@Override
					public void onComplete(TLineAssessingPage page) {
						showPage(page, startIndex);
						dynamicEmptyView.showNoData();
						// Called on both the success and the error path, so the pull indicator
						// stops either way.
						listView.onRefreshComplete();
						// The "no more data" toast appears only for an empty pull-up result; an
						// empty first page is left to the empty view.
						if ((page == null || page.getItems() == null || page
								.getItems().size() == 0) && startIndex > 0) {
							ToastUtil
									.show(BusLineAssessActivity.this,
											getString(R.string.common_no_more_data));
						}
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						dynamicEmptyView.showError();
						ErrorHandler.handle(getApplicationContext(), e);
						listView.onRefreshComplete();
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before loading, so one successful submit triggers exactly one reload
		// on return.
		if (needRefresh) {
			needRefresh = false;
			loadAssessing(0, 0);
		}
	}
}
