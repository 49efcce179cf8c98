/*
 * Paged, refreshable list of wallpapers that subclasses fill by implementing loadData, and that a
 * presenter drives as a WallpaperView through showLoading, hideLoading and showWallpapers.
 * loadData is called on start, when scrolling reaches the last row, from the retry button and on
 * refresh. showWallpapers then adds the result to the list the adapter displays. loadState records
 * which kind of request is pending, so a refresh replaces the rows and scrolling does not ask for
 * another page until hideLoading resets it. onCreateView must run before onActivityCreated, which
 * uses its views.
 */
package com.prisanex.bluewhale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.WallpaperViewActivity;
import com.prisanex.bluewhale.bean.WallpaperBean;
import com.prisanex.bluewhale.fragment.adapter.ListAdapter;
import com.prisanex.bluewhale.rate.RatePopup;
import com.prisanex.bluewhale.util.NetworkUtils;
import com.prisanex.bluewhale.view.WallpaperView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements WallpaperView, SwipeRefreshLayout.OnRefreshListener,
        ListAdapter.OnItemClickListener, View.OnClickListener {
    private AppCompatButton retryButton;
    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private View errorView;
    // 0 = idle, 1 = refreshing, 2 = loading more
    private int loadState = 0;
    /**
     * The adapter is given this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<WallpaperBean> wallpapers = new ArrayList<>();
    /**
     * Passed as the first argument of loadData; ListFragment ignores it, and CategoryListFragment
     * keeps its category id in it.
     */
    protected int page = 1;

    public abstract void loadData(int category, int start, int count);

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.layoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new ListAdapter(this.context, this.wallpapers);
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE. The next page loads only once
                // scrolling stops with the last row visible and nothing pending; start is the
                // number of rows already shown, so with 40 rows it asks for 20 more from offset
                // 40.
                if (newState == 0 && BaseFragment.this.layoutManager.findLastVisibleItemPosition() == BaseFragment.this.wallpapers.size() - 1 && BaseFragment.this.loadState == 0) {
                    BaseFragment baseFragment = BaseFragment.this;
                    baseFragment.loadData(baseFragment.page, BaseFragment.this.wallpapers.size(), 20);
                    // Marks a page load as pending, so later idle scroll events do not ask for the
                    // same offset until hideLoading sets loadState back to 0.
                    BaseFragment.this.loadState = 2;
                }
            }
        });
        // The first request starts at the current end of the list, which is offset 0 while the
        // list is still empty.
        loadData(this.page, this.wallpapers.size(), 20);
    }

    @Override
    public void onClick(View view) {
        // Retry asks for the next page from the current end of the list and leaves loadState
        // unchanged.
        int currentPage = this.page;
        int size = this.wallpapers.size();
        loadData(currentPage, size, 20);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragement_list, viewGroup, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.list_img);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.refresh);
        this.refreshLayout.setColorSchemeResources(R.color.colorAccent);
        this.refreshLayout.setOnRefreshListener(this);
        // The pull gesture is turned off; the layout is still used to show the spinner through
        // setRefreshing.
        this.refreshLayout.setEnabled(false);
        this.errorView = this.rootView.findViewById(R.id.error_view);
        this.retryButton = (AppCompatButton) this.rootView.findViewById(R.id.try_again);
        this.retryButton.setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RatePopup.getInstance().setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Asks from offset 0 and sets loadState to 1, so showWallpapers clears the old rows before
        // adding the new ones.
        loadData(this.page, 0, 20);
        this.loadState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only switches visibility; no request is made here when the network is back.
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        setRefreshing(false);
        this.loadState = 0;
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void showWallpapers(List<WallpaperBean> list) {
        // An empty page after rows already shown keeps them.
        if ((list == null || list.size() == 0) && this.wallpapers.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.GONE);
        }
        // Only a pending refresh replaces the rows; a page load or a retry appends to them.
        if (this.loadState == 1) {
            this.wallpapers.clear();
        }
        this.wallpapers.addAll(list);
        this.adapter.notifyDataSetChanged();
        // Enables the rate popup once data has arrived; onDestroyView turns it off again.
        RatePopup.getInstance().setEnabled(true);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting runs the change on the UI thread after the layout is attached, whichever thread
        // calls showLoading or hideLoading.
        this.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                BaseFragment.this.refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores clicks on positions that are not in the list.
        if (position >= 0 && position < this.wallpapers.size()) {
            WallpaperBean wallpaperBean = this.wallpapers.get(position);
            Intent intent = WallpaperViewActivity.createIntent(this.context, wallpaperBean.url, wallpaperBean.onLineWallpaper);
            this.context.startActivity(intent);
        }
    }
}
