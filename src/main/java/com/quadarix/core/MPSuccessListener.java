package com.quadarix.core;

/** Told whether an operation succeeded. */
public interface MPSuccessListener {
    void onSuccess();

    void onFailure();
}
