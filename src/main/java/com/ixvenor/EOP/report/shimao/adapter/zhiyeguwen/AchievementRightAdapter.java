/*
 * Draws the 18 figure columns of the achievement table as a RecyclerView adapter over a list of
 * Achievement beans. onCreateViewHolder inflates one row layout and MyHolder looks up its text
 * views once, then onBindViewHolder colours the row by position and writes each figure through
 * CommonUtils.dealMoney. The list is kept by reference, so the item count follows whatever that
 * list holds.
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
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Achievement;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends the untyped RecyclerView.Adapter, so every holder arrives as the base type and is cast
 * back to MyHolder in onBindViewHolder.
 */
public class AchievementRightAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<Achievement> list;

    public AchievementRightAdapter(Context context, List<Achievement> list) {

        this.list = list;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent gives the root view no layout params from the row XML, so
        // WRAP_CONTENT params are attached by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_table_zygw_18, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(lp);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever builds MyHolder instances.
        MyHolder myholder = (MyHolder) holder;
        // Even positions get the tab colour and odd positions white; both are set because a
        // recycled holder keeps the colour of the row it last showed.
        if (position%2==0){
            myholder.itemView.setBackgroundColor(context.getResources().getColor(R.color.tabChangeColor));
        }else {
            myholder.itemView.setBackgroundColor(context.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Columns alternate amount and count for signed total, signed, qb and subscription
        // figures, then payment and sign breakdown amounts fill columns 7 to 9 and 14 to 18.
        Achievement bean=list.get(position);
        myholder.tv1.setText(CommonUtils.dealMoney(bean.getSignTotalAmt()));
        // Counts are wrapped in a BigDecimal so they can go through the same dealMoney formatter
        // as the amounts.
        myholder.tv2.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSignTotalCount())));
        myholder.tv3.setText(CommonUtils.dealMoney(bean.getSignAmt()));
        myholder.tv4.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSignCount())));
        myholder.tv5.setText(CommonUtils.dealMoney(bean.getQbAmt()));
        myholder.tv6.setText(CommonUtils.dealMoney(new BigDecimal(bean.getQbCount())));
        myholder.tv7.setText(CommonUtils.dealMoney(bean.getPaymentCash()));
        myholder.tv8.setText(CommonUtils.dealMoney(bean.getPaymentMortgage()));
        myholder.tv9.setText(CommonUtils.dealMoney(bean.getPaymentTotal()));
        myholder.tv10.setText(CommonUtils.dealMoney(bean.getSubsAmt()));
        myholder.tv11.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSubsCount())));
        myholder.tv12.setText(CommonUtils.dealMoney(bean.getSubsUnSignAmt()));
        myholder.tv13.setText(CommonUtils.dealMoney(new BigDecimal(bean.getSubsUnSignCount())));
        myholder.tv14.setText(CommonUtils.dealMoney(bean.getSignSales()));
        myholder.tv15.setText(CommonUtils.dealMoney(bean.getSignAgency()));
        myholder.tv16.setText(CommonUtils.dealMoney(bean.getSignGroupBuying()));
        myholder.tv17.setText(CommonUtils.dealMoney(bean.getSignGdf()));
        myholder.tv18.setText(CommonUtils.dealMoney(bean.getSignOther()));
    }

    @Override
    public int getItemCount() {
        // The size is read live from the list passed to the constructor, so the caller must notify
        // the adapter after changing that list.
        return list.size();
    }

    /**
     * Holds the 18 text views found once per row, mapped in order so tv1 shows tv_table1 up to
     * tv18 showing tv_table18.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18;
        public int position;

        public MyHolder(View itemView) {
            super(itemView);

             tv1=  (TextView) itemView.findViewById(R.id.tv_table1);
             tv2=  (TextView) itemView.findViewById(R.id.tv_table2);
             tv3=  (TextView) itemView.findViewById(R.id.tv_table3);
             tv4=  (TextView) itemView.findViewById(R.id.tv_table4);
             tv5=  (TextView) itemView.findViewById(R.id.tv_table5);
             tv6=  (TextView) itemView.findViewById(R.id.tv_table6);
             tv7=  (TextView) itemView.findViewById(R.id.tv_table7);
             tv8=  (TextView) itemView.findViewById(R.id.tv_table8);
             tv9=  (TextView) itemView.findViewById(R.id.tv_table9);
             tv10=  (TextView) itemView.findViewById(R.id.tv_table10);
             tv11=  (TextView) itemView.findViewById(R.id.tv_table11);
             tv12=  (TextView) itemView.findViewById(R.id.tv_table12);
             tv13=  (TextView) itemView.findViewById(R.id.tv_table13);
             tv14=  (TextView) itemView.findViewById(R.id.tv_table14);
             tv15=  (TextView) itemView.findViewById(R.id.tv_table15);
             tv16=  (TextView) itemView.findViewById(R.id.tv_table16);
             tv17=  (TextView) itemView.findViewById(R.id.tv_table17);
             tv18=  (TextView) itemView.findViewById(R.id.tv_table18);
        }
    }
}
