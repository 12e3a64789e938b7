/*
 * Abstract base that joins G03 with bw1 and passes each constructor form to G03 unchanged.
 */
package app.core;

public abstract class Gm2 extends G03 implements bw1 {
    public Gm2() {
    }

    public Gm2(Object receiver) {
        super(receiver);
    }

    public Gm2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
