/*
 * Wraps an IabResult as a checked exception so billing failures carry their response code; the
 * exception's message is the result's formatted message, and getResult returns the result itself.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

public
class IabException extends Exception {
   private IabResult mResult;

   IabException (int response, String message) {
      this(new IabResult(response, message));
   }
   IabException (int response, String message, Exception cause) {
      this(new IabResult(response, message), cause);
   }
   private IabException (IabResult r) {
      this(r, null);
   }
   /**
    * Every constructor ends here, so getMessage and getResult always describe the same IabResult.
    */
   private IabException (IabResult r, Exception cause) {
      super(r.getMessage(), cause);
      mResult = r;
   }

   public IabResult getResult() {
      return mResult;
   }
}
