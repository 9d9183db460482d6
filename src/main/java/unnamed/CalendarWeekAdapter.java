/*
 * Renders week items, each a map whose "type" value decides which view ModelAndViewFactory builds.
 * The whole map is passed to that view through setModel. getItemViewType and getViewTypeCount
 * report the factory's grouping, so the list only offers a recycled view of the matching kind.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belnevia.wisedu.activity.calendar.common.base.BaseModelAndView;

import java.util.Map;

/**
 * 个人课程周适配器
 */
public class CalendarWeekAdapter extends BaseItemAdapter<Map<String, Object>> {

    public static String TAG = "WeekViewAdapter";

    public CalendarWeekAdapter(Context context){
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getView:" + position);
        // "type" must hold an Integer; a missing key fails when the value is unboxed.
        int itemViewType = (Integer) getItem(position).get("type");
        if (null == convertView) {
            // Reusing any non-null convertView is valid only because getItemViewType groups the
            // types the same way createView does.
            convertView = ModelAndViewFactory.getInstance().createView(getContext(), itemViewType);
        }
        BaseModelAndView v = (BaseModelAndView) convertView;
        v.setModel(getItem(position));
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = (Integer) getItem(position).get("type");
        return ModelAndViewFactory.getInstance().getViewType(itemViewType);
    }

    @Override
    public int getViewTypeCount() {
        return ModelAndViewFactory.getInstance().getViewTypeCount();
    }
}
