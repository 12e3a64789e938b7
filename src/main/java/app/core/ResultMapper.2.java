package app.core;

/**
 * Casts the argument to MapperInput, so any other type throws ClassCastException.
 */
public class ResultMapper implements UnaryFunction {

    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public Object invoke(Object obj) {
        return ResultMappers.map((MapperInput) obj);
    }
}
