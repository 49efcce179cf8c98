package com.prisanex.bluewhale.fragment.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import c.b.d.d.e_2;
import c.b.d.l.c_2;

import com.facebook.drawee.d.a_2;
import com.facebook.drawee.view.SimpleDraweeView;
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
        // Rows with no bean or an empty url return early, so a recycled view keeps its previous
        // image, date and click listener.
        if(bean == null || TextUtils.isEmpty(bean.url))
            return;
        // update_time must match yyyy-MM-dd; a value that fails to parse gives null, which leaves
        // the date text empty.
        this.dateView.setText(DateUtils.convertDateFormat(bean.update_time, "yyyy-MM-dd", "yyyy-M-d E"));
        Uri uri = null;
        if(bean.onLineWallpaper) {
            // online urls get the 768x432 size inserted between their two parts
            String[] strs = bean.url.split("__");
            // Only a url with exactly one "__" is rewritten: "a__b.jpg" becomes "a768_432_b.jpg",
            // dropping the "__". Any other url is used as it is.
            if (strs != null && strs.length == 2){
                String str = strs[0] + "768_432_" + strs[1];
                uri = Uri.parse(str);
            }
            else
                uri = Uri.parse(bean.url);
        }else{
            // Local wallpapers hold a file path rather than a URI, so the path is wrapped with
            // fromFile.
            uri = Uri.fromFile(new File(bean.url));
        }
        c_2 requestBuilder = c_2.b(uri);
        requestBuilder.b(true);
        // The same 768 by 432 as the size put into online urls.
        requestBuilder.a(new e_2(768, 432));
        c.b.d.l.b_2 request = requestBuilder.a();

        com.facebook.drawee.b.a.e_2 builder = (com.facebook.drawee.b.a.e_2) com.facebook.drawee.b.a.c_2.c();
        builder.b(request);
        builder.a_6(imageView.getController());
        a_2 controller = builder.build();
        imageView.setController(controller);
        if(listener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows moves made after binding.
                    // It is NO_POSITION (-1) while the item is being removed.
                    listener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
