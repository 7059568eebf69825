/*
 * Bridge handler that turns two H5 page requests into follow-up events. h5PageShouldLoadUrl is
 * re-sent as h5PageDoLoadUrl, and h5PageShouldLoadData as h5PageLoadData, each keeping the
 * original data and target. registerEvents declares both names, handleEvent claims them by
 * returning true, and the handler never intercepts.
 */
package app.core;

import android.support.annotation.NonNull;

public class H5PageEventHandler implements EventHandler {
    @Override
    public void onDestroy() {

    }

    @Override
    public boolean handleEvent(@NonNull H5Message event, BridgeSender callback) {
        String evName = event.getEventName();
        if("h5PageShouldLoadUrl".equals(evName)){
            dispatchLoadUrl(event);
        }else if("h5PageShouldLoadData".equals(evName)){
            dispatchLoadData(event);
        }else{
            // Other names return false, so EventDispatchTask moves on to the next target in the
            // chain.
            return false;
        }
        return true;
    }
    private void dispatchLoadUrl(H5Message event){
        H5MessageBuilder builder = new H5MessageBuilder();
        builder.setEventName("h5PageDoLoadUrl")
                .setData(event.getData())
                .setTarget(event.getListener());
        H5Message msg = builder.build();
        // The follow-up is dispatched with a null sender; the original event's callback is not
        // carried over.
        BridgeHandlerRegistry.getDispatcher().dispatch(null, msg);
    }
    private void dispatchLoadData(H5Message event){
        H5MessageBuilder builder = new H5MessageBuilder();
        builder.setEventName("h5PageLoadData")
                .setData(event.getData())
                .setTarget(event.getListener());
        H5Message msg = builder.build();
        BridgeHandlerRegistry.getDispatcher().dispatch(null, msg);
    }
    @Override
    public void registerEvents(@NonNull EventRegistry registry) {
        registry.add("h5PageShouldLoadUrl");
        registry.add("h5PageShouldLoadData");
    }

    @Override
    public boolean interceptEvent(@NonNull H5Message event, BridgeSender callback) {
        return false;
    }
}
