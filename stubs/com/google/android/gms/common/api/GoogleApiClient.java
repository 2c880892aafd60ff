// Stand-in for Google Play services' GoogleApiClient: the signed-in connection that Games calls go through.
package com.google.android.gms.common.api;

public class GoogleApiClient {}
