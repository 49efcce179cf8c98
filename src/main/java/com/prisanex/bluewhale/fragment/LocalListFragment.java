/*
 * Shows the wallpapers of one local directory. On start it asks a LocalPresenter to scan the
 * directory, and the presenter calls back into hideLoading and showWallpapers. hideLoading always
 * shows the error view, so an empty directory and a failure look the same. On success,
 * showWallpapers runs right after and sets the visibility again.
 */
package com.prisanex.bluewhale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.WallpaperViewActivity;
import com.prisanex.bluewhale.bean.WallpaperBean;
import com.prisanex.bluewhale.fragment.adapter.ListAdapter;
import com.prisanex.bluewhale.presenter.LocalPresenter;
import com.prisanex.bluewhale.rate.RatePopup;
import com.prisanex.bluewhale.view.WallpaperView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the files of one directory with no paging or refresh; the directory is set only through
 * newInstance, which keeps it in the arguments too, for re-creation.
 */
public class LocalListFragment extends Fragment implements ListAdapter.OnItemClickListener, View.OnClickListener, WallpaperView {
    private Context context;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    private View errorView;
    private File directory;
    /**
     * Shared with the adapter; rows are only added here, never cleared.
     */
    private List<WallpaperBean> wallpapers = new ArrayList<>();

    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0 && position < this.wallpapers.size()) {
            WallpaperBean wallpaperBean = this.wallpapers.get(position);
            Intent intent = WallpaperViewActivity.createIntent(this.context, wallpaperBean.url, wallpaperBean.onLineWallpaper);
            this.context.startActivity(intent);
        }
    }

    @Override
    public void hideLoading() {
        // LocalPresenter calls this on success too, just before showWallpapers, which then picks
        // the final visibility; on failure nothing follows, so the error view stays.
        this.recyclerView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    public void loadLocalData() {
        new LocalPresenter(this).loadLocalData(this.directory);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new ListAdapter(this.context, this.wallpapers);
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
        // The scan starts only after the adapter is attached, so showWallpapers has an adapter to
        // notify.
        loadLocalData();
    }

    @Override
    public void onClick(View view) {
        // The error view's button closes the host activity instead of scanning again.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity();
        // getSerializable works here because File implements Serializable.
        this.directory = (File) getArguments().getSerializable("directory");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.local_fragement_list, viewGroup, false);
        this.recyclerView = rootView.findViewById(R.id.list_img);
        this.errorView = rootView.findViewById(R.id.error_view);
        rootView.findViewById(R.id.try_again).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RatePopup.getInstance().setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Decided only by the rows already loaded; while there are none, the error view shows
        // until showWallpapers changes it.
        if (this.wallpapers.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
    }

    public static LocalListFragment newInstance(File file) {
        LocalListFragment localListFragment = new LocalListFragment();
        localListFragment.directory = file;
        Bundle arguments = new Bundle();
        arguments.putSerializable("directory", file);
        localListFragment.setArguments(arguments);
        return localListFragment;
    }

    @Override
    public void showWallpapers(List<WallpaperBean> list) {
        // Any empty result shows the error view, unlike BaseFragment, which keeps the rows it
        // already has.
        if (list == null || list.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.GONE);
        }
        this.wallpapers.addAll(list);
        this.adapter.notifyDataSetChanged();
        RatePopup.getInstance().setEnabled(true);
    }

    @Override
    public void showLoading() {
    }
}
