/*
 * Shows line ratings as rows with the author's avatar and nickname, comment time, line name, line
 * number and driver, comment text, and score. addRatings appends later pages to the list given at
 * construction. getLastCommentTime reports the comment time of the last row held. When the adapter
 * is built clickable, tapping a row opens BusLineDetailsActivity for the rated line with today's
 * weekday.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnevia.scc.api.open.bus.TLineAssessing;
import com.belnevia.wisedu.activity.bus.BusLineDetailsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.util.List;

import org.apache.cordova.exampleFudan.R;

public class LineRatingAdapter extends BaseAdapter {
	Context mContext;
	List<TLineAssessing> ratings;
	/**
	 * Fixed at construction. It is checked both before attaching the row listener and again inside
	 * it.
	 */
	boolean clickable = true;
	private DisplayImageOptions imageOptions;

	public LineRatingAdapter(Context context, List<TLineAssessing> ratings,
			boolean clickable) {
		mContext = context;
		this.clickable = clickable;
		this.ratings = ratings;

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).displayer(ApiConstants.AVATAR_STYLE)
				.showImageOnLoading(R.drawable.com_bg_img).showImageOnFail(R.drawable.com_bg_img).build();
	}

	@Override
	public int getCount() {
		return ratings != null ? ratings.size() : 0;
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
	 * A null or empty list is ignored; otherwise each rating is added to the list shared with the
	 * caller.
	 */
	public void addRatings(List<TLineAssessing> ratings) {
		if (ratings != null && ratings.size() > 0) {
			for (TLineAssessing rating : ratings) {
				this.ratings.add(rating);
			}
		}
	}

	/**
	 * An empty list (index -1) or a null list throws inside the try, so the method prints the
	 * stack trace and returns 0.
	 */
	public long getLastCommentTime() {
		long time = 0;
		try {
			time = ratings.get(ratings.size() - 1).getCommentTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.bus_rating_item_view, null);
			holder.avatarView = convertView
					.findViewById(R.id.bus_rating_name_img);
			holder.nameView = convertView
					.findViewById(R.id.bus_rating_name_txt);
			holder.timeView = convertView
					.findViewById(R.id.bus_rating_time_txt);
			holder.lineNameView = convertView
					.findViewById(R.id.bus_rating_line_name_text);
			holder.busMsgView = convertView
					.findViewById(R.id.bus_rating_bus_msg_text);
			holder.contentView = convertView
					.findViewById(R.id.bus_rating_content_text);
			holder.ratingBar = convertView
					.findViewById(R.id.bus_rating_rating_bar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each rating must carry a user and a line, or these getters throw.
		holder.nameView.setText(ratings.get(position).getUser().getNickname());
		holder.timeView.setText(DateUtils.formatTime(ratings.get(position)
				.getCommentTime()));
		holder.lineNameView
				.setText(ratings.get(position).getLine().getLineName());
		// The same message format as the car rows, here filled with the line number and the
		// driver's name.
		holder.busMsgView.setText(mContext.getString(
				R.string.bus_bus_msginfo,
				ratings.get(position).getLine().getNo(),
				ratings.get(position).getLine().getDriverName()));
		holder.contentView.setText(ratings.get(position).getComment());
		holder.ratingBar.setRating(ratings.get(position).getScore());
		// An avatar id of 0 means none, and the URL for id -1 is loaded instead.
		if (ratings.get(position).getUser().getAvatar() != 0) {
			ImageLoader.getInstance().displayImage(
					BusUtil.getAvatarUrl(ratings.get(position).getUser().getAvatar()),
					holder.avatarView, imageOptions);
		} else {
			ImageLoader.getInstance().displayImage(BusUtil.getAvatarUrl(-1), holder.avatarView,
					imageOptions);
		}
		// A non-clickable adapter attaches no listener, and clickable never changes, so recycled
		// rows carry none either.
		if (clickable) {
			final long lineId = ratings.get(position).getLine().getId();
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickable) {
						Date date = new Date(System.currentTimeMillis());
						// getDay gives 0 for Sunday through 6 for Saturday in local time. Sunday
						// is mapped to 7, so weekIndex runs from 1 for Monday to 7 for Sunday; a
						// Wednesday gives 3.
						final int day = date.getDay() <= 0 ? 7 : date.getDay();
						Intent intent = new Intent();
						// 参数为Activity的包
						intent.setClass(mContext, BusLineDetailsActivity.class);
						// Unlike the details list, lineId is put here as a long.
						intent.putExtra("lineId", lineId);
						intent.putExtra("weekIndex", day);
						mContext.startActivity(intent);
					}
				}

			});
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView timeView;
		private TextView lineNameView;
		private TextView busMsgView;
		private TextView contentView;
		private RatingBar ratingBar;
	}
}
