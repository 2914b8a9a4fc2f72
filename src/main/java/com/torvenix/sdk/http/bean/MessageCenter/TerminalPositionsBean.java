package com.torvenix.sdk.http.bean.MessageCenter;

/**
 * A terminal position entry of a sync payload.
 */
public class TerminalPositionsBean {
}
