package com.prisanex.bluewhale.fragment;

import com.prisanex.bluewhale.presenter.FetchPresenter;

public class CategoryListFragment extends BaseFragment {
    @Override
    public void loadData(int category, int start, int count) {
        new FetchPresenter(this).getData(category, start, count);
    }

    public static CategoryListFragment newInstance(int category) {
        CategoryListFragment categoryListFragment = new CategoryListFragment();
        // The category is kept in page, which BaseFragment passes as the first argument of
        // loadData.
        categoryListFragment.page = category;
        return categoryListFragment;
    }
}
