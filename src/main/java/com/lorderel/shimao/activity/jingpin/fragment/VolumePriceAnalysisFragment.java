/*
 * Loads a list of AreaInfo entries for one month and shows them in an expandable list. The month
 * comes from the two first elements of CustomDateUtil.getBeforTime() joined by a hyphen, and the
 * data is requested once, when the view is created. The response replaces the contents of the list
 * the adapter was built with.
 */
package com.lorderel.shimao.activity.jingpin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.adapter.jingpin.VolumePriceAdapter;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.jingpin.AreaInfo;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolumePriceAnalysisFragment extends Fragment {
    private View view;
    private ExpandableListView exlv_volumePrice;
    private VolumePriceAdapter mAdapter;
    /**
     * Handed to VolumePriceAdapter in findView, so it is refilled in place and never reassigned.
     */
    private   List<AreaInfo> areaInfoList = new ArrayList<>();
    private String month;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String []time=CustomDateUtil.getBeforTime();
        month=time[0] + "-" + time[1];
        view = inflater.inflate(R.layout.fragment_volume_price_analysis, container, false);
        findView();
        // findView must come first, because the response callback calls notifyDataSetChanged on
        // mAdapter.
        getData();
        return view;
    }

    private void findView() {
        exlv_volumePrice = view.findViewById(R.id.exlv_volumePrice);
        mAdapter = new VolumePriceAdapter(areaInfoList,  getContext());
        exlv_volumePrice.setAdapter(mAdapter);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("month", month);
        OkHttpRequest.Builder httpRequest = new OkHttpRequest.Builder();
        httpRequest.params(params).url(Constants.GETCOMPETPROLIST).post(new ResultCallback<List<AreaInfo>>(getContext(), Constants.GETCOMPETPROLIST) {
            @Override
            public void onResponse(List<AreaInfo> response) {
                // Clearing first means that a new response replaces the old entries instead of
                // being added after them.
                areaInfoList.clear();
                areaInfoList.addAll(response);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request tagged with the URL constant that was passed to the callback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETCOMPETPROLIST);
    }
}
