// Stand-in for the cytalin liveness view SDK audio player
// (com.cytalin.face.livenessdetectionviewsdk.utils.AudioModule): plays the raw audio resource of
// the given name from the app's package, one at a time; a name with no such resource plays nothing.
package com.cytalin.face.livenessdetectionviewsdk.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioModule {

    private MediaPlayer player;

    public void playAudio(Context context, String resName) {
        release();
        int id = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
        if (id == 0) {
            return;
        }
        player = MediaPlayer.create(context, id);
        if (player != null) {
            player.start();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
