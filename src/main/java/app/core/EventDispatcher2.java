/*
 * Entry point for bridge events. handleEvent first fills in a missing target, then queues an
 * EventDispatchTask on the UI thread and returns at once. The BridgeError it returns only says
 * whether a target could be resolved; results of handling reach the sender later from the task.
 */
package app.core;

public class EventDispatcher2 implements EventProcessor{

    /**
     * set target for event request
     * @return false if target set failed, true if reach here
     */
    private boolean resolveTarget(H5Message event){
        if(null == event){
            Logger2.error("invalid event body!");
            return false;
        }
        EventTarget currentTarget = event.getListener();
        if(null == currentTarget){
            // With no listener, the deepest available level wins among container, top page and
            // that page's H5 container; a top page without an H5 container becomes the target
            // itself.
            PageContainer container = BridgeHandlerRegistry.getPageContainer();
            if(null != container){
                currentTarget = container;
                Page page = container.getTopPage();
                if(null != page){
                    currentTarget = page;
                    H5Container h5 = page.getH5Container();
                    if(null != h5){
                        currentTarget = h5;
                    }
                }
            }
        }
        if(null == currentTarget){
            Logger2.error("invalid event target!");
            return false;
        }
        // The resolved target is written back into the event, and EventDispatchTask starts its
        // chain from it.
        event.setListener(currentTarget);
        return true;
    }
    @Override
    public BridgeError handleEvent(BridgeSender sender, H5Message event) {
        if(!resolveTarget(event)){
            return BridgeError.INVALID_PARAM;
        }
        AppUtils.runOnUiThread(new EventDispatchTask(this, event, sender));
        return BridgeError.NONE;
    }

}
