/*
 * A checked exception that carries an SDK error message to CallbackListener methods.
 */
package com.torvenix.sdk;

/**
 * SDK错误
 */
public class BMError extends Exception {

    public BMError(String message) {
        super(message);
    }
}
