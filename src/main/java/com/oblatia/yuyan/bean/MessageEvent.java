package com.oblatia.yuyan.bean;

/**
 * Posted on the EventBus; type names what happened (e.g. "loginSuccess").
 */
public class MessageEvent {

    private String type;
    private String message;

    public MessageEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
