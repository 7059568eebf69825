// Stand-in for the cytalin liveness view SDK hint animation view
// (com.cytalin.face.livenessdetectionviewsdk.uicomponents.CircleImageView): while started it shows
// the frames of the last updateAnimation() in turn (drawables named as given, from the app's
// package; names with no drawable are skipped).
package com.cytalin.face.livenessdetectionviewsdk.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleImageView extends ImageView {

    private final List<Integer> frames = new ArrayList<Integer>();
    private int frameMs = 1000;
    private int index;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running || frames.isEmpty()) {
                return;
            }
            index = (index + 1) % frames.size();
            setImageResource(frames.get(index));
            postDelayed(this, frameMs);
        }
    };

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        running = true;
        removeCallbacks(nextFrame);
        postDelayed(nextFrame, frameMs);
    }

    public void stop() {
        running = false;
        removeCallbacks(nextFrame);
    }

    public void updateAnimation(List<String> frameNames, int frameMs) {
        frames.clear();
        for (String name : frameNames) {
            int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            if (id != 0) {
                frames.add(id);
            }
        }
        this.frameMs = frameMs;
        index = 0;
        if (!frames.isEmpty()) {
            setImageResource(frames.get(0));
        }
        if (running) {
            start();
        }
    }
}
