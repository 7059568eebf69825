// Stand-in for the Sensetime card OCR SDK scanner screen base (com.sensetime.card.CardActivity),
// shared by BankCardActivity and IDCardActivity. There is no camera or recogniser here: the screen
// shows the subclass's overlay and, while scanning, hands onCardDetected() the reading a test set
// with setReading() (once, after onResume, on the main thread), if the scanner takes that kind of
// card. With no reading set nothing is detected, as with no card in front of the camera.
package com.sensetime.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

public abstract class CardActivity extends Activity {

    private static Card nextCard;
    private static Bitmap nextImage;
    private static Bitmap nextDigitsImage;

    private boolean overlayAdded;
    private boolean scanning;

    /** The reading the next scanner that takes this kind of card detects; null clears it. */
    public static synchronized void setReading(Card card, Bitmap image, Bitmap digitsImage) {
        nextCard = card;
        nextImage = image;
        nextDigitsImage = digitsImage;
    }

    protected abstract View createOverlayView();

    public abstract void onCardDetected(Card card, Bitmap image, Bitmap digitsImage);

    /** Whether this scanner recognises the card. */
    protected abstract boolean accepts(Card card);

    @Override
    protected void onResume() {
        super.onResume();
        if (!overlayAdded) {
            overlayAdded = true;
            setContentView(createOverlayView());
        }
        scanning = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                detect();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanning = false;
    }

    public void pauseScanning() {
        scanning = false;
    }

    /**
     * The frame the card is to be aligned with: 80% of the screen's shorter side wide, with the
     * ID-1 card ratio (85.6 x 54 mm), centred.
     */
    public Rect getGuideFrame() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels) * 4 / 5;
        int height = width * 540 / 856;
        int left = (dm.widthPixels - width) / 2;
        int top = (dm.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    private void detect() {
        Card card;
        Bitmap image;
        Bitmap digits;
        synchronized (CardActivity.class) {
            if (!scanning || isFinishing() || nextCard == null || !accepts(nextCard)) {
                return;
            }
            card = nextCard;
            image = nextImage;
            digits = nextDigitsImage;
            nextCard = null;
            nextImage = null;
            nextDigitsImage = null;
        }
        onCardDetected(card, image, digits);
    }
}
