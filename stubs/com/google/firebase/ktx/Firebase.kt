// Stand-in for Firebase (com.google.firebase.ktx.Firebase), not the library: written for this
// app. Only the receiver of the `analytics` extension property.
package com.google.firebase.ktx

object Firebase
