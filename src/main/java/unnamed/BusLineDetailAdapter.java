/*
 * Lays out one bus line as a list with three kinds of rows: a header at position 0, one row per
 * station at positions 1 to stationCount, and a footer at stationCount + 1. getView picks the row
 * kind from the position and fills header rows from the line's fields and station rows from
 * station position - 1. It also sets the connector lines so the route looks continuous. Every call
 * inflates a new view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnevia.scc.api.open.bus.TLine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.cordova.exampleFudan.R;

/**
 * 班车线路详情内容
 */
public class BusLineDetailAdapter extends BaseAdapter {

    Context                              mContext;
    LineDetailListener                   listener;
    TLine                                line;
    /**
     * Set to stationCount + 1 in the constructor. For example, 3 stations give rows 0 to 4 with
     * the footer at 4.
     */
    int                                  footerPosition            = 0;
    int                                  stationCount              = 0;
    boolean                              showBespoke               = false;

    private DisplayImageOptions 	     imageOptions 	 		   = null;

    /**
     * line.getStations() must be non-null because its size is read here. The station count is
     * fixed at construction, so later changes to that list do not change getCount. The image
     * options cache icons in memory and show the same placeholder while an icon is loading and
     * when it fails.
     */
    public BusLineDetailAdapter(Context context, TLine line, LineDetailListener listener, int hasBespoke) {
        this.mContext = context;
        this.line = line;
        this.stationCount = line.getStations().size();
        this.footerPosition = stationCount + 1;
        this.listener = listener;
        if (hasBespoke > 0) {
            this.showBespoke = true;
        }

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
							.displayer(ApiConstants.IMAGE_CONFIG)
							.showImageOnLoading(R.drawable.com_bg_img)
							.showImageOnFail(R.drawable.com_bg_img)
							.build();
    }

    @Override
    public int getCount() {
        // Two rows are added for the header and the footer. With no stations the count is 2, and
        // the footer sits at position 1.
        return stationCount + 2;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not backed by item objects, so callers must read the line itself rather than
        // use getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so the holder only groups the views looked up for this one
        // call. The header fields are null in station rows, and the other way round.
        LineDetailHolder holder = new LineDetailHolder();
        View v;
        if (position == 0) {
            v = LayoutInflater.from(mContext).inflate(R.layout.bus_line_head_view, null);
            holder.lineNameText = v.findViewById(R.id.bus_line_details_name);
            holder.runTimeText = v.findViewById(R.id.bus_line_details_run_time);
            holder.runTimestampText = v.findViewById(R.id.bus_line_details_run_timestamp);
            holder.busMsgText = v.findViewById(R.id.bus_line_bus_details_msg);
            holder.leftSeatText = v.findViewById(R.id.bus_line_details_left_seat);
            holder.iconImage = v.findViewById(R.id.bus_line_details_img);
            holder.ratingBar = v.findViewById(R.id.bus_line_details_rating);
        } else if (position == footerPosition) {
            v = LayoutInflater.from(mContext).inflate(R.layout.bus_driver_line_foot_view, null);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.bus_line_details_view, null);
            holder.berthTimeText = v.findViewById(R.id.bus_line_details_berth_time);
            holder.stationNameText = v.findViewById(R.id.bus_line_details_name);
            holder.topLineView = v.findViewById(R.id.bus_line_details_top_line);
            holder.middleLineView = v.findViewById(R.id.bus_line_details_middle_line);
            holder.bottomLineView = v.findViewById(R.id.bus_line_details_bottom_line);
            holder.bespokeButton = v.findViewById(R.id.bus_line_details_bespoke);
        }

        if (position == 0) {
            holder.lineNameText.setText(line.getLineName());

            StringBuffer runTime = new StringBuffer();
            if (line.getRunTime() != null) {
                // Joins the run-time entries with the separator "、", placing it only after entries
                // before the last one: ["A","B"] gives "A、B". A null list leaves the text empty.
                int index = line.getRunTime().size() - 1;
                for (int i = 0, size = line.getRunTime().size(); i < size; i++) {
                    runTime.append(line.getRunTime().get(i));
                    if (i < index) {
                        runTime.append("、");
                    }
                }
            }

            // getIconId() must be non-null. An id of 0 is passed to BusUtil.getIconUrl as -1
            // instead.
            if(line.getIconId().longValue() != 0) {
	            ImageLoader.getInstance().displayImage(BusUtil.getIconUrl(line.getIconId().longValue()), holder.iconImage, imageOptions);
            } else {
	            ImageLoader.getInstance().displayImage(BusUtil.getIconUrl(-1), holder.iconImage, imageOptions);
            }
            holder.runTimeText.setText(runTime.toString());
            holder.runTimestampText.setText(mContext.getString(R.string.bus_line_run_time, line.getTravelBeginTime(),
                    line.getTravelEndTime()));
            holder.busMsgText.setText(mContext.getString(R.string.bus_bus_msginfo, line.getNo(), line.getDriverName()));
            holder.leftSeatText.setText(mContext.getString(R.string.bus_line_left_seat,
                    String.valueOf(line.getSeats())));
            // intValue drops any fractional part of the star value before it is set as the rating.
            holder.ratingBar.setRating(line.getStar().intValue());

        } else if (position != footerPosition) {
            // The header occupies position 0, so station rows read station index position - 1.
            holder.berthTimeText.setText(line.getStations().get(position - 1).getArrivalTime());
            holder.stationNameText.setText(line.getStations().get(position - 1).getStationName());

            // The booking button is made invisible in every station row, whatever the value of
            // showBespoke.
            holder.bespokeButton.setVisibility(View.INVISIBLE);
            // The first station hides its top connector, the last hides its bottom one, and the
            // middle connector is never changed. With a single station, position 1 is both first
            // and last; the first branch wins, so the bottom connector stays visible.
            if (position == 1) {
                // 第一个显示
                holder.topLineView.setVisibility(View.INVISIBLE);
                holder.bottomLineView.setVisibility(View.VISIBLE);

            } else if (position == stationCount) {
                holder.topLineView.setVisibility(View.VISIBLE);
                holder.bottomLineView.setVisibility(View.INVISIBLE);

            } else {
                holder.topLineView.setVisibility(View.VISIBLE);
                holder.bottomLineView.setVisibility(View.VISIBLE);
            }
        }

        return v;
    }

    public static interface LineDetailListener {

    }

    class LineDetailHolder {

        // 公交出行
        private TextView   lineNameText;                     // 线路名字
        private TextView   runTimeText;                      // 营运时间
        private TextView   runTimestampText;                 // 营运时间
        private TextView   busMsgText;                       // 车辆信息
        private TextView   leftSeatText;                     // 剩余座位
        private RatingBar  ratingBar;                        // 评分占位
        private ImageView iconImage;					  // 头部线路图标

        private TextView   berthTimeText;                    // 到站时间
        private TextView   stationNameText;                  // 站名字

        private TextView   topLineView;                      // 上连接线
        private TextView   middleLineView;                   // 中间连接线
        private TextView   bottomLineView;                   // 下连接线
        private Button     bespokeButton;                    // 预定
    }
}
