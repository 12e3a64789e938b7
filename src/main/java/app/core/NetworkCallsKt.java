/*
 * Turns an asynchronous Call2 into a suspending call and maps server responses to SuccessResult or
 * FailureResult values that carry ApiError variants. awaitCall enqueues the call and resumes the
 * continuation with toCallResult on a response or toErrorResult on a failure. It cancels the call
 * if the continuation is cancelled. toCallResult handles HTTP-level success by passing the
 * BonaResponse body to toBonaResult, while toNetworkResult maps the BonaNetworkResponse shape by
 * its own rules. Cancellation exceptions are rethrown, not wrapped, so cancellation keeps
 * propagating.
 */
package app.core;

import android.accounts.NetworkErrorException;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaErrorDataKt;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import okhttp3.ResponseBody;

public abstract class NetworkCallsKt {


    /**
     * Used as the cancellation handler throughout awaitCall.
     */
    public static final void cancelCall(Call2 call) {
        cancelQuietly(call);
    }


    public static final Object awaitCall(final Call2 call, Continuation2 continuation) {
        final ResumableContinuation cancellableContinuation;
        Object result;
        // Wraps the intercepted continuation, so resumption goes through its interceptor.
        AwaitContinuation cancellableContinuationImpl = new AwaitContinuation(CoroutineBase.intercept(continuation), 1);
        cancellableContinuation = cancellableContinuationImpl;
        cancellableContinuationImpl.initCancellability();
        call.enqueue(new ApiCallback() {
            @Override
            public void onFailure(Call2 call2, Throwable t) {
                NullChecks.checkParameter(call2, "call");
                NullChecks.checkParameter(t, "t");
                // The handler passed along with the result ignores its three arguments apart from
                // null checks and only cancels the call.
                cancellableContinuation.completeResume(
                    NetworkCallsKt.toErrorResult(t),
                    new TriFunction() {
                        // The parameter checks only enforce non-null, and the values are not
                        // otherwise used.
                        public final void cancelCall(Throwable th, FailureResult result, ContextChain handlerContext) {
                            NullChecks.checkParameter(th, "<unused var>");
                            NullChecks.checkParameter(result, "<unused var>");
                            NullChecks.checkParameter(handlerContext, "<unused var>");
                            NetworkCallsKt.cancelCall(call);
                        }

                        @Override
                        public Object invoke(Object t1, Object r1, Object r2) {
                            cancelCall(
                                (Throwable) t1,
                                (FailureResult) r1,
                                (ContextChain) r2
                            );
                            return UnitValue.INSTANCE;
                        }
                    }
                );
            }

            @Override
            public void onResponse(Call2 call2, ApiCallResult response) {
                NullChecks.checkParameter(call2, "call");
                NullChecks.checkParameter(response, "response");
                cancellableContinuation.completeResume(
                    NetworkCallsKt.toCallResult(response),
                    new TriFunction() {
                        public final void cancelCall(Throwable th, ResultSource result, ContextChain handlerContext) {
                            NullChecks.checkParameter(th, "<unused var>");
                            NullChecks.checkParameter(result, "<unused var>");
                            NullChecks.checkParameter(handlerContext, "<unused var>");
                            NetworkCallsKt.cancelCall(call);
                        }

                        @Override
                        public Object invoke(Object t1, Object r1, Object r2) {
                            cancelCall(
                                (Throwable) t1,
                                (ResultSource) r1,
                                (ContextChain) r2
                            );
                            return UnitValue.INSTANCE;
                        }
                    }
                );
            }
        });
        // Cancelling the continuation while the request is in flight cancels the underlying call.
        cancellableContinuationImpl.invokeOnCancellation(
            new UnaryCallback() {
                public final void cancelCall(Throwable cause) {
                    NetworkCallsKt.cancelCall(call);
                }

                @Override
                public Object invoke(Object t1) {
                    cancelCall((Throwable) t1);
                    return UnitValue.INSTANCE;
                }
            }
        );
        // getResult gives either a value already resumed or the suspended marker, and only the
        // marker case marks the caller's continuation as suspended before the marker is returned.
        Object outcome = cancellableContinuationImpl.getResult();
        result = CoroutineSupport.getCoroutineSuspended();
        if (outcome == result) {
            ContinuationUtilsKt.markSuspended(continuation);
        }
        return outcome;
    }


    public static final void cancelQuietly(Call2 call) {
        // Exceptions from cancel are ignored, so a cancel request never throws to its caller.
        try {
            call.cancel();
        } catch (Exception unused) {
        }
    }


    public static final boolean isFailureWithError(BonaResponse response) {
        // True only for an unsuccessful response that carries error data.
        return (response.isSuccess() || response.getErrorData() == null) ? false : true;
    }


