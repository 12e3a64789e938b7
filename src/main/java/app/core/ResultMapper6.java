/*
 * Adapts ResultMappers.map to UnaryFunction by casting its argument to MapperInput.
 */
package app.core;

public class ResultMapper6 implements UnaryFunction {

    public static final ResultMapper6 INSTANCE = new ResultMapper6();

    @Override
    public Object invoke(Object obj) {
        return ResultMappers.map((MapperInput) obj);
    }
}
