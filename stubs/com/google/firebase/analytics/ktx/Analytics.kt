// Stand-in for Firebase Analytics (the ktx `analytics` property), not the library: written for
// this app. It gives one FirebaseAnalytics stand-in, which only logs.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
