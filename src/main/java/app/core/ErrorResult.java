/*
 * Value object for a failed image load, holding an optional drawable, the request that failed and
 * the error thrown. equals compares all three fields, and hashCode combines them with the
 * multiply-by-31 scheme, so two results are equal only when image, request and throwable all
 * match.
 */
package app.core;

public final class ErrorResult implements DetailedImageItem {
    public final DrawableResult image;

    public final Details2 request;

    public final Throwable throwable;

    public final Throwable getThrowable() {
        return this.throwable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorResult)) return false;
        ErrorResult that = (ErrorResult) other;
        if (!Intrinsics.areEqual(this.image, that.image)) return false;
        if (!Intrinsics.areEqual(this.request, that.request)) return false;
        if (!Intrinsics.areEqual(this.throwable, that.throwable)) return false;
        return true;
    }

    @Override
    public DrawableResult getImage() {
        return this.image;
    }

    @Override
    public int hashCode() {
        DrawableResult drawableResult = this.image;
        // image may be null and then hashes to 0, while request and throwable are dereferenced
        // without a check; for example hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return ((((drawableResult == null) ? 0 : drawableResult.hashCode()) * 31 + this.request.hashCode()) * 31 + this.throwable.hashCode());
    }

    public ErrorResult(DrawableResult image, Details2 request, Throwable throwable) {
        this.image = image;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public Details2 getRequest() {
        return this.request;
    }

    @Override
    public String toString() {
        DrawableResult image = this.image;
        Details2 request = this.request;
        Throwable throwable = this.throwable;
        String str = "ErrorResult(image=" + image + ", request=" + request + ", throwable=" + throwable + ")";
        return str;
    }
}
