// Stand-in for Google UMP's FormError (the SDK is not served here): the stand-in never reports one.
package com.google.android.ump;

public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
