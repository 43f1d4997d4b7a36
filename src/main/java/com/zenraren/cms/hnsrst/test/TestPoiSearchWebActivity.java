/*
 * Looks up a fixed list of place ids one at a time through a web place-detail API and collects
 * each place's photo URLs and location. initView starts the chain at currentIndex 0. Each callback
 * calls searchNextPoi, which advances the shared index and issues the next request, so the
 * requests run one after another rather than in parallel. Results build up in two StringBuilders,
 * and each location is also appended to the on-screen text. After the last id, the loading dialog
 * is closed and both logs are written to timestamped text files.
 */
package com.zenraren.cms.hnsrst.test;

import app.base.BaseApplication;
import app.dialog.LoadingDialog;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afui.titlebar.TitleBarModel;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityTestPoiSearchWebBinding;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * POI搜索, 用web api查询网点详情
 */
public class TestPoiSearchWebActivity extends BaseActivity {

    /**
     * Nine ids, queried in array order; the chain ends when currentIndex equals this length.
     */
    public final String[] poiIds = new String[]{
            "B0H1NZ91S4",
            "B0H1NZ8GJR",
            "B0H1NZ7PE7",
            "B0H1NZ8B72",
            "B0H1NZ7VRM",
            "B0H1NZ91OP",
            "B0H1NZ83V9",
            "B0FFIW539C",
            "B0H1NZ91QD"
    };



    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_test_poi_search_web;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new TitleBarViewModel<>(BaseApplication.application,new TitleBarModel());
    }

    @Override
    public void initTitleBar() {
        TitleBarViewModel model = ((TitleBarViewModel) viewModel);
        model.initTitleBar(R.drawable.back,"搜索网点测试");
        model.setStatusBarHeight(0);

        // Both logs start empty here. The callbacks append to them, so they must exist before any
        // request completes.
        photoLog = new StringBuilder("");
        locationLog = new StringBuilder("");
        ((ActivityTestPoiSearchWebBinding) binding).tvResult.setText("");
    }

    @Override
    public void initView() {
        // The dialog stays open across the whole chain and is closed by closeLoadingDialog, either
        // at the end of searchNextPoi or when an id is empty.
        LoadingDialog.getInstance().showProgress(this,"搜索中...");
        String poiId = poiIds[currentIndex];
        requestPoiDetail(poiId);
    }

    /**
     * Shared position in poiIds. initView reads it, and searchNextPoi is the only method that
     * advances it.
     */
    public int currentIndex = defaultValue;
    public static final int defaultValue = 0;

    public StringBuilder photoLog;
    public StringBuilder locationLog;

    public final void requestPoiDetail(String poiId) {
        // An empty id ends the chain early: the dialog is closed and no files are saved.
        if(TextUtils.isEmpty(poiId)){
            closeLoadingDialog();
            return;
        }

        String url = "https://restapi.amap.com/v3/place/detail?output=json&key=YOUR_AMAP_KEY&id=";
        // The id becomes the value of the last query parameter, id=.
        url += poiId;
        // Both a successful response and a failed request move on to the next id.
        OkGo.<String>get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
//使用 fastjson 直接对返回结果进行解析
                        JSONObject resultObject = JSON.parseObject(response.body());
//判断status返回值，如果是1则查询成功
                        String status = resultObject.getString("status");
                        // Only a status of "1" counts as success. Any other status, like an empty
                        // pois array, skips the place without adding a log line.
                        if (TextUtils.equals(status, "1")) {
                            JSONArray array = resultObject.getJSONArray("pois");
                            if(null == array || array.size() <= 0){
                                searchNextPoi();
                                return;
                            }

//解析数据
                            JSONObject object = array.getJSONObject(0);
                            // The photo log gets one line per place, and that line is empty when
                            // the place has no photos.
                            String photoUrl = getPhotoResult(object);
                            photoLog.append(photoUrl + "\n");

                            String location = object.getString("location");
                            locationLog.append(location + "\n");
                            ((ActivityTestPoiSearchWebBinding) binding).tvResult.append(location + "\n");

                            searchNextPoi();

                        }else{
                            searchNextPoi();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        searchNextPoi();
                    }
                });
    }

    /**
     * 解析 photos 字段中的 url
     * @param dataObject 网点的数据,内含photos
     * @return 组装成 url1,url2
     */
    private String getPhotoResult(JSONObject dataObject){
        JSONArray photoArray = dataObject.getJSONArray("photos");
        String photoUrls = "";
        if(null != photoArray && photoArray.size() > 0){
            for (int i = 0; i < photoArray.size(); i++) {
                JSONObject object = photoArray.getJSONObject(i);
                String url = object.getString("url");

                // Every URL is followed by a comma, so two photos with urls a and b build "a,b,"
                // here.
                photoUrls = photoUrls + url + ",";
            }
        }
        // The trailing comma is cut, so "a,b," becomes "a,b". With no photos the result stays an
        // empty string.
        if(!TextUtils.isEmpty(photoUrls) && photoUrls.endsWith(",")){
            photoUrls = photoUrls.substring(0,photoUrls.length()-1);
        }
        return photoUrls;
    }

    /**
     * 搜索下一个网点, 全部搜完后保存结果
     */
    public final void searchNextPoi(){
        // The index is advanced before the check. After the ninth id it becomes 9, which equals
        // poiIds.length, so saving starts instead of another request.
        currentIndex += 1;
        if(currentIndex == poiIds.length){
            closeLoadingDialog();

            saveAndPrint("poiPhoto",photoLog.toString());
            saveAndPrint("poiLocation",locationLog.toString());

        }else{
            String poiId = poiIds[currentIndex];
            requestPoiDetail(poiId);
        }

    }

    public final void saveAndPrint(@NonNull String fileName,@NonNull String content){
        try {
            long curTimeStamp = System.currentTimeMillis();
            String nowStr = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault()).format(new Date());
            // For example, "poiPhoto" becomes poiPhoto_<yyyy-MM-dd-HH:mm:ss>_<millis>.txt, so runs
            // at different times write separate files.
            String fileName_ = fileName+"_"+nowStr+"_"+curTimeStamp+".txt";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Files go into a folder named after the package, under a "1" folder in the
                // external storage root. Nothing is written if storage is not mounted or the
                // folder cannot be created.
                String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/1/" + getPackageName() + File.separator;
                File dirF = new File(dirName);
                boolean dirIsOk = false;
                if(!dirF.exists()){
                    dirIsOk = dirF.mkdirs();
                }else{
                    dirIsOk = true;
                }

                if(dirIsOk){
                    FileOutputStream fout = new FileOutputStream(dirName + fileName_);
                    // getBytes encodes the text with the platform default charset.
                    byte[] buytes = content.getBytes();
                    fout.write(buytes);
                    fout.flush();
                    fout.close();
                }
            }
        } catch (Exception e) {
            // Write errors are only printed, and the finally block below still reports the file as
            // done on screen.
            e.printStackTrace();
        }finally {
            ((ActivityTestPoiSearchWebBinding) binding).tvResult.append("打印"+fileName+"完毕"+"\n");
        }
    }

    @Override
    public int getSceneTag() {
        return 199584;
    }

}
