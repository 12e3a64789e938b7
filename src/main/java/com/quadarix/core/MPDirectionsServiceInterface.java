package com.quadarix.core;

/** The SDK's own directions service (routes inside venues). */
public interface MPDirectionsServiceInterface {
}
