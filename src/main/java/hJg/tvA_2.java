/*
 * Encodes a scaled price for the report protocol.
 */
package hJg;

import java.util.Base64;

public class tvA_2 {
    public static String BtRB(double price) {
        return Base64.getEncoder().encodeToString(String.valueOf(price).getBytes());
    }
}
