/*
 * Shows a day's plan entries as rows of a time and a detail. Each entry is a map whose "planTime"
 * and "planDetail" values are String. The list passed in is held by reference, so changes made to
 * it later appear after notifyDataSetChanged. Row views are recycled through a tagged holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.apache.cordova.exampleFudan.R;

/**
 * 日计划适配器
 */
public class CalendarPlanAdapter extends BaseAdapter {

    private List<Map<String, Object>> data     = null;

    LayoutInflater                    inflater = null;

    public CalendarPlanAdapter(Context context, List<Map<String, Object>> data){
        super();
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be non-null, since its size is read directly.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanHolder holder = null;
        // A new row stores its holder in the tag so that recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {
            holder = new PlanHolder();
            convertView = inflater.inflate(R.layout.school_calendar_plan_item, null);
            holder.timeView = convertView.findViewById(R.id.plan_time);
            holder.detailView = convertView.findViewById(R.id.plan_detail);
            convertView.setTag(holder);
        } else {
            holder = (PlanHolder) convertView.getTag();
        }
        // The values are cast to String, so a non-String value under either key throws
        // ClassCastException.
        holder.timeView.setText((String) data.get(position).get("planTime"));
        holder.detailView.setText((String) data.get(position).get("planDetail"));
        return convertView;
    }

    static class PlanHolder {
        public TextView timeView;
        public TextView detailView;
    }
}
