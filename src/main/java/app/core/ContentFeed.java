package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Marker type that adds nothing beyond Function0.
 */
public interface ContentFeed extends Function0 {
}
