package com.telmeno.naomicroservice.enums;

/*
Source of a measurement.
*/
public enum NRSourceEnum {
    /**
     * NRSourceNoMeasurement stands for no measurement, not for a kind of source.
     */
    NRSourceNoMeasurement,
    NRSourceNaoBT,
    NRSourceIBeacon,
    NRSourceOtherSource
}
