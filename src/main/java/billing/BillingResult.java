/*
 * Mutable pair of a response code and a debug message for a billing call, with a readable string
 * form.
 */
package billing;

public final class BillingResult {

    public int responseCode;
    public String debugMessage;

    public BillingResult() {
    }

    public final String toString() {
        int code = this.responseCode;
        int ignored = sb.i_2.a;
        sb.u_2 codeNames = sb.a_2.L;
        Integer key = code;
        // A code missing from the lookup map prints as RESPONSE_CODE_UNSPECIFIED instead of
        // failing.
        return g.c_2.b("Response Code: ",
                (!codeNames.containsKey(key) ? sb.a_2.RESPONSE_CODE_UNSPECIFIED : (sb.a_2) codeNames.get(key)).toString(),
                ", Debug Message: ", this.debugMessage);
    }
}
