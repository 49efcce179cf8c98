/*
 * Wraps a non-cancelable MaterialDialog that moves from a loading spinner to a message, optionally
 * showing an image or a native ad. The OK button starts disabled. showLoading shows the spinner,
 * and showMessage posts to a Handler that reveals the text and enables OK. Pressing OK dismisses
 * the dialog and lets RatePopup decide whether to show. When ads are enabled, the constructor
 * starts loading a native ad, showImage turns the image into that ad's loading and failure
 * placeholder, and every dismissal requests an interstitial.
 */
package com.prisanex.bluewhale.util;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.bluewhale.wallpaper.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zallalio.ad.oemadsdk.AdManager;
import com.zallalio.ad.oemadsdk.view.NativeAdView;
import com.prisanex.bluewhale.ad.FrescoAdView;
import com.prisanex.bluewhale.ad.NativeAdView2;
import com.prisanex.bluewhale.rate.RatePopup;

public class AdDialog {
    private MaterialDialog dialog;
    private Context context;
    private TextView loadText;
    private SimpleDraweeView imageView;
    private AppCompatTextView contentText;
    private View loadingView;
    private NativeAdView adView;
    /**
     * Fixed at construction. It decides whether the native ad loads, whether dismissal requests an
     * interstitial, and whether showImage feeds the ad view or imageView.
     */
    private final boolean adEnabled;
    /**
     * Written by showMessage and read later by the Handler, so if several posts are queued, each
     * one shows the latest text.
     */
    private String message;

    public AdDialog(final Context context, boolean adEnabled) {
        this.context = context;
        this.adEnabled = adEnabled;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.view_custom_dialog_content, false);
        builder.positiveText(R.string.action_ok);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // autoDismiss is off, so the positive button must close the dialog itself.
                dialog.dismiss();
                RatePopup.getInstance().maybeShow(context);
            }
        });
        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on every dismissal, whether it comes from OK or from dismiss().
                if(AdDialog.this.adEnabled)
                    AdManager.getInstance().loadInterstitialAD(AdDialog.this.context, 1, "ca-app-pub-0000000000000000/0000000000");
            }
        });
        // With cancelable off, back presses and outside touches don't close the dialog; only OK or
        // dismiss() do.
        builder.cancelable(false);
        builder.autoDismiss(false);
        dialog = builder.build();
        // OK stays disabled until showContent runs, so the user can't leave while content is still
        // loading.
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        View customLayout = dialog.getCustomView();
        // Views are looked up only when the custom view exists; the other methods null-check these
        // fields before using them.
        if(customLayout != null){
            imageView = (SimpleDraweeView)customLayout.findViewById(androidx.preference.R.id.image);
            loadingView = customLayout.findViewById(R.id.loading_view);
            loadText = (TextView)customLayout.findViewById(R.id.load_text);
            contentText = (AppCompatTextView) customLayout.findViewById(R.id.text_content);
            adView = (NativeAdView) customLayout.findViewById(R.id.clean_ad_view);
            if(this.adEnabled){
                // The ad starts loading as soon as the dialog is built, even before show() is
                // called.
                adView.setAdViewHolder(new NativeAdView2(context));
                adView.setAdSource(1);
                adView.setAdId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdChoicesPlacement(0);
                adView.loadAd(true);
            }
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the AdDialog, so
     * showContent runs there even when showMessage is called from another thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            showContent(message);
        }
    };
    private void showContent(String str){
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        if(contentText != null) {
            contentText.setVisibility(View.VISIBLE);
            // A null or empty string still makes the content visible but keeps whatever text the
            // layout already holds.
            if (!TextUtils.isEmpty(str))
                contentText.setText(str);
        }
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the text and posts; the view changes happen later on the handler's thread.
     */
    public void showMessage(String message){
        this.message = message;
        handler.sendEmptyMessage(0);
    }

    public void showImage(Uri uri){
        if(uri == null)
            return;
        if(this.adEnabled){
            if(adView != null) {
                // One FrescoAdView serves as both the loading and the failure holder, so the
                // picture shows while the ad loads and stays in place if the ad fails.
                FrescoAdView view = new FrescoAdView(dialog.getContext(), R.layout.ad_failed_layout, uri);
                adView.setFailedHolder(view);
                adView.setLoadingHolder(view);
            }
        }else {
            if (imageView != null) {
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                requestBuilder.setProgressiveRenderingEnabled(true);
                // 576x324 keeps the same 16:9 ratio as the 768x432 list thumbnails.
                requestBuilder.setResizeOptions(new ResizeOptions(576, 324));
                ImageRequest request = requestBuilder.build();

                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(request);
                builder.setOldController(imageView.getController());
                AbstractDraweeController controller = builder.build();
                imageView.setController(controller);
                // The ad slot is hidden so only the picture takes the space.
                imageView.setVisibility(View.VISIBLE);
                if(adView != null){
                    adView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Calling show() while the dialog is already showing does nothing.
     */
    public void show(){
        if(dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Hides the content and shows the spinner. An empty msg keeps the current loading text. OK is
     * not disabled again, so after a showMessage it stays enabled.
     */
    public void showLoading(String msg){
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        if(contentText != null)
            contentText.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(msg) && loadText != null)
            loadText.setText(msg);
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // The ad view is destroyed whether or not the dialog was still showing.
        if(adView != null){
            adView.destroy();
        }
    }
}
