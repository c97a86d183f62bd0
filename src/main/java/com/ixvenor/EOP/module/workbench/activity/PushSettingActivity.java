/*
 * Fetches the logged-in user's push settings from the server and shows them in a list. iniView
 * binds the adapter to the shared mos list before the request starts. The response callback then
 * replaces that list's contents in place and notifies the adapter, so the adapter keeps the same
 * list reference throughout.
 */
package com.ixvenor.EOP.module.workbench.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.manager.HttpManager;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.base.BaseActivity;
import com.ixvenor.EOP.module.workbench.adapter.PushSettingAdapter;
import com.ixvenor.EOP.module.workbench.model.PushMo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingActivity extends BaseActivity {
    TextView  title;
    ListView listView;
    /**
     * Shared with the adapter by reference, so it must be changed in place with clear and addAll,
     * never reassigned.
     */
    private List<PushMo> mos = new ArrayList<>();
    private PushSettingAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        iniView();
    }

    private void iniView() {
        title = (TextView) findViewById(R.id.common_top_title);
        title.setText(getString(R.string.push_setting_title));
        listView = (ListView) findViewById(R.id.moudle_list);
        adapter = new PushSettingAdapter(mos,this);
        listView.setAdapter(adapter);
        findViewById(R.id.common_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request starts only after the adapter is attached, so notifyDataSetChanged has a
        // list to refresh.
        getPushControlListByLoginName();
    }

    private void getPushControlListByLoginName() {
        JSONObject param = new JSONObject();
        try {
            // The server looks the settings up by the value of getEmpAdname(); a JSONException is
            // only logged and the request is still sent.
            param.put("loginName", CommConstants.loginConfig.getmUserInfo().getEmpAdname());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.postJsonWithToken(CommConstants.URL_STUDIO +
                "getPushControlListByLoginName", param.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // On failure the list keeps its current contents and only a short toast is shown.
                Toast.makeText(PushSettingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // A reply with "ok" false or missing is ignored without any message, and the list
                // stays as it was.
                if (jsonObject.optBoolean("ok")){
                    mos.clear();
                    // The "objValue" string, or "" when absent, is parsed by
                    // PushMo.arrayPushMoFromData and replaces the old entries wholesale.
                    mos.addAll(PushMo.arrayPushMoFromData(jsonObject.optString("objValue")));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    void onViewClicked() {
        onBackPressed();
    }
}
