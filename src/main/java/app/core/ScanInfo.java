package app.core;

import java.io.Serializable;

/**
 * Result of a card scan: the recognised card number and, when one was saved, the card image's
 * path. Passed between activities as a Serializable extra.
 */
public class ScanInfo implements Serializable {
    private String number;
    private String imagePath;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
