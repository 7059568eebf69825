package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Counts how often each value was seen; getValues returns the values seen most often (more than
 * one when tied), empty when none was set.
 */
final class IntArrayHolder {

    private final Map<Integer, Integer> values = new HashMap<Integer, Integer>();

    /**
     * Adds an occurrence of a value.
     */
    void setValue(int value) {
        Integer confidence = values.get(value);
        if (confidence == null) {
            confidence = 0;
        }
        confidence++;
        values.put(value, confidence);
    }

    int[] getValues() {
        int maxConfidence = -1;
        Collection<Integer> result = new ArrayList<Integer>();
        for (Map.Entry<Integer, Integer> entry : values.entrySet()) {
            if (entry.getValue() > maxConfidence) {
                maxConfidence = entry.getValue();
                result.clear();
                result.add(entry.getKey());
            } else if (entry.getValue() == maxConfidence) {
                result.add(entry.getKey());
            }
        }
        int[] array = new int[result.size()];
        int i = 0;
        for (Integer integer : result) {
            array[i++] = integer;
        }
        return array;
    }
}
