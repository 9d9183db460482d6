/*
 * Shows the user's bus services as tabbed pages. fillView builds tab descriptors, hands them to a
 * pager adapter and binds the tab indicator to the pager. Only the first entry of the my_service
 * string array is used, paired with a BusDetailsFragment, so the pager holds one page.
 * setViewPager comes after setAdapter because the indicator reads page titles from the pager's
 * adapter.
 */
package com.belnevia.wisedu.activity.bus;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.application.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.exampleFudan.R;

import unnamed.BaseFragment;
import unnamed.BusDetailsFragment;
import unnamed.TabFragmentAdapter;
import unnamed.ThemeStyleUtil;

public class BusOfMyServiceActivity extends AbsActivity {

	private ViewPager servicePager;
	private TabPageIndicator tabIndicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_of_my_service_main);
		initView();
		fillView();
	}
	
	private void initView(){
		servicePager = findViewById(R.id.bus_of_my_service_list_pager);
		tabIndicator = findViewById(R.id.bus_of_my_service_list_indicator);
	}
	
	private void fillView(){
		// The array needs at least one entry; an empty array throws ArrayIndexOutOfBoundsException
		// at items[0].
		String[] items = getResources().getStringArray(R.array.my_service);
		List<ServiceTab> serviceTabs = new ArrayList<ServiceTab>();
		ServiceTab tab = new ServiceTab();
		tab.setTitle(items[0]);
		tab.setFragment(new BusDetailsFragment());
		serviceTabs.add(tab);
		ServicePagerAdapter adapter = new ServicePagerAdapter(this, serviceTabs);
		servicePager.setAdapter(adapter);
		tabIndicator.setViewPager(servicePager);
	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setTitleName(R.string.bus_of_my_service);
		titleBar.setRightActionImage(com.belnevia.jslibrary.R.drawable.com_tit_bt_home);
		titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		LauncherApplication.clearActivityStack();
		LauncherApplication.goHome(this);
		finish();
	}
	
	/**
	 * Pairs a page fragment with its tab title.
	 */
	class ServiceTab {
		private BaseFragment fragment;
		private String title;

		public BaseFragment getFragment() {
			return fragment;
		}

		public void setFragment(BaseFragment fragment) {
			this.fragment = fragment;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
	
	/**
	 * Keeps fragments and titles as parallel lists filled from the same tabs, so index i in each
	 * list belongs to one tab.
	 */
	class ServicePagerAdapter extends TabFragmentAdapter {

		private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		private List<String> titles = new ArrayList<String>();
		private List<ServiceTab> services = new ArrayList<ServiceTab>();

		public ServicePagerAdapter(FragmentActivity activity, List<ServiceTab> serviceTabs) {
			super(activity.getSupportFragmentManager());
			// A null tab list leaves both lists empty, so getCount returns 0.
			if(serviceTabs != null){
				this.services = serviceTabs;
				addTabs();
			}
		}

		@Override
		public BaseFragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// position none: pages are always recreated
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) { }

		@Override
		public int getCount() {
			return fragments != null ? fragments.size() : 0;
		}
		
		/**
		 * Each tab's fragment goes in through addFragment, which notifies the pager on every add,
		 * and then its title is appended.
		 */
		public void addTabs(){
			int size = services.size();
			for (int i = 0; i < size; i++) {
				addFragment(services.get(i).getFragment());
				titles.add(services.get(i).getTitle());
			}
		}

		public void addFragment(BaseFragment fragment) {
			fragments.add(fragment);
			notifyDataSetChanged();
		}

	}

}
