/*
 * Reads a scanned QR code from the launching intent, posts it with the logged-in employee's id to
 * one of three door-opening endpoints, and reports the reply in a centred popup. onCreate shows a
 * loading dialog and builds the popup before sending the request, because the shared callback
 * fills the popup's tip text and icon when the reply arrives. Either callback path dismisses the
 * loading dialog before showing the popup, and the popup's confirm button closes both the popup
 * and the screen.
 */
package com.ixvenor.EOP.module.workbench.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.manager.HttpManager;
import com.briroza.platform.framework.utils.ScreenUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.base.BaseActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门禁，扫描二维码开门
 */
public class EntranceGuardActivity extends BaseActivity {
    TextView commonTopTitle;
    /**
     * Set once in onCreate from the "qrCode" extra, which must be present since contains is called
     * on it directly; openDoor reads it again to build the request body.
     */
    private String qrCode;
    /**
     * Created in iniDialog and reused for both success and failure, so it must exist before any
     * callback fires.
     */
    private PopupWindow popupWindow;
    private TextView tv_opendoor_tip;
    private ImageView img_opendoor;
    private RelativeLayout btn_convirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance_guard);
        commonTopTitle = (TextView) findViewById(R.id.common_top_title);
        commonTopTitle.setText(com.briroza.platform.im.R.string.download_tip);
        // Not cancelable; it stays up until stringCallback dismisses it on either error or
        // response.
        progressDialogUtil.showCustomDialog(this,getResources().getString(R.string.loading),false);
        qrCode = getIntent().getStringExtra("qrCode");
        // Must run before openDoor, since showPopWindow writes into the views this sets up.
        iniDialog();
        // The first match wins: "xSMMJy" goes to HTTP_API_URL plus /openDoor, "xSMFKy" goes to
        // /openDoor on the door host, and any other code goes to /openDoorTk on that host; a code
        // holding both markers takes the first branch.
        if (qrCode.contains("SMMJ")){
            openDoor(CommConstants.HTTP_API_URL+"/ocs/reformer/interface/QRCode/openDoor",stringCallback);
        }else if (qrCode.contains("SMFK")){
            // The "eop.door.url" system property replaces the default base when set; the path
            // already starts with a slash, so the base should not end with one.
            openDoor(System.getProperty("eop.door.url", "https://203.0.113.10:83")+"/ocs/reformer/interface/QRCode/openDoor",stringCallback);
        }else {
            openDoor(System.getProperty("eop.door.url", "https://203.0.113.10:83")+"/ocs/reformer/interface/QRCode/openDoorTk",stringCallback);
        }
        findViewById(R.id.common_top_img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(com.briroza.platform.im.R.id.common_top_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void iniDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_opendoor,null);
        // Width is the screen width less 100 px, so 1080 gives 980; the last argument makes the
        // popup focusable.
        popupWindow = new PopupWindow(view,ScreenUtils.getScreenWidth(this)-100,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Touches outside do not close the popup, so the confirm button is the way out.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        tv_opendoor_tip = (TextView) view.findViewById(R.id.tv_opendoor_tip);
        img_opendoor = (ImageView) view.findViewById(R.id.img_opendoor);
        btn_convirm = (RelativeLayout) view.findViewById(R.id.btn_confirm);
        btn_convirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then the activity goes back.
                popupWindow.dismiss();
                onBackPressed();
            }
        });
    }

    /**
     * 开门
     */
    private void openDoor(String url,StringCallback callback) {
        JSONObject param = new JSONObject();
        try {
            // A JSONException here is only logged, and the request is still sent with whatever
            // fields were set.
            param.put("QRCode",qrCode);
            param.put("EmployeeId",CommConstants.loginConfig.getmUserInfo().getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.postJsonWithToken(url,param.toString(),callback);
    }

    private StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            e.printStackTrace();
            progressDialogUtil.dismiss();
            // Any transport error shows the same fixed message with the failure icon.
            showPopWindow("接口失败",false);
        }

        @Override
        public void onResponse(String response) throws JSONException {
            progressDialogUtil.dismiss();
            // A body that is not JSON throws here, after the loading dialog is gone, so no popup
            // appears.
            JSONObject jsonObject = new JSONObject(response);
            // Only a "result" of "200", in any case, counts as success; a missing result reads as
            // "" and falls to failure, and a missing resultInfo shows empty text.
            if (jsonObject.optString("result").equalsIgnoreCase("200")){
                showPopWindow(jsonObject.optString("resultInfo"),true);
            }else {
                showPopWindow(jsonObject.optString("resultInfo"),false);
            }
        }
    };

    /**
     * Both branches set the text and show the popup the same way; only the icon differs.
     */
    private void showPopWindow(String info,boolean success){
        if (success){
            tv_opendoor_tip.setText(info);
            img_opendoor.setImageResource(R.drawable.opendoor_success);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
        }else{
            tv_opendoor_tip.setText(info);
            img_opendoor.setImageResource(R.drawable.opendoor_fail);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
        }
    }
}
