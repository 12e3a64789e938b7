/*
 * Spacings derived from the default icon height: the margin is four heights, and label and icon
 * spacing are three each. Collisions remove labels first.
 */
package com.quadarix.core;

abstract class MapLayoutConstants {
	static final int margin = Defaults.defaultIconSize.getHeight() * 4;
	static final int labelSpacing = Defaults.defaultIconSize.getHeight() * 3;
	static final int iconSpacing = Defaults.defaultIconSize.getHeight() * 3;
	static final MPCollisionHandling collisionHandling = MPCollisionHandling.REMOVE_LABEL_FIRST;
}
