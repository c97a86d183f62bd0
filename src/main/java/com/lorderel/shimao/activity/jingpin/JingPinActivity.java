/*
 * Two-page competitor analysis screen: a ViewPager holds a volume-price fragment and a sales-force
 * fragment, and a two-button RadioGroup plus a sliding indicator image track the selected page.
 * Swiping a page checks the matching radio button, and checking a button sets the page, so one
 * switch can pass through both listeners. Both paths call seleteRb, which shows the title bar's
 * date row only on the second page and slides the indicator. A year-month string is kept in month,
 * rebuilt when the date picker reports a new date and passed to the sales-force fragment.
 */
package com.lorderel.shimao.activity.jingpin;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorderel.shimao.R;
import com.lorderel.shimao.TitleBarTwoActivity;
import com.lorderel.shimao.activity.jingpin.fragment.SalesForceFragment;
import com.lorderel.shimao.activity.jingpin.fragment.VolumePriceAnalysisFragment;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.date.CustomDateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞品分析
 */
public class JingPinActivity extends TitleBarTwoActivity {

	@BindView(R.id.iv_jinpin_lable)
	ImageView iv_jinpin_lable;
	@BindView(R.id.rg_jingpin)
	RadioGroup rg_jingpin;
	@BindView(R.id.vp_jingpin)
	ViewPager vp_jingpin;
	private MyAdapter mAdapter;

	private VolumePriceAnalysisFragment volumePriceAnalysisFragment;//量价分析
	private SalesForceFragment salesForceFragment;//销售力
	/**
	 * Index 0 is the volume-price fragment and index 1 the sales-force fragment; the adapter's
	 * count and items come from this list.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Holds year and month joined by a dash, set first from CustomDateUtil.getBeforTime and later
	 * by changeData.
	 */
	private String month;// 日期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithMainContent(R.layout.activity_jingpin);
		// Binding must follow setContentViewWithMainContent so the annotated view ids already
		// exist in the window.
		ButterKnife.bind(this);
		setTitleName(R.string.jingpin);
		rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
		initView();
	}

	private void initFragment(){
		// Clearing first keeps a repeated call from adding a second pair of fragments.
		fragments.clear();
		volumePriceAnalysisFragment = new VolumePriceAnalysisFragment();
		salesForceFragment = new SalesForceFragment();
		fragments.add(volumePriceAnalysisFragment);
		fragments.add(salesForceFragment);
	}

	@Override
	public String[] getYmTime() {
		return CustomDateUtil.getBeforTime();
	}

	private void initView() {
		String[] date = CustomDateUtil.getBeforTime();
		// Joins the first two elements of the date array; the title bar shows only the second
		// element followed by 月.
		month = date[0]+"-"+date[1];
		getTv_date_time().setText(date[1] + "月");
		// Hidden at start because the pager opens on the first page, where the date row is not
		// shown.
		getLl_date_time().setVisibility(View.GONE);
		initFragment();
		mAdapter = new MyAdapter(getSupportFragmentManager());
		vp_jingpin.setAdapter(mAdapter);
		vp_jingpin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Only positions 0 and 1 exist, since getCount returns the list size of two.
				if (position == 0) {
					seleteRb(true);
					rg_jingpin.check(R.id.rb_jpVuluesPrice);
				}else if (position == 1) {
					rg_jingpin.check(R.id.rb_jpSalesForce);
					seleteRb(false);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});

		rg_jingpin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int id) {

				if (id == R.id.rb_jpVuluesPrice) {
					vp_jingpin.setCurrentItem(0);
					seleteRb(true);
				} else if (id == R.id.rb_jpSalesForce) {
					vp_jingpin.setCurrentItem(1);
					seleteRb(false);
				}
			}
		});
	}

	/**
	 * true hides the date row and slides the indicator to x = 0; false shows the row and slides it
	 * to half the screen width, e.g. 540 px on a 1080 px wide screen, over 500 ms with
	 * deceleration.
	 */
	private void seleteRb(boolean isFirstPage){
		if (isFirstPage) {
			getLl_date_time().setVisibility(View.GONE);
		}else{
			getLl_date_time().setVisibility(View.VISIBLE);
		}
		ObjectAnimator oa= ObjectAnimator.ofFloat(iv_jinpin_lable,
				"x",isFirstPage ? 0 : CommonUtils.getScreenWidth(this)/2);
		oa.setDuration(500);
		oa.setInterpolator(new DecelerateInterpolator());
		oa.start();
	}

	/**
	 * pagerAdapter
	 *
	 */
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Keeps the list and fields on the fragment the pager actually shows, including one restored by the FragmentManager.
			Fragment f = (Fragment) super.instantiateItem(container, position);
			// Also feeds changeData, which calls the sales-force fragment through its field.
			fragments.set(position, f);
			if (position == 0) {
				// The casts hold because position 0 is always the volume-price fragment and
				// position 1 the sales-force fragment.
				volumePriceAnalysisFragment = (VolumePriceAnalysisFragment) f;
			} else if (position == 1) {
				salesForceFragment = (SalesForceFragment) f;
			}
			return f;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public int getDateType() {
		return 1;
	}

	@Override
	public void changeData(int year, int month, int day) {
		// month arrives zero-based, so values 0 to 11 pass; e.g. month 4 becomes "05" and month 10
		// becomes "11", padded to two digits.
		if (month+1<=12) {
			String m = null;
			if (month+1<10){
				m = "0"+(month+1);
			}else {
				m = (month+1)+"";
			}
			this.month = year+"-"+m;
			// Only the sales-force fragment receives the new month; the volume-price page has no
			// date row to change it.
			salesForceFragment.setMonthAndGetData(this.month);
		}
	}

	@Override
	public boolean layoutIsNeedRefresh() {
		return false;
	}
}
