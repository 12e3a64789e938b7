/*
 * Serializable UI kit settings in common, group channel and open channel sections, each defaulting
 * to a fresh config when missing from the input.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.uikit.model.configurations.UIKitConfigurations")
data class UIKitConfigurations(
    @SerialName(value = KEY_COMMON)
    val common: CommonConfig = CommonConfig(),
    @SerialName(value = KEY_GROUP_CHANNEL)
    val group: GroupConfig = GroupConfig(),
    @SerialName(value = KEY_OPEN_CHANNEL)
    val open: OpenConfig = OpenConfig(),
) {
    /**
     * Merges each section of the given config into this one and returns this same instance rather
     * than a new object.
     */
    internal fun merge(config: UIKitConfigurations): UIKitConfigurations {
        common.merge(config.common)
        group.applyConfig(config.group)
        open.merge(config.open)
        return this
    }

    companion object {
        internal const val KEY_COMMON = "common"
        internal const val KEY_GROUP_CHANNEL = "group_channel"
        internal const val KEY_OPEN_CHANNEL = "open_channel"
    }
}
