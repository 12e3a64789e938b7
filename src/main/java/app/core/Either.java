/*
 * A two-case value that holds either a Left or a Right payload; asLeft and asRight read the
 * payload without a cast. Equality depends on both the case and the payload, so Left(1) and
 * Right(1) are not equal even though their hash codes match.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class Either {
  public final Object asLeft() {
    Left left;
    if (this instanceof Left) {
      left = (Left) this;
    } else {
      left = null;
    } 
    // Gives null both for a Right and for a Left that holds null, so a null result alone does not
    // tell which case this is.
    return (left != null) ? left.getValue() : null;
  }
  
  public final Object asRight() {
    Right right;
    if (this instanceof Right) {
      right = (Right) this;
    } else {
      right = null;
    } 
    return (right != null) ? right.getValue() : null;
  }
  
  public static final class Left extends Either {
    public final Object value;
    
    public Left(Object value) {
      this.value = value;
    }
    
    public final Object getValue() {
      return this.value;
    }
    
    public boolean equals(Object other) {
      return (this == other || (other instanceof Left && Intrinsics.areEqual(this.value, ((Left)other).value)));
    }
    
    public int hashCode() {
      Object l = this.value;
      // A null payload hashes to 0.
      return (l == null) ? 0 : l.hashCode();
    }
    
    public String toString() {
      return "Either.Left(value: " + this.value + ")";
    }
  }
  
  public static final class Right extends Either {
    public final Object value;
    
    public Right(Object value) {
      this.value = value;
    }
    
    public final Object getValue() {
      return this.value;
    }
    
    public boolean equals(Object other) {
      return (this == other || (other instanceof Right && Intrinsics.areEqual(this.value, ((Right)other).value)));
    }
    
    public int hashCode() {
      Object r = this.value;
      return (r == null) ? 0 : r.hashCode();
    }
    
    public String toString() {
      return "Either.Right(value: " + this.value + ")";
    }
  }
}
