/*
 * Keyword search over points of interest on top of PoiDataListFragment's paged list. It adds a
 * search bar above the list and sends no request until a keyword is entered; after that it pages
 * through results through the query that getUrl builds. A search from the button or from the
 * keyboard's search key stores the trimmed keyword, gives it to the adapter and then calls a with
 * the refresh layout.
 */
package com.zenraren.cms.hnsrst.fragment;

import app.toast.ToastUtils;
import app.keyboard.KeyboardUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.support.DoubleClickListener;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapter.PoiDataListAdapter;

import java.util.Map;

public class SearchPoiDataListFragment extends PoiDataListFragment implements
        View.OnClickListener, TextView.OnEditorActionListener {

    public View searchView;
    public EditText searchEdit;
    public TextView searchButton;
    /**
     * Empty until the first successful search, which keeps initData from requesting.
     */
    public String keyword = "";

    @Override
    public boolean isNotFeedBackList() {
        return false;
    }

    @Override
    public Map<String, String> getRequestParams() {
        return null;
    }

    @Override
    public String getUrl() {
        // The keyword is percent-encoded and the page number goes out as offset; for example,
        // keyword "park road" on page 2 gives addressName=park%20road&offset=2&limit=20.
        return "https://api.example:9190/front/amap/poimapinfo/getPoiMapList" + "?addressName=" + Uri.encode(keyword) +
                "&offset=" + pageIndex + "&limit=" + 20;
    }

    @Override
    public void initData() {
        // With no keyword, it only ends the pending spinner: the refresh one on page 1, the
        // load-more one on later pages.
        if (TextUtils.isEmpty(keyword)) {
            if (pageIndex == 1) {
                finishRefresh();
            } else {
                finishLoadMore();
            }
        } else {
            super.initData();
        }
    }

    @Override
    public void onContentReady() {
        // Removes a search bar left from an earlier call, so repeated calls do not stack headers.
        if (searchView != null) {
            ((FragmentPullToRefreshBaseBinding) binding).innerLayout.removeView(searchView);
            searchView = null;
        }
        searchView = View.inflate(activity, R.layout.fragment_search_poi_data_list_top, null);
        searchView.findViewById(R.id.iv_bar_title).setOnTouchListener(new DoubleClickListener() {
            @Override
            public boolean onDoubleClick(View v) {
                scrollToTop();
                return true;
            }
        });
        searchEdit = searchView.findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(this);
        searchButton = searchView.findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        ((FragmentPullToRefreshBaseBinding) binding).innerLayout.addView(searchView);
        // Waits 300 ms so the field is attached before the keyboard is requested; both helper and
        // system calls ask for it.
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(searchEdit);
                InputMethodManager inputMethodManager = (InputMethodManager)
                        searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchEdit, 0);
            }
        }, 300);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            // Trimming means input of only spaces counts as empty and gets the prompt toast.
            keyword = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show(activity, "请输入关键词", false);
            } else {
                KeyboardUtils.hideKeyboard(activity);
                ((PoiDataListAdapter) adapter).keyword = keyword;
                a(((FragmentPullToRefreshBaseBinding) binding).refreshLayout);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int viewID = textView.getId();
        // The keyboard's search key takes the same path as tapping the button; other actions
        // return false so default handling proceeds.
        if (viewID == R.id.et_search && actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick(searchButton);
            return true;
        }
        return false;
    }

    @Override
    public int getSceneTag() {
        return 198384;
    }
}
