/*
 * Lets the user pick tags. The chosen ones are kept in sLabelMap, keyed by id, while labelList
 * holds the rows LabelAdapter shows. Without a groupId extra, it seeds the selection from the
 * intent and fetches a random tag list from the server on a worker thread, then rebuilds the rows
 * on the UI thread. With a groupId, it shows the passed ids and names and marks them against the
 * selection, with no fetch. Save returns the selected ids and names in map order with result code
 * 11.
 */
package com.ixvenor.EOP.shimao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.OkHttpUtils;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.utils.LogUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.shimao.adpter.LabelAdapter;
import com.ixvenor.EOP.shimao.model.Label;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:    标签编辑
 */

public class LabelActivity extends Activity {

    private final static String TAG = LabelActivity.class.getCanonicalName();
    private ListView labelListView;
    private ImageView backBtn;
    private ImageView saveBtn;
    private LabelAdapter labelAdapter;
    TextView title;
    private ProgressDialog pd = null;
    /**
     * What codes handled by uiHandler; START opens the progress dialog and END closes it and
     * rebuilds the rows.
     */
    private static final int LOAD_LABEL_LIST_START = 0; // 列表开始加载

    private static final int LOAD_LABEL_LIST_END = 1; // 列表加载结束

    private List<Label> labelList = new ArrayList<Label>();
    private JSONObject resultJson = null;

    /**
     * Selected labels by id; a row's isSelect is "0" when its id is here and "1" otherwise.
     * Insertion order keeps the returned id and name lists aligned and in picking order.
     */
    private Map<String, Label> sLabelMap = new LinkedHashMap<String, Label>();

    /**
     * Created on the main thread, so both messages are handled there even though loadList posts
     * them from a worker. START is posted before the request begins and is queued ahead of END, so
     * pd is set by the time END dismisses it.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_LABEL_LIST_START:
                    pd = ProgressDialog.show(LabelActivity.this, "", "正在加载",
                            false, true);
                    break;
                case LOAD_LABEL_LIST_END:
                    pd.dismiss();
                    loadListEnd();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private Thread mThread;
    long groupId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "onCreate " + TAG);
        setContentView(R.layout.label_activity);
        // The two lists are parallel: the id at index i pairs with the name at index i, so
        // selLableVs must be at least as long as selLableIds.
        ArrayList<String> selLableIds = getIntent().getStringArrayListExtra("selLableIds");
        ArrayList<String> selLableVs = getIntent().getStringArrayListExtra("selLableVs");
        groupId = getIntent().getLongExtra("groupId", -1);
        String groupName = getIntent().getStringExtra("groupName");
        initUI();
        // -1 is the default when no groupId extra was passed, which selects the topic-editing path
        // that fetches from the server.
        if(groupId == -1){
            //编辑话题
            if(selLableIds!=null){
                for(int i=0,len=selLableIds.size();i<len;i++){
                    Label label = new Label();
                    label.setId(selLableIds.get(i));
                    label.setLabel(selLableVs.get(i));
                    label.setIsSelect("0");
                    sLabelMap.put(label.getId(), label);
                }
            }
            loadList();
        }else{
            //编辑小组
            if(groupId != 1){
                Label label = new Label();
                label.setId(groupId+"");
                label.setLabel(groupName);
                label.setIsSelect("0");
                sLabelMap.put(label.getId(), label);
            }
            if(selLableIds!=null){
                for(int i=0,len=selLableIds.size();i<len;i++){
                    Label label = new Label();
                    label.setId(selLableIds.get(i));
                    label.setLabel(selLableVs.get(i));
                    // A row starts selected ("0") only when its id is already in the selection,
                    // such as the group added just above.
                    if(sLabelMap.containsKey(label.getId())){
                        label.setIsSelect("0");
                    }else{
                        label.setIsSelect("1");
                    }
                    labelList.add(label);
                }
            }
            // In group mode the rows come only from the intent, so the adapter is refreshed here
            // with no network call.
            labelAdapter.notifyDataSetChanged();
        }
    }
    private void initUI(){
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        title = (TextView)findViewById(butterknife.R.id.title);
        backBtn = (ImageView)findViewById(R.id.back_btn);
        saveBtn = (ImageView)findViewById(R.id.save_btn);
        labelListView = (ListView)findViewById(R.id.label_list_view);
        labelAdapter = new LabelAdapter(this, labelList,sLabelMap);
        labelListView.setAdapter(labelAdapter);
        if(groupId !=-1 ){
            title.setText("选择小组");
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cnIntent = new Intent();
                // Save does nothing when the selection is empty, so the activity stays open.
                int size = sLabelMap.size();
                if (size == 0){
                    return;
                }else{
                    ArrayList<String> selLableIds = new ArrayList<String>();
                    ArrayList<String> selLableVs = new ArrayList<String>();
                    for(String key:sLabelMap.keySet()){
                        Label label = sLabelMap.get(key);
                        selLableIds.add(label.getId());
                        selLableVs.add(label.getLabel());
                    }
                    cnIntent.putExtra("selLableIds",selLableIds);
                    cnIntent.putExtra("selLableVs",selLableVs);
                    setResult(11, cnIntent);
                    finish();
                }
            }
        });
        labelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every other row is first removed from the selection and unmarked,
                // then the tapped row toggles. With A selected, tapping B leaves only B; tapping B
                // again leaves nothing.
                for (int i = 0; i < labelList.size(); i++) {
                    if (i != position){
                        Label labelItem = labelList.get(i);
                        updateSelLabels("1",labelItem);
                        labelItem.setIsSelect("1");
                    }
                }
                Label label = labelList.get(position);
                if("0".equals(label.getIsSelect())){
                    updateSelLabels("1",label);
                    label.setIsSelect("1");
                }else{
                    updateSelLabels("0",label);
                    label.setIsSelect("0");
                }
                labelAdapter.notifyDataSetInvalidated();
            }
        });
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * "0" puts the label into the selection under its id, replacing any entry with that id; "1"
     * removes it; any other value does nothing.
     */
    private void updateSelLabels(String actionType,Label label){
        if("0".equals(actionType)){
            // 新加
            sLabelMap.put(label.getId(), label);
        }else if ("1".equals(actionType)){
            sLabelMap.remove(label.getId());
        }
    }

