/*
 * A VideoView that, from every constructor, copies the intro.mp4 asset into the cache directory in
 * the background and, once the copy succeeds, plays it from there without controls. The end of
 * playback is passed to this class's own one-method listener, and onMeasure takes the full size
 * the parent offers, whatever the video's aspect ratio.
 */
package com.renvavo.nextvproject.RTX.modify;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import java.io.File;

public class RTXVideo extends VideoView {

    private OnCompletionListener completionListener;

    public RTXVideo(Context context) {
        super(context);
        copyfile(context);
    }
    public RTXVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        copyfile(context);
    }
    public RTXVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        copyfile(context);
    }
    public RTXVideo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        copyfile(context);
    }

    private void setDefaultVideo(final Context context) {

        File cacheDir = context.getCacheDir();
        File internalVideoFile = new File(cacheDir, "intro.mp4");

        setVideoPath(internalVideoFile.getAbsolutePath());

        setMediaController(null);

        // Playback starts as soon as the player is prepared, so the intro plays without any
        // outside call.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                start();
            }
        });


        // This resolves to VideoView's own setter because the argument is a MediaPlayer listener,
        // and it relays the end of playback to the stored completionListener.
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
    }
    public void copyfile(Context context) {
        FileCopyTask fileCopyTask = new FileCopyTask(context, "intro.mp4", new FileCopyTask.FileCopyListener() {
            @Override
            public void onFileCopyComplete(boolean success) {
                // Runs on the UI thread after the task finishes; if the copy failed, nothing is
                // loaded and the completion listener is never called.
                if (success) {
                    setDefaultVideo(context);
                }
            }
        });
        fileCopyTask.execute();
    }

    // Fill the whole space offered by the parent
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * An overload, not an override: it only stores the callback, so it can be set before or after
     * the video is loaded.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }
    public interface OnCompletionListener {
        void onCompletion();
    }
}
