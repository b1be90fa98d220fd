// Stand-in for com.itextpdf.text.BadElementException (iText 5, AGPL: not used).
package com.itextpdf.text;

public class BadElementException extends Exception {
    public BadElementException(String message) {
        super(message);
    }
}
