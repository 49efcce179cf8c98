package com.prisanex.bluewhale.fragment;

import android.os.Bundle;

import com.prisanex.bluewhale.presenter.FetchPresenter;

public class CategoryListFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.page = getArguments().getInt("category");
    }

    @Override
    public void loadData(int category, int start, int count) {
        new FetchPresenter(this).getData(category, start, count);
    }

    public static CategoryListFragment newInstance(int category) {
        CategoryListFragment categoryListFragment = new CategoryListFragment();
        // The category is kept in page, which BaseFragment passes as the first argument of
        // loadData, and in the arguments, from which onCreate sets page again after re-creation.
        categoryListFragment.page = category;
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        categoryListFragment.setArguments(arguments);
        return categoryListFragment;
    }
}
