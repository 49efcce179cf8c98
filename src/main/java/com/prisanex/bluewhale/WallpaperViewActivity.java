/*
 * Shows one wallpaper full-screen from a network URL or a local file path passed in the launching
 * intent, and lets the user set it as the wallpaper, save it or share it. onCreate reads the "url"
 * and "onLine" extras, derives the uri used for display, and stores url, localPath, uri and onLine
 * for every action method that follows. Setting and saving reuse a cache file in wallpaper/save
 * named by the MD5 of the URL, and fetch and write the decoded bitmap through Fresco only when
 * that file is missing; offline images use the local file directly. Sharing writes a watermarked
 * copy into wallpaper/share and hands it to a chooser, and each action reports its progress and
 * result in an AdDialog. A banner is added only when remote config enables it, and every click is
 * logged as an analytics event.
 */
package com.prisanex.bluewhale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import adsdk.core.base.impl.reward.RewardAdManager;

import com.bluewhale.wallpaper.R;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisanex.bluewhale.analytics.AnalyticsTracker;
import com.prisanex.bluewhale.remoteconfig.RemoteConfigHelper;
import com.prisanex.bluewhale.util.BitmapUtils;
import com.prisanex.bluewhale.util.Md5Utils;
import com.prisanex.bluewhale.util.StorageUtils;
import com.prisanex.bluewhale.util.Watermark;
import com.prisanex.bluewhale.util.AdDialog;
import com.prisanex.bluewhale.view.MyPhotoView;

import java.io.File;

