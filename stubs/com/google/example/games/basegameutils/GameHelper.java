// Stand-in for Google Play Games' GameHelper: a sign-in always succeeds and tells the listener.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    public static class SignInFailureReason {}

    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;

    public GameHelper(Activity activity, int clients) {}

    public void enableDebugLog(boolean enabled) {}
    public void setup(GameHelperListener gameHelperListener) { listener = gameHelperListener; }
    public GoogleApiClient getApiClient() { return client; }
    public String getInvitationId() { return null; }
    public void reconnectClient() {}
    public boolean hasSignInError() { return false; }
    public SignInFailureReason getSignInError() { return null; }
    public void onActivityResult(int request, int response, Intent data) {}

    public void beginUserInitiatedSignIn() {
        Log.i("Games", "signed in");
        // The listener runs synchronously inside this call, whereas the real helper reports only
        // after its Google Play services connection finishes.
        listener.onSignInSucceeded();
    }
}
