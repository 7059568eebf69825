/*
 * Decodes eight bar and space widths into a 17-module pattern integer. decodeWidths first rounds
 * the widths onto 17 equal modules, turns them into bits and asks RssTables.validate whether the
 * bits form a known pattern. If they do not, it compares the width proportions with a weight table
 * precomputed from RssTables.patterns and returns the closest table entry. The weight table is
 * built once in the static block and is only read afterwards.
 */
package app.core;

/**
 * RSS模式的宽度解析
 */
final class RssPatternDecoder {

    /**
     * One row per RssTables.patterns entry, holding each element's share of the 17 modules, with
     * index 0 as the first element.
     */
    private static final float[][] patternWeights;

    static {
        // 二维
        patternWeights = new float[RssTables.patterns.length][8];
        for (int i = 0; i < RssTables.patterns.length; i++) {
            int p = RssTables.patterns[i];
            int leadingBlack = p & 1;
            float m = 0.0f;
            for (int j = 0; j < 8; j++) {
                m = 0.0f;
                while ((p & 1) == leadingBlack) {
                    m += 1.0;
                    p >>= 1;
                }
                leadingBlack = p & 1;
                // Runs are read from the lowest bit up, so the last element lands in slot 7. For
                // example, a pattern whose binary form ends in 00111 gives slot 7 = 3/17 and slot
                // 6 = 2/17.
                patternWeights[i][8 - j - 1] = m / 17.0f;
            }
        }
    }

    // 宽度解析：先按17个模块拆分后查表，不合法时寻找最近的模式
    static int decodeWidths(int[] widths) {
        int[] result = splitWidths(widths);
        int newRawPattern = lookupPattern(result);
        if (newRawPattern != -1) {
            return newRawPattern;
        } else {
            // The original widths are used here, not the rounded split.
            return nearestPattern(widths);
        }
    }

    // 将宽度按17个模块拆分为8个元素
    private static int[] splitWidths(int[] widths) {
        float totalWidth = RssTables.sumOf(widths);
        int[] split = new int[8];// 预设长度为8
        int elementIndex = 0;
        int elementWidth = 0;
        // 将总宽度平均分为17个模块,按每个模块的中点归入对应元素
        for (int i = 0; i < 17; i++) {
            // The cursor moves to the next element once the current element's right edge is at or
            // before the centre of module i. For example, widths 3,2,2,... with a total of 17 give
            // centres 0.5, 1.5, 2.5 and 3.5, so modules 0 to 2 go to element 0 and module 3 starts
            // element 1.
            if (elementWidth + widths[elementIndex] <= (totalWidth / 34.0f) + i * totalWidth / 17.0f) {
                elementWidth += widths[elementIndex];
                elementIndex++;
            }
            split[elementIndex]++;
        }
        return split;
    }

    // 计算二进制
    private static int lookupPattern(int[] adjustedPattern) {
        int pattern = bitsFromWidths(adjustedPattern);
        // 判断是否是合法模式
        int newPattern = RssTables.validate(pattern);
        return newPattern == -1 ? -1 : pattern;
    }

    private static int bitsFromWidths(int[] widths) {
        long pattern = 0;
        for (int i = 0; i < widths.length; i++) {
            for (int j = 0; j < widths[i]; j++) {
                pattern <<= 1;
                // Even-indexed elements are bars and add 1 bits, odd-indexed ones are spaces and
                // add 0 bits; for example, widths 3,2,... start with 11100.
                if (i % 2 == 0) {
                    pattern++;
                }
            }
        }
        return (int) pattern;
    }

    // 寻找最近的模式
    private static int nearestPattern(int[] pattern) {
        final int patternSum = RssTables.sumOf(pattern);
        final float[] normalized = new float[8];
        for (int i = 0; i < normalized.length; i++) {
            normalized[i] = pattern[i] / (float) patternSum;
        }

        float bestMatch = Float.MAX_VALUE;
        int bestMatchPattern = -1;
        for (int j = 0; j < patternWeights.length; j++) {
            float score = 0.0f;
            final float[] weights = patternWeights[j];
            for (int k = 0; k < 8; k++) {
                float diff = weights[k] - normalized[k];
                score += diff * diff;
                // Stops summing once this entry can no longer beat the best one found so far.
                if (score >= bestMatch) {
                    break;
                }
            }

            // The strict comparison keeps the first entry on ties. -1 is returned only when the
            // table is empty.
            if (score < bestMatch) {
                bestMatch = score;
                bestMatchPattern = RssTables.patterns[j];
            }
        }

        return bestMatchPattern;
    }

}
