/*
 * Binds menu entries to home-screen buttons. Each item's name becomes the button text, and its
 * numeric menu id picks a selector drawable that is placed above the text.
 */
package com.ixvenor.EOP.report.shimao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.model.MenuInfo;

import java.util.List;

public class MenuAdapter extends BaseListAdapter<MenuInfo> {
    public MenuAdapter(Context context, List<MenuInfo> infoList) {
        super(context, infoList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_menu;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, MenuInfo bean) {
        holder.tvSetText(com.briroza.platform.im.R.id.btn_home, bean.getMenuName());
        TextView textView = (TextView) holder.getChildView(com.briroza.platform.im.R.id.btn_home);
        // The menu id must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException for anything else.
        int id = Integer.parseInt(bean.getMenuId());
        Resources resources = mContext.getResources();
        Drawable drawable =null;
        // Ids 0 to 2 and 4 to 11 have icons. Id 3 and any other id match no case and leave
        // drawable null.
        switch (id) {
            case 0:
                drawable = resources.getDrawable(R.drawable.ic_home_selector);
                break;
            case 1:
                drawable = resources.getDrawable(R.drawable.ic_qianyue_selector);
                break;
            case 2:
                drawable = resources.getDrawable(R.drawable.ic_huikuan_selector);
                break;
            case 4:
                drawable = resources.getDrawable(R.drawable.ic_rengou_selector);
                break;
            case 5:
                drawable = resources.getDrawable(R.drawable.ic_gonghuo_selector);
                break;
            case 6:
                drawable = resources.getDrawable(R.drawable.ic_kucun_selector);
                break;
            case 7:
                drawable = resources.getDrawable(R.drawable.ic_tuifang_selector);
                break;
            case 8:
                drawable = resources.getDrawable(R.drawable.ic_jieduanbao_selector);
                break;
            case 9:
                drawable = resources.getDrawable(R.drawable.ic_dianzikaipan_selector);
                break;
            case 10:
                drawable = resources.getDrawable(R.drawable.ic_jingpin_selector);
                break;
            case 11:
                drawable = resources.getDrawable(R.drawable.ic_zhiyeguwen_selector);
                break;
        }
        // A null drawable skips the icon step and leaves only the text set above. Bounds are set
        // because setCompoundDrawables uses the drawable's own bounds, and the top slot puts the
        // icon above the label.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
