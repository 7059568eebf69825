package app.core;

/**
 * Counts how often a piece of text occurs in a string.
 */
public class StringCounter {

    /**
     * Non-overlapping occurrences of part in text, e.g. 4 for "*" in "138****5678".
     */
    public static int countOccurrences(String text, String part) {
        int count = 0;
        int index = text.indexOf(part);
        while (index >= 0) {
            count++;
            index = text.indexOf(part, index + part.length());
        }
        return count;
    }
}
