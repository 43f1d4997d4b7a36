/*
 * Lists every stored behaviour-monitoring record in a RecyclerView and lets the user clear all
 * records or delete one. initView reads the prism_monitor table through the DAO's Room database
 * with a raw cursor, maps the rows to entities, logs them as JSON, and converts them to
 * PrismMonitorData items for the adapter. The view model's four events reach handleEvent through
 * observers registered in initTitleBar. The two delete cases run the DAO's shared delete
 * statements inside a transaction and then call initView again to reload the list.
 */
package com.zenraren.cms.hnsrst.test;

import app.base.BaseApplication;
import app.log.AppLogger;
import app.toast.ToastUtils;
import app.db.DatabaseProvider;
import app.db.dao.PrismMonitorDao;
import app.db.dao.PrismMonitorDaoImpl;
import app.usercollect.entity.PrismMonitorEntity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.adapter.PrismMonitorDataAdapter;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.bean.PrismMonitorData;
import com.zenraren.cms.hnsrst.databinding.ActivityTestPrismMonitorBinding;
import com.zenraren.cms.hnsrst.model.PrismMonitorModel;
import com.zenraren.cms.hnsrst.viewmodel.PrismMonitorViewModel;

import java.util.ArrayList;
import java.util.List;

public class TestPrismMonitorActivity extends BaseActivity {

    /**
     * One list object is reused: initView clears and refills it instead of replacing it.
     */
    public List<PrismMonitorData> monitorList;

    /**
     * The adapter is created on the first initView; later reloads pass it the refilled list.
     */
    public PrismMonitorDataAdapter monitorAdapter;

    @Override
    public BaseViewModel createViewModel() {
        return new PrismMonitorViewModel(BaseApplication.application,new PrismMonitorModel());
    }

    @Override
    public void initTitleBar() {
        PrismMonitorViewModel model = ((PrismMonitorViewModel) viewModel);
        model.initTitleBar(R.drawable.back,"行为监测测试");
        model.setStatusBarHeight(0);
        // The back icon is hidden, and the right-hand text becomes the clear-all action.
        model.getTitleBarModel().leftIconVisibility.set(View.GONE);
        model.setRightText("清空");
        // Observer codes become handleEvent optType: 1 reset, 2 monitor data, 3 alarm, 4 status
        // (deletes one record).
        model.resetEvent.observe(this, new AfObserver(1,this));
        model.monitorDataEvent.observe(this, new AfObserver(2,this));
        model.alarmDataEvent.observe(this, new AfObserver(3,this));
        model.statusDataEvent.observe(this, new AfObserver(4,this));
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_test_prism_monitor;
    }

