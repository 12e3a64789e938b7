/*
 * Declares callback interfaces for a visitor-style walk over annotation-like data. A Factory hands
 * out a Handler for each field or method, a Handler returns a Sender for each annotation, and a
 * Sender takes named values, enum entries, class values, nested annotations and arrays, whose
 * elements go to a Receiver. Receiver, Handler and Sender each declare finish. The outer interface
 * receives and sends raw byte data.
 */
package app.core;

public interface SessionChannel {

    public interface Receiver {
        void visitClassValue(ClassLiteral value);

        /**
         * The returned Sender takes the arguments of an annotation nested inside an array.
         */
        Sender visitAnnotation(ClassId classId);

        void visitEnumEntry(ClassId classId, AnnotationName annotationName);

        void visitValue(Object value);

        void finish();
    }

    public interface Handler {
        Sender visitAnnotation(ClassId classId, SourceElement sourceElement);

        void finish();
    }

    ClassId getDecoder();

    ChannelEncoder getEncoder();

    String getLocation();

    void receive(Factory factory, byte[] data);

    void send(Handler handler, byte[] data);

    public interface ExtendedHandler extends Handler {
        Sender visitTypeAnnotation(int index, ClassId classId, SourceElement sourceElement);
    }

    public interface Sender {
        void finish();

        void visitClassValue(AnnotationName annotationName, ClassLiteral value);

        void visitEnumEntry(AnnotationName annotationName, ClassId classId, AnnotationName entryName);

        void visitValue(AnnotationName annotationName, Object value);

        /**
         * A nested annotation value gets its own Sender for its arguments.
         */
        Sender visitAnnotation(AnnotationName annotationName, ClassId classId);

        Receiver visitArray(AnnotationName annotationName);
    }

    public interface Factory {
        ExtendedHandler visitField(AnnotationName annotationName, String descriptor);

        Handler visitMethod(AnnotationName annotationName, String descriptor, Object value);
    }
}
