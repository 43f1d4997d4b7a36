/*
 * Lets the user pick an ID document's validity period: a start date, an end date, and a span of 5,
 * 10 or 20 years or long-term. Clicking either date text opens a date picker that is created once
 * and then reused. The picker's choice comes back through onResult, which stores the date as an
 * eight-digit yyyyMMdd string and, when the span is numeric, derives the other end by shifting the
 * year. The radio buttons route through onCheckedChanged to applyYearSpan, which records the span
 * and recomputes or clears the end date. isDateRangeFilled checks both values and toasts on the
 * first empty one.
 */
package com.zenraren.cms.hnsrst.widget;

import app.ui.dialog.DatePickerDialog;
import app.listener.DialogResultCallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.toast.ToastUtils;
import common.text.builder.util.StringBuilderUtils;

import com.zenraren.cms.hnsrst.R;

/**
 * @type 证件有效期选择控件
 */

public class IdNumberDateView extends FrameLayout implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, DialogResultCallback {

    /**
     * Span in years, or -1 for long-term; onResult and applyYearSpan use it to derive the end or
     * start date from the other.
     */
    public int yearSpan;

    public TextView beginTimeView;
    public TextView endTimeView;

    public RadioButton fiveYearButton;
    public RadioButton tenYearButton;
    public RadioButton twentyYearButton;
    public RadioButton infiniteYearButton;

    public DatePickerDialog beginPicker;
    public DatePickerDialog endPicker;

    /**
     * Held as yyyyMMdd without separators, or longTermText for the end; an empty string means not
     * yet chosen.
     */
    public String beginTime = "";
    public String endTime = "";

    /**
     * 长期有效的显示值|存储值
     */
    public String longTermText = "长期有效";

    public IdNumberDateView(@NonNull Context context) {
        this(context, null);
    }

