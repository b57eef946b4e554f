// Stand-in for `com.google.firebase.ktx.Firebase` of com.google.firebase:firebase-common-ktx, which is
// not served here: only the object itself, the receiver of the `Firebase.messaging` extension.
package com.google.firebase.ktx

object Firebase
