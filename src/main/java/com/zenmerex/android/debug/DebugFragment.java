/*
 * Debug menu screen: puts a DebugAdapter listing every debug item into the base fragment's
 * recycler. The grid has two columns in landscape and one in portrait.
 */
package com.zenmerex.android.debug;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.seldalin.util.ResourceUtils;

public class DebugFragment extends BaseDebugFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean isLand = ResourceUtils.isLandscape(getActivity());
        mBaseRecycleView.setLayoutManager(new GridLayoutManager(getActivity(),
                isLand ? 2 : 1,
                GridLayoutManager.VERTICAL, false));
        mBaseRecycleView.setAdapter(new DebugAdapter(getActivity()));
    }
}
