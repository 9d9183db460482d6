/*
 * Shows one bus reservation loaded by id from the injected bus service and lets the user phone the
 * driver. onCreate reads reservationId from the intent, binds the views, wires the call button and
 * then starts the load. The reply fills the text fields, the star rating and the bus icon.
 * reservation stays null until a non-null reply arrives, and the call button checks it, so taps
 * before then do nothing. A failed load shows the empty view's error state, and tapping that view
 * sends the same request again.
 */
package com.belnevia.wisedu.activity.bus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.wisedu.application.LauncherApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.cordova.exampleFudan.R;

import unnamed.ApiConstants;
import unnamed.AsyncCallback;
import unnamed.BusUtil;
import unnamed.ErrorHandler;
import unnamed.StringUtils;
import unnamed.ThemeStyleUtil;

/**
 * 包车预约详情Activity
 */
public class BusReservationDetailsActivity extends AbsActivity implements DynamicEmptyView.OnEmptyViewClickListener{

	@Inject
	private OBusService.AsyncIface busService;

	private TextView runTimeView;
	private TextView nameView;
	private TextView timestampView;
	private TextView messageView;
	private TextView seatView;
	private ImageView imageView;
	private RatingBar ratingBar;
	private Button callDriverButton;
	private TextView statusView;
	TReservation reservation;
	private DisplayImageOptions imageOptions;
	private DynamicEmptyView dynamicEmptyView;
	/**
	 * Defaults to 0 when the intent carries no reservationId extra.
	 */
	private long reservationId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_reservation_details_main);
		reservationId = getIntent().getLongExtra("reservationId", 0);
		initView();
		setListeners();
		getData();
	}

	private void initView() {
		dynamicEmptyView = findViewById(com.belnevia.jslibrary.R.id.dynamicEmptyView);
		nameView = findViewById(R.id.bus_line_details_name);
		runTimeView = findViewById(R.id.bus_line_details_run_time);
		timestampView = findViewById(R.id.bus_line_details_run_timestamp);
		messageView = findViewById(R.id.bus_line_bus_details_msg);
		seatView = findViewById(R.id.bus_line_details_left_seat);
		imageView = findViewById(R.id.bus_line_details_img);
		ratingBar = findViewById(R.id.bus_line_details_rating);
		callDriverButton = findViewById(R.id.bus_line_details_call_driver);
		statusView = findViewById(R.id.bus_reservation_details_status);
		// The call button is made visible here, whatever its layout sets.
		callDriverButton.setVisibility(View.VISIBLE);
		// Caches images in memory and shows the same placeholder drawable while the icon loads and
		// when loading fails.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.displayer(ApiConstants.DEFAULT_DISPLAYER)
				.showImageOnLoading(R.drawable.com_bg_img)
				.showImageOnFail(R.drawable.com_bg_img)
				.build();
		dynamicEmptyView.setOnEmptyViewClickListener(this);
	}

	/**
	 * 填充数据
	 */
	private void showReservation(TReservation reservation){
		// A null reply changes nothing and leaves any earlier reservation and field values in
		// place.
		if (reservation != null) {
			this.reservation = reservation;
			nameView.setText(reservation.getLineName());
			runTimeView.setText(reservation.getReservateTime());
			timestampView.setText(reservation.getGetonTime());
			// The station line uses the shared format string with an empty second argument.
			messageView.setText(getString(R.string.bus_by_bus_station, reservation.getStationName(), ""));
			seatView.setText(getString(R.string.bus_bus_msginfo, reservation.getNo(),
					reservation.getDriverName()));
			ratingBar.setRating(reservation.getStar());
			// The status is fixed text and is not read from the reservation.
			statusView.setText("已预约");
			// The icon URL is built from the reservation's icon id.
			ImageLoader.getInstance().displayImage(BusUtil.getIconUrl(reservation.getIconId()), imageView, imageOptions);
		}
	}

	private void setListeners() {
		callDriverButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials only when a reservation is loaded and its phone number is non-empty. The
				// number goes after tel: unchanged, and ACTION_VIEW opens the dialer without
				// placing the call.
				if(reservation != null && !StringUtils.isEmpty(reservation.getDriverTel())){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+ reservation.getDriverTel()));
					startActivity(intent);
				}

			}
		});
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setTitleName(R.string.bus_bespoke_details_title);
		titleBar.setRightActionImage(com.belnevia.jslibrary.R.drawable.com_tit_bt_home);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		LauncherApplication.clearActivityStack();
		LauncherApplication.goHome(this);
		finish();
	}

	private void getData(){
		dynamicEmptyView.showLoading();
		busService.getReservation(reservationId, new AsyncCallback<TReservation>() {

			@Override
			public void onComplete(TReservation result) {
				showReservation(result);
				// The empty view is hidden after the fill, even when the reply was null.
				dynamicEmptyView.hideEmptyView();
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				dynamicEmptyView.showError();
				ErrorHandler.handle(getApplicationContext(), e);
			}
		});
	}

	@Override
	public void onQuietViewClick() {
		getData();
	}
}
