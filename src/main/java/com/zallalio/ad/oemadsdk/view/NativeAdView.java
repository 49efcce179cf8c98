/*
 * Shows one native ad slot, switching between a loading container, a failed container and an ad
 * container. loadAd marks a request pending, optionally shows the loading view and asks
 * NativeAdLoader for an ad with this view as listener; onAdLoaded or onFailure then clears the
 * pending flag, informs the AdViewListener and, if loading UI was requested, draws the result. An
 * AdMob UnifiedNativeAd goes into admobView and a CustomAdInfo into normalAdContainer, both built
 * from the AdViewHolder's views, so the holder, ad id and source must be set before loadAd.
 * destroy releases the loader, the AdMob view and the holder.
 */
package com.zallalio.ad.oemadsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zallalio.ad.oemadsdk.R;
import com.zallalio.ad.oemadsdk.bean.NativeAdInfo;
import com.zallalio.ad.oemadsdk.config.CustomAdInfo;
import com.zallalio.ad.oemadsdk.holder.AdViewHolder;
import com.zallalio.ad.oemadsdk.listener.AdLoadListener;
import com.zallalio.ad.oemadsdk.loader.NativeAdLoader;

public class NativeAdView extends FrameLayout implements AdLoadListener {
    /**
     * Hosts AdMob ads and registers their asset views; custom ads use normalAdContainer instead.
     */
    private UnifiedNativeAdView admobView;
    private String adId;
    private NativeAdLoader adLoader;
    private AdViewHolder adViewHolder;
    /**
     * Last non-null ad received; kept even when it is not drawn.
     */
    private Object adObject;
    /**
     * When null, a failure hides this whole view instead.
     */
    protected PlaceholderView failedHolder;//广告失败
    protected View loadingView;//广告加载中
    private AdViewListener adViewListener;
    private int adSource;

    protected ViewGroup adContainer;
    protected ViewGroup loadingContainer;
    protected ViewGroup failedContainer;
    protected ViewGroup normalAdContainer;

    /**
     * Also decides whether a loaded ad or a failure is drawn: when false, results only reach the
     * listener.
     */
    private boolean showLoading = true;//是否加载loading页面
    /**
     * Set by loadAd and cleared by both callbacks; while set, further loadAd calls return at once.
     */
    private boolean loading = false;//是否在加载广告  false 未加载

