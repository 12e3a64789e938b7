/*
 * Holds the photo and video toggles of a media menu, with serialized base flags and transient
 * override flags. When an override is non-null it wins over its base flag. isPhotoEnabled and
 * isVideoEnabled resolve the effective values, and visualMediaType maps them to a picker media
 * type. applyFrom copies only the base flags.
 */
package app.core

import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Photo and video options of a media menu
 */
@Serializable
@SerialName("com.sendbird.uikit.model.configurations.MediaMenu")
@Parcelize
class MediaMenu(
    @SerialName("enable_photo")
    var _enablePhoto:Boolean = true,
    @SerialName("enable_video")
    var _enableVideo:Boolean = true,
    @Transient
    var enablePhotoMutable:Boolean? = null,
    @Transient
    var enableVideoMutable:Boolean? = null
    ): Parcelable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaMenu) return false

        if (_enablePhoto != other._enablePhoto) return false
        if (_enableVideo != other._enableVideo) return false
        // Equality also compares the transient overrides, so two menus with the same serialized
        // flags but different overrides are unequal.
        if (enablePhotoMutable != other.enablePhotoMutable) return false
        if (enableVideoMutable != other.enableVideoMutable) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, which keeps hashCode consistent with
        // equals.
        var result = if (_enablePhoto) 1 else 0
        result = 31 * result + (if (_enableVideo) 1 else 0)
        result = 31 * result + (enablePhotoMutable?.hashCode() ?: 0)
        result = 31 * result + (enableVideoMutable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MediaMenu(_enablePhoto=$_enablePhoto, _enableVideo=$_enableVideo, enablePhotoMutable=$enablePhotoMutable, enableVideoMutable=$enableVideoMutable)"

    /**
     * Photo enabled with video override false gives ImageOnly. Both enabled gives ImageAndVideo.
     * When both resolve to false, the result is null.
     */
    val visualMediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType?
        get() = if (isPhotoEnabled()&&!isVideoEnabled()){
            ActivityResultContracts.PickVisualMedia.ImageOnly}
        else if(!isPhotoEnabled()&&isVideoEnabled()){
            ActivityResultContracts.PickVisualMedia.VideoOnly}
        else if(isPhotoEnabled()&&isVideoEnabled()){
            ActivityResultContracts.PickVisualMedia.ImageAndVideo}
        else null
    /**
     * A null override falls back to the base flag, so enablePhotoMutable=null with
     * _enablePhoto=true gives true.
     */
    fun isPhotoEnabled():Boolean{return enablePhotoMutable?:_enablePhoto}
    fun isVideoEnabled():Boolean{return enableVideoMutable?:_enableVideo}
    /**
     * Apply configuration from another menu
     */
    fun applyFrom(config: MediaMenu):MediaMenu{
        // Overrides are not copied, so an override already set here still takes precedence after
        // this call. Returns this for chaining.
        _enablePhoto = config._enablePhoto
        _enableVideo = config._enableVideo
        return this
    }
}
