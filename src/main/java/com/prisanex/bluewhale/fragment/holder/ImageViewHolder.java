/*
 * Shows one wallpaper row. bind formats the bean's update_time into a short date and loads its
 * picture through Fresco into a SimpleDraweeView. Online wallpapers load from a rewritten remote
 * URL and local ones from a file URI. Each bind builds a new controller that reuses the view's old
 * one. When a listener is given, bind wires clicks to report the holder's current adapter
 * position.
 */
package com.prisanex.bluewhale.fragment.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.prisanex.bluewhale.bean.WallpaperBean;
import com.prisanex.bluewhale.fragment.adapter.ListAdapter;
import com.prisanex.bluewhale.util.DateUtils;

import java.io.File;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView imageView;
    private TextView dateView;

    public ImageViewHolder(View view){
        super(view);
        imageView = (SimpleDraweeView)view.findViewById(R.id.image);
        TextView titleView = (TextView) view.findViewById(com.bluewhale.wallpaper.R.id.tv_title);
        dateView = (TextView) view.findViewById(com.bluewhale.wallpaper.R.id.tv_date);
    }

    public void bind(WallpaperBean bean, ListAdapter.OnItemClickListener listener){
        // A null bean or an empty url returns before touching any view, so a recycled holder keeps
        // the previous item's date and image.
        if(bean == null || TextUtils.isEmpty(bean.url))
            return;
        // update_time is parsed as year-month-day with two-digit month and day, then shown without
        // leading zeros and followed by the weekday name. If parsing fails, DateUtils returns null
        // and the date text ends up empty.
        this.dateView.setText(DateUtils.convertDateFormat(bean.update_time, "yyyy-MM-dd", "yyyy-M-d E"));
        Uri uri = null;
        if(bean.onLineWallpaper) {
            // online urls get the 768x432 size inserted between their two parts
            String[] strs = bean.url.split("__");
            // Only a URL with exactly one "__" splits into two parts, so "a__b" becomes
            // "a768_432_b". With no separator, or more than one, the URL is used unchanged.
            if (strs != null && strs.length == 2){
                String str = strs[0] + "768_432_" + strs[1];
                uri = Uri.parse(str);
            }
            else
                uri = Uri.parse(bean.url);
        }else{
            uri = Uri.fromFile(new File(bean.url));
        }
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        requestBuilder.setProgressiveRenderingEnabled(true);
        // Decoding is downsampled toward 768x432, the same size the online URL rewrite asks for.
        requestBuilder.setResizeOptions(new ResizeOptions(768, 432));
        ImageRequest request = requestBuilder.build();

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(request);
        // Handing over the old controller lets Fresco reuse it when the holder is recycled,
        // instead of leaving the previous request attached.
        builder.setOldController(imageView.getController());
        AbstractDraweeController controller = builder.build();
        imageView.setController(controller);
        // When listener is null, the image keeps any click listener set by an earlier bind of this
        // holder.
        if(listener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects moves since binding; it
                    // is RecyclerView.NO_POSITION if the item has been removed.
                    listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
