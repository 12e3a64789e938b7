/*
 * A diagnostic with a description and a check on a callable descriptor; the default getMessage
 * returns the description when check fails and null when it passes.
 */
package app.core;

public interface FunctionDiagnostic {

    abstract class DefaultImpls {
        public static String getMessage(FunctionDiagnostic functionDiagnostic, CallableDescriptor functionDescriptor) {
            Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
            if (!functionDiagnostic.check(functionDescriptor)) {
                return functionDiagnostic.getDescription();
            }
            return null;
        }
    }

    String getDescription();

    boolean check(CallableDescriptor callableDescriptor);

    String getMessage(CallableDescriptor callableDescriptor);
}
