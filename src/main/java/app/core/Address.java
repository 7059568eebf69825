package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * The SKUs (or contract plans) of a product and the spec tables the SKU picker is built from.
 * Each SKU's name is "key:value:keyName:valueName" pairs joined by ';' and its config the
 * matching "key:value" pairs; init() builds the tables from them once all SKUs are added.
 */
public class Address implements Serializable {

    private ArrayList<ConfigHolder> items = new ArrayList<ConfigHolder>();

    /** Display name of every spec key and every spec value. */
    private LinkedHashMap<String, String> specNames;
    /** The values of each spec key. */
    private HashMap<String, TreeSet<String>> specValues;
    private TreeSet<String> specKeys;
    /**
     * For a choice "key:value", the "key2:value2" entries of every spec key2 that some SKU with
     * that choice has.
     */
    private HashMap<String, HashMap<String, HashSet<String>>> skuIndex;

    public void add(ConfigHolder sku) {
        items.add(sku);
    }

    public ArrayList<ConfigHolder> getItems() {
        return items;
    }

    public void init() {
        specNames = new LinkedHashMap<String, String>();
        specValues = new HashMap<String, TreeSet<String>>();
        specKeys = new TreeSet<String>();
        skuIndex = new HashMap<String, HashMap<String, HashSet<String>>>();
        for (ConfigHolder sku : items) {
            for (String option : sku.getName().split(";")) {
                String[] fields = option.split(":");
                if (fields.length < 4) {
                    continue;
                }
                specNames.put(fields[0], fields[2]);
                specNames.put(fields[1], fields[3]);
                specKeys.add(fields[0]);
                TreeSet<String> values = specValues.get(fields[0]);
                if (values == null) {
                    values = new TreeSet<String>();
                    specValues.put(fields[0], values);
                }
                values.add(fields[1]);
            }
            for (Map.Entry<String, String> choice : sku.getAttributes().entrySet()) {
                String choiceKey = choice.getKey() + ":" + choice.getValue();
                HashMap<String, HashSet<String>> byKey = skuIndex.get(choiceKey);
                if (byKey == null) {
                    byKey = new HashMap<String, HashSet<String>>();
                    skuIndex.put(choiceKey, byKey);
                }
                for (Map.Entry<String, String> other : sku.getAttributes().entrySet()) {
                    HashSet<String> entries = byKey.get(other.getKey());
                    if (entries == null) {
                        entries = new HashSet<String>();
                        byKey.put(other.getKey(), entries);
                    }
                    entries.add(other.getKey() + ":" + other.getValue());
                }
            }
        }
    }

    public LinkedHashMap<String, String> getSpecNames() {
        return specNames;
    }

    public HashMap<String, TreeSet<String>> getSpecValues() {
        return specValues;
    }

    public TreeSet<String> getSpecKeys() {
        return specKeys;
    }

    public HashMap<String, HashMap<String, HashSet<String>>> getSkuIndex() {
        return skuIndex;
    }
}
