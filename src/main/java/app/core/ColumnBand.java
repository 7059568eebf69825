/*
 * A horizontal span with a phase and a value, plus a bucket derived from them. computeBucket must
 * run before isMatched can return true, because the bucket stays -1 until then.
 */
package app.core;

final class ColumnBand {

    private final int start;

    private final int end;
    private final int phase;
    private final int value;
    /**
     * -1 means no bucket has been assigned yet, and matches rejects it.
     */
    private int bucket = -1;

    ColumnBand(int start, int end, int phase, int value) {
        this.start = start;
        this.end = end;
        this.phase = phase;
        this.value = value;
    }

    boolean isMatched() {
        return this.matches(this.bucket);
    }

    /**
     * Example: bucket 8 gives (8%3)*3 = 6, so it matches only phase 6.
     */
    boolean matches(int bucket) {
        return bucket != -1 && this.phase == (bucket % 3) * 3;
    }

    /**
     * Example: value 65 and phase 6 give 65/30*3 + 6/3 = 2*3 + 2 = 8, which matches phase 6.
     */
    void computeBucket() {
        this.bucket = this.value / 30 * 3 + this.phase / 3;
    }

    int getWidth() {
        return this.end - this.start;
    }

    int getStartX() {
        return this.start;
    }

    int getEnd() {
        return this.end;
    }

    int getPhase() {
        return this.phase;
    }

    int getValue() {
        return this.value;
    }

    int getBucket() {
        return this.bucket;
    }

    void setBucket(int value) {
        this.bucket = value;
    }

    @Override
    public String toString() {
        return this.bucket + "|" + this.value;
    }
}
