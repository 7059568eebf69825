package app.core;

public class ByteFrame extends HttpResponse2 {

    private Channel                          owner;
    private int                              kind;

    private String                           tag;
    private String                           label;

    /**
     * Both timestamps stay 0 until their setters are called.
     */
    private long                             sentAt;
    private long                             receivedAt;

    public ByteFrame(Channel owner, int type, String label, byte[] data) {
        this.owner = owner;
        // The constructor parameter named type is what fills kind.
        this.kind = type;
        this.label = label;
        // bytes is inherited from HttpResponse2. The array reference is stored as given, not
        // copied.
        this.bytes = data;
    }

    public void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setReceivedAt(long receivedAt) {
        this.receivedAt = receivedAt;
    }

    public Channel getOwner() {
        return owner;
    }

}
