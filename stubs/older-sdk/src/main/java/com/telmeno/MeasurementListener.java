/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public interface MeasurementListener {

    void onMeasurement(Measurement a0);

    void setEnabled(boolean a0);
}
