/*
 * Finds the ErrorCode whose code equals the given int, falling back to CODE_1000_CLIENT_ERROR when
 * none matches.
 */
package app.core;

public abstract class ResultCodeMapper {
   public static final ErrorCode fromCode(int code) {
      ErrorCode[] values = ErrorCode.values();
      int length = values.length;
      int index = 0;
      ErrorCode match;

      // Linear scan in declaration order; if codes repeat, the first match wins.
      while(true) {
         if(index >= length) {
            match = null;
            break;
         }

         match = values[index];
         if(match.getCode() == code) {
            break;
         }

         ++index;
      }

      if(match == null) {
         return ErrorCode.CODE_1000_CLIENT_ERROR;
      }

      return match;
   }
}
