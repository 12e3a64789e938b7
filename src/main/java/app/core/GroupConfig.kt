/*
 * Bundles the channel, channel-list and setting sections into one serializable value under a fixed
 * serial name, and can overwrite them in place from another instance.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.uikit.model.configurations.Group")
data class GroupConfig(
    val channel: ChannelConfig = ChannelConfig(),
    @SerialName("channel_list") val channelList: ChannelListConfig = ChannelListConfig(),
    val setting: SettingConfig = SettingConfig(),
) {
    /**
     * Each section's copyFrom is called on this instance's existing objects, and this same
     * instance is returned instead of a new copy.
     */
    fun applyConfig(config: GroupConfig): GroupConfig {
        channel.copyFrom(config.channel)
        channelList.copyFrom(config.channelList)
        setting.copyFrom(config.setting)
        return this
    }

    override fun toString(): String =
        "Group(channel=$channel, channelList=$channelList, setting=$setting)"
}
