/*
 * Shows a search box as row 0, followed by one row per bus direction, built from an id-to-name map
 * sorted by id. Typing in the box stores the text in keyword and calls the listener on every
 * change. The search button calls the listener with the same keyword, or shows the hint as a toast
 * when the keyword is empty. getDirection maps list positions back to directions using the same
 * one-row offset for the header.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.cordova.exampleFudan.R;

/**
 * 公交几号线查找内容
 */
public class BusLineSearchAdapter extends BaseAdapter {

    Context                         mContext;
    int                             lineCount = 0;                           // 线路总数
    int                             index     = -1;                          // 搜索框是否被点击

    int                             count     = 0;                           // 没有添加搜索头部的数据集合长度
    String                          keyword   = "";
    /**
     * Line rows cycle through these icons by position % 3, so positions 1, 2 and 3 use indexes 1,
     * 2 and 0.
     */
    int[]                           iconIds   = { R.drawable.com_ic_green_small,
                                                      R.drawable.com_ic_orange_small,
                                                      R.drawable.com_ic_blue_small };

    private List<BusDirection>      directions;
    OnSearchListener                searchListener;

    /**
     * Sorts the direction ids ascending, so rows follow id order rather than map order. With a
     * null map the list stays empty and both counts stay 0.
     */
    public  BusLineSearchAdapter(Context context, Map<Long, String> directionMap, OnSearchListener listener) {
        directions = new ArrayList<BusDirection>();
        this.mContext = context;
        this.searchListener = listener;

        if (directionMap != null) {
            // The keys are copied into a primitive array so that Arrays.sort orders them
            // numerically, independent of the map's iteration order.
            long[] directionIds = new long[directionMap.keySet().size()];
            Iterator<Long> ite = directionMap.keySet().iterator();
            int i = 0;
            while (ite.hasNext()) {
                directionIds[i] = ite.next();
                i++;
            }

            Arrays.sort(directionIds);

            for (long directionId : directionIds) {
                BusDirection direction = new BusDirection();
                direction.setDirectionId(directionId);
                direction.setDirectionName(directionMap.get(directionId));
                directions.add(direction);
            }

            this.lineCount = directions.size();
            this.count = lineCount;
        }
    }

    @Override
    public int getCount() {
        // One extra row for the search header, so an empty or null map still gives a count of 1.
        return directions.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public BusDirection getDirection(int position) {
        // Takes a list position, not a list index. Position must be at least 1, because the header
        // at 0 would read index -1 and throw.
        BusDirection direction = directions.get(position - 1);
        return direction;
    }
    /**
     * 获得搜索关键字
     */
    public String getKey() {
        return keyword;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHolder holder = null;

        // The header is inflated fresh on every call and never given a tag, so the tag check below
        // never reuses a header view as a line row.
        if (position == 0) {
            holder = new SearchHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bus_main_head_view, null);
            holder.searchEdit = convertView.findViewById(R.id.public_search_edit);
            holder.searchButton = convertView.findViewById(R.id.public_search_btn);

            holder.searchEdit.setHint(mContext.getResources().getString(R.string.bus_search_bus_line_hint));
        } else {
            
            // A view is reused only if it has a tag and the position is not 1; position 1 always
            // gets a newly inflated row.
            if (position != 1 && convertView != null && convertView.getTag() != null) {
                holder = (SearchHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.bus_main_bus_line_view, null);
                holder = new SearchHolder();
                holder.lineText = convertView.findViewById(R.id.bus_main_bus_line_text);
                convertView.setTag(holder);
            }

            holder.lineText.setText(directions.get(position - 1).getDirectionName());
            holder.lineText.setCompoundDrawablesWithIntrinsicBounds(iconIds[position % 3], 0,
                    R.drawable.com_ic_arrow, 0);
            holder.lineText.setCompoundDrawablePadding(14);
        }

        if (position == 0) {

            // The saved keyword is written back before the text watcher is attached, so restoring
            // the text in a rebuilt header does not call onSearch again.
            if (!StringUtils.isEmpty(keyword)) {
                holder.searchEdit.setText(keyword);
            }

            holder.searchEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.requestFocus();
                    v.setFocusable(true);
                }
            });

            // Each header build attaches a new watcher to its EditText. It reports every edit to
            // searchListener, including an empty string when the box is cleared.
            holder.searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    keyword = s.toString();
                    searchListener.onSearch(keyword);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Returning false leaves the touch unconsumed, so the EditText still handles it
            // normally, for example by placing the cursor.
            holder.searchEdit.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    index = 0;
                    v.requestFocus();
                    v.setFocusable(true);
                    return false;
                }
            });

            holder.searchEdit.requestFocus();
            holder.searchEdit.setFocusable(true);

            holder.searchButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button never sends an empty keyword; it shows the hint as a toast
                    // instead.
                    if (StringUtils.isEmpty(keyword)) {
                        ToastUtil.show(mContext, mContext.getString(R.string.bus_search_bus_line_hint));
                    } else {
                        searchListener.onSearch(keyword);
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * Only the search header fills searchEdit and searchButton; line rows fill only lineText.
     */
    class SearchHolder {

        // 公交出行
        private EditText   searchEdit;
        private TextView   lineText;
        private Button     searchButton;
    }

    public static interface OnSearchListener {

        /**
         * Receives the current keyword, which may be empty when it comes from typing.
         */
        void onSearch(String searchKey);
    }

}
