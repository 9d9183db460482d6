/*
 * Shows one commuter bus line's schedule for a week, with one pager tab per weekday and a date
 * label the user can change through a date picker. The line id, title name and key come from the
 * launching Intent. onCreate builds empty week pages with initPages(null), then getData queries
 * today's buses and rebuilds the pages with the result. Picking a date calls loadBusesForDate,
 * whose result buildPages lays out around that date. Selecting a page updates the date label and
 * weekday highlight from pageIndex and currentDate, which the page builders and the picker set.
 */
package com.belnevia.wisedu.activity.bus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.inject.Inject;
import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.scc.api.open.fdBus.OFdBusService;
import com.belnevia.scc.api.open.fdBus.TFdBus;
import com.belnevia.scc.api.open.fdBus.TFdBusPage;
import com.belnevia.scc.api.open.fdBus.TFdBusQuery;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.cordova.exampleFudan.R;

import unnamed.ErrorHandler;
import unnamed.StringUtils;
import unnamed.DateUtils;
import unnamed.LoadingUtil;
import unnamed.TimePickerDialog;
import unnamed.BusLinesFragment;
import unnamed.ThemeStyleUtil;
import unnamed.AsyncCallback;
import org.joda.time.DateTime;
import unnamed.BaseFragment;
import unnamed.TabFragmentAdapter;

/**
 * 校外通勤车具体线路
 * 
 */
public class BusDetailsActivity extends AbsActivity {

	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;

	@Inject
	private OFdBusService.AsyncIface busService; // 请求服务

	TFdBusPage busPage;
	
	TextView weekText1, weekText2, weekText3, weekText4, weekText5,
			weekText6, weekText7;
	
	private LinearLayout fragmentLayout;
	


	ImageView timeImage; 
	String searchTime;

	WeekPagerAdapter pagerAdapter;

	RelativeLayout topLayout;
	TextView changeTimeText;
	LocationClient locationClient;
	
	