    public static final boolean isFailureWithoutError(BonaResponse response) {
        // True only for an unsuccessful response with no error data; toBonaResult treats this case
        // as NoResponse.
        return (response.isSuccess() || response.getErrorData() != null) ? false : true;
    }


    /**
     * Uses code 0 and an empty body, since there is no HTTP error status or body to report.
     */
    public static final FailureResult emptyBodyError() {
        return new FailureResult(
            new ApiError.ValidationError("No body obtained from successful response", 0, "")
        );
    }


    /**
     * Null maps to NoResponse; a failure maps to ServerError, with code -1 and an empty class name
     * standing in for missing parts; for example, error data with a null code and class name "X"
     * gives ServerError(-1, "X").
     */
    public static final ResultSource toNetworkResult(BonaNetworkResponse response) {
        if (response == null) {
            return new FailureResult(ApiError.NoResponse.INSTANCE);
        }
        if (!response.getSuccess()) {
            BonaErrorDataKt errorData = response.getErrorData();
            Integer errorCode = errorData != null ? errorData.getCode() : null;
            int code = errorCode != null ? errorCode : -1;
            String error = response.getErrorData() != null ? response.getErrorData().getExceptionClassName() : null;
            return new FailureResult(new ApiError.ServerError(code, error != null ? error : ""));
        }
        // A successful response with no data becomes SuccessResult(UnitValue) here, while
        // toBonaResult reports the same case as a ValidationError.
        if (response.getResponseData() == null) {
            try {
                return new SuccessResult(UnitValue.INSTANCE);
            } catch (ClassCastException e) {
                return new FailureResult(new ApiError.ValidationError("Response data is null", 0, ""));
            }
        }
        return new SuccessResult(response.getResponseData());
    }


    public static final ResultSource toBonaResult(BonaResponse response) {
        // Checks run in order: null or a failure without error data gives NoResponse, a failure
        // with error data gives ServerError, success with null data gives ValidationError, and
        // anything else gives SuccessResult.
        if (response == null || isFailureWithoutError(response)) {
            return new FailureResult(ApiError.NoResponse.INSTANCE);
        }
        if (isFailureWithError(response)) {
            // Error data is non-null here, as isFailureWithError just confirmed.
            int code = response.getErrorData().getCode();
            String error = response.getErrorData().getExceptionClassName();
            return new FailureResult(new ApiError.ServerError(code, error != null ? error : ""));
        }
        if (response.getResponseData() == null) {
            return new FailureResult(new ApiError.ValidationError("Response data is null", 0, ""));
        }
        return new SuccessResult(response.getResponseData());
    }


    public static final ResultSource toCallResult(ApiCallResult callResult) {
        NullChecks.checkParameter(callResult, "<this>");
        // On success the body is cast to BonaResponse, and a null body turns into emptyBodyError.
        if (callResult.isSuccessful()) {

            BonaResponse response = (BonaResponse) callResult.body();
            ResultSource result = response != null ? toBonaResult(response) : null;
            // result is null only when the body was null.
            return result == null ? emptyBodyError() : result;
        }
        int statusCode = callResult.code();
        ResponseBody bodyValue = callResult.errorBody();
        String bodyAsString;
        try {
            // Reading the error body can throw IOException, which is rethrown unchecked, so the
            // method declares no checked exception.
            bodyAsString = bodyValue != null ? bodyValue.string() : null;
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
        if (bodyAsString == null) {
            bodyAsString = "";
        }
        String message = callResult.message();
        NullChecks.checkExpressionValue(
            message,
            "message(...)"
        );
        // Unsuccessful responses become a ValidationError with the status message, the status code
        // and the error body text; for example, a 404 with no body gives ValidationError(message,
        // 404, "").
        return new FailureResult(
            new ApiError.ValidationError(
                message,
                Integer.valueOf(statusCode),
                bodyAsString
            )
        );
    }


    public static final FailureResult toErrorResult(Throwable throwable) {
        NullChecks.checkParameter(throwable, "<this>");
        // Cancellation is rethrown rather than reported as an error result, so it reaches the
        // coroutine machinery.
        if (throwable instanceof CancellationException) {
            throw (CancellationException) throwable;
        }
        // NetworkErrorException maps to NetworkError, and any other throwable is wrapped in
        // UnexpectedError.
        return new FailureResult(throwable instanceof NetworkErrorException ? ApiError.NetworkError.INSTANCE : new ApiError.UnexpectedError(throwable));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged, and the RuntimeException return type lets callers write throw
        // rethrowUnchecked(e).
        throw (T) thrown;
    }
}
