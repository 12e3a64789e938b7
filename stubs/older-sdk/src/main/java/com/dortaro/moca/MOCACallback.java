/*
 * Stand-in for the MOCA SDK (absent): the answer of an asynchronous MOCA call.
 */
package com.dortaro.moca;

public interface MOCACallback<T> {

    void success(T obj);

    void failure(MOCAException error);
}
