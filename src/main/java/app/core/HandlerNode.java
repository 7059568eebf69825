/*
 * Tree node for bridge events: each node keeps a list of child targets, a link to one parent and a
 * PluginManager to which handleEvent and onEvent are passed. setParent and addChild call each
 * other so both ends of a link stay in step. release drops the manager and the host, after which
 * both event methods return false.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HandlerNode implements EventTarget
{
    /**
     * Nothing in this class assigns it except release, which sets it to null; getHost returns it.
     */
    protected BridgeHost host;
    private List<EventTarget> children;
    private PluginManager state;
    private EventTarget parent;
    
    public HandlerNode() {
        this.children = new ArrayList<EventTarget>();
        this.state = new DefaultPluginManager();
        this.parent = null;
    }
    
    @Override
    public void release() {
        if (this.state != null) {
            this.state.release();
            this.state = null;
        }
        this.host = null;
    }
    
    @Override
    public boolean removeChild(final EventTarget child) {
        if (child == null) {
            return false;
        }
        final Iterator<EventTarget> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            // Matches by equals and removes only the first match; the child's own parent link is
            // left as it is.
            if (iterator.next().equals(child)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean handleEvent(final BridgeMessage bridgeMessage, final BridgeSender bridgeSender) {
        return this.state != null && this.state.handleEvent(bridgeMessage, bridgeSender);
    }

    @Override
    public void onMessage(final BridgeEvent event) {
    }
    
    @Override
    public boolean onEvent(final BridgeMessage bridgeMessage, final BridgeSender bridgeSender) {
        return this.state != null && this.state.onEvent(bridgeMessage, bridgeSender);
    }
    
    @Override
    public void setParent(final EventTarget parent) {
        // This check ends the mutual recursion: addChild below calls setParent(this) back, and
        // that call returns here at once.
        if (this.parent == parent) {
            return;
        }
        if (this.parent != null) {
            // Detaching from the old parent first keeps the node in one parent's child list at a
            // time.
            this.parent.removeChild(this);
        }
        // Assigned before addChild, because addChild calls back into setParent and the check above
        // must already see the new parent.
        this.parent = parent;
        if (this.parent != null) {
            this.parent.addChild(this);
        }
    }
    
    @Override
    public EventTarget getParent() {
        return this.parent;
    }
    
    @Override
    public PluginManager getState() {
        return this.state;
    }
    
    @Override
    public boolean addChild(final EventTarget eventTarget) {
        if (eventTarget == null) {
            return false;
        }
        final Iterator<EventTarget> iterator = this.children.iterator();
        while (iterator.hasNext()) {
            // A child already present, by equals, is refused with false, and setParent is not
            // called again.
            if (iterator.next().equals(eventTarget)) {
                return false;
            }
        }
        this.children.add(eventTarget);
        // Links the child back to this node; for a HandlerNode child this also removes it from its
        // former parent.
        eventTarget.setParent(this);
        return true;
    }
    
    @Override
    public BridgeHost getHost() {
        return this.host;
    }
}
