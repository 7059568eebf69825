/*
 * Runs on the UI thread to deliver an H5Message along the chain from its listener up through
 * getParent links. Handlers get two passes: interception from the outermost ancestor down to the
 * listener, then handling from the listener outward. The first handler that returns true ends
 * dispatch. A blank event name or an empty chain reports INVALID_PARAM, and an event no one
 * handles reports NOT_FOUND, each only when a sender exists.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class EventDispatchTask implements Runnable {
	final EventDispatcher2 handler;
	final H5Message event;
	final BridgeSender callback;

	EventDispatchTask(EventDispatcher2 handler,
			H5Message event,
			BridgeSender callback) {
		this.handler = handler;
		this.event = event;
		this.callback = callback;
	}

	@Override
	public void run() {
		if(!TextUtils.isEmpty(event.getEventName())){
			// build event path
			EventTarget currentTarget = event.getListener();
			List<EventTarget> targets = new ArrayList<>();
			whileHasParent: for (EventTarget right = currentTarget;;) {
				if(null != right){
					targets.add(right);
					right = right.getParent();
				}else{
					break whileHasParent;
				}
			}

			if(targets.isEmpty()){
				Logger2.error("no event target!");
				if(null != callback){
					callback.sendError(event, BridgeError.INVALID_PARAM);
				}
				return;
			}
			// Intercept walks from the last element, the outermost ancestor, toward index 0, the
			// listener itself.
			int nSize = targets.size();
			// intercept event firstly
			for(int i = nSize - 1; i >=0; --i){
				// Each chain member is cast to EventHandler, so a target of another type throws
				// ClassCastException.
				EventHandler e= (EventHandler) targets.get(i);
				// When getSync returns true, dispatch stops silently in either pass and no error
				// is sent.
				if(event.getSync()){
					Logger2.debug("intent been canceled on intercept!");
					return;
				}
				if(e.interceptEvent(event, callback)){
					return;
				}
			}
			// dispatch event
			for(int i = 0; i < nSize; ++i){
				if(event.getSync()){
					Logger2.debug("intent been canceled on handle!");
					return;
				}
				EventHandler target = (EventHandler) targets.get(i);
				if(target.handleEvent(event, callback)){
					return;
				}
			}
		}else{
			if(callback != null){
				callback.sendError(event, BridgeError.INVALID_PARAM);
			}
			return;
		}
		if(null != callback){
			callback.sendError(event, BridgeError.NOT_FOUND);
		}
	}
}
