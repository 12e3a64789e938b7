/*
 * Serializes objects to bytes through one shared mapper that writes names with a snake-case naming
 * strategy.
 */
package app.core;

public abstract class Serializer {
    public static final JsonMapper MAPPER = JsonMapper.builder().namingStrategy(SnakeCaseStrategy.STRATEGY).build();

    public static byte[] serialize(Object obj) {
        return MAPPER.toBytes(obj);
    }
}
