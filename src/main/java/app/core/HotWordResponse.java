/*
 * Gson model of the hot word reply: a default word and a list of words, each null when the JSON
 * omits it.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotWordResponse {
    @SerializedName("defaultWord")
    private String defaultWord;
    @SerializedName("hotWordList")
    private List<String> hotWordList;
    
    public String getDefaultWord() {
        return defaultWord;
    }
    
    public List<String> getHotWordList() {
        return hotWordList;
    }
}
