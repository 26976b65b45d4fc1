/*
 * Combines valid() results with a short-circuit AND: the first false returns false, and empty
 * input returns true.
 */
package com.belmeria.app.filters;

import java.util.List;

public class Validator {

    public static Boolean validate(Validatable... validatables) {
        for (Validatable validatable : validatables) {
            // valid() returns a boxed Boolean, so a null result throws NullPointerException when
            // it is unboxed here.
            if (!validatable.valid()) {
                return false;
            }
        }

        return true;
    }

    public static Boolean validate(List<Filter> filters) {
        for (Validatable validatable : filters) {
            if (!validatable.valid()) {
                return false;
            }
        }

        return true;
    }
}
