/*
 * ListView adapter over PushMo items, each row showing a module name and an on or off switch
 * image. Tapping the switch posts the flipped value to savePushControl; the item and the list
 * change only after the server answers ok, and any failure shows a toast instead. The list passed
 * in is held as is, so the caller and the adapter share it.
 */
package com.ixvenor.EOP.module.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.manager.HttpManager;
import com.briroza.platform.framework.utils.ToastUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.module.workbench.model.PushMo;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送设置列表：点击开关即保存该模块的推送设置
 */
public class PushSettingAdapter extends BaseAdapter {
    private List<PushMo> mos;
    private Context context;

    public PushSettingAdapter(List<PushMo> mos, Context context) {
        this.mos = mos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mos.size();
    }

    @Override
    public Object getItem(int position) {
        return mos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its two child views in a ViewHolder tag; a reused row reads them back
        // instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_push_setting, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_module_name);
            holder.switchView = (ImageView) convertView.findViewById(R.id.img_push_switch);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PushMo mo = mos.get(position);
        holder.name.setText(mo.getModuleName());
        holder.switchView.setImageResource(mo.isEnable() ? R.drawable.btn_switchon : R.drawable.btn_switchoff);
        // The listener is set again on every bind, so a reused row's switch acts on the item it
        // now shows, not the one it showed before.
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the stored value; the image keeps its old state until
                // the reply comes back.
                save(mo, !mo.isEnable());
            }
        });
        return convertView;
    }

    private void save(final PushMo mo, final boolean enable) {
        JSONObject param = new JSONObject();
        // A failed put still sends the request with the fields added so far.
        try {
            param.put("loginName", CommConstants.loginConfig.getmUserInfo().getEmpAdname());
            param.put("moduleCode", mo.getModuleCode());
            param.put("enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.postJsonWithToken(CommConstants.URL_STUDIO + "savePushControl", param.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(context, "保存失败");
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // On ok the model is updated and notifyDataSetChanged redraws the switch;
                // otherwise the server's msg is shown and nothing changes.
                if (jsonObject.optBoolean("ok")) {
                    mo.setEnable(enable);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(context, jsonObject.optString("msg"));
                }
            }
        });
    }

    static class ViewHolder {
        TextView name;
        ImageView switchView;
    }
}
