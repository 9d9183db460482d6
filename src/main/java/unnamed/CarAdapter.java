/*
 * Binds a list of TCar records to list rows showing the car's icon, model, number with brand, and
 * seat count. getCount reads the list size, or zero when the list is null. getView inflates a row
 * or reuses a recycled one through a ViewHolder kept in its tag. addCars appends to the same list
 * object but does not refresh the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.scc.api.open.bus.TCar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.cordova.exampleFudan.R;

public class CarAdapter extends BaseAdapter {
	Context mContext;
	private List<TCar> cars;
	private DisplayImageOptions imageOptions;

	public CarAdapter(Context mContext, List<TCar> cars) {
		this.mContext = mContext;
		this.cars = cars;

		// Caches decoded icons in memory, draws them with the shared icon style, and shows one
		// background drawable both while loading and when loading fails.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).displayer(ApiConstants.CAR_ICON_STYLE)
				.showImageOnLoading(R.drawable.com_bg_img).showImageOnFail(R.drawable.com_bg_img).build();
	}

	@Override
	public int getCount() {
		return cars != null ? cars.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null here and 0 from getItemId, so rows can't be identified
		// through these two methods.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addCars(List<TCar> cars) {
		// A null or empty list leaves the rows unchanged; otherwise each car is added to the list
		// given at construction, which the caller shares.
		if (cars != null && cars.size() > 0) {
			for (TCar car : cars) {
				this.cars.add(car);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Child views are looked up only when a row is inflated; recycled rows read them back from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.bus_bespeak_item_view, null);
			holder.iconView = convertView
					.findViewById(R.id.bus_bespeak_img);
			holder.nameView = convertView
					.findViewById(R.id.bus_bespeak_name);
			holder.msgView = convertView
					.findViewById(R.id.bus_bespeak_msg);
			holder.seatView = convertView
					.findViewById(R.id.bus_bespeak_left_seat);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An icon id of 0 counts as no icon and asks BusUtil for the URL of id -1 instead.
		if (cars.get(position).getIconId() != 0) {
			ImageLoader.getInstance().displayImage(
					BusUtil.getIconUrl(cars.get(position).getIconId()),
					holder.iconView, imageOptions);
		} else {
			ImageLoader.getInstance()
					.displayImage(BusUtil.getIconUrl(-1), holder.iconView, imageOptions);
		}
		holder.nameView.setText(cars.get(position).getModel());
		// The message format takes the car number first, then the brand.
		holder.msgView.setText(mContext.getString(R.string.bus_bus_msginfo,
				cars.get(position).getNo(), cars.get(position).getBrand()));
		// The seat count is turned into a String before formatting.
		holder.seatView.setText(mContext.getString(R.string.bus_bespeak_load_count,
				String.valueOf(cars.get(position).getSeats())));
		return convertView;
	}

	class ViewHolder {
		private ImageView iconView;
		private TextView nameView;
		private TextView msgView;
		private TextView seatView;
	}
}
