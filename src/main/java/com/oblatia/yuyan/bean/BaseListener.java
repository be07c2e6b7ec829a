/*
 * Callback for asynchronous requests: success gets the result, error a message.
 */
package com.oblatia.yuyan.bean;

public interface BaseListener {

    void success(Object result);

    void error(String message);
}
