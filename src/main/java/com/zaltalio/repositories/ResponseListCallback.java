package com.zaltalio.repositories;

import java.util.ArrayList;

/**
 * Answer of a repository call that loads a list: the list, or the error code and message.
 */
public interface ResponseListCallback<T> {

    void onSuccess(ArrayList<T> list);

    void onError(String code, String message);
}
