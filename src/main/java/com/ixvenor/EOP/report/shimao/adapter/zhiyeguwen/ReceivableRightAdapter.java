/*
 * Binds ReceivableInfo rows to a RecyclerView as a five-column table of an amount and four aging
 * buckets. onCreateViewHolder inflates one row and wraps it in MyHolder, which looks up the five
 * TextViews once. onBindViewHolder then only sets the background and text for the given position.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ReceivableInfo;

import java.util.List;

public class ReceivableRightAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference and must be non-null, since getItemCount reads its size. Changes to the
     * list show only after the RecyclerView is notified.
     */
    private List<ReceivableInfo> soreInfoList;

    public ReceivableRightAdapter(Context context, List<ReceivableInfo> soreInfoList) {
        this.soreInfoList = soreInfoList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the layout_ attributes on the row's root, which is
        // why explicit wrap-content LinearLayout params are set next.
        View view = LayoutInflater.from(context).inflate(R.layout.item_table_zygw_5, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Even positions get tabChangeColor and odd ones white. Both branches set a colour, so a
        // recycled holder never keeps the previous row's background.
        if (position % 2 == 0) {
            myHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.tabChangeColor));
        } else {
            myHolder.itemView.setBackgroundColor(context.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Values go to dealMoney directly, without the BigDecimal wrapping used in the ranking
        // tables, in the same column order as the tv_table1 to tv_table5 lookups.
        myHolder.tv1.setText(CommonUtils.dealMoney(soreInfoList.get(position).getAmount()));
        myHolder.tv2.setText(CommonUtils.dealMoney(soreInfoList.get(position).getAgingA()));
        myHolder.tv3.setText(CommonUtils.dealMoney(soreInfoList.get(position).getAgingB()));
        myHolder.tv4.setText(CommonUtils.dealMoney(soreInfoList.get(position).getAgingC()));
        myHolder.tv5.setText(CommonUtils.dealMoney(soreInfoList.get(position).getAgingD()));
    }

    @Override
    public int getItemCount() {
        return soreInfoList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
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
