/*
 * Static factories that fill every field of a new resource part or request part from their
 * arguments, in argument order; these are the parts an UploadErrorMessage holds.
 */
package com.nd.hy.android.error.log.util;

import com.nd.hy.android.error.log.model.RequestMessage;
import com.nd.hy.android.error.log.model.ResourceMessage;
import com.nd.hy.android.error.log.model.ResourceType;

/**
 * Builds the parts of error-log records.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static ResourceMessage buildResourceMessage(ResourceType type, String title, String id, String url) {
        ResourceMessage message = new ResourceMessage();
        message.type = type;
        message.title = title;
        message.id = id;
        message.url = url;
        return message;
    }

    /**
     * Every argument is stored as given: a null stays null, and nothing is checked or encoded.
     */
    public static RequestMessage buildRequestMessage(String url, String method, String params, String response) {
        RequestMessage message = new RequestMessage();
        message.url = url;
        message.method = method;
        message.params = params;
        message.response = response;
        return message;
    }
}
