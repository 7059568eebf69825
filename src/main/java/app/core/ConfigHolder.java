/*
 * Serializable holder for one configuration entry, with plain fields read and written through
 * getters and setters, plus a raw config string that setConfig stores and parses into a
 * string-to-string attribute map that callers read through getAttributes.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigHolder implements Serializable {

    private String name;
    private int count;
    private String description;
    private String label;
    private boolean isDefault;
    private double maxAmount;
    private double minAmount;
    private String rawConfig;
    private String productId;
    private String url;
    private String extra;

    /**
     * Filled only by parseConfig; it is never cleared, so pairs from successive setConfig calls
     * accumulate.
     */
    private HashMap<String,String> attributes = new HashMap<>();

    /**
     * Splits on ';' into segments and each segment on ':', using the first part as key and the
     * second as value, so "a:1;b:2" gives {a=1, b=2} and "a:1:2" stores a=1. Each segment is
     * expected to hold a key, a colon and a value. A repeated key keeps its last value.
     */
    private void parseConfig(String config){
        String[] kvs = config.split(";");
        for(int i=0;i<kvs.length;i++){
            String[] data = kvs[i].split(":");
            attributes.put(data[0],data[1]);
        }
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * Keeps the unparsed text and merges its pairs into attributes; config must be non-null for
     * the split to run.
     */
    public void setConfig(String config){
        rawConfig = config;
        parseConfig(config);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Returns the backing map itself, so a caller's changes show up in this holder.
     */
    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
