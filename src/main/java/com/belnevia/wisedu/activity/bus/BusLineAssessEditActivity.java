/*
 * Lets the user give a line a whole-number rating and a comment and sends them through the bus
 * service's assessing call. Tapping the send action in the title bar reaches onGoAction, which
 * validates the text before submitting. On success it sets BusLineAssessActivity.needRefresh, so
 * the list reloads when shown again, and then closes.
 */
package com.belnevia.wisedu.activity.bus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.inject.Inject;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLineAssessing;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.ErrorHandler;
import unnamed.LoadingUtil;
import unnamed.StringUtils;
import unnamed.ThemeStyleUtil;
import unnamed.ToastUtil;

public class BusLineAssessEditActivity extends AbsActivity {

	private RatingBar ratingBar;
	private EditText contentEdit;
	@Inject
	private OBusService.AsyncIface busService;

	/**
	 * 当前评论的线路
	 */
	long lineId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_line_assess_edit_main);
		lineId = getIntent().getLongExtra("lineId", 0);
		initView();
		setListeners();
	}

	private void initView() {
		ratingBar = findViewById(R.id.bus_line_assess_rating);
		contentEdit = findViewById(R.id.bus_line_assess_edit);
		// Starts at 5, so a submission made without touching the bar carries a rating of 5.
		ratingBar.setRating(5);
	}

	private void setListeners() {
		ratingBar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						// 只允许整数评分
						ratingBar.setRating((int) rating);
					}
				});
		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setTitleName(R.string.bus_line_to_assess);
		titleBar.setRightActionImage(com.belnevia.jslibrary.R.drawable.com_tit_bt_send);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		String content = contentEdit.getText().toString();
		submitAssessment(content);
	}

	/**
	 * 提交评论，先做数据校验再提交到服务器
	 */
	private void submitAssessment(String content) {
		if (StringUtils.isEmpty(content)) {
			ToastUtil
					.show(this, getString(R.string.bus_line_assess_isempty));
			return;
		}

		// Text longer than 200 chars (UTF-16 units of the String) is rejected before any request
		// is made.
		if (content.length() > 200) {
			ToastUtil.show(this, getString(R.string.bus_line_assess_more_than));
			return;
		}

		// The loading indicator is hidden again on both success and error.
		LoadingUtil.show(this);

		// The float rating is cast to int, which matches the whole values the listener keeps.
		busService.assessing(lineId, (int) ratingBar.getRating(), content,
				new AsyncCallback<TLineAssessing>() {

					@Override
					public void onComplete(TLineAssessing rating) {
						LoadingUtil.hide();
						ToastUtil.show(BusLineAssessEditActivity.this, getString(R.string.bus_line_assess_success));
						BusLineAssessActivity.needRefresh = true;
						BusLineAssessEditActivity.this.finish();
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						LoadingUtil.hide();
						ErrorHandler.handle(getApplicationContext(), e);
					}
				});
	}
}
