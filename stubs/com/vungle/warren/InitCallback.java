// Stand-in for Vungle's InitCallback: how Vungle's start ends.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();
    void onError(Throwable cause);
    void onAutoCacheAdAvailable(String placementId);
}
