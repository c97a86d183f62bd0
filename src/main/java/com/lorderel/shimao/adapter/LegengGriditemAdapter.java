package com.lorderel.shimao.adapter;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.model.Legend;

import java.util.List;

/**
 * Legend grid under a pie chart: row i shows colour i and the text of legend i. The default
 * colours are those PieChartCustom starts with, so slice i and row i match; a screen that gives
 * its chart other colours gives the same array to {@link #setColors(int[])}.
 */
public class LegengGriditemAdapter extends BaseListAdapter<Legend> {
    private int[] colors;

    public LegengGriditemAdapter(Context context, List<Legend> list) {
        super(context, list);
        colors = new int[]{
                context.getResources().getColor(R.color.color_1),
                context.getResources().getColor(R.color.color_2),
                context.getResources().getColor(R.color.color_3),
                context.getResources().getColor(R.color.color_4),
                context.getResources().getColor(R.color.color_5),
                context.getResources().getColor(R.color.color_6),
                context.getResources().getColor(R.color.color_7),
                context.getResources().getColor(R.color.color_8)
        };
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_legend_grid;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, Legend bean) {
        holder.getChildView(R.id.v_legend_color).setBackgroundColor(colors[position % colors.length]);
        holder.tvSetText(R.id.tv_legend_name, bean.getName());
    }
}
