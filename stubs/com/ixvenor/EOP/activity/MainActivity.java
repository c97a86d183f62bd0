/*
 * Stand-in for the host enterprise app's main screen (the host program): its tabs hold the home page
 * (ShimaoWebViewFragment), the shimaoren pages (SHimaoFragment) and the user's own page (MyFragemnt).
 * The extra "tab" (home, shimao, mine) chooses the tab it opens on.
 */
package com.ixvenor.EOP.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.module.mine.fragment.MyFragemnt;
import com.ixvenor.EOP.shimao.SHimaoFragment;
import com.ixvenor.EOP.shimao.ShimaoWebViewFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eop_main);
        findViewById(R.id.tab_home).setOnClickListener(v -> show(new ShimaoWebViewFragment()));
        findViewById(R.id.tab_shimao).setOnClickListener(v -> show(new SHimaoFragment()));
        findViewById(R.id.tab_mine).setOnClickListener(v -> show(new MyFragemnt()));
        String tab = getIntent().getStringExtra("tab");
        if ("shimao".equals(tab)) {
            show(new SHimaoFragment());
        } else if ("mine".equals(tab)) {
            show(new MyFragemnt());
        } else {
            show(new ShimaoWebViewFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitNow();
    }
}
