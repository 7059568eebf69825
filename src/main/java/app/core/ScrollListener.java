/*
 * Links ViewDragger drag events to the scroll state of a WheelView. onDrag scrolls and clamps
 * scrollOffset to plus or minus the view height, and stops the dragger when it hits that limit.
 * onDragStart and onDragEnd bracket the scroll notifications. onDragEnd resets the offset and
 * redraws, and onFlingStart scrolls away any leftover offset larger than one pixel.
 */
package app.core;

class ScrollListener implements ViewDragger.DragCallback {
		final WheelView owner;

        ScrollListener(WheelView wheelView) {
			this.owner = wheelView;
        }

        @Override
        public void onDrag(int x) {
			owner.doScroll(x);
            int w = owner.getHeight();
            // E.g. height 300 and offset 340 clamp to 300 and stop the fling.
            if (owner.scrollOffset > w) {
                owner.scrollOffset = w;
                owner.dragger.stopScrolling();
            } else if (owner.scrollOffset < -w) {
                owner.scrollOffset = -w;
                owner.dragger.stopScrolling();
            }
        }

        @Override
        public void onDragStart() {
			owner.scrolling = true;
			owner.notifyScrollStarted();
        }

        @Override
        public void onDragEnd() {
			// The check keeps notifyScrollFinished from firing twice when onDragEnd repeats.
			if (owner.scrolling) {
				owner.notifyScrollFinished();
				owner.scrolling = false;
            }
			owner.scrollOffset = 0;
			owner.invalidate();
        }

        @Override
        public void onFlingStart() {
            if (Math.abs(owner.scrollOffset) > 1) {
				owner.dragger.scroll(owner.scrollOffset, 0);
            }
        }
    }
