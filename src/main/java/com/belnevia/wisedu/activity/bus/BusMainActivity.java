/*
 * Shows the bus rental home screen. It asks the injected bus service for an index, lists that
 * index's directions, and runs a keyword query whenever the direction adapter reports a search
 * key. onCreate binds the views, wires the listeners and then starts the load; the load comes last
 * because its callbacks use the empty view and the list. A successful index reply replaces
 * busIndex and rebuilds the direction adapter, while a successful keyword reply fills and shows a
 * separate search list. Tapping a row in either list opens BusDetailsActivity with an id, a name
 * and a search key.
 */
package com.belnevia.wisedu.activity.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.fdBus.OFdBusService;
import com.belnevia.scc.api.open.fdBus.TBusIndex;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.wisedu.activity.bus.widget.BusBespeakViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.BusDirection;
import unnamed.BusLineSearchAdapter;
import unnamed.ErrorHandler;
import unnamed.StringUtils;
import unnamed.ThemeStyleUtil;

/**
 * 包车首页Activity
 */
public class BusMainActivity extends AbsActivity implements DynamicEmptyView.OnEmptyViewClickListener {

	/**
	 * Injected service that serves both the index load and the keyword queries.
	 */
	@Inject
	private OFdBusService.AsyncIface busService;

	PullToRefreshListView directionListView;
	BusLineSearchAdapter directionAdapter;
	private ListView searchListView;
	private BusBespeakViewPager bespeakPager;
	private LinearLayout bespeakView;
	private LinearLayout searchLayout;
	private KeyAdapter searchAdapter;

	/**
	 * Starts as an injected value but is replaced by each successful index reply; fillView reads
	 * its directions.
	 */
	@Inject TBusIndex busIndex;
	private DynamicEmptyView dynamicEmptyView;