	long id = 0;
	String name = "";
	String key = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate. A null or empty name or key becomes an empty
		// string, and a missing id becomes 0.
		id = getIntent().getLongExtra("id", 0);
		name = StringUtils.isEmpty(getIntent().getStringExtra("name")) ? "" :getIntent().getStringExtra("name");
		key = StringUtils.isEmpty(getIntent().getStringExtra("key")) ? "" : getIntent().getStringExtra("key");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_details_main);
		
		mContext = this;
		// 初始化布局以及数据
		initView();
		// Builds the tabs before any data arrives so the pager is never empty. getData replaces
		// this adapter once the query returns.
		initPages(null);
		
		getData();
		setupListeners();
	}
	
	private void initView() {
		viewPager = findViewById(R.id.bus_details_list_pager);
		tabIndicator = findViewById(R.id.bus_details_list_indicator);
		topLayout = findViewById(R.id.bus_top_layout);
		weekText1 = findViewById(R.id.bus_details_week_text1);
		weekText2 = findViewById(R.id.bus_details_week_text2);
		weekText3 = findViewById(R.id.bus_details_week_text3);
		weekText4 = findViewById(R.id.bus_details_week_text4);
		weekText5 = findViewById(R.id.bus_details_week_text5);
		weekText6 = findViewById(R.id.bus_details_week_text6);
		weekText7 =	findViewById(R.id.bus_details_week_text7);	
		
		// Indexes 0 to 6 are read, so the weeks array must hold at least seven entries.
		String[] weekArray = getResources().getStringArray(R.array.weeks);
		weekText1.setText(weekArray[0]);
		weekText2.setText(weekArray[1]);
		weekText3.setText(weekArray[2]);
		weekText4.setText(weekArray[3]);
		weekText5.setText(weekArray[4]);
		weekText6.setText(weekArray[5]);
		weekText7.setText(weekArray[6]);

		// 隐藏切换时间的布局
		fragmentLayout = findViewById(R.id.bus_details_fragment_layout);

		// When the title is the search-results label, the layout holding the date switcher is
		// hidden.
		if (name.equals("搜索结果")) {
			fragmentLayout.setVisibility(View.GONE);
		}
		//设置时间
		changeTimeText = findViewById(R.id.txt_changetime);
		timeImage = findViewById(R.id.timeimage);
		// The label starts at today in DateUtils.formatDate format, and the picker parses it back
		// with DateTime.parse, so the two formats must agree.
		changeTimeText.setText(DateUtils.formatDate(System.currentTimeMillis()));
		timeImage.setOnClickListener(timeClickListener);
	}

	
	public void setChangeTime(String time) {
		changeTimeText.setText(time);
	}
	
	Context mContext;
	
	// 时间处理
	SimpleDateFormat dateFormat = null;
	Calendar calendar = null;
	/**
	 * Base date for the page-change listener. It is set to today in setupListeners and to the
	 * picked date in the picker.
	 */
	String currentDate = "";
	
	View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the picker on the date currently shown in the label.
            DateTime shown = DateTime.parse(changeTimeText.getText().toString());
            TimePickerDialog dialog = new TimePickerDialog.Builder(BusDetailsActivity.this)
                    .setYear(shown.getYear()).setMonth(shown.getMonthOfYear()).setDay(shown.getDayOfMonth())
                    .setCancelable(true)
                    .setListener(new TimePickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onSelected(DateTime dateTime, long when, String time) {
                        	changeTimeText.setText(time);
                        	// currentDate is updated before the query so page-change offsets are
                        	// counted from the picked date.
                        	currentDate = time;
                        	searchTime = time;
                        	loadBusesForDate(searchTime);
                        }
                    }).create();
            dialog.show();
        }
    };

	/**
	 * Queries the first 15 buses of this line for the given date. On success it stores the page
	 * and rebuilds the week pages around that date. The loading indicator is hidden on success and
	 * on error.
	 */
	public void loadBusesForDate(final String time) {
		TFdBusQuery query = new TFdBusQuery();
		query.setLineId(id);
		query.setKeyword("");
		query.setOffset(0L);
		query.setLimit(15L);
		query.setSearchTime(time);
		
		busService.queryFdBuses(query, new AsyncCallback<TFdBusPage>() {
			@Override
			public void onComplete(TFdBusPage result) {
				handlePage(result);
			}

			public void handlePage(TFdBusPage result) {
				busPage = result;
				// result.getItems() is passed straight through; buildPages hands it only to the
				// page of the queried day.
				buildPages(result.getItems(), time);
				LoadingUtil.hide();
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				LoadingUtil.hide();
				ErrorHandler.handle(getApplicationContext(), e);
				
			}
		});
	}

	// 根据星期生成界面数据源
	private void buildPages(List<TFdBus> items, String time) {
		// Builds one page per weekday for the week containing time. Only the page whose title
		// matches that day gets the items. The other pages get a BusLinesFragment with no items
		// holding their own date. For example, with time on a Wednesday (todayPosition 3), index 0
		// gets time minus 2 days and index 5 gets time plus 3 days.
		String[] weekArray = getResources().getStringArray(R.array.weeks);
		List<WeekItem> weekItems = new ArrayList<WeekItem>();

		Date date;
		String dateStr = "";
		int todayPosition = 1;// 从1开始的
		for (int i = 0, curLen = weekArray.length; i < curLen; i++) {
			WeekItem weekItem = new WeekItem();
			weekItem.setTitle(weekArray[i]);

			// 格式化查询时间
			try {
				// If parsing fails, dateStr keeps its previous value, which is empty on the first
				// pass, so todayPosition stays 1.
				dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				date = dateFormat.parse(time);
				dateStr = DateUtils.formatWeekday(date);
			} catch (ParseException e) {
			}

			// Normalizes the weekday prefix before matching the numeral. Sunday is tested last by
			// the full two-character name.
			dateStr = dateStr.replace("星期", "周");
			if (dateStr.contains("一")) {
				todayPosition = 1;
			} else if (dateStr.contains("二")) {
				todayPosition = 2;
			} else if (dateStr.contains("三")) {
				todayPosition = 3;
			} else if (dateStr.contains("四")) {
				todayPosition = 4;
			} else if (dateStr.contains("五")) {
				todayPosition = 5;
			} else if (dateStr.contains("六")) {
				todayPosition = 6;
			} else if (dateStr.contains("周日")) {
				todayPosition = 7;
			}

			if (dateStr.equals(weekArray[i])) { // 查询日期当天
				
				// pageIndex records which tab holds the queried day; the page-change listener
				// measures day offsets from it.
				pageIndex = i;
				if((todayPosition-1)==i){
					weekItem.setFragment(new BusLinesFragment(items, id,time));
				}
			} else { // 同一周的其他日期，车辆信息为空
				// Example: with time on a Friday (todayPosition 5), index 6 has dayNum 7 and gets
				// time plus 2 days, while index 1 has dayNum 2 and gets time minus 3 days.
				int dayNum = i + 1;
				String newTime = "";
				if (todayPosition > i) {
					newTime = DateUtils.minusDays(time, todayPosition - dayNum);
				} else {
					newTime = DateUtils.plusDays(time, dayNum - todayPosition);
				}
				weekItem.setFragment(new BusLinesFragment(null, id, newTime));

			}
			weekItems.add(weekItem);
		}

		// A fresh adapter replaces the old one, so every earlier fragment is dropped from the
		// pager.
		pagerAdapter = new WeekPagerAdapter(this,
				weekItems);

		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();

		// Shows the page of the query day, at index todayPosition - 1, without the animation: the
		// indicator's notifyDataSetChanged above left the pager on its own stale index.
		viewPager.setCurrentItem(todayPosition - 1, false);

	}
	
	
	/**
	 * Zero-based copy of the highlighted weekday.
	 */
	public int selectedDay = 1;

	// 选中星期
	private void selectWeekDay(int day) {
		// day runs from 1 to 7. Each text is first reset, then only the matching one is
		// highlighted; any other value highlights the first.
		selectedDay = day - 1;

		resetWeekStyle(weekText1);
		resetWeekStyle(weekText2);
		resetWeekStyle(weekText3);
		resetWeekStyle(weekText4);
		resetWeekStyle(weekText5);
		resetWeekStyle(weekText6);
		resetWeekStyle(weekText7);

		switch (day) {
		case 1:
			highlightWeekStyle(weekText1);
			break;
		case 2:
			highlightWeekStyle(weekText2);
			break;
		case 3:
			highlightWeekStyle(weekText3);
			break;
		case 4:
			highlightWeekStyle(weekText4);
			break;
		case 5:
			highlightWeekStyle(weekText5);
			break;
		case 6:
			highlightWeekStyle(weekText6);
			break;
		case 7:
			highlightWeekStyle(weekText7);
			break;
		default:
			highlightWeekStyle(weekText1);
			break;
		}
	}

	/**
	 * Unselected style: light text on the underline background.
	 */
	private void resetWeekStyle(TextView view) {
		view.setTextColor(getResources().getColor(R.color.cababab));
		view.setBackgroundResource(R.drawable.com_ttb_on_line);
	}

	/**
	 * Selected style: darker text on the filled background.
	 */
	private void highlightWeekStyle(TextView view) {
		view.setTextColor(getResources().getColor(R.color.c767676));
		view.setBackgroundResource(R.drawable.com_ttb_on);
	}

	// 设置各种监听器
	private void setupListeners() {
		
		//获取当前系统日期
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Seeds currentDate with today in the same yyyy-MM-dd form the date helpers receive.
        calendar = Calendar.getInstance();
        currentDate = dateFormat.format(calendar.getTime());

		
		// Each weekday text moves the pager to index day minus 1. The page-change listener then
		// runs again for that page.
		weekText1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectWeekDay(1);
				viewPager.setCurrentItem(0);
				
			}
		});

		weekText2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectWeekDay(2);
				viewPager.setCurrentItem(1);
			}
		});

		weekText3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectWeekDay(3);
				viewPager.setCurrentItem(2);
			}
		});

		weekText4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectWeekDay(4);
				viewPager.setCurrentItem(3);
			}
		});

		weekText5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectWeekDay(5);
				viewPager.setCurrentItem(4);
			}
		});

		weekText6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectWeekDay(6);
				viewPager.setCurrentItem(5);
			}
		});

		weekText7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectWeekDay(7);
				viewPager.setCurrentItem(6);
			}
		});

		// Set Page Selected listener
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Date shown for the selected page, derived from currentDate.
			String pageTime = "";
			@Override
			public void onPageSelected(int position) {
				// Example: with pageIndex 4 and position 1, the label shows currentDate minus 3
				// days; with position 6, currentDate plus 2 days.
				if(pageIndex>=position){
					pageTime = DateUtils.minusDays(currentDate, pageIndex-position);
				}else{
					pageTime = DateUtils.plusDays(currentDate, position-pageIndex);
				}
				setChangeTime(pageTime);
				BusDetailsActivity.this.position = position;
				// Position is zero-based and selectWeekDay takes 1 to 7, hence the plus 1.
				BusDetailsActivity.this.selectWeekDay(position + 1);
				((BusLinesFragment)pagerAdapter.getItem(position)).refreshIfEmpty();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Pairs a tab title with its fragment; WeekPagerAdapter.fillPages reads both in list order.
	 */
	class WeekItem {
		private String title;
		private BaseFragment fragment;

		public BaseFragment getFragment() {
			return fragment;
		}

		public void setFragment(BaseFragment fragment) {
			this.fragment = fragment;
		}

		public String getTitle() {
			return this.title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Last page index reported by the page-change listener.
	 */
	private int position = 0; // 当前显示的位置
	/**
	 * Tab index of the anchor day. It is set by initPages and buildPages and read when computing
	 * page dates.
	 */
	public int pageIndex = 0;

	// 提前加载数据到详细fragment --- 首次打开activity
	private void initPages(List<TFdBus> items) {
		// Same layout as buildPages, but anchored on the device's current date rather than a
		// parsed string. With items null, every page starts without buses.
		String[] weekArray = getResources().getStringArray(R.array.weeks);
		List<WeekItem> weekItems = new ArrayList<WeekItem>();

		String dateStr = "";
		int todayPosition = 1;// 从1开始的
		for (int i = 0, curLen = weekArray.length; i < curLen; i++) {
			WeekItem weekItem = new WeekItem();
			weekItem.setTitle(weekArray[i]);

			// 格式化查询时间

			dateStr = DateUtils.formatWeekday(new Date());

			dateStr = dateStr.replace("星期", "周");
			if (dateStr.contains("一")) {
				todayPosition = 1;
			} else if (dateStr.contains("二")) {
				todayPosition = 2;
			} else if (dateStr.contains("三")) {
				todayPosition = 3;
			} else if (dateStr.contains("四")) {
				todayPosition = 4;
			} else if (dateStr.contains("五")) {
				todayPosition = 5;
			} else if (dateStr.contains("六")) {
				todayPosition = 6;
			} else if (dateStr.contains("周日")) {
				todayPosition = 7;
			}

			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			calendar = Calendar.getInstance();
			// This local shadows the currentDate field, so the field keeps whatever setupListeners
			// or the picker set.
			String currentDate = dateFormat.format(calendar.getTime());

			// Only the page whose title equals today's weekday name receives the items.
			if (dateStr.equals(weekArray[i])) { // 首次打开时
				pageIndex = i ;
				if((todayPosition-1)==i){
					weekItem.setFragment(new BusLinesFragment(items, id, currentDate));
				}
			} else { // 同一周的其他日期，车辆信息为空
				int dayNum = i + 1;
				String newTime = "";
				if (todayPosition > i) {
					newTime = DateUtils.minusDays(currentDate,
							todayPosition - dayNum);
				} else {
					newTime = DateUtils.plusDays(currentDate,
							dayNum - todayPosition);
				}
				weekItem.setFragment(new BusLinesFragment(null, id, newTime));

			}
			weekItems.add(weekItem);
		}

		pagerAdapter = new WeekPagerAdapter(this,
				weekItems);

		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();

		// Opens on today's tab without the scroll animation.
		viewPager.setCurrentItem(todayPosition - 1, false);

	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		// The title is the name extra, and the right action is disabled and hidden.
		titleBar.setMode(7);
		titleBar.setTitleName(name);
		titleBar.setRightActionEnable(false);
		titleBar.setRightActionVisibility(View.INVISIBLE);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	/**
	 * Loads today's first 15 buses for this line and rebuilds the week pages with them. The
	 * loading indicator is shown first and hidden on success or error.
	 */
	private void getData() {
		LoadingUtil.show(this);
		TFdBusQuery query = new TFdBusQuery();
		query.setLineId(id);
		query.setKeyword("");
		query.setOffset(0L);
		query.setLimit(15L);
		query.setSearchTime(DateUtils.formatDate(System.currentTimeMillis()));

		busService.queryFdBuses(query, new AsyncCallback<TFdBusPage>() {
			@Override
			public void onComplete(TFdBusPage result) {
				handlePage(result);
			}

			public void handlePage(TFdBusPage result) {
				busPage = result;
				initPages(result.getItems());
				LoadingUtil.hide();
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				LoadingUtil.hide();
				ErrorHandler.handle(getApplicationContext(), e);
			}
		});
	}

	/**
	 * Keeps fragments and titles in two parallel lists filled in WeekItem order; getItem returns
	 * the stored fragment instance for a position.
	 */
	class WeekPagerAdapter extends TabFragmentAdapter {

		public WeekPagerAdapter(FragmentActivity activity,
				List<WeekItem> pageItems) {
			super(activity.getSupportFragmentManager());
			// A null list leaves the adapter with zero pages.
			if (pageItems != null) {
				this.pageItems = pageItems;
				fillPages();
			}
		}

		/**
		 * Field initializers run after the super call and before the constructor body, so both
		 * lists exist when fillPages runs.
		 */
		private List<BaseFragment> pageFragments = new ArrayList<BaseFragment>();

		@Override
		public BaseFragment getItem(int position) {
			return pageFragments.get(position);
		}

		private List<String> pageTitles = new ArrayList<String>();

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles.get(position);
		}

		// 刷新时重建所有页面
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE: on every notifyDataSetChanged the pager treats all pages as gone and
			// recreates them.
			return POSITION_NONE;
		}

		/**
		 * An empty override, so the base class's handling for pages leaving the pager is skipped.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getCount() {
			return pageFragments != null ? pageFragments.size() : 0;
		}

		/**
		 * notifyDataSetChanged fires once per page as it is added.
		 */
		public void fillPages() {
			for (int i = 0, curLen = pageItems.size(); i < curLen; i++) {
				addPage(pageItems.get(i).getFragment());
				pageTitles.add(pageItems.get(i).getTitle());
			}
		}

		public void addPage(BaseFragment fragment) {
			pageFragments.add(fragment);
			
			notifyDataSetChanged();
		}

		private List<WeekItem> pageItems = new ArrayList<WeekItem>();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() { // activity destroy时
		// Stops the location client only if one was assigned.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}
}
