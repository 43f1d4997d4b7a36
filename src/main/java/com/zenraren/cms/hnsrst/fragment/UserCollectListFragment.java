/*
 * Shows the user's saved articles from the local database rather than the network. initData reads
 * every row of user_collect_list through a raw Room query, turns each row into a UserCollectList
 * and passes the list to onDataLoaded as a JSON string, which parseItems can read back.
 * onLiveDataChanged handles three view-model events under flags 1 to 3: toggling edit mode,
 * confirming one deletion, and opening an article's detail screen. EventBus ResultEntry posts add
 * (code 1) or remove (code 2) entries. Every change edits the shared items list and then resets
 * the adapter to it, and each removal also deletes the database row by cimid.
 */
package com.zenraren.cms.hnsrst.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.db.DatabaseProvider;
import app.db.dao.UserCollectDao;
import app.db.dao.UserCollectDaoImpl;
import app.usercollect.entity.UserCollect;
import app.dialog2.MaterialHintDialog;
import app.data.ResultEntry;

import app.base.BaseApplication;
import app.widget.dialog.OnConfirmListener;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afrefresh.divider.ListItemDecoration;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;
import cn.melvirio.afui.widget.layout.SwipeMenuDelLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.HomeNewsDetailsActivity;
import com.zenraren.cms.hnsrst.adapter.UserCollectListAdapter;
import com.zenraren.cms.hnsrst.base.BaseDataBindingRecyclerFragment;
import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.databinding.ItemUserCollectListBinding;
import com.zenraren.cms.hnsrst.model.UserCollectModel;
import com.zenraren.cms.hnsrst.viewmodel.UserCollectViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UserCollectListFragment extends BaseDataBindingRecyclerFragment<UserCollectList, ItemUserCollectListBinding> {

    /**
     * Zero serves as the status bar height and as the lower bound of the swipe-layout loop, and
     * DEFAULT_VALUE - 1 gives the -1 "not found" marker in updateCollectEvent.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public PullToRefreshViewModel createViewModel() {
        // initViewModel and onLiveDataChanged cast this object to UserCollectViewModel, so the
        // type created here must match those casts.
        return new UserCollectViewModel(BaseApplication.instance, new UserCollectModel());
    }

    @Override
    public List<UserCollectList> parseItems(String result) {
        // Expects a JSON array of objects, the same shape initData builds with JSON.toJSONString,
        // so UserCollectList fields must round-trip through fastjson.
        return JSON.parseArray(result, UserCollectList.class);
    }

    @Override
    public BaseQuickAdapter<UserCollectList, BaseDataBindingHolder<ItemUserCollectListBinding>> createAdapter() {
        // The adapter gets the same items list that the deletion and EventBus handlers edit, and
        // the view model whose events reach onLiveDataChanged.
        return new UserCollectListAdapter(items, variableId, viewModel);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {

        return new ListItemDecoration(activity);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns no request parameters and getUrl returns null, because this list is filled from
        // the local database in initData.
        return null;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        ((PullToRefreshViewModel) viewModel).initTitleBar(R.drawable.back,"我的收藏");
        ((PullToRefreshViewModel) viewModel).setStatusBarHeight(DEFAULT_VALUE);
        ((PullToRefreshViewModel) viewModel).setRightIcon(R.drawable.ic_collect_delete);
        // getView() is called without a check, so this must run after the fragment's view exists.
        // The menu image itself may be absent, hence the null check. Its description is kept in
        // step with the icon in onLiveDataChanged.
        ImageView rightImage = getView().findViewById(R.id.iv_bar_menu);
        if (rightImage != null) {
            rightImage.setContentDescription("删除");
        }

        // 编辑、删除、详情观察
        ((UserCollectViewModel) viewModel).refreshEvent.observe(this,
                new AfObserver(1, this));
        ((UserCollectViewModel) viewModel).collectPageEvent.observe(this,
                new AfObserver(2, this));
        ((UserCollectViewModel) viewModel).moreCollectEvent.observe(this,
                new AfObserver(3, this));
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getSceneTag() {
        // Fixed tag handed to the base class. It differs from UserNewsListFragment's 198381 and
        // UserInfoFragment's 199070.
        return 198380;
    }

    @Override
    public void initData() {
        // 从本地数据库加载数据
        UserCollectDaoImpl userCollectDao = (UserCollectDaoImpl) DatabaseProvider.provideUserCollectDao(activity);
        // The pooled query takes zero bind arguments and must be released in the finally block so
        // Room can reuse it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_collect_list", 0);
        // Queries the DAO's database directly rather than through a DAO method, so the column
        // names below must match the table's schema exactly.
        Cursor cursor = userCollectDao.database.query(query);
        List<UserCollect> userCollects;
        try {
            // getColumnIndexOrThrow throws if a column is missing. The finally block still closes
            // the cursor and releases the query, but initData then fails.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int cilinkTPIndex = cursor.getColumnIndexOrThrow("cilinkTP");
            int ciauthorIndex = cursor.getColumnIndexOrThrow("ciauthor");
            int cilinkIndex = cursor.getColumnIndexOrThrow("cilink");
            int cipicIndex = cursor.getColumnIndexOrThrow("cipic");
            int cisummaryIndex = cursor.getColumnIndexOrThrow("cisummary");
            int cimidIndex = cursor.getColumnIndexOrThrow("cimid");
            int cititleIndex = cursor.getColumnIndexOrThrow("cititle");
            int cisourceIndex = cursor.getColumnIndexOrThrow("cisource");
            int cimpubdateIndex = cursor.getColumnIndexOrThrow("cimpubdate");
            int cicreatetimeIndex = cursor.getColumnIndexOrThrow("cicreatetime");
            int civideoIndex = cursor.getColumnIndexOrThrow("civideo");
            int cicontentIndex = cursor.getColumnIndexOrThrow("cicontent");
            int picIndex = cursor.getColumnIndexOrThrow("pic");
            userCollects = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments must follow the order of UserCollect's constructor. The row id is not
                // a constructor argument, so it is set separately below.
                UserCollect userCollect = new UserCollect(cursor.getString(cilinkTPIndex),
                        cursor.getString(ciauthorIndex), cursor.getString(cilinkIndex),
                        cursor.getString(cipicIndex), cursor.getString(cisummaryIndex),
                        cursor.getString(cimidIndex), cursor.getString(cititleIndex),
                        cursor.getString(cisourceIndex), cursor.getString(cimpubdateIndex),
                        cursor.getString(cicreatetimeIndex), cursor.getString(civideoIndex),
                        cursor.getString(cicontentIndex), cursor.getString(picIndex));
                userCollect.collectId = cursor.getInt(idIndex);
                userCollects.add(userCollect);
            }
        } finally {
            // The cursor is closed before its query object goes back to the pool.
            cursor.close();
            query.release();
        }

        List<UserCollectList> userCollectLists = new ArrayList<>();
        for (int i = 0; i < userCollects.size(); i++) {
            UserCollect userCollect = userCollects.get(i);
            // collectId is not carried into UserCollectList, so later deletions find entries by
            // cimid instead.
            UserCollectList userCollectList = new UserCollectList(userCollect.linkType, userCollect.author,
                    userCollect.link, userCollect.picUrl, userCollect.summary,
                    userCollect.articleMid, userCollect.title, userCollect.source,
                    userCollect.pubDate, userCollect.createTime, userCollect.video,
                    userCollect.content, userCollect.thumbnail);
            // Inserting at index 0 reverses the read order. Rows read as A, B, C are shown as C,
            // B, A, which puts the last row the query returned at the top.
            userCollectLists.add(0, userCollectList);
        }
        // An empty table produces the string "[]", which parses to an empty list.
        onDataLoaded(JSON.toJSONString(userCollectLists));
    }

    @Override
    public void onLiveDataChanged(int flag, Object object) {
        // Flags match the AfObserver ids registered in initViewModel: 1 for refreshEvent, 2 for
        // collectPageEvent, 3 for moreCollectEvent.
        if (flag == 1) {
            // The payload must be an Integer or the cast throws. Only the value 1 has any effect.
            int editMode = (int) object;
            if (editMode == 1) {
                UserCollectListAdapter userCollectAdapter = (UserCollectListAdapter) adapter;
                if (userCollectAdapter.swipeMenuLayouts != null && userCollectAdapter.swipeMenuLayouts.size() > DEFAULT_VALUE) {
                    for (int i = DEFAULT_VALUE; i < userCollectAdapter.swipeMenuLayouts.size(); i++) {
                        SwipeMenuDelLayout swipeMenuLayout = userCollectAdapter.swipeMenuLayouts.get(i);
                        // 关闭当前展开的侧滑菜单
                        if (swipeMenuLayout == SwipeMenuDelLayout.openedLayout) {
                            ValueAnimator animator = swipeMenuLayout.animator;
                            if (animator != null && animator.isRunning()) {
                                // Cancelled first so a running animation cannot keep moving the
                                // row after it is reset.
                                swipeMenuLayout.animator.cancel();
                            }
                            SwipeMenuDelLayout.openedLayout.scrollTo(0, 0);
                            SwipeMenuDelLayout.openedLayout = null;
                        }
                    }
                }
                ((UserCollectViewModel) viewModel).isEmpty.set(!((UserCollectViewModel) viewModel).isEmpty.get());
                ((PullToRefreshViewModel) viewModel).setRightIcon(((UserCollectViewModel) viewModel).isEmpty.get() ?
                        R.drawable.ic_collect_back : R.drawable.ic_collect_delete);
                // isEmpty flips on each toggle and works as the edit-mode flag. True shows
                // ic_collect_back with the cancel description; false shows the delete icon and its
                // description.
                ImageView rightImage = getView().findViewById(R.id.iv_bar_menu);
                if (rightImage != null) {
                    rightImage.setContentDescription(((UserCollectViewModel) viewModel).isEmpty.get() ? "取消" : "删除");
                }
            }
        } else if (flag == 2) {
            UserCollectList collect = (UserCollectList) object;
            // The dialog cannot be dismissed by cancelling, so it closes only through its buttons,
            // and only confirming deletes.
            MaterialHintDialog dialog = new MaterialHintDialog(activity);
            dialog.setDialogCancelable(false);
            dialog.showMessage("确认删除该条记录？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // remove(Object) drops the first element equal to collect. The adapter is then
                    // reset to the same list and fully redrawn.
                    items.remove(collect);
                    adapter.setNewInstance(items);
                    adapter.notifyDataSetChanged();

                    // 删除数据库内数据
                    UserCollectDao userCollectDao = DatabaseProvider.provideUserCollectDao(activity);
                    // The database delete runs after the on-screen list changes and is keyed by
                    // the entry's cimid.
                    userCollectDao.deleteByCimid(collect.getCimid());
                }
            });
        } else if (flag == 3) {
            UserCollectList collect = (UserCollectList) object;
            // The detail screen receives only the summary and the cimid, under the extras
            // articleSummary and articleId.
            startActivity(new Intent(getContext(), HomeNewsDetailsActivity.class)
                    .putExtra("articleSummary", collect.getCisummary())
                    .putExtra("articleId", collect.getCimid()));
        }
    }

    @Subscribe
    public void updateCollectEvent(ResultEntry optionItem) {
        // Code 1 puts the parsed entry at the top, matching the newest-first order from initData.
        // This branch does not write to the database.
        if (optionItem.code == 1) {
            items.add(0, JSON.parseObject(optionItem.data, UserCollectList.class));
            adapter.setNewInstance(items);
            adapter.notifyDataSetChanged();
        } else if (optionItem.code == 2) {
            // Evaluates to -1, meaning no matching item has been found yet.
            int collectPos = DEFAULT_VALUE - 1;
            for (int i = 0; i < items.size(); i++) {
                // TextUtils.equals treats two nulls as equal, so a null message matches the first
                // item whose cimid is null. Only the first match is taken.
                if (TextUtils.equals(items.get(i).getCimid(), optionItem.message)) {
                    collectPos = i;
                    break;
                }
            }

            // When nothing matches, neither the list nor the database is touched.
            if (collectPos != -1) {
                items.remove(collectPos);
                adapter.setNewInstance(items);
                adapter.notifyDataSetChanged();
                // 删除数据库内数据
                UserCollectDao userCollectDao = DatabaseProvider.provideUserCollectDao(activity);
                userCollectDao.deleteByCimid(optionItem.message);
            }
        }
    }

}
