/*
 * Shows campus scenery photos as a two-column wall inside a scroll view, with hot, latest and
 * category tabs, an add-photo dialog that needs sign-in, and a link to the user's own photos. A
 * Handler message picks the list type and calls loadPage, whose async callback passes the page to
 * showPage. That method appends to imageViews and puts each item in the shorter of two ListView
 * adapters, keeping a height sum for each column. Scrolling to the bottom of the scroll view asks
 * for the next page with the stored cursor, and the loading flag keeps this to one request at a
 * time. A broadcast receiver, registered in onCreate and removed in onDestroy, pushes favorite
 * counts into the shared list and both adapters.
 */
package com.belnevia.wisedu.activity.scenery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.belnevia.jslibrary.R;
import com.belnevia.scc.api.open.campusView.ImageViewPage;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.scc.api.open.campusView.TImageViewListType;
import com.belnevia.scc.api.open.campusView.TImageViewType;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.wisedu.activity.scenery.view.MyScrollView;
import com.belnevia.wisedu.application.LauncherApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.LoginManager;
import unnamed.TerminalParam;
import unnamed.ApiConstants;
import unnamed.ErrorHandler;
import unnamed.ImageItem;
import unnamed.ThemeStyleUtil;
import unnamed.BusUtil;
import unnamed.LogUtil;
import unnamed.AsyncCallback;

/**
 * 展示更多图片
 */
public class CampusSceneryShowMoreActivity extends AbsActivity  implements DynamicEmptyView.OnEmptyViewClickListener{

    /**
     * The hot, latest and classify tabs each exist twice, once in the content and once in
     * topLayout, which is shown or hidden as the page scrolls; selectTab always sets both copies
     * of a pair to the same state.
     */
    private Button hotTextButton;//最热按钮
    private Button hotTextButton2;//最热按钮在上拉的layout中
    /**
     * Only a starting value: onCreate replaces it with half of the screen width left after three
     * list margins, and computeItemHeight scales every photo to this width.
     */
    int itemWidth = 151;   //指定item宽度
    /**
     * Shown or hidden by the scroll view's touch listener and by handler message 3, depending on
     * scroll direction and whether the view is back at the top.
     */
    private LinearLayout topLayout;//上拉的layout

    private ListView leftListView, rightListView;//左listview和右listview
    private GridView classifyGridView;//图片分类列表
    /**
     * The two columns are rebuilt together on a first page and appended to together on later
     * pages, so code that uses one of them expects the other to be set too.
     */
    ImageColumnAdapter leftAdapter, rightAdapter;
    private Button newTextButton, classifyTextButton, newTextButton2, classifyTextButton2;//最新、分类按钮
    /**
     * While this dialog is visible the add button is hidden; every path that closes it (backdrop,
     * cancel, gallery, camera, back) makes the add button visible again.
     */
    private RelativeLayout moreDialogLayout;//跳出的dialog
    private Button galleryButton, cameraButton, cancelButton;//dialog按钮
    /**
     * Running sums of the item heights placed in each column since the last first-page load;
     * showPage uses them to pick the shorter column, and the layout params use the larger one to
     * size both lists.
     */
    int leftHeight = 0, rightHeight = 0; //左右两列listivew的列表高度
    /**
     * Cursor from the last non-empty page; reaching the bottom sends it back to fetch the next
     * page, while tab changes and retries request cursor 0 instead.
     */
    long cursor = 0;  //分页的cursor
    private MyScrollView scrollView;
    /**
     * Scroll offset at the start of the current touch, compared with the current offset to decide
     * whether to show topLayout; reset to 0 on ACTION_UP.
     */
    private int touchScrollY = 0;//记录触屏的时候scrollview的滚动Y坐标
    /**
     * Injected service that loads image pages and category types asynchronously; both loadPage and
     * loadViewTypes go through it.
     */
    @Inject
    private OCampusViewService.AsyncIface asyncService;
    /**
     * True from loadPage until its page or error has been handled; the bottom-of-scroll check
     * starts no new request while it is set.
     */
    private boolean loading = false;
    private Button addButton;
    private DynamicEmptyView dynamicEmptyView;
    private DisplayImageOptions imageOptions;
    private FavoriteReceiver favoriteReceiver = new FavoriteReceiver();
    /**
     * Which list loadPage asks for. The handler sets it before each first-page load, and later
     * pages reuse it, so paging stays on the list of the current tab.
     */
    private TImageViewListType listType = TImageViewListType.HOT;
    /**
     * Every loaded image in display order. Each ImageItem stores its index in this list, and the
     * whole list is passed to the details screen together with that index.
     */
    private List<TImageView> imageViews = new ArrayList<TImageView>();

