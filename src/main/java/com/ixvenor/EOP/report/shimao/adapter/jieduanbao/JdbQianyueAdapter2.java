/*
 * Shows project signing figures as a flat five-column list in one of two modes: day-or-week
 * SignInfoProject rows or month SignInfoProjectForMonth rows. setDayOrWeekList and setMonthList
 * each replace one list, set type to 1 or 2 and refresh. getCount, getItem and getView then read
 * only the list for that mode. Each row view keeps its text views in a HolderView tag, and every
 * bind rewrites all five columns and the background.
 */
package com.ixvenor.EOP.report.shimao.adapter.jieduanbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;

import java.util.ArrayList;
import java.util.List;

public class JdbQianyueAdapter2 extends BaseAdapter {
    /**
     * Both lists start empty, so the adapter shows nothing until a setter runs.
     */
    private List<SignInfoProject> signInfoList = new ArrayList<>();
    private List<SignInfoProjectForMonth> signProjectList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    private int type = 1;

    public JdbQianyueAdapter2(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list as given and switches to mode 1 before notifyDataSetChanged, so the rebuild
     * counts and binds from this list.
     */
    public void setDayOrWeekList(List<SignInfoProject> signInfoList) {
        this.signInfoList = signInfoList;
        type = 1;
        notifyDataSetChanged();
    }

    public void setMonthList(List<SignInfoProjectForMonth> signProjectList) {
        this.signProjectList = signProjectList;
        type = 2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (type == 1) ? signInfoList.size() : signProjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return (type == 1) ? signInfoList.get(position) : signProjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions within whichever list is current.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = mInflater.inflate(R.layout.item_table5, null);
            holder.tv_table1 = (TextView) convertView.findViewById(R.id.tv_table1);
            holder.tv_table2 = (TextView) convertView.findViewById(R.id.tv_table2);
            holder.tv_table3 = (TextView) convertView.findViewById(R.id.tv_table3);
            holder.tv_table4 = (TextView) convertView.findViewById(R.id.tv_table4);
            holder.tv_table5 = (TextView) convertView.findViewById(R.id.tv_table5);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Even rows use tabChangeColor and odd rows white, set on every bind because a recycled
        // view may come from a row of the other parity.
        if (position % 2 == 0) {
            //使用颜色作为ListVIew Item的背景
            convertView.setBackgroundColor(context.getResources().getColor(R.color.tabChangeColor));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(com.briroza.platform.im.R.color.white));
        }

        // Mode 1 fills columns 2 to 5 with subscribe, sign, untread and supply amounts; mode 2
        // fills them with quota amount, sign total, truncated sign rate and subscribe sum.
        if (type == 1) {
            SignInfoProject info = signInfoList.get(position);
            holder.tv_table1.setText(info.getItemName());
            holder.tv_table2.setText(CommonUtils.dealMoney(info.getSubscribeAmt()));
            holder.tv_table3.setText(CommonUtils.dealMoney(info.getSignAmt()));
            holder.tv_table4.setText(CommonUtils.dealMoney(info.getUntreadAmt()));
            holder.tv_table5.setText(CommonUtils.dealMoney(info.getSupplyAmt()));
        } else {
            SignInfoProjectForMonth info = signProjectList.get(position);
            holder.tv_table1.setText(info.getItemName());
            holder.tv_table2.setText(CommonUtils.dealMoney(info.getQuotaAmt()));
            holder.tv_table3.setText(CommonUtils.dealMoney(info.getSignTotalAmt()));
            // Truncates at the first '.', so "92.6" becomes "92%". A rate without a '.' is shown
            // whole.
            String rate = info.getSignRate();
            int dot = rate.indexOf(".");
            holder.tv_table4.setText((dot >= 0 ? rate.substring(0, dot) : rate) + "%");
            holder.tv_table5.setText(CommonUtils.dealMoney(info.getSubscribeSum()));
        }

        return convertView;
    }

    class HolderView {
        public TextView tv_table1;
        public TextView tv_table2;
        public TextView tv_table3;
        public TextView tv_table4;
        public TextView tv_table5;
    }
}
