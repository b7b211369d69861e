package com.nd.smartcan.content.base.authorize;

import java.util.UUID;

/**
 * Gives the content-service session a transfer runs in.
 */
public interface IGetSession {
    UUID getSession();
}
