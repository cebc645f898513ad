/*
 * An image view that shows a cached picture when it is built: old_image0.jpg from the cache
 * directory if present, else image0.jpg, else the bundled app_banner drawable. loadImage is
 * public, so callers can run it again after those files change.
 */
package com.renvavo.nextvproject.RTX.modify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.olympusoft.iptvFLUTV.R;

import java.io.File;

public class mRTXView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * This view and its context; loadImage updates this view.
     */
    public Context mContext;
    /**
     * Always this view, set by each constructor before loadImage runs.
     */
    private AppCompatImageView mImageView;

    public mRTXView(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }
    public mRTXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }
    public mRTXView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mImageView = this;
        init(context);
    }

    private void init(Context context) {
        loadImage();
    }


    public void loadImage(){
        try {
            File cacheDir = mContext.getCacheDir();
            File oldImageFile = new File(cacheDir, "old_image0.jpg");
            File myFile = new File(cacheDir, "image0.jpg");

            // If both files exist, old_image0.jpg wins and image0.jpg is not shown.
            if (oldImageFile.exists()) {
                // BitmapFactory returns null for a file it cannot decode, which clears the image
                // rather than falling back to the banner.
                Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(oldImageFile));
                mImageView.setImageBitmap(bitmap);
            } else if (myFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(myFile));
                mImageView.setImageBitmap(bitmap);
            } else {
                mImageView.setImageResource(R.drawable.app_banner);
            }
        } catch (Exception e) {
            // Any exception while resolving or decoding the files falls back to the banner.
            mImageView.setImageResource(R.drawable.app_banner);
        }
    }

}
