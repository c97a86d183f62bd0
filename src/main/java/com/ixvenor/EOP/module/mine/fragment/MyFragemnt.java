/*
 * Shows the user's main post, their other posts and the app version on a screen inflated from
 * fragment_mine. initDatas posts the login name to getPostListByLoginName, and the reply's
 * objValue array is split: the post marked main fills userPost and userPostSub, and the rest are
 * kept in concurrentPosts. onViewClicked passes concurrentPosts as a JSON string to
 * PostListActivity under the key postStr.
 */
package com.ixvenor.EOP.module.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.manager.HttpManager;
import com.ixvenor.EOP.Test.BuildConfig;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.base.BaseFragment;
import com.ixvenor.EOP.module.workbench.activity.PostListActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的：本人的主岗、兼职岗位和版本号；点击兼职岗位打开岗位列表
 */
public class MyFragemnt extends BaseFragment {
    TextView userPost;
    TextView userPostSub;
    TextView userConcurrentPost;
    TextView userConcurrentPostSub;
    LinearLayout userConcurrentPostLayout;
    TextView tvVersionName;

    private Unbinder unbinder;
    /**
     * Starts empty so onViewClicked can check its length before any reply arrives; each ok reply
     * replaces it with a new array.
     */
    private JSONArray concurrentPosts = new JSONArray();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before super.onCreateView, which binds to mRootView in initViews and then
        // returns it.
        mRootView = inflater.inflate(R.layout.fragment_mine, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, mRootView);
    }

    @Override
    public void initDatas() {
        // The version needs no request, so it is shown before the call is sent.
        tvVersionName.setText("V" + BuildConfig.VERSION_NAME);
        JSONObject param = new JSONObject();
        // If the put fails, the request is still sent, with an empty object.
        try {
            param.put("loginName", CommConstants.loginConfig.getmUserInfo().getEmpAdname());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.postJsonWithToken(CommConstants.URL_STUDIO + "getPostListByLoginName", param.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Replies that are not ok, or that arrive while userPost is null, are ignored, so
                // no view is written and concurrentPosts keeps its old value.
                if (!jsonObject.optBoolean("ok") || userPost == null) {
                    return;
                }
                JSONArray posts = jsonObject.getJSONArray("objValue");
                concurrentPosts = new JSONArray();
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject post = posts.getJSONObject(i);
                    // If several posts are marked main, the last one wins, since each overwrites
                    // the same two views; a post without main counts as concurrent.
                    if (post.optBoolean("main")) {
                        userPost.setText(post.optString("postName"));
                        userPostSub.setText(post.optString("orgName"));
                    } else {
                        concurrentPosts.put(post);
                    }
                }
                if (concurrentPosts.length() == 0) {
                    userConcurrentPost.setText("无");
                    userConcurrentPostSub.setText("");
                } else {
                    JSONObject first = concurrentPosts.getJSONObject(0);
                    // With three concurrent posts, the first post's name is followed by " 等3个";
                    // with one post, only its name appears.
                    userConcurrentPost.setText(first.optString("postName")
                            + (concurrentPosts.length() > 1 ? " 等" + concurrentPosts.length() + "个" : ""));
                    userConcurrentPostSub.setText(first.optString("orgName"));
                }
            }
        });
    }

    @Override
    protected void resumeDatas() {
    }

    void onViewClicked() {
        // With no concurrent posts there is nothing to list, so no screen opens.
        if (concurrentPosts.length() == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), PostListActivity.class);
        intent.putExtra("postStr", concurrentPosts.toString());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
