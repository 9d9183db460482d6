package unnamed;

import android.content.DialogInterface;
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
import com.belnevia.scc.api.open.fdBus.OFdBusService;
import com.belnevia.scc.api.open.fdBus.TFdBus;
import com.belnevia.scc.api.open.fdBus.TFdBusPage;
import com.belnevia.scc.api.open.fdBus.TFdBusQuery;
import com.belnevia.wisedu.activity.bus.BusLineDetailsActivity;

import java.util.List;

import org.apache.cordova.exampleFudan.R;

/**
 * Lists buses for one line id and search time, either from data passed in or fetched in pages of
 * 15.
 */
public class BusLinesFragment extends BaseFragment {

    PullToRefreshListView       listView;

    LineDetailsAdapter          adapter;

    BusDialog                   dialog;

    @Inject
    private OFdBusService.AsyncIface service;

    private String              searchTime  = "";

    private long                id;
    private List<TFdBus>        lines;

    /** The first page has been answered; until then refreshIfEmpty only sets dialogAsked. */
    private boolean             answered;
    private boolean             dialogAsked;

    public BusLinesFragment() {

    }

    /**
     * Data passed here is shown directly, with no first request. The line id and time are also
     * kept in the arguments, which a fragment recreated with the empty constructor gets back.
     */
    public BusLinesFragment(List<TFdBus> data, long lineId, String selectTime) {
        id = lineId;
        lines = data;
        searchTime = selectTime;
        Bundle arguments = new Bundle();
        arguments.putLong("lineId", lineId);
        arguments.putString("selectTime", selectTime);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        id = getArguments().getLong("lineId");
        searchTime = getArguments().getString("selectTime");
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.bus_details_fragment_main, null);
        initViews(v);
        initListeners();

        return v;
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.bus_details_fragment_listview);

        // Passed-in data is shown as is. Otherwise the first page is fetched without the no-data
        // dialog.
        if (lines != null) {
            showLines(0, lines);
        } else {
            loadLines(0, false);
        }

    }

    /**
     * Offset 0 builds a new adapter, or shows the dialog for an empty list and keeps any old
     * adapter. A later offset appends to the adapter's rows, and needs an adapter to exist
     * already.
     */
    private void showLines(long offset, List<TFdBus> lines) {
        answered = true;
        if (offset == 0) {
            if (lines.size() == 0) {
                showNoDataDialog(true);
            } else {
                adapter = new LineDetailsAdapter(getActivity(), lines);
                listView.setAdapter(adapter);
            }
        } else {
            adapter.addData(lines);
            adapter.notifyDataSetChanged();
        }
        listView.onRefreshComplete();
    }

    private void initListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BusLineDetailsActivity.class);
                // The pull-to-refresh header row shifts positions by one.
                intent.putExtra("lineId", adapter.getIdAt(position - 1));
                startActivity(intent);
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull down reloads from offset 0, and an empty result may show the dialog.
                loadLines(0, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (adapter != null) {
                    loadLines(adapter.getCount(), false);
                }
            }
        });
    }

    private void loadLines(final long offset, final boolean showDialog) {

        TFdBusQuery query = new TFdBusQuery();
        query.setLineId(id);
        query.setKeyword("");
        query.setOffset(offset);
        // The offset is the count of rows already loaded, so with 15 rows shown the next request
        // starts at 15.
        query.setLimit(15L);
        query.setSearchTime(searchTime);

        service.queryFdBuses(query, new AsyncCallback<TFdBusPage>() {

            @Override
            public void onComplete(TFdBusPage result) {
                handlePage(result);
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                ErrorHandler.handle(getApplication(), exception);
                // Ends the refresh animation on error too, so the list is not left spinning.
                listView.onRefreshComplete();
            }

            public void handlePage(TFdBusPage page) {
                listView.onRefreshComplete();
                answered = true;
                // An empty later page only toasts. An empty first page shows the dialog if nothing
                // is listed and it was asked for. If rows are already listed, showLines gets the
                // empty page and shows the dialog even when showDialog is false.
                if (offset > 0 && page.getItems().size() == 0) {
                    ToastUtil.show(getActivity(), getString(R.string.common_no_more_data));
                } else if (offset == 0 && page.getItems().size() == 0
                        && (adapter == null || adapter.getCount() == 0)) {
                    showNoDataDialog(showDialog || dialogAsked);
                } else {
                    showLines(offset, page.getItems());
                }

            }
        });
    }

    /**
     * The dialog is built once and cached. Its button dismisses it and clears the cache, so the
     * next call builds a new one. show false only builds it. Errors are printed, for example
     * getResources on a fragment that is not attached.
     */
    public void showNoDataDialog(boolean show) {
        try {
            if (dialog == null) {
                BusDialog.Builder builder = new BusDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.bus_widiget_about));
                builder.setPositiveListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BusLinesFragment.this.dialog.dismiss();
                        BusLinesFragment.this.dialog = null;
                    }
                });
                dialog = builder.create();
            }
            dialog.setCanceledOnTouchOutside(false);
            if (show) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshIfEmpty() {
        // Only shows the dialog; it does not reload. While the first load is out, the dialog
        // waits for its answer.
        if (!answered) {
            dialogAsked = true;
        } else if (adapter == null || adapter.getCount() == 0) {
            showNoDataDialog(true);
        }
    }
}
