/*
 * Shows a full-screen area picker that slides in from the right, with a horizontal row of past
 * choices, a province/city tab pair and two vertical lists. selectArea is the single exit for a
 * choice: it moves the chosen area to the front of the history, saves the history as JSON under
 * "history_area", passes the area to the presenter with code 1 and dismisses the dialog. The item
 * click listeners in this package call selectArea. buildDialog must run before selectArea or
 * onClick, since both use the views it binds. This class never assigns the adapter or list fields
 * itself.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.DialogResultCallback;
import app.dialog.BaseDialog;
import app.support.SharedPrefs2;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapter.AreaListAdapter;
import com.zenraren.cms.hnsrst.bean.AreaList;

import java.util.List;

/**
 * : 地区选择列表弹窗
 */
public class AreaChooseDialog extends BaseDialog {
    /**
     * Given through the constructor; AreaClickListener casts it to PoiMapAreaListener to reach the
     * map fragment, so it must be of that type for city clicks to load counties.
     */
    public AreaChooseListener listener;
    public TextView clearHistoryView;
    public TextView cityTab;
    public LinearLayout historyLayout;
    public AreaListAdapter historyAdapter;
    public List<AreaList> historyAreas;
    public RecyclerView historyList;
    public View cityLine;
    public AreaListAdapter provinceAdapter;
    public List<AreaList> provinceAreas;
    public RecyclerView provinceList;
    public AreaListAdapter countyAdapter;
    public List<AreaList> countyAreas;
    public View provinceLine;
    public TextView provinceTab;
    public RecyclerView cityList;

    /* 地区选择列表弹窗监听 */
    public interface AreaChooseListener  {
    }

    /**
     * The callback is handed to BaseDialog, and selectArea later reads it back as presenter.
     */
    public AreaChooseDialog(Context context, DialogResultCallback callback, AreaChooseListener areaChooseListener) {
        super(context, callback);
        this.listener = areaChooseListener;
    }

    @Override
    public Dialog buildDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_choose_area_list, null);
        this.historyLayout = (LinearLayout) view.findViewById(R.id.ll_history);
        this.clearHistoryView = (TextView) view.findViewById(R.id.tv_clear_history);
        this.clearHistoryView.setOnClickListener(this);
        this.historyList = (RecyclerView) view.findViewById(R.id.rv_history);
        this.historyList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        this.provinceTab = (TextView) view.findViewById(R.id.tv_province);
        this.provinceTab.setOnClickListener(this);
        this.provinceLine = view.findViewById(R.id.line_province);
        this.cityTab = (TextView) view.findViewById(R.id.tv_city);
        this.cityTab.setOnClickListener(this);
        this.cityLine = view.findViewById(R.id.line_city);
        this.provinceList = (RecyclerView) view.findViewById(R.id.recyclerView1);
        this.provinceList.setLayoutManager(new LinearLayoutManager(context));
        this.cityList = (RecyclerView) view.findViewById(R.id.recyclerView2);
        this.cityList.setLayoutManager(new LinearLayoutManager(context));
        // 17 equals Gravity.CENTER and -1 equals MATCH_PARENT for both width and height, so the
        // dialog fills the screen; the last argument is 0 here where the other dialogs pass 0.6f.
        return createCustomDialog(view, context, 17, cn.melvirio.afui.R.style.Dialog_Animation_Right, -1, -1, 0.0f);
    }

    /**
     * Copies only level, area name, city name and county name into a fresh AreaList, so the
     * history and the result hold just those four values.
     */
    public final void selectArea(AreaList areaList) {
        AreaList selfModel = new AreaList(areaList.getLevel(), areaList.getAreaName(), areaList.getCityName(), areaList.getCountyName());
        if (this.historyAreas != null) {
            // 已存在的相同记录先移除，再插到最前面
            int index = -1;
            int i = 0;
            while (true) {
                if (i < this.historyAreas.size()) {
                    AreaList area = this.historyAreas.get(i);
                    // A match needs all four fields equal, and TextUtils.equals counts two nulls
                    // as equal; for example, history [B, A, C] with A chosen removes index 1 and
                    // then inserts at 0, giving [A, B, C].
                    if (area.getLevel() == selfModel.getLevel() && TextUtils.equals(area.getAreaName(), selfModel.getAreaName()) && TextUtils.equals(area.getCityName(), selfModel.getCityName()) && TextUtils.equals(area.getCountyName(), selfModel.getCountyName())) {
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    break;
                }
            }
            if (index != -1) {
                this.historyAreas.remove(index);
            }
            // Nothing caps the list, so each distinct choice makes the history one entry longer.
            this.historyAreas.add(0, selfModel);
            this.historyAdapter.setNewInstance(this.historyAreas);
            this.historyAdapter.notifyDataSetChanged();
            // An entry was just added, so the size is at least 1 and this always makes the row
            // visible.
            this.historyLayout.setVisibility(this.historyAreas.size() > 0 ? View.VISIBLE : View.GONE);
            // Saves the whole history as a JSON array of AreaList under "history_area".
            SharedPrefs2.putPreference(this.context, "history_area", JSON.toJSONString(this.historyAreas));
        }
        // Runs even when historyAreas is null, so a choice is still returned when no history was
        // loaded.
        if (this.presenter != null) {
            this.presenter.onResult(1, selfModel);
        }
        dismissDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Shows the province list and its tab and underline; the city tab and underline become
        // INVISIBLE, so they keep their layout space.
        if (id == R.id.tv_province) {
            this.provinceList.setVisibility(View.VISIBLE);
            this.cityList.setVisibility(View.GONE);
            this.provinceTab.setVisibility(View.VISIBLE);
            this.provinceLine.setVisibility(View.VISIBLE);
            this.cityTab.setVisibility(View.INVISIBLE);
            this.cityLine.setVisibility(View.INVISIBLE);
        } else if (id != R.id.tv_city) {
            if (id == R.id.tv_clear_history) {
                this.historyLayout.setVisibility(View.GONE);
                this.historyAreas.clear();
                this.historyAdapter.setNewInstance(this.historyAreas);
                this.historyAdapter.notifyDataSetChanged();
                // Writes an empty string instead of removing the key, so a later read of
                // "history_area" gets "" rather than nothing.
                SharedPrefs2.putPreference(this.context, "history_area", "");
            }
        }
    }
}
