package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items of type T; subclasses make the views.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> items = new ArrayList<T>();

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shows items instead of the rows shown so far.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