    // 类型列表
    private ClassifyAdapter classifyAdapter;

    /**
     * Injected device parameters; its width is the base for every column width computed in this
     * class.
     */
    @Inject
    TerminalParam terminalParam;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setMode(7);
        titleBar.setRightActionBg(R.drawable.com_bt_ttb_word_1_bg_btn);
        titleBar.setRightActionText(org.apache.cordova.exampleFudan.R.string.campus_mine);
        titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));

        // A missing or empty NATIVE_APP_NAME extra falls back to the default scenery title string.
        if(TextUtils.isEmpty(getIntent().getStringExtra("NATIVE_APP_NAME"))){
            titleBar.setTitleName(org.apache.cordova.exampleFudan.R.string.campus_scenery_title);
        }else{
            titleBar.setTitleName(getIntent().getStringExtra("NATIVE_APP_NAME"));
        }

    }

    /**
     * Closes the add dialog first if it is open and restores the add button; only a back action
     * with no dialog open finishes the activity.
     */
    @Override
    public void onBackAction() {
        if (moreDialogLayout.getVisibility() == View.VISIBLE){
            moreDialogLayout.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }

        else {
            finish();
        }

    }

    /**
     * Signed-out users are sent into LoginManager's startAddFlow with the application's data;
     * signed-in users go to the screen of their own photos.
     */
    @Override
    public void onGoAction() {
        super.onGoAction();
        //未登录不让进下一级菜单
        if (!LoginManager.getInstance(this).isLogin()) {
            LoginManager.getInstance(this).startAddFlow(this, ((LauncherApplication)getApplication()).getAppData());
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CampusSceneryShowMineActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Order matters here: image options and itemWidth must be ready before any adapter or item
     * height is built, the layout must be set before initView looks up views, and views must be
     * found before listeners are attached. Message 1 then loads the first page of hot images.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).displayer(ApiConstants.DEFAULT_DISPLAYER).showImageOnLoading(org.apache.cordova.exampleFudan.R.drawable.com_bg_img).build();
        // Example: a width of 1080 px and a 30 px margin give (1080 - 90) / 2 = 495 px per column;
        // integer division drops an odd pixel.
        itemWidth = (terminalParam.getWidth() - getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) *3 )/2;
        setContentView(org.apache.cordova.exampleFudan.R.layout.campus_scenery_show_more_main);
        initView();
        setListeners();
        // Paired with unregisterReceiver in onDestroy; broadcasts must use this exact action
        // string to reach FavoriteReceiver.
        registerReceiver(favoriteReceiver, new IntentFilter("clickLoveReceiver"));
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 组件初始化
     */
    private void initView() {
        dynamicEmptyView = findViewById(R.id.dynamicEmptyView);
        topLayout = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_top_layout2);
        leftListView = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_listview_left);
        rightListView = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_listview_right);
        hotTextButton = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_hot_text);
        newTextButton = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_new_text);
        hotTextButton2 = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_hot_text2);
        newTextButton2 = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_new_text2);
        addButton = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_add_btn);
        classifyTextButton = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_classify_text);
        classifyTextButton2 = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_classify_text2);
        moreDialogLayout = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_dialog_layout);//dialog的布局，内含三个button
        // Alpha 100 of 255 makes the dialog backdrop see-through; the three dialog buttons below
        // use 230 so they stay nearly opaque.
        moreDialogLayout.getBackground().setAlpha(100);
        cameraButton = findViewById(org.apache.cordova.exampleFudan.R.id.button3);
        galleryButton = findViewById(org.apache.cordova.exampleFudan.R.id.button2);
        cancelButton = findViewById(org.apache.cordova.exampleFudan.R.id.button1);
        cameraButton.getBackground().setAlpha(230);
        galleryButton.getBackground().setAlpha(230);
        cancelButton.getBackground().setAlpha(230);
        scrollView = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_more_scrollvew);
        classifyGridView = findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_classify_gridview);
        // Has to run after every tab button, both lists, the add button and the grid have been
        // found, because selectTab touches all of them.
        selectTab(0);

        // Tapping the empty or error view then reloads hot images through onQuietViewClick.
        dynamicEmptyView.setOnEmptyViewClickListener(this);//注册点击事件
    }

    /**
     * 给组件加监听
     */
    private void setListeners(){
        //点击进入发布view的dialog
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //未登录不让进下一级菜单
                if (!LoginManager.getInstance(CampusSceneryShowMoreActivity.this).isLogin()) {

                    // Signing in comes before the dialog, so the gallery and camera choices are
                    // reachable only when the user is signed in.
                    LoginManager.getInstance(CampusSceneryShowMoreActivity.this).startAddFlow(CampusSceneryShowMoreActivity.this, ((LauncherApplication) getApplication()).getAppData());

                } else {
                    // A signed-in user gets the choice dialog instead of the sign-in.
                    moreDialogLayout.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.GONE);
                }

            }
        });
        //点击dialog消失
        moreDialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim backdrop closes the dialog just as the cancel button does.
                moreDialogLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        });
        //点击图库进入相册
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed right after the gallery or camera action starts, and the
                // add button comes back.
                doGallery();
                moreDialogLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        });
        //点击相机进入相机
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCamera();
                moreDialogLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        });
        //点击取消按钮取消dialog
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialogLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        });
        //点击最热按钮
        hotTextButton.setOnClickListener(hotClickListener);
        // Both copies of each tab share one listener, so the inline and the pinned tabs behave the
        // same.
        hotTextButton2.setOnClickListener(hotClickListener);
        newTextButton.setOnClickListener(latestClickListener);
        newTextButton2.setOnClickListener(latestClickListener);
        classifyTextButton.setOnClickListener(classifyClickListener);
        classifyTextButton2.setOnClickListener(classifyClickListener);
        //滑动判断
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers where this touch started scrolling from, for the direction
                        // check on move and up.
                        touchScrollY = scrollView.getScrollY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_OUTSIDE:
                        int upY = scrollView.getScrollY();
                        // The top bar shows unless the view has moved down 20 px or more since the
                        // touch began and is not at the top. Example: a touch that starts at 100
                        // shows it at 110 (100 > 90) and hides it at 130 (100 > 110 fails).
                        if (touchScrollY > view.getScrollY() - 20 || upY == 0) {
                            topLayout.setVisibility(View.VISIBLE);
                        } else {
                            topLayout.setVisibility(View.GONE);

                        }
                        //判断是否上拉到底部加载数据
                        if (upY + view.getHeight() == scrollView.getChildAt(0).getMeasuredHeight()) {

                            // loading is set in loadPage and cleared when the page or its error
                            // arrives, so only one page request is in flight at a time.
                            if (!loading) {
                                if (imageViews != null) {
                                    loadPage(cursor);
                                } else {
                                    loadPage(0l);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = scrollView.getScrollY();
                        if (touchScrollY > view.getScrollY() - 20 || upY == 0) {
                            topLayout.setVisibility(View.VISIBLE);
                        } else {
                            topLayout.setVisibility(View.GONE);

                        }
                        // Checks again 550 ms later, through message 3, whether the view has come
                        // to rest at the top, and shows topLayout if so.
                        mHandler.sendEmptyMessageDelayed(3, 550);

                        touchScrollY = 0;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                // Returning false leaves the event to the scroll view, so it still scrolls
                // normally.
                return false;
            }
        });

        /**
         * gridview click
         */
        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the type up in classifyAdapter's filtered list, so the grid position
                // matches the cell the user tapped.
                Intent intent = new Intent();
                intent.setClass(CampusSceneryShowMoreActivity.this, CampusSceneryClassflyActivity.class);
                intent.putExtra("TImageViewType", classifyAdapter.getViewType(position));
                startActivity(intent);
            }
        });
    }


    /**
     * 根据服务器返回数据显示部件
     *
     * @param cursor 请求时使用的cursor，0表示首次加载
     * @param imageViewPage
     */
    private void showPage(long cursor, ImageViewPage imageViewPage) {
        // The logging reads the page before the null check below, so it is wrapped; a null page or
        // cursor only logs the error line and execution goes on.
        try {
            LogUtil.getInstance().debug("cursor===" + cursor);
            LogUtil.getInstance().debug("imageViewPage.getImageView().size()" + imageViewPage.getImageView().size());
            LogUtil.getInstance().debug("imageViewPage.getCursor().longValue()===" + imageViewPage.getCursor().longValue());
        } catch (Exception e) {
            LogUtil.getInstance().debug("cursor==error=");
        }
        // A missing or empty page ends loading and leaves the columns as they are; on a first page
        // the view still scrolls to the top.
        if (imageViewPage == null || imageViewPage.getImageView() == null || imageViewPage.getImageView().size() <= 0) {
            loading = false;
            if (cursor == 0) {
                scrollToTop();
            }
            return;
        }

        //记录cursor
        if (imageViewPage.getCursor().longValue() == 0) {
            this.cursor = 0;
        } else {
            this.cursor = imageViewPage.getCursor().longValue();

        }

        // Index in imageViews of the first new image; stays 0 for a first page.
        int startNum = 0;//起始值

        // On a first page the field takes the page's own list, and later pages append into that
        // list.
        if (cursor == 0) {
            //如果是首次加载，就清空原来存活的imageviews,重新赋值
            imageViews.clear();
            imageViews = imageViewPage.getImageView();


        } else {//如果不是首次加载，那么将新的加到尾部
            startNum = imageViews.size();
            for (TImageView img : imageViewPage.getImageView()) {
                imageViews.add(img);
            }
        }


        //如果不是首次加载网络数据直接在原先的adapter添加数据
        if (cursor != 0 && leftAdapter != null && rightAdapter != null) {
            for (int i = 0; i < imageViewPage.getImageView().size(); i++) {
                ImageItem item = new ImageItem();
                item.setWidth(itemWidth);
                // Position is the image's index in imageViews: with 20 images already loaded, the
                // first new one gets 20.
                item.setPosition(i + startNum);
                item.setHeight(computeItemHeight(imageViewPage.getImageView().get(i).getImageWidth(), imageViewPage.getImageView().get(i).getImageHeigth()));
                //放入当前较矮的一列
                if (leftHeight > rightHeight) {
                    item.setImage(imageViewPage.getImageView().get(i));
                    rightHeight += item.getHeight();

                    rightAdapter.addItem(item);
                } else {
                    leftHeight += item.getHeight();
                    item.setImage(imageViewPage.getImageView().get(i));

                    leftAdapter.addItem(item);
                }

            }
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
            // update re-sizes both ListViews so the taller column and the new rows fit inside the
            // scroll view.
            update();

        } else { //如果是首次加载，就最先创建adapter
            // This branch runs for a first page, or whenever no adapters exist yet, so both sums
            // start over before fresh adapters are built.
            leftHeight = 0;
            rightHeight = 0;
            List<ImageItem> leftItems = new ArrayList<ImageItem>();
            List<ImageItem> rightItems = new ArrayList<ImageItem>();

            for (int i = 0; i < imageViewPage.getImageView().size(); i++) {
                ImageItem item = new ImageItem();
                item.setWidth(itemWidth);
                item.setPosition(i + startNum);
                item.setHeight(computeItemHeight(imageViewPage.getImageView().get(i).getImageWidth(), imageViewPage.getImageView().get(i).getImageHeigth()));
                //放入当前较矮的一列
                if (leftHeight > rightHeight) {
                    item.setImage(imageViewPage.getImageView().get(i));
                    rightHeight += item.getHeight();

                    rightItems.add(item);
                } else {
                    leftHeight += item.getHeight();
                    item.setImage(imageViewPage.getImageView().get(i));

                    leftItems.add(item);
                }

            }

            leftAdapter = new ImageColumnAdapter(leftItems);
            rightAdapter = new ImageColumnAdapter(rightItems);

            leftListView.setAdapter(leftAdapter);

            rightListView.setAdapter(rightAdapter);


            // Lists are sized after the adapters are set, because getDividerHeight reads the new
            // adapters' row counts.
            leftListView.setLayoutParams(createLeftLayoutParams());
            rightListView.setLayoutParams(createRightLayoutParams());
        }
        loading = false;

        // Comes after the layout changes; scrollToTop posts the scroll so it takes effect once the
        // new layout is applied.
        if (cursor == 0) {
            scrollToTop();
        }
    }

    /**
     * 得到屏幕的像素值
     *
     * @return 包含屏幕宽、高的数组
     */
    public int[] getScreenSize() {

        // Reads the default display's metrics; index 0 is the width and index 1 the height, both
        // in pixels.
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int[] size = new int[2];

        size[0] = dm.widthPixels;

        size[1] = dm.heightPixels;

        return size;

    }


    /**
     * 获得动态设置LeftListView的width和height。
     */
    public LinearLayout.LayoutParams createLeftLayoutParams() {
        // Width matches itemWidth. Height is the taller column's sum plus all dividers, and the
        // right list gets the same height, so both columns are laid out in full inside the scroll
        // view. The left margin is the list margin minus 2 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((terminalParam.getWidth() - getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) *3)/2,
                (leftHeight > rightHeight ? leftHeight : rightHeight) + getDividerHeight());
        params.setMargins(getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) - 2 , 0, 0,
                0);
        return params;
    }

    /**
     * 获得动态设置RightListView的width和height。
     */
    public LinearLayout.LayoutParams createRightLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((terminalParam.getWidth() - getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) *3)/2,
                (leftHeight > rightHeight ? leftHeight : rightHeight) + getDividerHeight());
        // The left margin here is the gap between the columns, and the right margin is the outer
        // edge, so together with the left list's margin this roughly makes up the three margins
        // taken off the width.
        params.setMargins(getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin), 0, getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin),
                0);
        return params;
    }


    /**
     * 获得动态设置classifyGridView的width和height。
     */
    public LinearLayout.LayoutParams createClassifyLayoutParams() {
        LinearLayout.LayoutParams params;
        // Before categories arrive the grid takes the full screen height. After that it gets one
        // row per two types, rounded up, times itemStride. Example: 5 types give 3 rows, so an
        // itemStride of 570 gives 1710 px.
        if (classifyAdapter == null) {
            params = new LinearLayout.LayoutParams((terminalParam.getWidth() - getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) * 2),
                    getScreenSize()[1]);
        } else {
            params = new LinearLayout.LayoutParams((terminalParam.getWidth() - getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) * 2),
                    ((classifyAdapter.getCount() % 2 == 0) ? (classifyAdapter.getCount() / 2) : (classifyAdapter.getCount() / 2 + 1)) * classifyAdapter.itemStride);
        }
        params.setMargins(getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) - 2, 0, getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) - 2,
                0);
        return params;
    }

    private int getDividerHeight() {
        if (leftAdapter != null && rightAdapter != null) {
            // Uses the longer list's row count, since the shared height must fit the longer
            // column: 7 and 6 rows with a 10 px divider give 70 px.
            int rowCount = leftAdapter.getCount() > rightAdapter.getCount() ? leftAdapter.getCount() : rightAdapter.getCount();
            int dividerTotal = rowCount * (int) getResources().getDimension(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_divider_height);
            return dividerTotal > 0 ? dividerTotal : 0;
        }
        // Before the first page no adapters exist, so no divider space is added.
        return 0;

    }

    /**
     * 刷新
     */
    public void update() {
        // Posted to the UI thread so it can be called from any thread to re-lay out both lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leftListView.setLayoutParams(createLeftLayoutParams());
                rightListView.setLayoutParams(createRightLayoutParams());
            }
        });

    }

    /**
     * adapter
     */
    class ImageColumnAdapter extends BaseAdapter {

        /**
         * Width of each row's outer view; columnWidth ends up with the same value once the
         * constructor runs, and the image view takes that width.
         */
        int itemWidth = (terminalParam.getWidth() - getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) * 3) / 2;
        int columnWidth = (terminalParam.getWidth()) / 2;
        List<ImageItem> items = new ArrayList<ImageItem>();
        int imageMargin = 5;

        public ImageColumnAdapter(List<ImageItem> items) {
            // Keeps the given list itself, so addItem appends into the list built in showPage.
            this.items = items;

            imageMargin = getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_image_margin);
            columnWidth = (terminalParam.getWidth() - getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin) * 3) / 2;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Sets the new count on every item whose image id matches and flips its favorited flag
         * between 0 and 1, so each broadcast toggles the state once for each matching item.
         */
        public void updateFavorite(long id, long count) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i).getTImageView().getId().longValue() == id) {
                    items.get(i).getTImageView().setFavoriteCount(count);
                    if (items.get(i).getTImageView().getHasFavorited().shortValue() == 1) {
                        items.get(i).getTImageView().setHasFavorited((short) 0);
                    } else {
                        items.get(i).getTImageView().setHasFavorited((short) 1);
                    }
                }
            }
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        public void addItem(ImageItem item) {
            items.add(item);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Captured as final so a click opens the details screen at this image's index in
            // imageViews, not at its row within this column.
            final int imagePosition = items.get(position).getPosition();
            ShowMoreViewHolder holder;
            // Inflates and looks up child views only for a new row; recycled rows get their holder
            // back from the tag.
            if (convertView == null) {
                holder = new ShowMoreViewHolder();
                convertView = LayoutInflater.from(CampusSceneryShowMoreActivity.this).inflate(org.apache.cordova.exampleFudan.R.layout.campus_scenery_show_more_item, null);
                holder.imageView = convertView.findViewById(org.apache.cordova.exampleFudan.R.id.campus_sencery_show_more_img);
                holder.loveCountText = convertView.findViewById(org.apache.cordova.exampleFudan.R.id.campus_sencery_show_more_love);
                holder.itemLayout = convertView.findViewById(org.apache.cordova.exampleFudan.R.id.campus_sencery_show_more_layout);
                convertView.setTag(holder);
            } else {
                holder = (ShowMoreViewHolder) convertView.getTag();
            }
            // Counts above 999 are capped in the text: 1200 shows as 999+, while 999 shows as 999.
            holder.loveCountText.setText((items.get(position).getTImageView().getFavoriteCount().longValue() > 999) ? "999+" : String.valueOf(items.get(position).getTImageView().getFavoriteCount()));
            // The URL is built from the image id, and the loader shows the loading drawable from
            // imageOptions until the image arrives.
            ImageLoader.getInstance().displayImage(getImageUrl(items.get(position).getTImageView().getImageId().longValue()), holder.imageView, imageOptions);

            //每一条详细图片点击事件
            holder.imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // Records the scroll offset when a touch starts on an image; returning
                            // false still lets the click and the scroll view handle the event.
                            touchScrollY = scrollView.getScrollY();
                            Log.d("ontouch", "**image**upY***d*" + touchScrollY);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    return false;
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(CampusSceneryShowMoreActivity.this, CampusSceneryDetailsActivity.class);
                    // The whole list is passed so the details screen can page through every loaded
                    // image from the tapped one.
                    intent.putExtra("IMAGES", (Serializable) imageViews);
                    intent.putExtra("IMAGE_POSITION", imagePosition);
                    startActivity(intent);
                }
            });
            //设定外层item大小
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, items.get(position).getHeight()));
            // The image fills the column width and the item's computed height, so its shape
            // follows the photo's aspect ratio.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, items.get(position).getHeight());
            holder.imageView.setLayoutParams(params);
            return convertView;
        }
    }

    /**
     * Stored on each row view with setTag, so findViewById runs only when a row is first inflated.
     */
    class ShowMoreViewHolder {
        ImageView imageView;
        TextView loveCountText;
        RelativeLayout itemLayout;
    }


    /**
     * Retry from the empty or error view: reloads the first page of hot images through message 1.
     */
    @Override
    public void onQuietViewClick() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Marks loading and shows the loading view only for a first page, then asks for 20 images of
     * the current listType starting at cursor. The same cursor goes on to showPage, which uses it
     * to tell a first page from a later one.
     */
    private void loadPage(final long cursor) {
        loading = true;
        if (cursor == 0) {
            dynamicEmptyView.showLoading();
        }
        asyncService.queryImageView(this.listType, cursor, 20, new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                onPageLoaded((ImageViewPage) result);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // Clearing loading lets the next scroll to the bottom try the same page again.
                loading = false;
                dynamicEmptyView.showError();
                ErrorHandler.handle(getApplicationContext(), e);
            }

            public void onPageLoaded(ImageViewPage result) {
                showPage(cursor, result);
                // The empty view is hidden after the page is handled, even when the page held no
                // images.
                dynamicEmptyView.hideEmptyView();
            }
        });
    }

    /**
     * Opens the add screen with the image URI it receives, passed as the photoUrl extra.
     */
    @Override
    public void onReturnImageUri(String strUri) {
        Intent intent = new Intent();
        intent.setClass(CampusSceneryShowMoreActivity.this, CampusSceneryAddActivity.class);
        intent.putExtra("photoUrl", strUri);
        startActivity(intent);
    }

    @Override
    public void onReturnBitmap(String strUri, ImageView imageView, Bitmap bitmap, File file) {
        super.onReturnBitmap(strUri, imageView, bitmap, file);
    }

    /**
     * 根据图片宽高和ImageItem的宽，计算出ImageItem的高。
     *
     * @param iw 图片宽
     * @param ih 图片高
     * @return ImageItem的高，计算失败时为200
     */
    private int computeItemHeight(int iw, int ih) {
        // The photo height is scaled to itemWidth: a 1000 x 800 photo at width 495 gives 495 * 800
        // / 1000 = 396. A zero width throws ArithmeticException, which is caught, so the 200
        // default is returned.
        int result = 200;
        try {
            result = itemWidth * ih / iw;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the add dialog open only closes it and skips the superclass; other keys, and
        // back with no dialog, go to the superclass.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && moreDialogLayout.getVisibility() == View.VISIBLE) {
            moreDialogLayout.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 更新相应的收藏记录
     *
     * @param count
     * @param id
     */
    private void updateFavoriteCount(final long count, final long id) {
        // Runs on the UI thread because it changes adapter data and notifies the lists. It updates
        // the count in imageViews and then in both columns, where the favorited flag is flipped as
        // well.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = imageViews.size();

                for (int i = 0; i < size; i++) {
                    if (imageViews.get(i).getId().longValue() == id) {
                        imageViews.get(i).setFavoriteCount(count);
                    }
                }

                leftAdapter.updateFavorite(id, count);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.updateFavorite(id, count);
                rightAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 点赞的接收广播
     */
    class FavoriteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so such a broadcast sets count 0 on any image whose id
            // is 0.
            long id = intent.getLongExtra("ITEMID", 0);
            long count = intent.getLongExtra("FAVORITECOUNT", 0);

            updateFavoriteCount(count, id);
        }

    }

    /**
     * destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is created with the field and registered in onCreate, so it is unregistered
        // here.
        if (favoriteReceiver != null) {
            unregisterReceiver(favoriteReceiver);
        }
    }

    private View.OnClickListener hotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hot tab: highlights it and loads the first hot page through message 1.
            selectTab(0);
            mHandler.sendEmptyMessage(1);
        }
    };

    private View.OnClickListener classifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Selecting tab 2 is what starts the category request.
            selectTab(2);
            mHandler.sendEmptyMessage(4);
        }
    };

    private View.OnClickListener latestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Latest tab: highlights it and loads the first latest page through message 2.
            selectTab(1);
            mHandler.sendEmptyMessage(2);
        }
    };

    /**
     * 初始化和响应点击事件
     *
     * @param tab
     */
    private void selectTab(int tab) {
        // Resets all six buttons to unselected with the default text color, then highlights both
        // copies of the chosen tab.
        hotTextButton.setSelected(false);
        hotTextButton2.setSelected(false);
        newTextButton.setSelected(false);
        newTextButton2.setSelected(false);
        classifyTextButton.setSelected(false);
        classifyTextButton2.setSelected(false);

        hotTextButton.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c848484));
        hotTextButton2.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c848484));
        newTextButton.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c848484));
        newTextButton2.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c848484));
        classifyTextButton.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c848484));
        classifyTextButton2.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c848484));
        // Tabs 0 and 1 show the two columns and the add button at once; tab 2 only hides the add
        // button here and swaps the lists for the grid when the categories arrive in onViewTypes.
        switch (tab) {
            case 0:
                hotTextButton.setSelected(true);
                hotTextButton2.setSelected(true);
                hotTextButton.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c37a7f6));
                hotTextButton2.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c37a7f6));
                leftListView.setVisibility(View.VISIBLE);
                rightListView.setVisibility(View.VISIBLE);
                classifyGridView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                newTextButton.setSelected(true);
                newTextButton2.setSelected(true);
                newTextButton.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c37a7f6));
                newTextButton2.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c37a7f6));
                leftListView.setVisibility(View.VISIBLE);
                rightListView.setVisibility(View.VISIBLE);
                classifyGridView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                classifyTextButton.setSelected(true);
                classifyTextButton2.setSelected(true);
                classifyTextButton.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c37a7f6));
                classifyTextButton2.setTextColor(getResources().getColor(org.apache.cordova.exampleFudan.R.color.c37a7f6));
                //读取分类数据
                loadViewTypes();
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                addButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * load all types
     */
    private void loadViewTypes() {
        asyncService.getViewType(new AsyncCallback() {
            @Override
            public void onComplete(Object o) {
                onViewTypes((List<TImageViewType>) o);
            }

            @Override
            public void onError(Exception e) {
                // On error only ErrorHandler reports it; the lists or grid stay as they were.
                ErrorHandler.handle(getApplicationContext(), e);
            }

            /**
             * show types
             * @param viewTypeList
             */
            public void onViewTypes(List<TImageViewType> viewTypeList) {
                // Builds a new adapter on each load, then hides the columns and shows the grid,
                // whose size comes from createClassifyLayoutParams and so needs classifyAdapter to
                // be set first.
                classifyAdapter = new ClassifyAdapter(CampusSceneryShowMoreActivity.this, viewTypeList);
                classifyGridView.setAdapter(classifyAdapter);
                leftListView.setVisibility(View.GONE);
                rightListView.setVisibility(View.GONE);
                classifyGridView.setVisibility(View.VISIBLE);
                classifyGridView.setLayoutParams(createClassifyLayoutParams());
            }
        });
    }

    /**
     * Created with the activity, so its messages are handled on that thread. Message 0 re-lays out
     * the lists, 1 and 2 load the first hot or latest page, and 3 shows topLayout once the view is
     * scrolled to the top.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    update();
                    break;
                case 1: //load hot
                    listType = TImageViewListType.HOT;
                    loadPage(0l);
                    break;
                case 2://load latest image list
                    listType = TImageViewListType.LATEST;
                    loadPage(0l);
                    break;
                case 3:
                    if (scrollView.getScrollY() == 0) {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    listType = TImageViewListType.LATEST;
                    loadPage(0l);
                    break;
            }
        }
    };

    private String getImageUrl(long imageId) {
        // Builds the full image URL from an image id through BusUtil; getView and the category
        // fallback both use it.
        return BusUtil.getImageUrl(imageId);
    }


    private void scrollToTop() {
        // Posted to the scroll view so the scroll runs after layout from new adapters or params is
        // applied.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }


    /**
     * classify adapter
     */

    class ClassifyAdapter extends BaseAdapter {
        /**
         * Only types with a positive count, in the order the server returned them.
         */
        List<TImageViewType> viewTypes = new ArrayList<TImageViewType>();
        Context mContext;

        /**
         * Each grid cell is a square half the screen wide; itemStride adds one list margin and is
         * used as the row height in createClassifyLayoutParams.
         */
        int columnWidth = getScreenSize()[0] / 2;
        public int itemStride = columnWidth + getResources().getDimensionPixelSize(org.apache.cordova.exampleFudan.R.dimen.campus_scenery_more_list_margin);

        public ClassifyAdapter(Context context, List<TImageViewType> viewTypeList) {

            //将图片数量为0或者null的category过滤掉
            if (viewTypeList != null) {
                for (TImageViewType type : viewTypeList) {
                    if (type.getCount() != null && type.getCount() > 0) {
                        viewTypes.add(type);
                    }
                }
            }
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return viewTypes != null ? viewTypes.size() : 0;
        }

        public TImageViewType getViewType(int position) {
            return viewTypes != null ? viewTypes.get(position) : null;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ClassifyViewHolder holder;
            if (convertView == null) {
                holder = new ClassifyViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(org.apache.cordova.exampleFudan.R.layout.campus_scenery_classify_item, null);

                holder.name = convertView.findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_classify_name);
                holder.image = convertView.findViewById(org.apache.cordova.exampleFudan.R.id.campus_scenery_classify_img);

                convertView.setTag(holder);
            } else {
                holder = (ClassifyViewHolder) convertView.getTag();
            }
            try {
                // The type's image URL field is parsed as an image id for a thumbnail; if it is
                // not a number, the exception leads to the image for getImageUrl(0) instead.
                long imageId = Long.parseLong(viewTypes.get(i).getImageUrl());
                ImageLoader.getInstance().displayImage(BusUtil.getThumbnailUrl(imageId), holder.image, imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
                ImageLoader.getInstance().displayImage(getImageUrl(0), holder.image, imageOptions);
            }
            holder.name.setText(viewTypes.get(i).getName());

            // Square image with columnWidth on both sides.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
            holder.image.setLayoutParams(params);
            return convertView;
        }

    }

    /**
     * Holds a category cell's image and name, stored on the row view with setTag.
     */
    class ClassifyViewHolder {
        ImageView image;
        TextView name;
    }

}