    public IdNumberDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdNumberDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views and listeners exist only after this call, so the other methods rely on the
        // constructor having run it.
        initViews(context);
    }

    /**
     * 日期选择回调
     *
     * @param type  1 开始日期 2 结束日期
     * @param extra [date]
     */
    @Override
    public void onResult(int type, Object... extra) {
        // extra[0] is a dash-separated date: "2020-03-15" gives split {"2020","03","15"} and
        // accountDate "20200315".
        String dateString = (String) extra[0];
        String[] split = dateString.split("-");
        String accountDate = dateString.replaceAll("-", "");
        if(type == 1){
            beginTime = accountDate;
            if(yearSpan != -1){
                // With span 10, a start of "2020-03-15" gives 2030 + "03" + "15" = "20300315"; for
                // long-term the end is left as it was.
                endTime = (Integer.parseInt(split[0]) + yearSpan) + split[1] + split[2];
            }
        }else if(type == 2){
            endTime = accountDate;
            if(yearSpan != -1){
                // The reverse shift: an end of "2030-03-15" with span 5 gives a start of
                // "20250315".
                beginTime = (Integer.parseInt(split[0]) - yearSpan) + split[1] + split[2];
            }
        }
        beginTimeView.setText(beginTime);
        endTimeView.setText(endTime);
    }

    /**
     * 是否完整的填写了日期
     *
     * @return boolean
     */
    public boolean isDateRangeFilled() {
        if(TextUtils.isEmpty(beginTime)){
            ToastUtils.showToast("证件有效期开始日期不能为空", false);
            return false;
        }
        if(TextUtils.isEmpty(endTime)){
            ToastUtils.showToast("证件有效期结束日期不能为空", false);
            return false;
        }
        return true;
    }

    /**
     * 格式化日期
     */
    public final String formatDate(String date) {
        // Splits yyyyMMdd into "yyyy-MM-" plus the rest from index 6, giving the dashed form that
        // parseTime reads; input shorter than 6 chars throws StringIndexOutOfBoundsException.
        StringBuilder boundary = new StringBuilder().append(date.substring(0, 4)).append("-")
                .append(date.substring(4, 6)).append("-");
        return StringBuilderUtils.appendSubstring(date, 6, boundary);
    }

    /**
     * 初始化
     */
    public final void initViews(Context context) {
        // Passing this as the root attaches the inflated layout to the FrameLayout, so the lookups
        // below find its children.
        View layout = View.inflate(context, R.layout.layout_id_number_date_view, this);

        beginTimeView = layout.findViewById(R.id.tv_date_begin);
        endTimeView = layout.findViewById(R.id.tv_date_end);

        fiveYearButton = layout.findViewById(R.id.btn_year_5);
        tenYearButton = layout.findViewById(R.id.btn_year_10);
        twentyYearButton = layout.findViewById(R.id.btn_year_20);
        infiniteYearButton = layout.findViewById(R.id.btn_year_infinite);

        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        fiveYearButton.setOnCheckedChangeListener(this);
        tenYearButton.setOnCheckedChangeListener(this);
        twentyYearButton.setOnCheckedChangeListener(this);
        infiniteYearButton.setOnCheckedChangeListener(this);

        // Sets the default span; if this changes the check state, onCheckedChanged calls
        // applyYearSpan(10).
        tenYearButton.setChecked(true);
    }

    /**
     * 显示日期选择框
     *
     * @param type 1:开始日期，2:结束日期
     */
    public final void showDatePicker(int type) {
        if (type == 1) {
            // The type given here (1 or 2) is passed back to onResult to say which date was
            // picked.
            if (beginPicker == null) {
                beginPicker = new DatePickerDialog(getContext(), this, 1);
                beginPicker.initRange("1900-01-01 00:00", "2100-12-31 23:59");
            }
            // With no stored date the picker starts at the current time; otherwise the stored
            // yyyyMMdd is re-dashed for parseTime.
            if (TextUtils.isEmpty(beginTime)) {
                beginPicker.setTitleAndTime("开始日期", System.currentTimeMillis());
            } else {
                beginPicker.setTitleAndTime("开始日期", DatePickerDialog.parseTime(formatDate(beginTime), false));
            }
        } else if (type == 2) {
            if (endPicker == null) {
                endPicker = new DatePickerDialog(getContext(), this, 2);
                endPicker.initRange("1900-01-01 00:00", "2100-12-31 23:59");
            }
            if (TextUtils.isEmpty(endTime)) {
                endPicker.setTitleAndTime("结束日期", System.currentTimeMillis());
            } else {
                endPicker.setTitleAndTime("结束日期", DatePickerDialog.parseTime(formatDate(endTime), false));
            }
        }
    }

    /**
     * 根据开始日期使用年限来判断结束是否可用、计算结束日期值
     *
     * @param spanYear 5 10 20 -1
     */
    public final void applyYearSpan(int spanYear) {
        yearSpan = spanYear;
        // With no start date the end is reset to longTermText for long-term, or cleared otherwise,
        // whether or not it held a value.
        if (TextUtils.isEmpty(beginTime)) {  //开始日期为空
            if (TextUtils.isEmpty(endTime)) { //结束和开始日期都为空
                endTime = yearSpan == -1 ? longTermText : "";
                endTimeView.setText(endTime);
            } else {
                endTime = yearSpan == -1 ? longTermText : "";
                endTimeView.setText(endTime);
            }
        } else { //开始日期不为空
            // With both dates set, the end is rebuilt from the start year plus the span:
            // "20200315" with span 5 gives 2025 followed by the start from index 4. A start with
            // an empty end keeps its empty end.
            if (!TextUtils.isEmpty(endTime)) { //开始和结束都有值
                if (yearSpan == -1) {
                    endTime = longTermText;
                    endTimeView.setText(endTime);
                } else {
                    int year = Integer.parseInt(beginTime.substring(0, 4)) + yearSpan;
                    endTime = StringBuilderUtils.appendSubstring(beginTime, 4, new StringBuilder().append(year));
                    endTimeView.setText(endTime);
                }
            }
        }
        // The end field is disabled only for long-term, where it shows longTermText.
        endTimeView.setEnabled(yearSpan != -1);
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the unchecked side of a toggle is ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.btn_year_5:
                    applyYearSpan(5);
                    break;
                case R.id.btn_year_10:
                    applyYearSpan(10);
                    break;
                case R.id.btn_year_20:
                    applyYearSpan(20);
                    break;
                case R.id.btn_year_infinite:
                    applyYearSpan(-1);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_begin:
                showDatePicker(1);
                break;
            case R.id.tv_date_end:
                showDatePicker(2);
                break;
        }
    }

}
