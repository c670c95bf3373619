// Stand-in for Firebase's Kotlin entry object `Firebase`, on which the products hang their extension properties.
package com.google.firebase

object Firebase
