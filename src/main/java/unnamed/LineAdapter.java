/*
 * Binds TLine records to rows built from the line header layout. Each row shows the line's icon,
 * name and number, its run days joined into one string, its travel hours, its begin and end
 * stations, and its star rating. getCount guards against a null list. getView fills a holder
 * cached in the row tag. getItemId is always 0, so getIdAt is how a caller gets the line id behind
 * a tapped row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnevia.scc.api.open.bus.TLine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.cordova.exampleFudan.R;

/**
 * Bus line rows with icon, run days, hours, stations and star rating. Rows take no clicks of their
 * own: a tap reaches the list's item click listener, which each screen sets.
 */
public class LineAdapter extends BaseAdapter {
	Context mContext;
	List<TLine> lines;
	private DisplayImageOptions imageOptions;

	public LineAdapter(Context mContext, List<TLine> lines) {
		this.mContext = mContext;
		this.lines = lines;

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).displayer(ApiConstants.CAR_ICON_STYLE)
				.showImageOnLoading(R.drawable.com_bg_img).showImageOnFail(R.drawable.com_bg_img).build();
	}

	@Override
	public int getCount() {
		return lines != null ? lines.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reads the id straight from the list, so the position must lie in 0..getCount()-1 or List.get
	 * throws.
	 */
	public long getIdAt(int position) {
		return lines.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// On a recycled row this fresh holder is replaced by the tagged one, so only newly
		// inflated rows fill it.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.bus_line_head_view, null);
			holder.nameView = convertView
					.findViewById(R.id.bus_line_details_name);
			holder.runTimeView = convertView
					.findViewById(R.id.bus_line_details_run_time);
			holder.runTimestampView = convertView
					.findViewById(R.id.bus_line_details_run_timestamp);
			holder.busDetailsView = convertView
					.findViewById(R.id.bus_line_bus_details_msg);
			holder.seatView = convertView
					.findViewById(R.id.bus_line_details_left_seat);
			holder.imageView = convertView
					.findViewById(R.id.bus_line_details_img);
			holder.ratingBar = convertView
					.findViewById(R.id.bus_line_details_rating);
			holder.moreView = convertView
					.findViewById(R.id.bus_line_details_more_text);
			holder.carInfoView = convertView
					.findViewById(R.id.bus_line_details_car_msginfo);
			// 详情界面显示
			holder.carInfoView.setVisibility(View.VISIBLE);

			// carInfoView was made visible just above, at inflation only; recycled rows keep that
			// state.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An icon id of 0 means none, and the URL for id -1 is loaded instead.
		if (lines.get(position).getIconId() != 0) {
			ImageLoader.getInstance().displayImage(
					BusUtil.getIconUrl(lines.get(position).getIconId()),
					holder.imageView, imageOptions);
		} else {
			ImageLoader.getInstance().displayImage(BusUtil.getIconUrl(-1),
					holder.imageView, imageOptions);
		}
		// The "more" text is shown on every bind, not only when the row is first inflated.
		holder.moreView.setVisibility(View.VISIBLE);

		holder.nameView.setText(lines.get(position).getLineName());

		StringBuffer buffer = new StringBuffer();

		// Run days are joined with "、" between items and none after the last, so
		// ["Mon","Tue","Wed"] gives "Mon、Tue、Wed". A null or empty list leaves the text empty.
		if (lines.get(position).getRunTime() != null) {
			// 最后一个索引
			int lastIndex = lines.get(position).getRunTime().size() - 1;
			int size = lines.get(position).getRunTime().size();
			for (int i = 0; i < size; i++) {
				buffer.append(lines.get(position).getRunTime().get(i));
				if (i < lastIndex) {
					buffer.append("、");
				}
			}
		}
		// The line number goes into the car info view.
		holder.carInfoView.setText(lines.get(position).getNo());
		holder.runTimeView.setText(buffer.toString());
		// The run-time format takes the travel begin time, then the end time.
		holder.runTimestampView.setText(mContext.getString(
				R.string.bus_line_run_time, lines.get(position)
						.getTravelBeginTime(),
				lines.get(position).getTravelEndTime()));
		// The begin station goes to busDetailsView and the end station to seatView, each through
		// its own format string.
		holder.busDetailsView.setText(mContext.getString(
				R.string.bus_line_start_station,
				lines.get(position).getBeginStationName()));
		holder.seatView.setText(mContext.getString(
				R.string.bus_line_end_station,
				lines.get(position).getEndStationName()));

		// The star value is passed to the rating bar unchanged.
		holder.ratingBar.setRating(lines.get(position).getStar());
		return convertView;
	}

	class ViewHolder {
		private TextView nameView;
		private TextView runTimeView;
		private TextView runTimestampView;
		private TextView busDetailsView;
		private TextView seatView;
		private ImageView imageView;
		private TextView carInfoView;
		private RatingBar ratingBar;
		private TextView moreView;
	}
}
