/*
 * Hosts two competitor pages, a volume-and-price page and a sales-force page, in a ViewPager under
 * a two-button RadioGroup with a sliding indicator image. Swiping and tapping are kept in step: a
 * page change checks the matching button, a checked button moves the pager, and both paths call
 * seleteRb to slide the indicator and show the date selector only on the second page. The chosen
 * month is held as year-month text and, when the title bar base class reports a new date through
 * changeData, is passed to the sales-force fragment.
 */
package com.ixvenor.EOP.report.shimao.activity.jingpin;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.TitleBarTwoActivity;
import com.ixvenor.EOP.report.shimao.activity.jingpin.fragment.SalesForceFragment;
import com.ixvenor.EOP.report.shimao.activity.jingpin.fragment.VolumePriceAnalysisFragment;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞品
 */
public class JingPinActivity extends TitleBarTwoActivity {

    @ViewInject(R.id.rg_jingpin)
    private RadioGroup rg_jingpin;

    @ViewInject(R.id.iv_jinpin_lable)
    private ImageView iv_jinpin_lable;

    @ViewInject(R.id.vp_jingpin)
    private ViewPager vp_jingpin;

    /**
     * Pages in display order, index 0 volume-price and index 1 sales force; MyAdapter serves this
     * list and keeps it up to date.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * MyAdapter.instantiateItem keeps these fields pointing at the fragment instances actually
     * attached, so changeData reaches the live sales-force page.
     */
    private VolumePriceAnalysisFragment volumePriceAnalysisFragment;

    private SalesForceFragment salesForceFragment;

    /**
     * Chosen month as year-month text; it starts from CustomDateUtil.getBeforTime and is rebuilt
     * by changeData.
     */
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_jingpin);
        ViewInjectUtils.inject(this);
        setTitleName(R.string.jingpin);

        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));

        initView();
    }

    private void initFragment() {
        fragments.clear();
        volumePriceAnalysisFragment = new VolumePriceAnalysisFragment();
        fragments.add(volumePriceAnalysisFragment);
        salesForceFragment = new SalesForceFragment();
        fragments.add(salesForceFragment);
    }

    @Override
    public String[] getYmTime() {
        return CustomDateUtil.getBeforTime();
    }

    private void initView() {
        String[] time = CustomDateUtil.getBeforTime();

        // The second element is the same value the date label shows as the month, so month starts
        // as the first element, a dash and that value.
        month = time[0] + "-" + time[1];

        getTv_date_time().setText(time[1] + "月");

        // The first page has no date selector, so it starts hidden; seleteRb shows it only when
        // page 1 is selected.
        getLl_date_time().setVisibility(View.GONE);
        // Fragments must exist before the adapter is set, because getCount reads the list size.
        initFragment();

        mAdapter = new MyAdapter(getSupportFragmentManager());
        vp_jingpin.setAdapter(mAdapter);
        vp_jingpin.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes check the matching radio button so the buttons follow the pager.
                if (position == 0) {
                    seleteRb(true);
                    rg_jingpin.check(R.id.rb_jpVuluesPrice);

                } else if (position == 1) {
                    rg_jingpin.check(R.id.rb_jpSalesForce);
                    seleteRb(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg_jingpin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Taps move the pager to the page belonging to the checked button.
                switch (checkedId) {
                    case R.id.rb_jpVuluesPrice://量价分析
                        vp_jingpin.setCurrentItem(0);
                        seleteRb(true);
                        break;
                    case R.id.rb_jpSalesForce://销售力
                        vp_jingpin.setCurrentItem(1);
                        seleteRb(false);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    private void seleteRb(boolean isLeft) {
        if (isLeft) {
            getLl_date_time().setVisibility(View.GONE);
        } else {
            getLl_date_time().setVisibility(View.VISIBLE);
        }
        // Slides the indicator to x = 0 for the left button or to half the screen width for the
        // right one, over 500 ms with deceleration; on a 1080-pixel-wide screen it moves to 540.
        ObjectAnimator oa = ObjectAnimator.ofFloat(iv_jinpin_lable, "x", isLeft ? 0 : CommonUtils.getScreenWidth(this) / 2);
        oa.setDuration(500);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.start();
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
    public boolean layoutIsNeedRefresh() {
        return false;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // month arrives zero-based, as the +1 shows, and values above 11 are ignored. It is padded
        // to two digits: 2 becomes "03" and 10 becomes "11", so the text becomes the year, a dash
        // and that pair.
        if (month <= 11) {
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1));
            // Only the sales-force page receives the new month; the volume-price page is not told.
            salesForceFragment.setMonthAndGetData(this.month);
        }
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager has no existing fragment for this position.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation the FragmentManager can hand back a restored fragment without
            // calling getItem; writing it back into the list and the fields keeps them pointing at
            // the fragments actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (fragment instanceof SalesForceFragment) {
                salesForceFragment = (SalesForceFragment) fragment;
            } else if (fragment instanceof VolumePriceAnalysisFragment) {
                volumePriceAnalysisFragment = (VolumePriceAnalysisFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
