// Stand-in for Chartboost's CBError: the kinds of its errors.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {}
    public enum CBClickError {}
}
