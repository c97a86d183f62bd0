/*
 * Shows one of four web pages in a WebView and switches between them through four text tabs.
 * initDatas builds the four page addresses from a base constant and the logged-in user's employee
 * id, then loads the news page. The shared field url records which page is showing, so each tab
 * handler can skip a page that is already loaded. initDatas uses the WebView and initViews fields,
 * so initViews has to run first.
 */
package com.ixvenor.EOP.shimao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.common.entities.LoginInfo;
import com.briroza.platform.common.helper.CommonHelper;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.base.BaseFragment;

public class SHimaoFragment extends BaseFragment{

	private WebView shimao_webview;
	/**
	 * The four page addresses are built once in initDatas; url always holds one of them, the page
	 * currently in the WebView.
	 */
	private String news,answer,group,ads,url; 
	private TextView txt_subtitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// mRootView is set before delegating to the base class because initViews looks up every
		// child view through it.
		mRootView = inflater.inflate(R.layout.fragment_shimao, null, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		TextView txt_1 = (TextView) mRootView.findViewById(R.id.txt_1);
		TextView txt_2 = (TextView) mRootView.findViewById(R.id.txt_2);
		TextView txt_3 = (TextView) mRootView.findViewById(R.id.txt_3);
		TextView txt_4 = (TextView) mRootView.findViewById(R.id.txt_4);
		shimao_webview = (WebView) mRootView.findViewById(R.id.shimao_webview);
		txt_subtitle = (TextView) mRootView.findViewById(R.id.txt_subtitle);
		
		txt_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the tab of the page already shown changes nothing: no reload and no
				// subtitle reset. url must be non-null here, so initDatas has to run before any
				// tab is tapped.
				if(!url.equals(news)){
					url = news;
					txt_subtitle.setText(R.string.shimao_news);
					shimao_webview.loadUrl(news);
				}		
			}
		});
		txt_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!url.equals(answer)){
					url = answer;
					txt_subtitle.setText(R.string.shimao_answer);
					shimao_webview.loadUrl(answer);
				}	
			}
		});
		
		txt_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!url.equals(group)){
					url = group;
					txt_subtitle.setText(R.string.shimao_tribe);
					shimao_webview.loadUrl(group);
				}	
			}
		});
		txt_4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!url.equals(ads)){
					url = ads;
					txt_subtitle.setText(R.string.shimao_advertisement);
					shimao_webview.loadUrl(ads);
				}	
			}
		});
	}
	@Override
	protected void resumeDatas() {
		
	}

	@Override
	public void initDatas() {
		CommonHelper helper = new CommonHelper(getActivity());
		LoginInfo loginInfo = helper.getLoginConfig();
		String userId = loginInfo.getmUserInfo().getEmpId();
		// Each page is the base constant plus folder/file.html plus "?UserId=" and the employee
		// id, with no encoding applied.
		news = CommConstants.SHIMAO_WEB_PAGE_URL + "news/news.html"+"?UserId="+userId;
		answer = CommConstants.SHIMAO_WEB_PAGE_URL + "questions/questions.html"+"?UserId="+userId;
		group = CommConstants.SHIMAO_WEB_PAGE_URL + "group/group.html"+"?UserId="+userId;
		ads = CommConstants.SHIMAO_WEB_PAGE_URL + "ads/ads.html"+"?UserId="+userId;
		// Starting on news and recording it in url makes a first tap on the news tab a no-op.
		url = news;
		shimao_webview.loadUrl(url);
	}
}
