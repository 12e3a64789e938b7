/*
 * Singleton UnaryCallback that casts its input to RawResponse and returns ResponseConverter2's
 * conversion.
 */
package app.core;

public class ResponseMapper2 implements UnaryCallback {

    public static final ResponseMapper2 instance = new ResponseMapper2();

    @Override
    public Object invoke(Object response) {

        return ResponseConverter2.convert((RawResponse)response);
    }

}
