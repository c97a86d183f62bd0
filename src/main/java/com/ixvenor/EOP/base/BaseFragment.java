/*
 * Template for fragments: a subclass inflates mRootView in its own onCreateView and then calls
 * super, which runs initViews and then initDatas before returning that view; resumeDatas runs on
 * every onResume.
 */
package com.ixvenor.EOP.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类：子类在onCreateView中填充mRootView后调用super，
 * 随后依次执行initViews、initDatas；每次onResume执行resumeDatas
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        initDatas();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeDatas();
    }

    protected abstract void initViews();

    public abstract void initDatas();

    protected abstract void resumeDatas();
}
