/*
 * Feeds a list of WallpaperBean items into a RecyclerView. Each row is inflated from list_main
 * into an ImageViewHolder. On binding, the bean at that position and the current click listener go
 * to the holder's bind. The listener is read at bind time, so rows bound before
 * setOnItemClickListener is called get no click handling until they are bound again.
 */
package com.prisanex.bluewhale.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.bean.WallpaperBean;
import com.prisanex.bluewhale.fragment.holder.ImageViewHolder;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    public ListAdapter(Context context, List<WallpaperBean> wallpapers){
        this.context = context;
        this.wallpapers = wallpapers;
    }
    private Context context;
    private OnItemClickListener clickListener;
    private List<WallpaperBean> wallpapers;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return wallpapers == null ? 0 : wallpapers.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int pos) {
        WallpaperBean bean = wallpapers.get(pos);
        holder.bind(bean, clickListener);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.list_main, viewGroup, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }
}
