/* Stand-in, not the Firebase SDK: carries a generic type for DataSnapshot.getValue (subclass it anonymously). */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {

    /** The T of the anonymous subclass. */
    Type type() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superType);
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
