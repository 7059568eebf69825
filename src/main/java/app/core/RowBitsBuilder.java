/*
 * Packs a row of code segments into one bit buffer, 12 bits per pattern value, most significant
 * bit first. The first segment adds only its end pattern, and each later segment adds its start
 * pattern and, if present, its end pattern.
 */
package app.core;

import java.util.List;

final class RowBitsBuilder {
    static BitOutput buildRowBits(List<CodeSegment> segments) {
        // Two patterns per segment minus the first one's start, and one fewer when the last
        // segment has no end. Three segments give 5 values (60 bits), or 4 (48 bits) without a
        // final end.
        int segmentCount = segments.size() * 2 - 1;
        if (segments.get(segments.size() - 1).getEndPattern() == null) {
            segmentCount--;
        }
        BitOutput rowBits = new BitOutput(segmentCount * 12);
        int bitIndex = 0;
        // The list must not be empty and its first segment must have an end pattern.
        int startValue = segments.get(0).getEndPattern().getValue();
        for (int bit = 11; bit >= 0; bit--) {
            if ((1 << bit & startValue) != 0) {
                rowBits.set(bitIndex);
            }
            bitIndex++;
        }
        for (int i = 1; i < segments.size(); i++) {
            CodeSegment segment = segments.get(i);
            int startEncoding = segment.getStartPattern().getValue();
            for (int j = 11; j >= 0; j--) {
                if (((1 << j) & startEncoding) != 0) {
                    rowBits.set(bitIndex);
                }
                bitIndex++;
            }
            if (segment.getEndPattern() != null) {
                int endEncoding = segment.getEndPattern().getValue();
                for (int j = 11; j >= 0; j--) {
                    if (((1 << j) & endEncoding) != 0) {
                        rowBits.set(bitIndex);
                    }
                    bitIndex++;
                }
            }
        }
        return rowBits;
    }
}
