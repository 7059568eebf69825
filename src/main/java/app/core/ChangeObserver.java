/*
 * Forwards adapter data notifications to a WheelView: a change calls invalidateItems(false), and
 * an invalidation calls invalidateItems(true).
 */
package app.core;

import android.database.DataSetObserver;

class ChangeObserver extends DataSetObserver {
		final WheelView owner;

        ChangeObserver(WheelView wheelView) {
			this.owner = wheelView;
        }

        @Override
        public void onChanged() {
			owner.invalidateItems(false);
        }

        @Override
        public void onInvalidated() {
			owner.invalidateItems(true);
        }
    }