	private List<BusDirection> ports = new ArrayList<BusDirection>();
	/**
	 * Indicator dots for the bespeak pager; onPageSelected marks the one at the selected index as
	 * pressed.
	 */
	private ArrayList<TextView> pageIndicators = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_main);
		initView();
		setListeners();
		getData();
	}

	private void initView() {
		directionListView = findViewById(R.id.bus_main_listview);
		// Pull gestures are turned off, so the index is reloaded only from onCreate and from the
		// empty view's retry.
		directionListView.setMode(PullToRefreshBase.Mode.DISABLED);
		dynamicEmptyView = findViewById(com.belnevia.jslibrary.R.id.dynamicEmptyView);
		// The empty view carries the loading, no-data and error states for the direction list.
		directionListView.setEmptyView(dynamicEmptyView);
		searchListView = findViewById(R.id.bus_main_search_listview);
		searchLayout = findViewById(R.id.bus_search_listview_layout);
		// Search results stay hidden until a keyword query returns.
		searchLayout.setVisibility(View.GONE);
		bespeakPager = findViewById(R.id.bus_main_bespeak_viewpager);
		bespeakView = findViewById(R.id.bus_main_bespeak_view);
		dynamicEmptyView.setOnEmptyViewClickListener(this);
	}

	private void fillView() {
		// The adapter is rebuilt from the current busIndex on every successful load, and its
		// search callback sends each key to searchDirections.
		directionAdapter = new BusLineSearchAdapter(this, busIndex.getDirections(), new BusLineSearchAdapter.OnSearchListener() {

			@Override
			public void onSearch(String key) {
				searchDirections(key);
			}
		});
		directionListView.setAdapter(directionAdapter);
	}

	private void setListeners() {
		directionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent();
				intent.setClass(BusMainActivity.this, BusDetailsActivity.class);
				// Positions from this list run one ahead of the adapter's directions, so position
				// 1 maps to direction 0. The adapter's current search key is passed along with the
				// direction's id and name.
				intent.putExtra("id", directionAdapter.getDirection(position - 1).getDirectionId());
				intent.putExtra("name", directionAdapter.getDirection(position - 1).getDirectionName());
				intent.putExtra("key", directionAdapter.getKey());
				startActivity(intent);
			}
		});

		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if(searchAdapter != null){
					Intent intent = new Intent();
					intent.setClass(BusMainActivity.this, BusDetailsActivity.class);
					// The port id is split on underscores and only its first part is parsed as the
					// id, so a key of 12_3 opens direction 12. A first part that is not a number
					// throws NumberFormatException. Rows from this list always pass an empty key.
					intent.putExtra("id", Long.parseLong(searchAdapter.getPortIdAt(position).split("_")[0]));
					intent.putExtra("name", searchAdapter.getDirectionNameAt(position));
					intent.putExtra("key", "");
					startActivity(intent);
				}

			}
		});

		bespeakPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int size = pageIndicators.size();
				for (int i = 0; i < size; i++) {
					if (i == position) {
						pageIndicators.get(i).setBackgroundResource(R.drawable.com_ic_crie_pressed);
					} else {
						pageIndicators.get(i).setBackgroundResource(R.drawable.com_ic_crie_normal);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});

	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setRightActionBg(com.belnevia.jslibrary.R.drawable.com_bt_ttb_word_1_bg_btn);
		titleBar.setRightActionText(R.string.campus_mine);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
		// A non-empty NATIVE_APP_NAME extra replaces the default title.
		if(TextUtils.isEmpty(getIntent().getStringExtra("NATIVE_APP_NAME"))){
			titleBar.setTitleName(R.string.bus_bus_rental_service);
		}else {
			titleBar.setTitleName(getIntent().getStringExtra("NATIVE_APP_NAME"));
		}
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		Intent intent = new Intent();
		intent.setClass(this, BusTip.class);
		startActivity(intent);
	}

	/**
	 * 获取数据
	 */
	private void getData(){
		dynamicEmptyView.showLoading();
		// Shows the loading state first. On success the list is rebuilt and the empty view is
		// switched to no-data. On failure the empty view shows the error state, and tapping it
		// calls this method again.
		busService.index(new AsyncCallback<TBusIndex>() {

			@Override
			public void onComplete(TBusIndex result) {
				busIndex = result;
				fillView();
				dynamicEmptyView.showNoData();
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				dynamicEmptyView.showError();
				ErrorHandler.handle(getApplicationContext(), e);
			}

		});
	}

	/**
	 * 通过搜索条件搜索
	 */
	private void searchDirections(String directionName){
		// An empty keyword only hides the search results and makes no network call. Any other
		// keyword is queried with both numeric arguments set to 0.
		if(StringUtils.isEmpty(directionName)){
			searchLayout.setVisibility(View.GONE);
		}else{
			busService.queryDirections(directionName, 0L, 0L, new AsyncCallback<Map<String, String>>() {
				@Override
				public void onComplete(Map<String, String> result) {
					// Each reply builds a new adapter. A failed query hides the previous results.
					searchAdapter = new KeyAdapter(BusMainActivity.this, result);
					searchListView.setAdapter(searchAdapter);
					searchLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onError(Exception e) {
					e.printStackTrace();
					searchLayout.setVisibility(View.GONE);
					ErrorHandler.handle(getApplicationContext(), e);
				}
			});
		}
	}

	/**
	 * Holds each search row's TextView in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView titleView;
	}

	@Override
	public void onQuietViewClick() {
		getData();
	}

	/**
	 * Turns a query reply, a map from port id to direction name, into a list ordered by port id.
	 */
	class KeyAdapter extends BaseAdapter {

		Context mContext;

		Map<String, String> portNames;

		private List<BusDirection> ports = new ArrayList<BusDirection>();

		public KeyAdapter(Context context, Map<String, String> portNames) {
			mContext = context;
			this.portNames = portNames;
			// 将Map的Key转化成排序后的String数组
			if (portNames != null) {
				String[] keys = new String[this.portNames.keySet().size()];
				int i = 0;
				for (String key : this.portNames.keySet()) {
					keys[i] = key;
					i++;
				}
				Arrays.sort(keys);

				for (String p : keys) {
					BusDirection dir = new BusDirection();
					dir.setPortId(p);
					dir.setDirectionName(this.portNames.get(p));

					ports.add(dir);
				}

			}

		}
		/**
		 * The click handler reads rows through these accessors, using the same sorted positions
		 * that getView uses.
		 */
		public String getPortIdAt(int position){
			return ports.get(position).getPortId().toString();
		}
		public String getDirectionNameAt(int position){
			return ports.get(position).getDirectionName().toString();
		}

		@Override
		public int getCount() {
			return ports != null ? ports.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext)
						.inflate(R.layout.bus_main_by_key_item_view, null);
				holder.titleView = convertView
						.findViewById(R.id.bus_line_key_item_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(ports.get(position).getDirectionName());
			return convertView;
		}

	}

}
