/*
 * Background task that loads the stored sync data, decodes it into a SyncConfig and pushes its
 * sync times and list into the owning SyncManager while holding the owner's lock. A run that finds
 * the lock already held does nothing. After unlocking, a config that was parsed also has its
 * frequency and the current time saved as the last sync time.
 */
package app.core;

import android.content.SharedPreferences;

class SyncRunnable implements Runnable {

    private final SharedPreferences preferences;
    final SyncManager owner;

    SyncRunnable(SyncManager owner, SharedPreferences preferences) {
        this.owner = owner;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        Logger.v(SyncManager.TAG, "mLock.isLocked()--->" + owner.lock.isLocked());

        // tryLock returns at once when the lock is busy, so overlapping runs are dropped, not
        // queued.
        if (!owner.lock.tryLock()) {
            return;
        }
        SyncConfig config = null;
        try {
            String encodeData = SyncManager.readSyncData(owner.mContext, owner.syncKey);
            // When no data is stored, config stays null, so nothing is updated or saved.
            if (encodeData != null) {
                String syncData = SyncCodec.decode(encodeData);
                config = new SyncConfig(syncData);
                owner.setSyncTimes(config.getSyncTimes());
                owner.setSyncList(config.getSyncList());
            }
        } catch (SyncException e) {
            // If decoding or parsing fails before config is assigned, the failure is only logged
            // and the saving step below is skipped.
            Logger.e(SyncManager.TAG, e.getMessage());
        } finally {
            // Unlocking in finally releases the lock even when a runtime exception escapes, and
            // the frequency writes run after the release.
            owner.lock.unlock();
            if (config != null) {
                SyncManager.frequencyStore.saveFrequency(owner.mContext, preferences, config.getFrequency());
                SyncManager.frequencyStore.saveLastSyncTime(owner.mContext, preferences, System.currentTimeMillis());
            }
            Logger.v(SyncManager.TAG, "after unlock \n mLock.isLocked()--->" + owner.lock.isLocked());
        }
    }
}
