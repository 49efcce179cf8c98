/*
 * Base for the placeholder shown on failure: the constructor inflates layoutId into this view,
 * then calls initChildren, and any click on it goes to onItemClick. NativeAdView calls refresh
 * when it first attaches one.
 */
package com.zallalio.ad.oemadsdk.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 广告失败占位布局 广告加载布局
 */
public abstract class PlaceholderView extends RelativeLayout implements View.OnClickListener {
    public PlaceholderView(Context context, int layoutId) {
        super(context);
        inflate(context, layoutId, this);
        initChildren(context, layoutId);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onItemClick();
    }

    public abstract void refresh();

    protected abstract void initChildren(Context context, int layoutId);

    protected abstract void onItemClick();
}