    @Override
    public void initView() {
        // 从数据库读取全部监测记录
        PrismMonitorDaoImpl prismMonitorDao = (PrismMonitorDaoImpl) DatabaseProvider.providePrismMonitorDao(activity);
        // The query takes zero bind arguments. It comes from Room's query pool, so it must be
        // released after use.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM prism_monitor", 0);
        Cursor cursor = prismMonitorDao.database.query(query);
        List<PrismMonitorEntity> monitorList_;
        try {
            // getColumnIndexOrThrow throws if the table lacks an expected column. Even then, the
            // finally block closes the cursor and releases the query.
            int idColumn = cursor.getColumnIndexOrThrow("id");
            int mobileIdColumn = cursor.getColumnIndexOrThrow("mobileId");
            int userIdColumn = cursor.getColumnIndexOrThrow("userId");
            int startTimeColumn = cursor.getColumnIndexOrThrow("startTime");
            int stopTimeColumn = cursor.getColumnIndexOrThrow("stopTime");
            int startActivityColumn = cursor.getColumnIndexOrThrow("startActivity");
            int stopActivityColumn = cursor.getColumnIndexOrThrow("stopActivity");
            int eventDataColumn = cursor.getColumnIndexOrThrow("eventData");
            int deviceTypeColumn = cursor.getColumnIndexOrThrow("deviceType");
            int versionNameColumn = cursor.getColumnIndexOrThrow("versionName");
            int versionCodeColumn = cursor.getColumnIndexOrThrow("versionCode");
            int mobileManufacturerColumn = cursor.getColumnIndexOrThrow("mobileManufacturer");
            int mobileBrandColumn = cursor.getColumnIndexOrThrow("mobileBrand");
            int mobileModelColumn = cursor.getColumnIndexOrThrow("mobileModel");
            int mobileCpuColumn = cursor.getColumnIndexOrThrow("mobileCpu");
            int deviceVersionColumn = cursor.getColumnIndexOrThrow("deviceVersion");
            int crashMessageColumn = cursor.getColumnIndexOrThrow("crashMessage");
            // The list capacity is set to the row count in advance, so the list does not need to
            // grow during the loop.
            monitorList_ = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Every column, including the version fields, is read with getString and passed to
                // the constructor in the order listed.
                PrismMonitorEntity entity = new PrismMonitorEntity(cursor.getString(mobileIdColumn),
                        cursor.getString(userIdColumn), cursor.getString(startTimeColumn),
                        cursor.getString(stopTimeColumn), cursor.getString(startActivityColumn),
                        cursor.getString(stopActivityColumn), cursor.getString(eventDataColumn),
                        cursor.getString(deviceTypeColumn), cursor.getString(versionNameColumn),
                        cursor.getString(versionCodeColumn), cursor.getString(mobileManufacturerColumn),
                        cursor.getString(mobileBrandColumn), cursor.getString(mobileModelColumn),
                        cursor.getString(mobileCpuColumn), cursor.getString(deviceVersionColumn),
                        cursor.getString(crashMessageColumn));
                // The id is not a constructor argument, so it is set after construction. Case 4 of
                // handleEvent later deletes a row by this value.
                entity.id = cursor.getInt(idColumn);
                monitorList_.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Logs the whole row list as JSON under the "PrismMonitor" tag.
        AppLogger.log(3,"PrismMonitor",JSON.toJSONString(monitorList_));
        if(null == monitorList){
            monitorList = new ArrayList<>();
        }
        // Clearing in place keeps the same list object the adapter was constructed with.
        monitorList.clear();
        for (int i = 0; i < monitorList_.size(); i++) {
            PrismMonitorEntity entity = monitorList_.get(i);
            // Each entity's row id and fields are passed into a new PrismMonitorData, which is
            // what the adapter displays.
            PrismMonitorData data = new PrismMonitorData(entity.id,entity.mobileId, entity.userId
                    , entity.startTime, entity.stopTime, entity.startActivity
                    , entity.stopActivity, entity.eventData
                    , entity.deviceType, entity.versionCode, entity.versionName
                    , entity.mobileManufacturer, entity.mobileBrand, entity.mobileModel
                    , entity.mobileCpu, entity.deviceVersion, entity.crashMessage);
            monitorList.add(data);

        }
        if(null == monitorAdapter){
            monitorAdapter = new PrismMonitorDataAdapter(monitorList,variableId,viewModel);
            ((ActivityTestPrismMonitorBinding) binding).recyclerView.setAdapter(monitorAdapter);

        }else{
            // Later reloads pass the refilled list again and redraw every row, because the code
            // does not track which rows changed.
            monitorAdapter.setNewInstance(monitorList);
            monitorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleEvent(int optType, Object data) {
        switch (optType){
            case 1: {//删除所有按钮
                // The toast is shown before the delete runs.
                ToastUtils.show(activity,"清空成功",false);
                PrismMonitorDaoImpl prismMonitorDao = (PrismMonitorDaoImpl) DatabaseProvider.providePrismMonitorDao(activity);
                SupportSQLiteStatement statement = prismMonitorDao.deleteAllStatement.acquire();
                // endTransaction commits only if setTransactionSuccessful was reached, so an
                // exception from the delete rolls it back. The finally block always returns the
                // statement to the DAO.
                prismMonitorDao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    prismMonitorDao.database.setTransactionSuccessful();
                } finally {
                    prismMonitorDao.database.endTransaction();
                    prismMonitorDao.deleteAllStatement.release(statement);
                }
                // Reloading makes the list show the now empty table.
                initView();
                break;
            }
            case 2:
                PrismMonitorData data1 = ((PrismMonitorData) data);
                ToastUtils.show(activity,"详情",false);
                break;
            case 3:
                PrismMonitorData data2 = ((PrismMonitorData) data);
                RecyclerView recyclerView = ((ActivityTestPrismMonitorBinding) binding).recyclerView;
                break;
            case 4: {//删除单条记录
                PrismMonitorData data3 = ((PrismMonitorData) data);
                PrismMonitorDao prismMonitorDao = DatabaseProvider.providePrismMonitorDao(activity);
                // The numeric row id is converted to text and bound into the statement's first
                // placeholder.
                String id = String.valueOf(data3.getId());
                PrismMonitorDaoImpl daoImpl = (PrismMonitorDaoImpl) prismMonitorDao;
                SupportSQLiteStatement statement = daoImpl.deleteByIdStatement.acquire();
                daoImpl.database.beginTransaction();
                try {
                    if (id == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, id);
                    }
                    statement.executeUpdateDelete();
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                    daoImpl.deleteByIdStatement.release(statement);
                }
                // Reloading removes the deleted row from the list.
                initView();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getSceneTag() {
        return 208506;
    }

}
