/*
 * Holds an immutable set of optional map animation settings, assembled through a fluent builder
 * whose setters each return the same builder. Any setting left unset stays null, and two instances
 * are equal only when all four settings match.
 */
package app.core

import android.animation.TimeInterpolator

class MapAnimationOptions private constructor(
    val owner: String?,
    val duration: Long?,
    val startDelay: Long?,
    val interpolator: TimeInterpolator?,
) {

    /**
     * Requires exactly the same runtime class, then compares each field with Kotlin's null-aware
     * equality, so two unset values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapAnimationOptions

        if (owner != other.owner) return false
        if (duration != other.duration) return false
        if (startDelay != other.startDelay) return false
        if (interpolator != other.interpolator) return false

        return true
    }

    /**
     * Combines the four fields with the multiply-by-31 scheme, treating null as 0, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = owner?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (startDelay?.hashCode() ?: 0)
        result = 31 * result + (interpolator?.hashCode() ?: 0)
        return result
    }

    class Builder {

        private var owner: String? = null
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var interpolator: TimeInterpolator? = null

        fun setOwner(owner: String): Builder {
            this.owner = owner
            return this
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setStartDelay(delay: Long): Builder {
            this.startDelay = delay
            return this
        }

        fun setInterpolator(interpolator: TimeInterpolator): Builder {
            this.interpolator = interpolator
            return this
        }

        /**
         * Can be called more than once, and each call creates a new instance from the builder's
         * current values.
         */
        fun build() = MapAnimationOptions(
            owner,
            duration,
            startDelay,
            interpolator
        )

    }

    companion object

}
