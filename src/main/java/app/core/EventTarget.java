package app.core;

/**
 * A node in the H5 bridge's event tree (pages, page stacks, the router). Events travel from a
 * target up through its parents; each node holds its plugins and the bridge host it serves.
 */
public interface EventTarget {

    void release();

    boolean addChild(EventTarget child);

    boolean removeChild(EventTarget child);

    void setParent(EventTarget parent);

    EventTarget getParent();

    boolean handleEvent(BridgeMessage message, BridgeSender sender);

    boolean onEvent(BridgeMessage message, BridgeSender sender);

    void onMessage(BridgeEvent event);

    PluginManager getState();

    BridgeHost getHost();
}
