package com.garvivan.mwcapp.beans

/** A version number as major.minor.patch, compared part by part by the version check. */
data class AppVersion(val major: Int, val minor: Int, val patch: Int)
