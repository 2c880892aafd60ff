// Stand-in for Chartboost's CBLogging: its logging levels.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level { ALL }
}
