package net.norlanex.mwc.utils;

import android.util.Log;

import java.util.Formatter;

/**
 * This class can be used to do some benchmarking. Just instantiate it where
 * you want to start the count and call {@link #print(String)} when you want
 * to end it and show it on console.
 *
 */
public class Chrono {

  private Long startTime;

  public Chrono(String first) {
    if(first != null) {
      Log.d("Chrono", "Beginning: "+first);
    }
    // Read after logging, so the log call is not part of the measured time.
    startTime = System.nanoTime();
  }

  public Chrono() {
    this(null);
  }

  public void print(String message) {
    Long endTime = System.nanoTime();
    Formatter f = new Formatter();
    // Nanoseconds divided by 1e9 give seconds, e.g. 1234500000 ns prints "1.2345".
    Log.d("Chrono",message+": "+f.format("%.4f", (endTime - startTime) / 1000000000.0).toString());
    f.close();
  }
}
