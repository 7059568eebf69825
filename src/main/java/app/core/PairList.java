/*
 * Flat string list in which addPair stores the key and then the value, so keys sit at even
 * indexes.
 */
package app.core;

import java.util.ArrayList;

/**
 * Pair列表
 */
public class PairList extends ArrayList<String> {
    
    public void addPair(String key, String value) {
        add(key);
        add(value);
    }
}
