/*
 * Source of UUID values, each call to next supplying one.
 */
package app.core;

import java.util.UUID;

public interface UuidGenerator {

    UUID next();
}
