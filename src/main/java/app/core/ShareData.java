/*
 * Mutable holder for a share's title and content. Each setter returns the instance, so calls can
 * be chained.
 */
package app.core;

/**
 * 分享实体类
 */
public class ShareData{

    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public ShareData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareData setTitle(String title) {
        this.title = title;
        return this;
    }
}
