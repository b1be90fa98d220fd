/*
 * Subclasses supply the layout and the three setup hooks through IBaseView. onAttach stores the
 * context before any view exists, so the hooks can read mContext.
 */
package com.drarevik.yozocloud.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment of the older versions: inflates getLayoutId, then runs initView, initData and
 * initEvent once its view is made.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the root to container to the fragment framework. The
        // hooks run on the detached root before it is returned.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState, rootView);
        initData();
        initEvent();
        return rootView;
    }
}
