/*
 * Describes one video file variant; Gson reads the snake_case keys create_time, public_name and
 * size_short into the camelCase properties.
 */
package com.garvivan.mwcapp.beans

import com.google.gson.annotations.SerializedName

data class File(
    val quality: String,
    val type: String,
    val width: Int,
    val height: Int,
    val link: String,
    val fps: Int,
    val size: Long,
    val md5: String,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("public_name")
    val publicName: String,
    @SerializedName("size_short")
    val sizeShort: String,
)
