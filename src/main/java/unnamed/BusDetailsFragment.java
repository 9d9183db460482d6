/*
 * Shows a pull-to-refresh list of bus lines fetched from the injected bus service, with a dynamic
 * empty view that switches between loading, no-data and error states. onCreateView inflates the
 * layout, then wires the views and listeners, then starts the first load. The order matters
 * because loadData writes to the list and the empty view. Tapping a row opens the line details
 * screen for that row's id, and pulling in either direction reloads.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.wisedu.activity.bus.BusLineDetailsActivity;

import java.util.List;

import org.apache.cordova.exampleFudan.R;

/**
 * 添加班车功能
 */
public class BusDetailsFragment extends BaseFragment {

    /**
     * Assigned in initViews. The adapter stays null until the first load completes and is replaced
     * by every later load.
     */
    PullToRefreshListView       listView;
    LineAdapter                 adapter;

    DynamicEmptyView            dynamicEmptyView;

    /**
     * loadData calls this service straight from onCreateView, so injection must already have
     * happened when the view is created.
     */
    @Inject
    private OBusService.AsyncIface service;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.bus_details_fragment_main, null);

        initViews(v);
        initListeners();
        loadData(0);

        return v;
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.bus_details_fragment_listview);

        dynamicEmptyView = view.findViewById(com.belnevia.jslibrary.R.id.dynamicEmptyView);
        // As the list's empty view, dynamicEmptyView is visible only while the adapter has no
        // rows, so setting its state is harmless once rows are present.
        listView.setEmptyView(dynamicEmptyView);
    }

    private void initListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BusLineDetailsActivity.class);
                // The pull-to-refresh list puts a header row at position 0, so the tapped position
                // is shifted down by one: position 1 maps to adapter index 0.
                intent.putExtra("lineId", adapter.getIdAt(position - 1));
                startActivity(intent);
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The current row count is passed as the offset, with 0 used before any load has
                // finished; loadData ignores the offset either way.
                if (adapter != null) {
                    loadData(adapter.getCount());
                } else {
                    loadData(0);
                }
            }
        });
    }

    /**
     * queryDriverLines has no paging: every load shows the whole list it returns, whatever the
     * offset.
     */
    private void loadData(final long offset) {
        // The loading state is set before the asynchronous call, so it shows until one of the
        // callbacks replaces it.
        dynamicEmptyView.showLoading();
        service.queryDriverLines(new AsyncCallback<List<TLine>>() {

            @Override
            public void onComplete(List<TLine> result) {
                // Every result builds a fresh adapter, so the rows are replaced rather than
                // appended, even on pull-up.
                adapter = new LineAdapter(getActivity(), result);
                listView.setAdapter(adapter);
                listView.onRefreshComplete();
                // The list's empty view: "no data" shows only while the list has no rows.
                dynamicEmptyView.showNoData();
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                // The refresh is ended on the error path too, otherwise the pull indicator would
                // keep spinning.
                listView.onRefreshComplete();
                dynamicEmptyView.showError();
                ErrorHandler.handle(getActivity(), exception);
            }
        });
    }
}
