/*
 * Lists the newest wallpapers in order; it ignores the category argument and fetches by offset and
 * count only.
 */
package com.prisanex.bluewhale.fragment;

import com.prisanex.bluewhale.presenter.FetchPresenter;

public class ListFragment extends BaseFragment {
    @Override
    public void loadData(int category, int start, int count) {
        new FetchPresenter(this).getData(start, count);
    }

    public static BaseFragment newInstance() {
        return new ListFragment();
    }
}
