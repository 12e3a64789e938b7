/*
 * Adapts a two-argument callback to a bound onFileMessageSent call on the FileMessageSendOperation
 * given as receiver.
 */
package app.core;

// Function reference to FileMessageSendOperation.onFileMessageSent.
public final class FileMessageSentHandler extends FunctionReferenceBase implements Function2 {
    public FileMessageSentHandler(Object obj) {
        super(2, obj, FileMessageSendOperation.class, "onFileMessageSent", "onFileMessageSent(Lcom/sendbird/android/auth/internal/utils/Either;Z)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the Boolean argument and returns Unit, because a Function2 must return a value.
        onSendResult((Either) obj, ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onSendResult(Either either, boolean z) {
        Intrinsics.checkNotNullParameter(either, "p0");
        ((FileMessageSendOperation) this.receiver).onFileMessageSent(either, z);
    }
}
