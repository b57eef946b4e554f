// Stand-in for `com.google.firebase.messaging.ktx.messaging` of com.google.firebase:firebase-messaging-ktx,
// which is not served here: hands on to FirebaseMessaging.getInstance() of the served firebase-messaging 22.0.0.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
