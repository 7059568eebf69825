/*
 * Drives the banner's auto-scroll: each message with what 1 advances the owner's pager by one
 * page, unless the user is dragging, and then posts the next message 4 seconds later.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final AdvBannerView2 owner;
    AutoScrollHandler(AdvBannerView2 this1){
    	owner = this1;
    }

    @Override  
    public void handleMessage(Message msg) {  
        switch(msg.what){  
            case 1:  
                // With no data or fewer than two items, nothing is reposted and the cycle stops
                // until startAutoScroll runs again.
                if(owner.entries != null && 1 < owner.entries.size()){
                	if(!owner.userScrolling)
                		owner.mViewPager.setCurrentItem(owner.mViewPager.getCurrentItem()+1, true);
                	Message message = new Message();        
                    message.what = 1;
                    
                    owner.autoScrollHandler.sendMessageDelayed(message, 4000);           	
                }
                break; 
        
        }  
    }  
}
