// Stand-in for the Unity engine's player view: it logs what the activity sends (tag "Unity") and what else reaches it (tag "UnityPlayer").
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        Log.i("Unity", object + "." + method + "(" + arg + ")");
    }

    public void pause() { Log.i("UnityPlayer", "pause"); }
    public void resume() { Log.i("UnityPlayer", "resume"); }
    public void quit() { Log.i("UnityPlayer", "quit"); }
    public void windowFocusChanged(boolean hasFocus) { Log.i("UnityPlayer", "focus " + hasFocus); }
    public void configurationChanged(Configuration config) { Log.i("UnityPlayer", "configuration " + config.orientation); }

    public boolean injectEvent(InputEvent event) {
        Log.i("UnityPlayer", "event " + event);
        return true;
    }
}
