/*
 * Wraps a fixed-offset format value as a ZoneSpec; the secondary constructor derives the zone from
 * the offset itself.
 */
package app.core

import java.time.ZoneId
import kotlinx.serialization.Serializable

@Serializable(FixedOffsetTimeZoneSerializer::class)
class FixedOffsetTimeZone(val offset: FormatValue, zoneId: ZoneId): ZoneSpec(
    zoneId
) {
    constructor(offset: FormatValue): this(offset, offset.toZoneId())
}
