/*
 * Pairs a numeric billing response code with a readable message that is fixed at construction. A
 * code of 0 is the only success value. BillingHelper.getResponseDesc supplies the text for each
 * code.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

/**
 * Represents the result of an in-app billing operation.
 * A result is a combination of response code and message.
 */
public
class IabResult {
    /**
     * Public so callers such as RemoveAdsBilling can branch on specific codes directly.
     */
    public int response;
    private String message;

    IabResult(int response, String msg) {
        this.response = response;
        // A null or blank msg is replaced by the code's description alone; otherwise the
        // description is appended, e.g. msg "Bad key" with code 7 becomes "Bad key (response: " +
        // getResponseDesc(7) + ")".
        if (msg == null || msg.trim().length() == 0) message = BillingHelper.getResponseDesc(response);
        else
            message = msg + " (response: " + BillingHelper.getResponseDesc(response) + ")";
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
