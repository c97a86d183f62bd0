/*
 * Shows a list of posts built from the "postStr" intent extra, with a top-left control that goes
 * back.
 */
package com.ixvenor.EOP.module.workbench.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.base.BaseActivity;
import com.ixvenor.EOP.module.workbench.adapter.PostAdapter;

public class PostListActivity extends BaseActivity {
    TextView title;
    ListView postList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);
        iniView();
    }

    private void iniView() {
        title = (TextView) findViewById(R.id.common_top_title);
        title.setText(R.string.post_list);
        postList = (ListView) findViewById(R.id.post_list);
        // The extra goes to PostAdapter as a raw string; this activity neither parses nor checks
        // it, so a missing extra reaches the adapter as null.
        PostAdapter adapter = new PostAdapter(this,getIntent().getStringExtra("postStr"));
        postList.setAdapter(adapter);
        findViewById(R.id.common_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    void onViewClicked() {
        onBackPressed();
    }
}
