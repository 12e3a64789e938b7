package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Adapts Mapper.map to Function1 by fixing the mapper and key. Each invoke supplies only the value.
 */
public class ResultMapper implements Function1 {

    public final Mapper mapper;
    public final Mapper.Key mapperKey;

    public ResultMapper(Mapper mapper, Mapper.Key mapperKey) {
        this.mapper = mapper;
        this.mapperKey = mapperKey;
    }

    @Override
    public Object invoke(Object obj) {
        return Mapper.map(mapper, mapperKey, obj);
    }
}
