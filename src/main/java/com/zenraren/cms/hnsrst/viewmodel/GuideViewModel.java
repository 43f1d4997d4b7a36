/*
 * Builds the onboarding pager pages. createGuidePages inflates one view per fixed GuideEntity,
 * fills in its image and texts, and adds a row of indicator dots with the current page
 * highlighted. It wires clicks to listener classes that receive this view model and the page
 * index; pageEvent is exposed for the view to observe.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;
import app.action.Consumer;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.verifycode.GuideClickListener;
import app.verifycode.GuideTabClickListener;

import app.util.DensityUtil;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.GuideEntity;
import com.zenraren.cms.hnsrst.model.GuideModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GuideViewModel extends BaseViewModel<GuideModel> {

    public SingleLiveEvent<Integer> pageEvent = new SingleLiveEvent<>();
    public CommandHolder<Integer> pageChangeCommand = new CommandHolder<>(new Consumer<Integer>() {
        @Override
        public void accept(Integer position) {
        }
    });

    public GuideViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    /**
     * Returns a raw List of Views in page order. The views are inflated with no parent, so the
     * root layout params of item_guide take effect only once the pager adds them.
     */
    public List createGuidePages(Context context) {
        List<View> list = new ArrayList<>();
        List<GuideEntity> datas = new ArrayList<>();
        // Drawable ids are stored as strings and parsed back with Integer.parseInt below, so the
        // image field must hold a numeric resource id.
        datas.add(new GuideEntity("记录一生，服务一生，保障一生", "全覆盖、保基本、多层次、可持续", String.valueOf(R.drawable.guide1)));
        datas.add(new GuideEntity("民生为本，服务为先", "以人为本，和谐、高效", String.valueOf(R.drawable.guide2)));
        datas.add(new GuideEntity("全新版本，体验升级", "页面更美观，使用更顺畅，功能更齐全", String.valueOf(R.drawable.guide3)));

        for (int i = 0; i < datas.size(); i++) {
            GuideEntity entity = datas.get(i);

            View view = View.inflate(context, R.layout.item_guide, null);
            ImageView imageView = view.findViewById(R.id.iv_image);
            TextView title = view.findViewById(R.id.tv_title);
            TextView content = view.findViewById(R.id.tv_content);
            LinearLayout dot = view.findViewById(R.id.ll_dot);
            TextView confirm = view.findViewById(R.id.tv_confirm);
            imageView.setImageResource(Integer.parseInt(entity.getImage()));
            title.setText(entity.getTitle());
            content.setText(entity.getContent());

            // Every page gets a full set of dots, one per page; with three pages, page i = 1 shows
            // normal, selected, normal.
            for (int index = 0; index < datas.size(); index++) {
                ImageView point = new ImageView(context);//创建的每个圆点对象。
                if (index == i) {//如果是当前位置对应的页面
                    point.setImageResource(R.drawable.point_selected);
                } else {
                    point.setImageResource(R.drawable.point_normal);
                }
                //圆点规则布局对象
                int width = DensityUtil.dpToPx(context, 5);
                int height = DensityUtil.dpToPx(context, 5);
                int margin = DensityUtil.dpToPx(context, 8);
                // Each dot is 5 dp square and every dot but the first gets an 8 dp left margin, so
                // three dots span 5+8+5+8+5 = 31 dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                int leftMargin = 0;
                if (index != 0) {
                    leftMargin = margin;//如果不是第0个圆点，设置左边距
                }
                params.setMargins(leftMargin, 0, 0, 0);
                // setMargins alone ignores layout direction; setting start and end as well keeps
                // the gap before each dot in right-to-left layouts too.
                params.setMarginStart(leftMargin);
                params.setMarginEnd(0);
                //把圆点添加到父布局中
                dot.addView(point, params);
            }

            // Both listener classes receive this view model and the page index i; on earlier pages
            // the image itself is the click target.
            if (i == datas.size() - 1) {
                //最后一页显示确认按钮并设置点击事件
                confirm.setVisibility(View.VISIBLE);
                confirm.setOnClickListener(new GuideTabClickListener(this,i));
            } else {
                //非最后一页点击图片，隐藏确认按钮
                imageView.setOnClickListener(new GuideClickListener(this,i));
                confirm.setVisibility(View.GONE);
            }
            list.add(view);
        }
        return list;
    }


}
