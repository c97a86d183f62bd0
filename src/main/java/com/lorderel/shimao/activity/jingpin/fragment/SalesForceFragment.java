/*
 * Shows sale-power products for one month and one property type, split by a performance tag chosen
 * with a radio group. Loading is chained: getPropertyType fetches the property types and selects
 * the first one, then getData fetches every product for that type, and setSalePowerProduct filters
 * them by the current tag into the list the adapter shows. Picking a type in the popup reruns
 * getData, and changing the tag only refilters data already loaded. The five per-tag lists are
 * caches that are valid only until the next response.
 */
package com.lorderel.shimao.activity.jingpin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.activity.jingpin.SalesForceDetailsActivity;
import com.lorderel.shimao.adapter.jingpin.SalesForceAdapter;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.jingpin.PropertyType;
import com.lorderel.shimao.model.jingpin.SalePowerProduct;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.popupwindow.JingpinPropertyTypeWindow;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesForceFragment extends Fragment {

    private View view;
    TextView tv_salesForceMonth;

    CheckBox cbType;
    RadioGroup rgTag;
    private ListView lvSalePowerProduct;
    private SalesForceAdapter mAdapter;
    private JingpinPropertyTypeWindow mPopup;
    private List<PropertyType> propertyTypeList = new ArrayList<>();
    private List<SalePowerProduct> salePowerProductList = new ArrayList<>();
    private List<SalePowerProduct> salePowerProductListAdapter = new ArrayList<>();
    private List<SalePowerProduct> list1 = new ArrayList<>();
    private List<SalePowerProduct> list2 = new ArrayList<>();
    private List<SalePowerProduct> list3 = new ArrayList<>();
    private List<SalePowerProduct> list4 = new ArrayList<>();
    private List<SalePowerProduct> list5 = new ArrayList<>();
    private String propertyTypeCode = "";
    /**
     * Stored as the two first elements of CustomDateUtil.getBeforTime() joined by a hyphen, and
     * sent with both requests and to the details screen.
     */
    private String month;
    private PropertyType propertyType;
    /**
     * Current tag filter; its start value is the tag mapped to rb_salesForce1, and an empty tag
     * passed to setSalePowerProduct leaves it unchanged.
     */
    private String setDataTag = "远超";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String []time=CustomDateUtil.getBeforTime();
        // Computed before any request is made, because both requests send it as a parameter.
        month=time[0] + "-" + time[1];
        view = inflater.inflate(R.layout.fragment_sales_force, container, false);
        // findView must run before initView, whose listeners and adapter use the found views.
        findView();
        initView();
        getPropertyType();
        return view;
    }
    /**
     * Reruns the whole chain for a new month, keeping the current tag; it uses mPopup and cbType,
     * so it only works once onCreateView has run.
     */
    public void setMonthAndGetData(String month) {
        this.month = month;
        getPropertyType();
    }
    private void findView() {
        tv_salesForceMonth = view.findViewById(R.id.tv_salesForceMonth);
        cbType = view.findViewById(R.id.cb_salesForceType);
        rgTag = view.findViewById(R.id.rg_salesForce);
        lvSalePowerProduct = view.findViewById(R.id.lv_salesForce);
    }

    private void initView() {
        // The popup is given propertyTypeList itself, so getPropertyType refills that list in
        // place and then calls notifyData.
        mPopup = new JingpinPropertyTypeWindow(getContext(), propertyTypeList, cbType, new JingpinPropertyTypeWindow.OnPopupItemClick() {
            @Override
            public void onItemClick(PropertyType info) {
                propertyType = info;
                propertyTypeCode = info.getTypeCode();
                // Changing the property type refetches products; the tag filter stays as it was.
                getData();
            }
        });
        cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The popup is shown only when the box becomes checked.
                    mPopup.showPopupWindow(buttonView);
                }
            }
        });
        mAdapter = new SalesForceAdapter(getContext(), salePowerProductListAdapter);
        lvSalePowerProduct.setAdapter(mAdapter);
        rgTag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_salesForce1) {
                    setSalePowerProduct("远超");
                } else if (checkedId == R.id.rb_salesForce2) {
                    setSalePowerProduct("超");
                } else if (checkedId == R.id.rb_salesForce3) {
                    setSalePowerProduct("平");
                } else if (checkedId == R.id.rb_salesForce4) {
                    setSalePowerProduct("弱");
                } else if (checkedId == R.id.rb_salesForce5) {
                    setSalePowerProduct("差");
                }
            }
        });

        lvSalePowerProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes salePowerProductListAdapter, the filtered list on screen.
                // The current month, tag and selected PropertyType go along with the product name
                // and code.
                getContext().startActivity(new Intent(getContext(), SalesForceDetailsActivity.class).putExtra(Constants.BUNDLE_INFO_1, salePowerProductListAdapter.get(position).getProductName()).putExtra(Constants.BUNDLE_INFO_2, salePowerProductListAdapter.get(position).getProductCode()).putExtra("month", month).putExtra("powerTag",setDataTag).putExtra("PropertyType", propertyType));
            }
        });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("month", month);
        params.put("propertyTypeCode", propertyTypeCode);
        OkHttpRequest.Builder httpRequest = new OkHttpRequest.Builder();
        // The URL constant is also passed as the callback's second argument; onDestroy cancels
        // requests by that same constant.
        httpRequest.params(params).url(Constants.GETSALEPOWERLIST).post(new ResultCallback<List<SalePowerProduct>>(getContext(), Constants.GETSALEPOWERLIST) {

            @Override
            public void onResponse(List<SalePowerProduct> response) {
                salePowerProductList.clear();
                salePowerProductList.addAll(response);
                // The caches must be cleared because setSalePowerProduct only fills a cache while
                // it is empty, so old results would otherwise stay on screen.
                list1.clear();
                list2.clear();
                list3.clear();
                list4.clear();
                list5.clear();
                // An empty tag keeps setDataTag, so the new data is shown under the tag already
                // selected.
                setSalePowerProduct("");

            }

            @Override
            public void onError(XaResult<List<SalePowerProduct>> result,Request request, Exception e) {
                // Response code "1001" skips the default error handling, but the lists are still
                // cleared below.
                if(!"1001".equals(result.getRspCode())) {
                    super.onError(result,request, e);
                }
                // After any error the screen shows an empty list instead of the previous month's
                // or type's data.
                salePowerProductList.clear();
                list1.clear();
                list2.clear();
                list3.clear();
                list4.clear();
                list5.clear();
                setSalePowerProduct("");
            }

        });
    }

    private void setSalePowerProduct(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            setDataTag = tag;
        }
        List<SalePowerProduct> list;
        // A tag that matches none of the first four strings falls into list5.
        if ("远超".equals(setDataTag)) {
            list = list1;
        } else if ("超".equals(setDataTag)) {
            list = list2;
        } else if ("平".equals(setDataTag)) {
            list = list3;
        } else if ("弱".equals(setDataTag)) {
            list = list4;
        } else {
            list = list5;
        }
        // Fill the per-tag cache lazily from the full result list
        if (QMUtil.isEmpty(list)) {
            for (SalePowerProduct spp :
                    salePowerProductList) {
                if (setDataTag.equals(spp.getTag())) {
                    list.add(spp);
                }
            }
        }
        // The adapter's list is cleared and refilled, never reassigned, because the adapter was
        // built with this object.
        salePowerProductListAdapter.clear();
        salePowerProductListAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void getPropertyType() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("month", month);
        OkHttpRequest.Builder httpRequest = new OkHttpRequest.Builder();
        httpRequest.params(params).url(Constants.GETPROPERTYTYPE).post(new ResultCallback<List<PropertyType>>(getContext(), Constants.GETPROPERTYTYPE) {

            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(List<PropertyType> response) {
                propertyTypeList.clear();
                propertyTypeList.addAll(response);
                mPopup.notifyData();
                // The first property type becomes the selection and the checkbox label; with no
                // types, the code is empty and the selection is null.
                if (QMUtil.isNotEmpty(propertyTypeList)) {
                    propertyTypeCode = propertyTypeList.get(0).getTypeCode();
                    cbType.setText(propertyTypeList.get(0).getTypeName());
                    propertyType = propertyTypeList.get(0);
                } else {
                    propertyType = null;
                    propertyTypeCode = "";
                    cbType.setText("");
                }
                // Products are always fetched next, even when there are no property types, and
                // then the request is sent with an empty code.
                getData();
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests of both kinds, so no callback runs against the views of a
        // destroyed fragment.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROPERTYTYPE);
        OkHttpClientManager.getInstance().cancelTag(Constants.GETSALEPOWERLIST);
    }
}
