// Stand-in for Vungle's LoadAdCallback: how loading a placement ends.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
    void onError(String placementId, Throwable cause);
}
