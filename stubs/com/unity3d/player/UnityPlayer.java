// Stand-in for the Unity engine's player view: it logs under the tag "Unity" what the activity sends and hands on.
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

    public void pause() { Log.i("Unity", "pause"); }
    public void resume() { Log.i("Unity", "resume"); }
    public void quit() { Log.i("Unity", "quit"); }
    public void windowFocusChanged(boolean hasFocus) { Log.i("Unity", "focus " + hasFocus); }
    public void configurationChanged(Configuration config) { Log.i("Unity", "configuration " + config.orientation); }

    public boolean injectEvent(InputEvent event) {
        Log.i("Unity", "event " + event);
        return true;
    }
}
