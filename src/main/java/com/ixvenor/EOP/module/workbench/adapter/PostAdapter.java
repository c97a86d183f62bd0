/*
 * ListView adapter over a JSON array of posts given as a string, showing each post's postName and
 * orgName in an item_post row.
 */
package com.ixvenor.EOP.module.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 岗位列表：postStr为岗位的JSON数组（postName岗位名称，orgName所属部门）
 */
public class PostAdapter extends BaseAdapter {
    private Context context;
    private JSONArray posts;

    public PostAdapter(Context context, String postStr) {
        this.context = context;
        try {
            // A null string yields an empty list, and text that is not a JSON array is caught
            // below and also gives an empty list, so getCount never fails.
            posts = new JSONArray(postStr == null ? "[]" : postStr);
        } catch (JSONException e) {
            posts = new JSONArray();
        }
    }

    @Override
    public int getCount() {
        return posts.length();
    }

    @Override
    public Object getItem(int position) {
        // optJSONObject gives null for an element that is not an object.
        return posts.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, and each child view is looked up again by id on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
        }
        JSONObject post = posts.optJSONObject(position);
        ((TextView) convertView.findViewById(R.id.tv_post_name)).setText(post.optString("postName"));
        ((TextView) convertView.findViewById(R.id.tv_post_org)).setText(post.optString("orgName"));
        return convertView;
    }
}
