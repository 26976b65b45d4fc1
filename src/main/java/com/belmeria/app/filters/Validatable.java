/*
 * Lets an object report, as a boxed Boolean, whether it is usable.
 */
package com.belmeria.app.filters;

public interface Validatable {

    Boolean valid();
}
