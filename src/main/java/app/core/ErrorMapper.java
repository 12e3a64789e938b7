package app.core;

public abstract class ErrorMapper extends StatusCodes {
  // Keeps 0 and codes from 1000 to 1005; every other code becomes 13.
  public static int normalize(int error) {
    // The upper bound is exclusive, so 1005 is kept and 1006 becomes 13.
    return error == 0 || (error >= 1000 && error < 1006) ? error : 13;
  }
}
