// Stand-in for the consent SDK's form error (com.google.android.ump): the real SDK is not served here.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
