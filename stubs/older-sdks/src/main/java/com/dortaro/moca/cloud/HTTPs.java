package com.dortaro.moca.cloud;

/**
 * Stand-in for the MOCA proximity-marketing SDK's class of this name (the SDK is not served; the
 * tree's own com/dortaro files are kept and built on it). Only the members the older edition calls.
 */
public class HTTPs {
    public enum StatusCode { Success, ErrorAndRetry, ErrorAndNoRetry }
}
