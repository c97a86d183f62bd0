/*
 * Shows one month's ElecOpenCere records in pages of 25 and opens a detail screen for a tapped
 * row. Every fetch goes through getData, which reads the shared month, pageIndex and isLoad
 * fields. Refresh and a month change reset to page 1 and replace the list, while load-more moves
 * to the next page and appends. After each page, the pull mode drops to refresh-only when fewer
 * than 25 rows come back.
 */
package com.lorderel.shimao.activity.dianzikaipan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarTwoActivity;
import com.lorderel.shimao.adapter.dianzikaipan.DianzikaipanListAdapter;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.dianzikaipan.ElecOpenCere;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :电子开盘列表页
 */
public class DianzikaipanActivity extends TitleBarTwoActivity {

  private int pageSize = 25;
  private int pageIndex = 1;
  private List<ElecOpenCere> list = new ArrayList<>();
  private DianzikaipanListAdapter adapter;
  /**
   * False means the next response replaces the list (refresh or a new month); true means it is
   * appended after the rows already shown.
   */
  private boolean isLoad = false;

  @BindView(R.id.lv_dianzikaipan_list)
  NoScrollListView lv_dianzikaipan_list;
  private String month;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which looks up lv_dianzikaipan_list in it.
    setContentViewWithMainContent(R.layout.activity_dianzikaipan);
    ButterKnife.bind(this);
    setTitleName(R.string.dianzikaipan);
    rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
    month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
    // The adapter holds the same list instance that onResponse clears and refills, so
    // notifyDataSetChanged is enough to redraw.
    adapter = new DianzikaipanListAdapter(this, list);
    lv_dianzikaipan_list.setAdapter(adapter);
    getData();
    setListener();
  }

  @Override
  public int getDateType() {
    return 1;
  }

  @Override
  public void changeData(int year, int m, int d) {
    // m is zero-based and padded to two digits: m = 2 gives "03" and m = 10 gives "11". A value
    // above 11 keeps the previous month but still reloads page 1. The day argument is not used.
    if (m <= 11){
      String month = m + 1 < 10 ? "0" + (m + 1) : (m+1) + "";
      this.month = year + "-"+month;
    }
    isLoad = false;
    pageIndex = 1;
    getData();
  }

  @Override
  public void onLoadMore() {
    isLoad = true;
    // The page number rises before the request, so the first load-more asks for page 2.
    pageIndex++;
    getData();
  }

  private void getData(){
    Map<String, String> params = new HashMap<String, String>();
    // The session token, not the account name, is sent under the "account" key.
    params.put("account", SmApplication.userinfo.getToken());
    params.put("pageSize", pageSize + "");
    params.put("pageIndex", pageIndex + "");
    params.put("month", month);

    new OkHttpRequest.Builder().params(params).url(Constants.GETELECOPENCEREMONYLIST).post(new ResultCallback<List<ElecOpenCere>>(this,
        Constants.GETELECOPENCEREMONYLIST) {
      @Override public void onResponse(List<ElecOpenCere> response) {
        if (!isLoad) {
          list.clear();
        }
        list.addAll(response);
        adapter.notifyDataSetChanged();
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        // A full page of 25 keeps load-more on; a short or empty page, say 12 rows, means nothing
        // is left, so only pull-to-refresh stays enabled.
        if(QMUtil.isEmpty(response) || response.size() < pageSize){
          mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        }
      }

      @Override
      public void onUpDataTime(final long time) {
        super.onUpDataTime(time);
        // Ends the pull indicator, passing along the time the callback reports.
        refreshComplete(time);
      }
    });
  }

  @Override
  public void onRefresh() {
    isLoad = false;
    pageIndex = 1;
    getData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels requests still tagged with the list endpoint constant once the screen is gone.
    OkHttpClientManager.getInstance().cancelTag(Constants.GETELECOPENCEREMONYLIST);
  }

  private void setListener(){
    lv_dianzikaipan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Bundle mBundle = new Bundle();
        // The cast requires ElecOpenCere to be Serializable; the record is passed under the key
        // "elecOpenCere".
        mBundle.putSerializable("elecOpenCere", (Serializable) list.get(position));
        openActivity(DianzikaipanDetailActivity.class, mBundle);
      }
    });
  }
}
