/*
 * Shared function object that casts its argument to RawResult and maps it.
 */
package app.core;

public class ResultMapper4 implements Function1 {
    public static final ResultMapper4 INSTANCE = new ResultMapper4();

    @Override
    public Object invoke(Object obj) {
        return ResultMappers.map((RawResult) obj);
    }
}
