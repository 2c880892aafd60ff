// Stand-in for Firebase Analytics: the type only, as the activity holds one and never calls it.
package com.google.firebase.analytics;

public class FirebaseAnalytics {}
