/*
 * Lists TFdBus runs as timeline rows showing departure time, begin and end stations, and an
 * optional description. Tapping a row opens BusLineDetailsActivity for that run's id. The list
 * passed at construction is the one shown: replaceData swaps it and addData appends to it. Neither
 * method refreshes the view, so a notifyDataSetChanged must follow either one. getCount also
 * records the last index as a side effect.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.scc.api.open.fdBus.TFdBus;
import com.belnevia.wisedu.activity.bus.BusLineDetailsActivity;

import java.util.List;

import org.apache.cordova.exampleFudan.R;

public class LineDetailsAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * Holds size - 1 as of the most recent getCount call and is written nowhere else.
	 */
	int lastIndex = 0;
	boolean expanded = false;
	private List<TFdBus> fdBuses;

	public LineDetailsAdapter(Context mContext, List<TFdBus> fdBuses) {
		super();
		this.mContext = mContext;
		this.fdBuses = fdBuses;
	}

	@Override
	public int getCount() {
		int result = 0;
		if (fdBuses != null) {
			result = fdBuses.size();
			// An empty list sets lastIndex to -1; a null list leaves the previous value.
			lastIndex = (fdBuses.size() - 1);
		}

		return result;
	}

	/**
	 * The position must be within the current list, or List.get throws.
	 */
	public long getIdAt(int position) {
		return fdBuses.get(position).getId();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up once per inflated row and cached in the tag for recycled rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.bus_details_fragment_item_test, null);
			holder.berthTimeView = convertView
					.findViewById(R.id.bus_details_berth_time);
			holder.topLineView = convertView
					.findViewById(R.id.bus_details_top_line);
			holder.middleLineView = convertView
					.findViewById(R.id.bus_details_middle_line);
			holder.bottomLineView = convertView
					.findViewById(R.id.bus_details_bottom_line);
			holder.startView = convertView
					.findViewById(R.id.bus_details_start_destination);
			holder.endView = convertView
					.findViewById(R.id.bus_details_end_destination);
			holder.rightLayout = convertView
					.findViewById(R.id.bus_details_right_layout);
			holder.descriptionView = convertView
					.findViewById(R.id.bus_details_description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String travelBeginTime = fdBuses.get(position)
				.getTravelBeginTime();
		String beginStationName = fdBuses.get(position)
				.getBeginStationName();
		String endStationName = fdBuses.get(position)
				.getEndStationName();
		String desc = fdBuses.get(position).getDescription();

		// TextUtils.isEmpty is true for null as well, so a missing value shows as blank rather
		// than the word "null" in the formatted strings.
		travelBeginTime = TextUtils.isEmpty(travelBeginTime) ? ""
				: travelBeginTime;
		beginStationName = TextUtils.isEmpty(beginStationName) ? ""
				: beginStationName;
		endStationName = TextUtils.isEmpty(endStationName) ? ""
				: endStationName;

		holder.berthTimeView.setText(travelBeginTime);

		holder.startView.setText(mContext.getString(
				R.string.bus_line_start_station, beginStationName));
		holder.endView.setText(mContext.getString(
				R.string.bus_line_end_station, endStationName));
		// Visibility is set in both branches because rows are recycled: a row hidden for one run
		// must reappear for a run that has a description.
		if (TextUtils.isEmpty(desc)) {
			holder.descriptionView.setVisibility(View.GONE);
		}else {
			holder.descriptionView.setVisibility(View.VISIBLE);
			holder.descriptionView.setText(mContext.getString(R.string.bus_line_end_descriptionName, desc));
		}
		
		// The id is captured as final for the listener. The listener is replaced on every bind, so
		// a recycled row opens its current run.
		final long lineId = fdBuses.get(position).getId();
		// 点击条目进入线路详情
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// 参数为Activity的包
				intent.setClass(mContext, BusLineDetailsActivity.class);
				// The line id travels as the decimal String form of the long.
				intent.putExtra("lineId", Long.toString(lineId));
				mContext.startActivity(intent);
			}

		});

		return convertView;
	}

	/**
	 * Clears the old list before switching, so a caller still holding it sees it emptied. Passing
	 * the same list keeps its rows. The view is not refreshed here.
	 */
	public void replaceData(List<TFdBus> fdBuses) {
		if (this.fdBuses != fdBuses) {
			// Only runs when a different list is passed, so handing back the current list does not
			// wipe its rows.
			this.fdBuses.clear();
		}
		this.fdBuses = fdBuses;
	}

	/**
	 * Appends a later page to the rows shown. The view is not refreshed here.
	 */
	public void addData(List<TFdBus> fdBuses) {
		// The argument must be non-null, since addAll throws on null.
		this.fdBuses.addAll(fdBuses);
	}

	class ViewHolder {
		TextView berthTimeView;
		TextView topLineView;
		TextView middleLineView;
		TextView bottomLineView;
		TextView startView;
		TextView endView;
		TextView descriptionView;
		RelativeLayout rightLayout;
	}
}
