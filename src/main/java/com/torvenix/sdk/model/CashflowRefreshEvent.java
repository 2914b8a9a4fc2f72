/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.torvenix.sdk.model;

public class CashflowRefreshEvent {
}
