/*
 * Fills home-menu buttons from MenuInfo items. Each button shows the item's name as text, and an
 * icon chosen from the item's numeric menu id is placed above that text. The id string is parsed,
 * a switch maps it to a selector drawable, and the drawable is sized before it is attached.
 */
package com.lorderel.shimao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.model.MenuInfo;

import java.util.List;

public class MenuAdapter extends BaseListAdapter<MenuInfo>{
	
    public MenuAdapter(Context context, List<MenuInfo> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.item_home_menu;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, MenuInfo bean) {
		holder.tvSetText(R.id.btn_home, bean.getMenuName());
		TextView tv = (TextView) holder.getChildView(R.id.btn_home);
    	// getMenuId must hold a decimal integer. Any other text makes Integer.parseInt throw
    	// NumberFormatException after the name is set but before an icon is chosen.
    	int menuId = Integer.parseInt(bean.getMenuId());
    	Drawable icon = null;
    	Resources r = mContext.getResources();
        // Ids without a case, such as 3, 10 or anything above 17, leave icon null, so no drawable
        // is applied. Ids 7 and 17 both map to the channel selector.
        switch (menuId) {
        case 0:
            icon = r.getDrawable(R.drawable.ic_home_selector);
            break;
        case 1:
            icon = r.getDrawable(R.drawable.ic_qianyue_selector);
            break;
        case 2:
            icon = r.getDrawable(R.drawable.ic_huikuan_selector);
            break;
        case 4:
            icon = r.getDrawable(R.drawable.ic_ruzhang_selector);
            break;
        case 5:
            icon = r.getDrawable(R.drawable.ic_call_selector);
            break;
        case 6:
            icon = r.getDrawable(R.drawable.ic_visit_selector);
            break;
        case 7:
            icon = r.getDrawable(R.drawable.ic_channel_selector);
            break;
        case 8:
            icon = r.getDrawable(R.drawable.ic_zhiyeguwen_selector);
            break;
        case 9:
            icon = r.getDrawable(R.drawable.ic_rengou_selector);
            break;
        case 11:
            icon = r.getDrawable(R.drawable.ic_tuifang_selector);
            break;
        case 12:
            icon = r.getDrawable(R.drawable.ic_jingpin_selector);
            break;
        case 13:
            icon = r.getDrawable(R.drawable.ic_dianzikaipan_selector);
            break;
        case 14:
            icon = r.getDrawable(R.drawable.ic_jieduanbao_selector);
            break;
        case 15:
            icon = r.getDrawable(R.drawable.ic_gonghuo_selector);
            break;
        case 16:
            icon = r.getDrawable(R.drawable.ic_kucun_selector);
            break;
        case 17:
            icon = r.getDrawable(R.drawable.ic_channel_selector);
            break;
        }
        if (null != icon) {
            // setCompoundDrawables draws the drawable inside its own bounds, so the bounds are set
            // to the drawable's minimum size first. Without this step the icon would have empty
            // bounds and would not appear.
            icon.setBounds(0, 0, icon.getMinimumWidth(),
                    icon.getMinimumHeight());
            tv.setCompoundDrawables(null, icon, null, null);
        }
	}

}