public class WallpaperViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Displays the image; shareWallpaper reads its current bitmap when the cache file still has to
     * be written.
     */
    MyPhotoView photoView;
    private View setWallpaperButton,saveButton,shareButton,backButton;
    /**
     * url is the raw "url" extra; localPath is set only for offline images and then equals url.
     */
    private String url,localPath;
    /**
     * Parsed from url when online, or a file URI of localPath when offline; it feeds the viewer,
     * the dialog preview, the Fresco fetch, the analytics parameter and the share file name.
     */
    private Uri uri;
    private FrameLayout bannerContainer;
    private AdView adView;
    /**
     * Read from the "onLine" extra with a default of true; it decides whether actions use the
     * MD5-named cache file or the local path itself.
     */
    private boolean onLine;

    static {
        // Runs once per process before any instance inflates views, so AppCompat can load vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Gets a file on disk, then sets it as the wallpaper, showing "downloading" and then success
     * or failure in the dialog.
     */
    private void setWallpaper() {
        final AdDialog dialog = new AdDialog(this,true);
        dialog.show();
        File saveDir = StorageUtils.getSubDir(this,"wallpaper/save");
        final File target;
        // Online images map to wallpaper/save/<md5(url)>.jpg, so the same URL always hits the same
        // cache file; offline images are already on disk.
        if (onLine) {
            target = new File(saveDir, Md5Utils.md5(url) + ".jpg");
        } else {
            target = new File(localPath);
        }
        dialog.showImage(uri);
        dialog.showLoading(getString(R.string.wallpaper_set_downloading));
        // A cached or local file skips the download, and the wallpaper call runs on the AsyncTask
        // background thread so the UI thread is not blocked.
        if(target.exists()){
            new AsyncTask(){
                @Override
                protected Object doInBackground(Object[] objects) {
                    return BitmapUtils.setAsWallpaper(WallpaperViewActivity.this, target);
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    String message;
                    // setAsWallpaper returns a boolean, which arrives here boxed as a Boolean;
                    // false picks the failure text.
                    if((Boolean)o){
                        message = getString(R.string.wallpaper_set_successfully);
                    }else {
                        message = getString(R.string.wallpaper_set_fail);
                    }
                    dialog.showMessage(message);
                }
            }.execute();
            return;
        }
        // No file yet, so the decoded image is fetched through Fresco, which may serve it from its
        // own cache.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setProgressiveRenderingEnabled(true);
        ImageRequest request = builder.build();
        // With CallerThreadExecutor the callbacks run on whichever thread delivers the result, so
        // saving and setting happen there instead of being posted elsewhere.
        Fresco.getImagePipeline().fetchDecodedImage(request, this).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) { //success
                if(bitmap!=null){
                    // The bitmap is usable only inside this callback, so it is written to target
                    // right away; only the setAsWallpaper outcome decides the message shown.
                    BitmapUtils.saveBitmap(bitmap,target.getAbsolutePath());
                    if(BitmapUtils.setAsWallpaper(WallpaperViewActivity.this, target)){
                        dialog.showMessage(getString(R.string.wallpaper_set_successfully));
                    }else {
                        dialog.showMessage(getString(R.string.wallpaper_set_fail));
                    }
                }else {
                    dialog.showMessage(getString(R.string.wallpaper_set_fail));
                }
            }
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                dialog.showMessage(getString(R.string.wallpaper_set_fail));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void onClick(View view) {
        // Stays null for ids not listed, otherwise becomes the event suffix, e.g. the save button
        // logs "click_save_wallpaper".
        String method = null;
        switch (view.getId()) {
            case R.id.btn_set_wallpaper:
                setWallpaper();
                method = "set_wallpaper";
                break;
            case R.id.btn_save:
                saveWallpaper();
                method = "save_wallpaper";
                break;
            case R.id.btn_share:
                shareWallpaper(this);
                method = "share_wallpaper";
                break;
            case R.id.back:
                finish();
                method = "back_wallpaper";
                break;
            default:
                break;
        }
        // The event carries the image URI under "url"; it is logged after the action runs,
        // including after finish().
        Bundle bundle = new Bundle();
        bundle.putString("url", uri.toString());
        AnalyticsTracker.getInstance().logEvent("click_"+method,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photoview_activity);

        photoView = findViewById(R.id.myPhotoView);
        setWallpaperButton = findViewById(R.id.btn_set_wallpaper);
        saveButton = findViewById(R.id.btn_save);
        shareButton = findViewById(R.id.btn_share);
        backButton = findViewById(R.id.back);
        bannerContainer = findViewById(R.id.banner_container);
        // The banner appears only when the remote flag is true; a missing or unfetched value falls
        // back to false and hides the container.
        if (RemoteConfigHelper.getInstance().getBoolean("firebase_app_show_banner_ad", false)) {
            adView = new AdView(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            bannerContainer.addView(adView);
            bannerContainer.setVisibility(View.VISIBLE);
            // Called after the AdView exists and is attached, because loadBannerAd sizes and loads
            // that same adView.
            loadBannerAd();
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        setWallpaperButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            try {
                url = intent.getStringExtra("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a URL nothing can be shown, so the activity closes and returns before loading
        // any image or the rewarded ad.
        if (TextUtils.isEmpty(url)) {
            supportFinishAfterTransition();
            return;
        } else {
            onLine = intent.getBooleanExtra("onLine", true);
            if (!onLine) {
                // Offline images are already local files, so saving is hidden and the path itself
                // becomes localPath and a file URI.
                saveButton.setVisibility(View.GONE);
                localPath = url;
                uri = Uri.fromFile(new File(localPath));
            } else {
                uri = Uri.parse(url);
            }

            try {
                // A load error is only printed; the activity stays open with its buttons.
                photoView.loadImage(uri, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Preloads a rewarded ad on each create that got past the URL check.
        RewardAdManager.getInstance().loadRewardAD(this, 1, "YOUR_REWARDED_AD_UNIT_ID");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // adView is non-null only when the banner was enabled in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The size must be set before loadAd, and both use the adView created in onCreate.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Always uses the MD5-named cache file; an existing file counts as downloaded without writing
     * anything.
     */
    private void saveWallpaper() {
        final AdDialog dialog = new AdDialog(this,true);
        dialog.show();
        File saveDir = StorageUtils.getSubDir(this,"wallpaper/save");
        final File target = new File(saveDir, Md5Utils.md5(url) + ".jpg");
        dialog.showImage(uri);
        dialog.showLoading(getString(R.string.wallpaper_set_downloading));
        if(target.exists()){
            dialog.showMessage(getString(R.string.wallpaper_download_successfully));
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setProgressiveRenderingEnabled(true);
        ImageRequest request = builder.build();
        Fresco.getImagePipeline().fetchDecodedImage(request, this).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) { //success
                if(bitmap!=null){
                    // Here the message depends on whether writing the bitmap succeeded.
                    if(BitmapUtils.saveBitmap(bitmap,target.getAbsolutePath())){
                        dialog.showMessage(getString(R.string.wallpaper_download_successfully));
                    }else {
                        dialog.showMessage(getString(R.string.wallpaper_download_fail));
                    }
                }else {
                    dialog.showMessage(getString(R.string.wallpaper_download_fail));
                }
            }
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                dialog.showMessage(getString(R.string.wallpaper_download_fail));
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Builds the intent whose extras onCreate reads; e.g. passing a file path with onLine false
     * opens that file and hides the save button.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String url,boolean onLine) {
        Intent intent = new Intent(context, WallpaperViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("onLine",onLine);
        return intent;
    }

    /**
     * Fills the save cache from the bitmap currently shown if needed, then tries a watermarked
     * copy in wallpaper/share. If watermarking fails, the plain saved file is shared instead.
     */
    private void shareWallpaper(final Context context){
        // The dialog is shown before the task starts so its loading state stays up until
        // onPostExecute dismisses it.
        final AdDialog dialog = new AdDialog(this,false);
        // Captured on the UI thread before the background task starts; it is written out only if
        // the save file does not exist yet.
        final Bitmap bitmap = photoView.getmBitmap();
        AsyncTask<Void,Void,File> task = new AsyncTask<Void,Void,File>(){
            @Override
            protected File doInBackground(Void... voids) {
                File saveDir = StorageUtils.getSubDir(WallpaperViewActivity.this,"wallpaper/save");
                File saveFile;
                if (onLine) {
                    saveFile = new File(saveDir, Md5Utils.md5(url) + ".jpg");
                } else {
                    saveFile = new File(localPath);
                }
                if(!saveFile.exists()){
                    BitmapUtils.saveBitmap(bitmap,saveFile.getAbsolutePath());
                }
                File shareDir = StorageUtils.getSubDir(WallpaperViewActivity.this,"wallpaper/share");
                // The share name comes from the MD5 of the uri string plus "_share.jpg", so
                // sharing the same image again overwrites the same file.
                File shareFile = new File(shareDir, Md5Utils.md5(uri.toString()) + "_share.jpg");
                if(watermarkAndSave(saveFile.getAbsolutePath(),shareFile.getAbsolutePath())){
                    return shareFile;
                }
                return saveFile;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                dialog.dismiss();
                if (file != null) {
                    sendShareIntent(context,file);
                }
            }
        };
        dialog.showImage(uri);
        dialog.showLoading(getString(R.string.wallpaper_set_downloading));
        dialog.show();
        task.execute();
    }


    /**
     * Returns false when something throws or no marked copy is written, and the caller then shares
     * the unmarked file.
     */
    private boolean watermarkAndSave(String path,String targetPath){
        try {
            // The logo is decoded from a drawable and passed through scaleBitmap with 80; a decode
            // or scale exception lands in the catch below.
            Bitmap bitmapLogo = BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin),80);
            // The source is decoded with sampling from path, and addWatermark receives the offsets
            // 5 and 5.
            Bitmap bmp = Watermark.addWatermark(BitmapUtils.decodeSampledBitmap(path), bitmapLogo, 5, 5);
            return bmp!=null && BitmapUtils.saveBitmap(bmp,targetPath);
        } catch (Exception e) {
            return false;
        }
    }

    private void sendShareIntent(Context context,File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.bluewhale.wallpaper.provider.files", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.putExtra(Intent.EXTRA_STREAM, uri);
        mIntent.setType("image/jpeg");
        // A chooser titled with the app name lets the user pick the app that receives the JPEG
        // stream.
        context.startActivity(Intent.createChooser(mIntent, getString(R.string.app_name)));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Screen width is divided by density to get the width in dp; e.g. 1080 px at 2.625 gives
        // 411.43, truncated to 411.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // An adaptive banner ad size is returned.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
