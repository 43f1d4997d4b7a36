/*
 * Opens a theme news article in PolicyStatuteActivity on tap. It posts the start request through
 * the adapter's HomeNewsThemeViewModel and puts the target url in a Bundle.
 */
package app.adapter.click;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;
import com.zenraren.cms.hnsrst.homenews.adapter.ThemeNewsListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.ThemeNewsList;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel;

import app.text.PathJoiner;

public final class ThemeNewsClickListener implements View.OnClickListener {

    public final ThemeNewsListAdapter adapter;

    public final ThemeNewsList item;

    public ThemeNewsClickListener(ThemeNewsListAdapter adapter,ThemeNewsList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ThemeNewsListAdapter adapter = this.adapter;
        ThemeNewsList item = this.item;
        BaseViewModel vm = adapter.viewModel;
        if (vm != null && vm instanceof HomeNewsThemeViewModel) {
            HomeNewsThemeViewModel viewModel = (HomeNewsThemeViewModel) vm;
            String articleId = item.getCimid(), target = item.getArticleLink();
            // An empty article link falls back to the portal detail page, built by joining the
            // detail page prefix, the article id and an empty arthref parameter.
            if (TextUtils.isEmpty(target)) {
                target = PathJoiner.join("https://portal.example:9190/sitesources/app/articledetail.html?artId=", articleId, "&arthref=");
            }
            Bundle bundle = new Bundle();
            // isHome is set to true for every theme article, whichever url is used.
            bundle.putBoolean("isHome", true);
            bundle.putString("url", target);
            viewModel.postStartActivity(PolicyStatuteActivity.class, bundle);
        }
    }

}
