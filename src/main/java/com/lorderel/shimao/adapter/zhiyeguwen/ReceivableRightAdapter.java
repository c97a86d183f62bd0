/*
 * Binds the numeric columns of the receivable table as a RecyclerView adapter. Each row shows the
 * amount and four aging figures of one ReceivableInfo, formatted by CommonUtils.dealMoney.
 * onCreateViewHolder inflates a row and wraps it in MyHolder, which looks up the five TextViews
 * once. onBindViewHolder then fills them for position i from the caller's list.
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
import com.lorderel.shimao.model.zhiyeguwen.ReceivableInfo;

import java.util.List;

public class ReceivableRightAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, kept by reference; getItemCount and onBindViewHolder read it directly
     * each time.
     */
    private List<ReceivableInfo> soreInfoList;
    private Context context;

    public ReceivableRightAdapter(Context context, List<ReceivableInfo> soreInfo) {
        this.soreInfoList = soreInfo;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        // Inflating with a null parent gives the view no layout params from the layout's root, so
        // WRAP_CONTENT params are set by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.item_table_zygw_5, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a MyHolder.
        MyHolder holder = (MyHolder) viewHolder;
        // Even positions get tabChangeColor and odd ones white, as in ReceivableLeftAdapter.
        if (i%2 == 0) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.tabChangeColor));
        }else{
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // tv1 to tv5 show the amount, then agingA to agingD, in that order.
        holder.tv1.setText(CommonUtils.dealMoney(soreInfoList.get(i).getAmount()));
        holder.tv2.setText(CommonUtils.dealMoney(soreInfoList.get(i).getAgingA()));
        holder.tv3.setText(CommonUtils.dealMoney(soreInfoList.get(i).getAgingB()));
        holder.tv4.setText(CommonUtils.dealMoney(soreInfoList.get(i).getAgingC()));
        holder.tv5.setText(CommonUtils.dealMoney(soreInfoList.get(i).getAgingD()));
    }

    @Override
    public int getItemCount() {
        return  soreInfoList.size();
    }

    /**
     * Caches the five column TextViews, found by id when the row is created, so binding needs no
     * lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        public int position;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;

        public MyHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv_table1);
            tv2 = (TextView) itemView.findViewById(R.id.tv_table2);
            tv3 = (TextView) itemView.findViewById(R.id.tv_table3);
            tv4 = (TextView) itemView.findViewById(R.id.tv_table4);
            tv5 = (TextView) itemView.findViewById(R.id.tv_table5);
        }
    }
}
