/*
 * Draws one of a fixed set of progress frames, centred in its bounds, and picks the frame from the
 * drawable level. Each level change stores the new level and invalidates the drawable. The next
 * draw then decodes the matching resource again.
 */
package com.prisanex.bluewhale.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bluewhale.wallpaper.R;

public class LoadingDrawable extends Drawable {
    /**
     * Ten frames, indexed 0 to 9 by currentFrame.
     */
    private static int[] progressFrames = new int[] {
            R.drawable.load_progress_1,
            R.drawable.load_progress_3, R.drawable.load_progress_4,
            R.drawable.load_progress_6, R.drawable.load_progress_7,
            R.drawable.load_progress_8, R.drawable.load_progress_9,
            R.drawable.load_progress_10, R.drawable.load_progress_11,
            R.drawable.load_progress_12,
    };
    private Context context;
    private Paint paint;
    private int level;
    /**
     * Passed to decodeResource, which fills outWidth and outHeight with the decoded size that draw
     * uses for centring.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();

    public LoadingDrawable(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Arguments are evaluated left to right, so the decode fills options before its size is
        // read. With bounds right 200 and a frame 48 pixels wide, x is 100 - 24 = 76.
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), progressFrames[currentFrame()],options), getBounds().right / 2 - options.outWidth/2,
                getBounds().bottom / 2 - options.outHeight/2 , paint);
    }

    // Maps the drawable level (one frame per 1000 units) to a clamped frame index.
    private int currentFrame() {
        // Level 4500 gives frame 4 (load_progress_7); level 10000 gives 10, which is clamped to 9.
        int frame = level / 1000;
        if (frame < 0) {
            frame = 0;
        } else if (frame >= progressFrames.length) {
            frame = progressFrames.length - 1;
        }
        return frame;
    }

    @Override
    protected boolean onLevelChange(int newLevel) {
        this.level = newLevel;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
