package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
@SerialName("com.sendbird.uikit.model.configurations.ChannelListConfig")
data class ChannelListConfig(
    @SerialName("enable_typing_indicator") private var _enableTypingIndicator: Boolean = false,
    @SerialName("enable_message_receipt_status") private var _enableMessageReceiptStatus: Boolean = false,
    @Transient private var enableTypingIndicatorMutable: Boolean? = null,

    @Transient private var enableMessageReceiptStatusMutable: Boolean? = null
) : Parcelable {
    /**
     * Sets the default values from the given config.
     *
     * @param config [ChannelListConfig] whose default values are copied.
     * @return This [ChannelListConfig] with the copied values.
     */
    fun applyConfig(config: ChannelListConfig): ChannelListConfig {
        // Copies only the defaults. Any override already set on this instance is kept and still
        // wins in the getters.
        _enableTypingIndicator = config._enableTypingIndicator
        _enableMessageReceiptStatus = config._enableMessageReceiptStatus
        return this
    }

    /**
     * Returns the value of `enableTypingIndicatorMutable` if it's not null. Otherwise, `_enableTypingIndicator` will be returned.
     * @return The value of `enableTypingIndicatorMutable` or `_enableTypingIndicator`.
     */
    val isTypingIndicatorEnabled: Boolean
        get() = enableTypingIndicatorMutable ?: _enableTypingIndicator

    /**
     * Returns the value of `enableMessageReceiptStatusMutable` if it's not null. Otherwise, `_enableMessageReceiptStatus` will be returned.
     * @return The value of `enableMessageReceiptStatusMutable` or `_enableMessageReceiptStatus`.
     */
    val isMessageReceiptStatusEnabled: Boolean
        get() = enableMessageReceiptStatusMutable ?: _enableMessageReceiptStatus

    /**
     * Sets the mutable value that overrides `_enableTypingIndicator`.
     * @param value the mutable value of the typing indicator setting.
     */
    fun setEnableTypingIndicatorMutable(value: Boolean) {
        // No setter takes null, so once an override is set, the getter no longer reads the
        // default.
        enableTypingIndicatorMutable = value
    }

    /**
     * Sets the mutable value that overrides `_enableMessageReceiptStatus`.
     * @param value the mutable value of the message receipt status setting.
     */
    fun setEnableMessageReceiptStatusMutable(value: Boolean) {
        enableMessageReceiptStatusMutable = value
    }
}