    public void loadList() {
        mThread = new Thread() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(LOAD_LABEL_LIST_START);
                Looper.prepare();
                getLabelList();
            }
        };
        // As a daemon thread, the worker never keeps the process alive on its own.
        mThread.setDaemon(true);
        mThread.start();
    }

    public void getLabelList() {
        String url = CommConstants.SHIMAO_BASE_URL + "/api/ShimaoRenAppGroup/GetNoteTagsRandom";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Error and success both post END, so the dialog always closes. After an
                        // error, resultJson keeps its earlier value, which is null on a first
                        // load.
                        uiHandler.sendEmptyMessage(LOAD_LABEL_LIST_END);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        LogUtils.v("result", response);
                        try {
                            resultJson = new JSONObject(response);
                            uiHandler.sendEmptyMessage(LOAD_LABEL_LIST_END);
                        } catch (Exception e) {
                            uiHandler.sendEmptyMessage(LOAD_LABEL_LIST_END);
                            e.printStackTrace();
                        }
                    }
                });
    }
    public void loadListEnd() {
        labelList.clear();
        try{
            // Expects {"List":[{"Id":…,"Name":…},…]}. A null resultJson or a missing key lands in
            // the catch, keeping the rows parsed so far and showing the failure toast.
            JSONArray itemArray = resultJson.getJSONArray("List");
            int itemLen = itemArray.length();
            for (int i = 0; i < itemLen; i++) {
                JSONObject labelJson = itemArray.getJSONObject(i);
                Label label = new Label();
                label.setId(labelJson.getString("Id"));
                label.setLabel(labelJson.getString("Name"));
                // Server rows whose id was seeded from the intent appear selected.
                if(sLabelMap.containsKey(label.getId())){
                    label.setIsSelect("0");
                }else{
                    label.setIsSelect("1");
                }
                labelList.add(label);
            }
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(LabelActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
        }
        // Runs on both success and failure, so the list always reflects the cleared or rebuilt
        // rows.
        labelAdapter.notifyDataSetChanged();
    }
}
