package app.core;

import java.io.Serializable;

/**
 * What is shared: title, text, link, image address and, once loaded, the thumbnail bytes. It
 * travels to the share activities as the "share_info" extra.
 */
public class ShareInfo implements Serializable {
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private byte[] thumbData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }
}
