/*
 * Shows the home news screen: a pager with one list page per chosen category, and a drag-sortable
 * channel list built from the chosen and the other categories. Loading runs through view-model
 * events that onLiveDataChanged handles by number: a tab index of 1 loads the user's stored
 * choice, which is then either reconciled against the server's full category list or, when empty,
 * replaced by the first 20 server categories with the next 20 as other categories. The routes that
 * finish fill myCategories and otherCategories through their setters and then rebuild the pager
 * and channel list from those fields. The setters must run before initViewPager and
 * initChannelList, since both builders only read the fields.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import app.log.AppLogger;
import app.util.DensityUtil;

import app.base.BaseApplication;
import app.lib.net.callback.RequestFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager.widget.ViewPager;

import app.callback2.HomeNewsCategoryFallbackCallback;
import app.callback2.HomeNewsCategoryRetryCallback;
import app.support.DoubleClickListener;
import app.util2.AppUtils;

import module.shared.app.kit.ui.task.PagerSwitchTask;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.HomeNewsThemeActivity;
import com.zenraren.cms.hnsrst.base.BaseFragment;
import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsBinding;
import com.zenraren.cms.hnsrst.homenews.adapter.ChannelListAdapter;
import com.zenraren.cms.hnsrst.homenews.adapter.ChannelPagerAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.ChannelList;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsCategory;
import com.zenraren.cms.hnsrst.homenews.bean.UserHomeNewsCategory;
import com.zenraren.cms.hnsrst.homenews.utils.DragFlowLayoutManager;
import com.zenraren.cms.hnsrst.homenews.utils.RecyclerItemTouchHelperCallback;
import com.zenraren.cms.hnsrst.model.HomeNewsModel;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class HomeNewsFragment extends BaseFragment {
    /**
     * Page fragments and their tab titles are parallel lists, filled together in initViewPager, so
     * index i in one matches index i in the other.
     */
    public List<Fragment> pageFragments;
    public List<String> pageTitles;
    /**
     * The categories shown as pages; onPageSelected reads myCategories.get(position), so this list
     * must stay aligned with pageFragments and is only safe to change when the pager is rebuilt
     * right after.
     */
    public List<HomeNewsCategory> myCategories;
    public List<HomeNewsCategory> otherCategories;
    public List<ChannelList> myChannels;
    public List<ChannelList> otherChannels;
    /**
     * Kept from the tag 1 event because the tag 2 reconciliation parses its stored JSON again.
     */
    public UserHomeNewsCategory userCategory;
    /**
     * Page the pager returns to after a theme page opens its activity; it starts at 0 and changes
     * on plain page selections or when initViewPager finds a particular category.
     */
    public int currentPosition;
    /**
     * The value -1 means nothing is pending; any other value is one more than the page to return
     * to, so a value of 3 sends the pager to page 2.
     */
    public int pendingPosition = -1;

    @Override
    public int getSceneTag() {
        return 198378;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_news;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new HomeNewsViewModel(BaseApplication.instance, new HomeNewsModel());
    }

    @Override
    public void initView() {
        ((HomeNewsViewModel) viewModel).setRightIcon(R.drawable.ic_search_white);
        ((HomeNewsViewModel) viewModel).setMenuVisible(View.VISIBLE);
        ((HomeNewsViewModel) viewModel).setBarVisibility(View.VISIBLE);
        // findViewById returns null when the inflated layout has no view with this id, so the
        // search label is only set when the icon exists.
        ImageView ivBarMenu = getView().findViewById(R.id.iv_bar_menu);
        if (ivBarMenu != null) {
            ivBarMenu.setContentDescription("搜索");
        }
        ((FragmentHomeNewsBinding) binding).titleBar.ivBarTitle.setOnTouchListener(new DoubleClickListener() {
            @Override
            public boolean onDoubleClick(View v) {
                // The cast and the lookup sit in a try block, so a double tap before pageFragments
                // is built, or on a page of another type, only prints a stack trace.
                try {
                    HomeNewsListFragment fragment = (HomeNewsListFragment) pageFragments.get(((FragmentHomeNewsBinding) binding).viewPager.getCurrentItem());
                    fragment.scrollToTop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Gives the tab strip a 2 dp bottom margin and zeroes the other sides, including the start
        // and end margins used in right-to-left layouts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((FragmentHomeNewsBinding) binding).tabLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(activity, 2f));
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        ((FragmentHomeNewsBinding) binding).tabLayout.setLayoutParams(layoutParams);
        ((FragmentHomeNewsBinding) binding).ivBackground.setVisibility(View.GONE);

        ((HomeNewsViewModel) viewModel).userCategoryEvent.observe(this, new AfObserver(1, this));
        ((HomeNewsViewModel) viewModel).allCategoriesEvent.observe(this, new AfObserver(2, this));
        ((HomeNewsViewModel) viewModel).tabIndexEvent.observe(this, new AfObserver(3, this));
        ((HomeNewsViewModel) viewModel).subCategoriesEvent.observe(this, new AfObserver(4, this));
        ((HomeNewsViewModel) viewModel).selectedCategoriesEvent.observe(this, new AfObserver(5, this));

        // Each observer gets a number from 1 to 5, the same numbers onLiveDataChanged branches on:
        // 1 user categories, 2 all categories, 3 tab index, 4 subscribed categories, 5 other
        // categories.
        myCategories = new ArrayList<>();
        otherCategories = new ArrayList<>();
        myChannels = new ArrayList<>();
        otherChannels = new ArrayList<>();
    }


    @Override
    public void initData() {
        ((HomeNewsViewModel) viewModel).loadCategories();
    }

    @Override
    public void onLiveDataChanged(int tag, Object obj) {
        // Tag 1 holds the user's stored category choice; a null object, an empty string or the
        // JSON text "[]" all count as no choice.
        if (tag == 1) {//用户自定义栏目
            userCategory = (UserHomeNewsCategory) obj;
            if (userCategory == null || TextUtils.isEmpty(userCategory.getMyTabs()) || TextUtils.equals(userCategory.getMyTabs(), "[]")) {
                //请求前20个栏目作为“我的栏目”
                HomeNewsViewModel homeNewsViewModel = (HomeNewsViewModel) viewModel;
                // With no stored choice, the first 20 visible categories (offset 0, limit 20) are
                // requested; the callback is given subCategoriesEvent, the event observed under
                // tag 4.
                HomeNewsModel model = homeNewsViewModel.getModel();
                SingleLiveEvent<List<HomeNewsCategory>> event = homeNewsViewModel.subCategoriesEvent;
                // The request is built only when the model has a view model, and it is tagged with
                // that view model's requestTag.
                if (model.viewModel != null) {
                    HashMap params = new HashMap<>(16);
                    params.put("appshow", "1");
                    params.put("offset", "0");
                    params.put("limit", "20");
                    ((PostRequest) RequestFactory.post("https://news-portal.example/getCatalogJSONArray.do", params)
                            .tag(((BaseViewModel) model.viewModel).requestTag))
                            .execute(new HomeNewsCategoryFallbackCallback(model, model.viewModel, "新闻分类——我的", event));
                }
            } else {
                // A stored choice is parsed back into both lists before all categories are loaded,
                // which lets the tag 2 branch below take its reconciliation path.
                setMyCategories(JSON.parseArray(userCategory.getMyTabs(), HomeNewsCategory.class));
                setOtherCategories(JSON.parseArray(userCategory.getOtherTabs(), HomeNewsCategory.class));
                ((HomeNewsViewModel) viewModel).loadCategories();
            }
        } else if (tag == 2) {//全部栏目
            // Tag 2 holds the server's full category list; reconciliation only runs when the user
            // already has chosen categories.
            List<HomeNewsCategory> list = (List<HomeNewsCategory>) obj;
            if (myCategories != null && myCategories.size() > 0) {
                if (list != null && list.size() > 0) {//有全部栏目数据
                    AppLogger.log(3, "栏目对比——全部栏目", JSON.toJSONString(list));
                    //对比全部栏目，找出服务器新增的栏目
                    List<HomeNewsCategory> result = new ArrayList<>();
                    // userCategory is read again here, so this path expects the tag 1 event to
                    // have delivered a non-null value before.
                    List<HomeNewsCategory> myTabs = JSON.parseArray(userCategory.getMyTabs(), HomeNewsCategory.class);
                    myTabs = myTabs == null ? new ArrayList<>() : myTabs;
                    AppLogger.log(3, "栏目对比——我的栏目", JSON.toJSONString(myTabs));
                    // First pass: server categories missing from myTabs go to result, and matching
                    // entries take the server's name and appshow, so renamed categories reach
                    // setMyCategories below. With list [A,B,C,D] and myTabs [A,X], result is
                    // [B,C,D].
                    for (int i = 0; i < list.size(); i++) {
                        HomeNewsCategory category = list.get(i);
                        boolean has = false;
                        if (myTabs.size() > 0) {
                            for (int j = 0; j < myTabs.size(); j++) {
                                HomeNewsCategory homeNewsCategory = myTabs.get(j);
                                if (TextUtils.equals(category.getCacid(), homeNewsCategory.getCacid())) {
                                    if (!TextUtils.equals(category.getCacname(), homeNewsCategory.getCacname())) {
                                        homeNewsCategory.setCacname(category.getCacname());
                                    }
                                    if (!TextUtils.equals(category.getAppshow(), homeNewsCategory.getAppshow())) {
                                        homeNewsCategory.setAppshow(category.getAppshow());
                                    }
                                    has = true;
                                    break;
                                }
                            }
                        }
                        if (!has) {
                            result.add(category);
                        }
                    }
                    AppLogger.log(3, "栏目对比——多出的栏目", JSON.toJSONString(result));
                    List<HomeNewsCategory> result2 = new ArrayList<>();
                    // Second pass does the same against otherTabs; continuing the example with
                    // otherTabs [B], B is refreshed and result2 is [C,D], so only categories new
                    // to both lists remain. Duplicate cacids within list are not merged.
                    List<HomeNewsCategory> otherTabs = JSON.parseArray(userCategory.getOtherTabs(), HomeNewsCategory.class);
                    otherTabs = otherTabs == null ? new ArrayList<>() : otherTabs;
                    AppLogger.log(3, "栏目对比——其他栏目", JSON.toJSONString(otherTabs));
                    if (result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            HomeNewsCategory category = result.get(i);
                            boolean has = false;
                            if (otherTabs.size() > 0) {
                                for (int j = 0; j < otherTabs.size(); j++) {
                                    HomeNewsCategory homeNewsCategory = otherTabs.get(j);
                                    if (TextUtils.equals(category.getCacid(), homeNewsCategory.getCacid())) {
                                        if (!TextUtils.equals(category.getCacname(), homeNewsCategory.getCacname())) {
                                            homeNewsCategory.setCacname(category.getCacname());
                                        }
                                        if (!TextUtils.equals(category.getAppshow(), homeNewsCategory.getAppshow())) {
                                            homeNewsCategory.setAppshow(category.getAppshow());
                                        }
                                        has = true;
                                        break;
                                    }
                                }
                            }
                            if (!has) {
                                result2.add(category);
                            }
                        }
                    }
                    AppLogger.log(3, "栏目对比——新增栏目", JSON.toJSONString(result2));
                    //将服务器新增的栏目添加到“其他栏目”中
                    if (result2.size() > 0) {
                        for (int j = 0; j < result2.size(); j++) {
                            HomeNewsCategory homeNewsCategory = result2.get(j);
                            if (!TextUtils.isEmpty(homeNewsCategory.getCacid())) {
                                otherTabs.add(homeNewsCategory);
                            }
                        }
                    }
                    AppLogger.log(3, "栏目对比——其他栏目——新增栏目", JSON.toJSONString(otherTabs));
                    //将不存在的栏目从自定义栏目中移除
                    if (!containsCacid(myTabs, "ff8080815c7cc895015c854d42101739") && !containsCacid(otherTabs, "ff8080815c7cc895015c854d42101739")) {
                        myTabs.add(new HomeNewsCategory("ff8080815c7cc895015c854d42101739", "脱贫攻坚", "1"));
                    }
                    AppLogger.log(3, "栏目对比——我的栏目——删除前", JSON.toJSONString(myTabs));
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // scanning myTabs; in the example X is dropped, leaving [A].
                    Iterator<HomeNewsCategory> iterator = myTabs.iterator();
                    while (iterator.hasNext()) {
                        HomeNewsCategory myTab = iterator.next();
                        boolean has = false;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getCacid(), myTab.getCacid())) {
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            iterator.remove();
                        }
                    }

                    AppLogger.log(3, "栏目对比——我的栏目——删除后", JSON.toJSONString(myTabs));

                    // The same fixed category is appended here when neither list has it, and pruned
                    // by the same rule.
                    if (!containsCacid(myTabs, "ff8080815c7cc895015c854d42101739") && !containsCacid(otherTabs, "ff8080815c7cc895015c854d42101739")) {
                        otherTabs.add(new HomeNewsCategory("ff8080815c7cc895015c854d42101739", "脱贫攻坚", "1"));
                    }
                    AppLogger.log(3, "栏目对比——其他栏目——删除前", JSON.toJSONString(otherTabs));
                    // Same pruning for otherTabs, so both lists end up holding only cacids the
                    // server still returns.
                    Iterator<HomeNewsCategory> iterator2 = otherTabs.iterator();
                    while (iterator2.hasNext()) {
                        HomeNewsCategory myTab = iterator2.next();
                        boolean has = false;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getCacid(), myTab.getCacid())) {
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            iterator2.remove();
                        }
                    }

                    AppLogger.log(3, "栏目对比——其他栏目——删除后", JSON.toJSONString(otherTabs));
                    //将处理后的新闻栏目用于生成双TAB数据
                    setMyCategories(myTabs);
                    setOtherCategories(otherTabs);
                    saveChannelTabs();
                    //初始化双TAB数据
                    initViewPager();
                    initChannelList();
                } else {//没有全部栏目数据
                    setMyCategories(JSON.parseArray(userCategory.getMyTabs(), HomeNewsCategory.class));
                    setOtherCategories(JSON.parseArray(userCategory.getOtherTabs(), HomeNewsCategory.class));
                    initViewPager();
                    initChannelList();
                }
            } else {
                // No chosen categories yet: a non-null server list is used directly, and a null
                // list leaves the screen untouched.
                if (list != null) {
                    if (list.size() > Integer.MAX_VALUE) {
                        List<HomeNewsCategory> myTabs = new ArrayList<>();
                        List<HomeNewsCategory> otherTabs = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            HomeNewsCategory homeNewsCategory = list.get(i);
                            if (i < Integer.MAX_VALUE) {
                                myTabs.add(homeNewsCategory);
                            } else {
                                otherTabs.add(homeNewsCategory);
                            }
                        }
                        setMyCategories(myTabs);
                        setOtherCategories(otherTabs);
                    } else {
                        // The whole server list becomes the chosen categories, and the other
                        // categories are cleared.
                        setMyCategories(list);
                        setOtherCategories(null);
                    }
                    saveChannelTabs();
                    initViewPager();
                    initChannelList();
                }
            }
        } else if (tag == 3) {
            // Only a value of 1 starts loading the user's categories, keyed by the device id, and
            // clears the loading flag.
            if ((int) obj == 1) {
                ((HomeNewsViewModel) viewModel).loadUserCategories(AppUtils.getDeviceId());
                ((HomeNewsViewModel) viewModel).loading.set(false);
            }
        } else if (tag == 4) {//订阅的栏目
            // Tag 4 holds the first page of subscribed categories; entries with an empty cacid are
            // dropped by the setter.
            setMyCategories((List<HomeNewsCategory>) obj);
            if (myCategories != null && myCategories.size() > 0) {//有订阅的栏目，再请求其他栏目
                HomeNewsViewModel homeNewsViewModel = (HomeNewsViewModel) viewModel;
                HomeNewsModel model = homeNewsViewModel.getModel();
                // The next 20 categories (offset 20, limit 20) are requested as other categories;
                // the callback gets selectedCategoriesEvent, the event observed under tag 5.
                SingleLiveEvent<List<HomeNewsCategory>> event = homeNewsViewModel.selectedCategoriesEvent;
                if (model.viewModel != null) {
                    HashMap params = new HashMap<>(16);
                    params.put("appshow", "1");
                    params.put("offset", "20");
                    params.put("limit", "20");
                    ((PostRequest) RequestFactory.post("https://news-portal.example/getCatalogJSONArray.do", params)
                            .tag(((BaseViewModel) model.viewModel).requestTag))
                            .execute(new HomeNewsCategoryRetryCallback(model, model.viewModel, "新闻分类——其他", event));
                }
            } else {
                ((HomeNewsViewModel) viewModel).loadCategories();
            }
        } else if (tag == 5) {//其他栏目
            // Tag 5 ends the no-stored-choice route: the other categories are set and both views
            // are built.
            setOtherCategories((List<HomeNewsCategory>) obj);
            saveChannelTabs();
            initViewPager();
            initChannelList();
        }
    }

    /**
     * Linear scan by cacid; TextUtils.equals treats two nulls as equal, so a null cacid matches an
     * entry whose cacid is null.
     */
    private static boolean containsCacid(List<HomeNewsCategory> tabs, String cacid) {
        for (HomeNewsCategory tab : tabs) {
            if (TextUtils.equals(tab.getCacid(), cacid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the contents in place rather than the list object, copying only entries with a
     * non-empty cacid; null or empty input leaves the list empty. Passing myCategories itself
     * would empty it, since it is cleared before the copy.
     */
    public final void setMyCategories(List<HomeNewsCategory> list) {
        if (myCategories == null) {
            myCategories = new ArrayList<>();
        }
        myCategories.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HomeNewsCategory category = list.get(i);
                if (!TextUtils.isEmpty(category.getCacid())) {
                    myCategories.add(category);
                }
            }
        }
    }

    /**
     * Same rule as setMyCategories for the other categories: the list is cleared in place,
     * refilled with entries that have a non-empty cacid, and left empty on null input.
     */
    public final void setOtherCategories(List<HomeNewsCategory> list) {
        if (otherCategories == null) {
            otherCategories = new ArrayList<>();
        }
        otherCategories.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HomeNewsCategory category = list.get(i);
                if (!TextUtils.isEmpty(category.getCacid())) {
                    otherCategories.add(category);
                }
            }
        }
    }

    /**
     * 初始化双TAB数据
     */
    public final void initViewPager() {
        // Nothing is rebuilt when there are no chosen categories, so the previous pages stay in
        // place.
        if (myCategories != null && myCategories.size() > 0) {
            if (pageFragments == null) {
                pageFragments = new ArrayList<>();
            }
            pageFragments.clear();
            if (pageTitles == null) {
                pageTitles = new ArrayList<>();
            }
            pageTitles.clear();
            for (int i = 0; i < myCategories.size(); i++) {
                HomeNewsCategory category = myCategories.get(i);
                Fragment fragment = new HomeNewsListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("cacid", category.getCacid());
                // Only the first page is told to show a banner.
                bundle.putBoolean("showBanner", i == 0);
                fragment.setArguments(bundle);
                pageFragments.add(fragment);
                pageTitles.add(category.getCacname());
                // If this category appears, currentPosition becomes its index, and a later match
                // wins; otherwise the previous value is kept.
                if ("4aef140825e3728f01261bdbf06e012f".equals(category.getCacid())) {
                    currentPosition = i;
                }
            }
            ((FragmentHomeNewsBinding) binding).viewPager.clearOnPageChangeListeners();
            ((FragmentHomeNewsBinding) binding).viewPager.setAdapter(new ChannelPagerAdapter(childFragmentManager, pageFragments, pageTitles));
            ((FragmentHomeNewsBinding) binding).tabLayout.setupWithViewPager(((FragmentHomeNewsBinding) binding).viewPager);
            ((FragmentHomeNewsBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages whose category has appshow "1" open the theme activity and do not
                    // update currentPosition; other pages just record their position.
                    HomeNewsCategory category = myCategories.get(position);
                    if (TextUtils.equals(category.getAppshow(), "1")) {
                        BaseViewModel homeNewsViewModel = (HomeNewsViewModel) viewModel;
                        String cacid = category.getCacid();
                        String cacname = category.getCacname();
                        Objects.requireNonNull(homeNewsViewModel);
                        Bundle bundle = new Bundle();
                        bundle.putString("themeId", cacid);
                        bundle.putString("themeName", cacname);
                        homeNewsViewModel.postStartActivity(HomeNewsThemeActivity.class, bundle);
                        ((FragmentHomeNewsBinding) binding).viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A pending position overrides the return target once and is then
                                // reset to -1.
                                if (pendingPosition != -1) {
                                    currentPosition = pendingPosition - 1;
                                    pendingPosition = -1;
                                }
                                ((FragmentHomeNewsBinding) binding).viewPager.setCurrentItem(currentPosition);
                            }
                        }, 300L);
                    } else {
                        currentPosition = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            ((FragmentHomeNewsBinding) binding).viewPager.postDelayed(new PagerSwitchTask(this), 100L);
        }
    }

    /**
     * Rebuilds both channel lists from the category fields each time; the entries are new
     * ChannelList objects, not the categories themselves.
     */
    public final void initChannelList() {
        if (myChannels == null) {
            myChannels = new ArrayList<>();
        }
        myChannels.clear();
        if (myCategories != null && myCategories.size() > 0) {
            for (int i = 0; i < myCategories.size(); i++) {
                HomeNewsCategory category = myCategories.get(i);
                myChannels.add(new ChannelList(category.getCacid(), category.getCacname(), category.getAppshow()));
            }
        }
        if (otherChannels == null) {
            otherChannels = new ArrayList<>();
        }
        otherChannels.clear();
        if (otherCategories != null && otherCategories.size() > 0) {
            for (int i = 0; i < otherCategories.size(); i++) {
                HomeNewsCategory category = otherCategories.get(i);
                otherChannels.add(new ChannelList(category.getCacid(), category.getCacname(), category.getAppshow()));
            }
        }

        // A new touch helper and adapter are created on every call and attached to the same
        // RecyclerView.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new RecyclerItemTouchHelperCallback(1));
        itemTouchHelper.attachToRecyclerView(((FragmentHomeNewsBinding) binding).recyclerView);
        ChannelListAdapter adapter = new ChannelListAdapter(myChannels, otherChannels, 1);
        // The adapter's move listener keeps both the fragment and the touch helper.
        adapter.itemMoveListener = new ChannelEditListener(this, itemTouchHelper);
        ((FragmentHomeNewsBinding) binding).recyclerView.setAdapter(adapter);
        ((FragmentHomeNewsBinding) binding).recyclerView.setLayoutManager(new DragFlowLayoutManager());
    }

    /**
     * 记录当前的频道数据
     */
    public final void saveChannelTabs() {
        // Only categories with a non-empty cacid are turned into channel entries, and both lists
        // are logged as JSON.
        List<ChannelList> myTabs = new ArrayList<>();
        if (myCategories != null && myCategories.size() > 0) {
            for (int i = 0; i < myCategories.size(); i++) {
                HomeNewsCategory category = myCategories.get(i);
                if (!TextUtils.isEmpty(category.getCacid())) {
                    myTabs.add(new ChannelList(category.getCacid(), category.getCacname(), category.getAppshow()));
                }
            }
        }
        List<ChannelList> otherTabs = new ArrayList<>();
        if (otherCategories != null && otherCategories.size() > 0) {
            for (int i = 0; i < otherCategories.size(); i++) {
                HomeNewsCategory category = otherCategories.get(i);
                if (!TextUtils.isEmpty(category.getCacid())) {
                    otherTabs.add(new ChannelList(category.getCacid(), category.getCacname(), category.getAppshow()));
                }
            }
        }
        AppLogger.log(3, "频道管理-我的频道", JSON.toJSONString(myTabs));
        AppLogger.log(3, "频道管理-其他频道", JSON.toJSONString(otherTabs));
        HomeNewsViewModel homeNewsViewModel = (HomeNewsViewModel) viewModel;
        AppUtils.getDeviceId();
        Objects.requireNonNull(homeNewsViewModel);
    }

    /**
     * The channel list's move listener: the drag helper that long presses start and the fragment
     * whose pages the sort button updates.
     */
    public static final class ChannelEditListener implements ChannelListAdapter.ItemMoveListener {
        /**
         * Both references are final and set once in the constructor.
         */
        public final HomeNewsFragment fragment;
        public final ItemTouchHelper touchHelper;

        public ChannelEditListener(HomeNewsFragment fragment, ItemTouchHelper touchHelper) {
            this.fragment = fragment;
            this.touchHelper = touchHelper;
        }
    }
}
