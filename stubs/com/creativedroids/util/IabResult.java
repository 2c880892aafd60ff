// Stand-in for the in-app billing helper's IabResult: how a billing call ended.
package com.creativedroids.util;

public class IabResult {
    private final boolean success;
    private final String message;

    public IabResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() { return success; }
    public boolean isFailure() { return !success; }
    public String toString() { return message; }
}
