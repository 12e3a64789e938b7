package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Размер элемента шаблона: тип размера и исходное значение.
 */
@Serializable
@SerialName("com.sendbird.message.template.model.SizeSpec")
data class SizeSpec(
    val type: SizeUnit,
    @SerialName("value")
    private val _value: Int,
) {
    /** Вес flex-размера: 1 при исходном значении 0, иначе 0. */
    val weight: Float
        get() = when (type) {
            // Fixed sizes never carry weight.
            SizeUnit.Fixed -> 0f
            SizeUnit.Flex -> if (_value == 0) 1f else 0f
        }

    /**
     * Для [SizeUnit.Flex] значения 0 и 1 кодируются как -1 и -2, остальные
     * возвращаются как есть. Для [SizeUnit.Fixed] — само значение.
     */
    val resolvedValue: Int
        get() = when (type) {
            SizeUnit.Fixed -> _value
            // Example: Flex 0 gives weight 1 and value -1. Flex 1 gives weight 0 and value -2.
            // Flex 5 stays 5.
            SizeUnit.Flex -> when (_value) {
                0 -> -1
                1 -> -2
                else -> _value
            }
        }
}
