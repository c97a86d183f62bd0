/*
 * A RecyclerView adapter that draws the eighteen numeric cells of each Achievement row on the
 * right side of the performance table. onCreateViewHolder inflates one row layout, and MyHolder
 * looks up its eighteen TextViews once, so onBindViewHolder only sets text and the striped
 * background for position i. getItemCount and onBindViewHolder read the constructor's list
 * reference directly. Changes to that list therefore show only after the caller notifies the
 * adapter.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.zhiyeguwen.Achievement;

import java.math.BigDecimal;
import java.util.List;

/**
 * 绩效 表格 右侧 行 数字 列表
 */
public class AchievementRightAdapter extends RecyclerView.Adapter {
    /**
     * Context used to inflate rows and read colors.
     */
    private Context content;

    /**
     * Rows to show; position i in the RecyclerView maps to list.get(i).
     */
    private List<Achievement> list;

    public AchievementRightAdapter(Context context, List<Achievement> list) {
        this.list = list;
        this.content = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent drops the layout root's own layout parameters. Explicit
        // WRAP_CONTENT parameters are set right after so the row is sized to its content.
        View view = LayoutInflater.from(content).inflate(R.layout.item_table_zygw_18, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new MyHolder(view);
    }

    /**
     * Caches the cell views of one row; tv1 through tv18 match tv_table1 through tv_table18 in the
     * layout.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18;
        public int position;
        public MyHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv_table1);
            tv2 = (TextView) itemView.findViewById(R.id.tv_table2);
            tv3 = (TextView) itemView.findViewById(R.id.tv_table3);
            tv4 = (TextView) itemView.findViewById(R.id.tv_table4);
            tv5 = (TextView) itemView.findViewById(R.id.tv_table5);
            tv6 = (TextView) itemView.findViewById(R.id.tv_table6);
            tv7 = (TextView) itemView.findViewById(R.id.tv_table7);
            tv8 = (TextView) itemView.findViewById(R.id.tv_table8);
            tv9 = (TextView) itemView.findViewById(R.id.tv_table9);
            tv10 = (TextView) itemView.findViewById(R.id.tv_table10);
            tv11 = (TextView) itemView.findViewById(R.id.tv_table11);
            tv12 = (TextView) itemView.findViewById(R.id.tv_table12);
            tv13 = (TextView) itemView.findViewById(R.id.tv_table13);
            tv14 = (TextView) itemView.findViewById(R.id.tv_table14);
            tv15 = (TextView) itemView.findViewById(R.id.tv_table15);
            tv16 = (TextView) itemView.findViewById(R.id.tv_table16);
            tv17 = (TextView) itemView.findViewById(R.id.tv_table17);
            tv18 = (TextView) itemView.findViewById(R.id.tv_table18);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyHolder holder = (MyHolder) viewHolder;

        // Uses the same striping as the name column: even positions get tabChangeColor and odd
        // ones white, so rows 0 and 2 are tinted.
        if (i % 2 == 0) {
            holder.itemView.setBackgroundColor(content.getResources().getColor(R.color.tabChangeColor));
        } else {
            holder.itemView.setBackgroundColor(content.getResources().getColor(R.color.white));
        }
        Achievement bean = list.get(i);
        holder.tv1.setText(CommonUtils.dealMoney(bean.getSignTotalAmt()));
        // Count fields are wrapped in a BigDecimal so they pass through the same dealMoney
        // formatter as the amounts.
        holder.tv2.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSignTotalCount())));
        holder.tv3.setText(CommonUtils.dealMoney(bean.getSignAmt()));
        holder.tv4.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSignCount())));
        holder.tv5.setText(CommonUtils.dealMoney(bean.getQbAmt()));
        holder.tv6.setText(CommonUtils.dealMoney(new BigDecimal(bean.getQbCount())));

        // Cells 7 to 9 are the cash, mortgage and total payment amounts. Cells 10 to 13 hold the
        // subscription figures, and cells 14 to 18 hold the five signed-amount breakdowns.
        holder.tv7.setText(CommonUtils.dealMoney(bean.getPaymentCash()));
        holder.tv8.setText(CommonUtils.dealMoney(bean.getPaymentMortgage()));
        holder.tv9.setText(CommonUtils.dealMoney(bean.getPaymentTotal()));

        holder.tv10.setText(CommonUtils.dealMoney(bean.getSubsAmt()));
        holder.tv11.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSubsCount())));
        holder.tv12.setText(CommonUtils.dealMoney(bean.getSubsUnSignAmt()));
        holder.tv13.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSubsUnSignCount())));

        holder.tv14.setText(CommonUtils.dealMoney(bean.getSignSales()));
        holder.tv15.setText(CommonUtils.dealMoney(bean.getSignAgency()));
        holder.tv16.setText(CommonUtils.dealMoney(bean.getSignGroupBuying()));
        holder.tv17.setText(CommonUtils.dealMoney(bean.getSignGdf()));
        holder.tv18.setText(CommonUtils.dealMoney(bean.getSignOther()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