    public NativeAdView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shared by all constructors; each view owns its own NativeAdLoader.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.native_ad_view_layout, this);
        loadingContainer = findViewById(R.id.native_ad_view_loading);
        adContainer = findViewById(R.id.native_ad_view);
        failedContainer = findViewById(R.id.native_ad_view_failed);
        normalAdContainer = findViewById(R.id.ad_view_normal);
        admobView = findViewById(R.id.ad_view_admob_view);
        adLoader = new NativeAdLoader();
    }

    private void showFailed() {
        loadingContainer.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        if (null == failedHolder) {
            // INVISIBLE keeps the slot's layout space, unlike GONE.
            setVisibility(View.INVISIBLE);//如果没有启用失败部件则隐藏广告容器
            return;
        }
        // Attached and refreshed only on the first failure; later failures just show it again.
        if (failedHolder.getParent() == null) {
            failedContainer.addView(failedHolder);
            failedHolder.refresh();
        }
        failedContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载中的页面
     */
    private void showLoadingView() {
        failedContainer.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        if (null == loadingView) {
            loadingView = new ProgressBar(getContext());
        }
        // Added once; a view that already has a parent, here or elsewhere, is not added again.
        if (loadingView.getParent() == null) {
            loadingContainer.addView(loadingView);
        }
        loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String msg) {
        loading = false;
        // Failure UI only appears if the request asked for loading UI.
        if (this.showLoading) {
            showFailed();
        }
        if (null != this.adViewListener) {
            adViewListener.onFailure(msg);
        }
    }

    /**
     * 是否显示底部透出窗
     */
    public void setShowPopWindowView(boolean show) {
    }

    /**
     * 设置admob底部弹窗提示的logo位置
     */
    public void setAdChoicesPlacement(int adChoicesPlacement) {
        adLoader.setAdChoicesPlacement(adChoicesPlacement);
    }

    /**
     * 广告id
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public void setAdViewHolder(AdViewHolder adViewHolder) {
        this.adViewHolder = adViewHolder;
    }

    public void setAdViewListener(AdViewListener adViewListener) {
        this.adViewListener = adViewListener;
    }

    /**
     * 设置广告失败部件
     */
    public void setFailedHolder(PlaceholderView failedHolder) {
        this.failedHolder = failedHolder;
    }

    /**
     * 设置广告加载部件
     */
    public void setLoadingHolder(View loadingView) {
        // Takes effect the next time the loading view is shown, and only if the view has no
        // parent.
        this.loadingView = loadingView;
    }

    /**
     * 加载广告
     *
     * @param isForceUpdate 是否强制更新
     */
    public void loadAd(boolean isForceUpdate) {
        loadAd(true, isForceUpdate);
    }

    /**
     * 加载广告
     *
     * @param showLoadingView 是否显示加载部件
     * @param isForceUpdate   是否强制更新
     */
    public void loadAd(boolean showLoadingView, boolean isForceUpdate) {
        // A pending request wins: this call, including its isForceUpdate, is dropped.
        if (loading) {
            return;
        }
        this.showLoading = showLoadingView;
        if (this.showLoading) {
            showLoadingView();
        }
        loading = true;
        adLoader.loadAd(getContext(), adSource, adId, this, isForceUpdate);
    }

    private void showAdmobAd(UnifiedNativeAd unifiedNativeAd) {
        // No ad, holder or holder view means the failed state instead.
        if (unifiedNativeAd == null || adViewHolder == null) {
            showFailed();
            return;
        }
        View admobAdView = adViewHolder.getAdView();
        if (admobAdView == null) {
            showFailed();
            return;
        }
        loadingContainer.setVisibility(View.GONE);
        failedContainer.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        // A View may have only one parent, so the holder's view is detached from any earlier one
        // before being added.
        ViewGroup parent = (ViewGroup) admobAdView.getParent();
        if (parent != null) {
            parent.removeView(admobAdView);
        }
        normalAdContainer.setVisibility(View.GONE);
        admobView.setVisibility(View.VISIBLE);
        MediaView mediaView = adViewHolder.getMediaView(getContext());
        if (mediaView != null) {
            mediaView.setVisibility(VISIBLE);
            // Images the MediaView adds later are cropped to fill it.
            mediaView.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }
        admobView.removeAllViews();
        admobView.addView(admobAdView);
        // Only asset views the holder provides are registered with AdMob.
        if (null != adViewHolder.getIconView()) {
            admobView.setIconView(adViewHolder.getIconView());
        }
        if (null != adViewHolder.getHeadlineView()) {
            admobView.setHeadlineView(adViewHolder.getHeadlineView());
        }
        if (null != adViewHolder.getBodyView()) {
            admobView.setBodyView(adViewHolder.getBodyView());
        }
        if (null != adViewHolder.getCallToActionView()) {
            admobView.setCallToActionView(adViewHolder.getCallToActionView());
        }
        // mediaView may be null here if the holder gives none.
        admobView.setMediaView(mediaView);
        // Set after all asset views are registered so the ad binds to them.
        admobView.setNativeAd(unifiedNativeAd);
        // The holder fills its own text and image views from this.
        NativeAdInfo adInfo = new NativeAdInfo(unifiedNativeAd);
        adViewHolder.setAdInfo(adInfo);
    }

    /**
     * Same checks and detaching as showAdmobAd, but the view goes into normalAdContainer with no
     * AdMob registration.
     */
    private void showCustomAd(CustomAdInfo customAdInfo) {
        if (customAdInfo == null || adViewHolder == null) {
            showFailed();
            return;
        }
        View customAdView = adViewHolder.getAdView();
        if (customAdView == null) {
            showFailed();
            return;
        }
        loadingContainer.setVisibility(View.GONE);
        failedContainer.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        ViewGroup parent = (ViewGroup) customAdView.getParent();
        if (parent != null) {
            parent.removeView(customAdView);
        }
        normalAdContainer.setVisibility(View.VISIBLE);
        normalAdContainer.removeAllViews();
        NativeAdInfo adInfo = new NativeAdInfo(customAdInfo);
        adViewHolder.setAdInfo(adInfo);
        normalAdContainer.addView(customAdView);
    }

    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
        if (admobView != null) {
            admobView.removeAllViews();
            admobView.destroy();
        }
        if (null != adViewHolder) {
            adViewHolder.destroy();
        }
    }

    @Override
    public void onAdLoaded(Object obj, String adId) {
        // Cleared first so a new loadAd is accepted even if drawing fails.
        loading = false;
        if (null != obj) {
            this.adObject = obj;
            if (null != adViewListener) {
                // The listener hears of success before the ad is drawn, and also when it will not
                // be drawn.
                adViewListener.onSuccess(adId);
            }
            if (!showLoading) {
                return;
            }
            // Example: an ad of neither type passes both tests, so nothing is drawn and the
            // loading view stays up.
            if (adObject instanceof UnifiedNativeAd) {
                showAdmobAd((UnifiedNativeAd) this.adObject);
            }
            if (adObject instanceof CustomAdInfo) {
                showCustomAd((CustomAdInfo) adObject);
            }
        } else {
            // A null ad reports failure with the ad id but leaves the loading view showing.
            if (null != adViewListener) {
                adViewListener.onFailure(adId);
            }
        }
    }

    /**
     * onFailure gets the loader's message from onFailure, but the ad id from a null onAdLoaded.
     */
    public interface AdViewListener {
        void onSuccess(String adId);

        void onFailure(String adId);
    }
}
