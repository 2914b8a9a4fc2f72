/*
 * Flat record of public fields for one bmb card entry, with amounts held as int and String pairs
 * (faceValue/faceValueStr, balance/balanceStr, suitScope/suitScopeStr) that no code here keeps in
 * step.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class BmbCardsBean implements Serializable {

    public int    id;
    public int    sourceGroupType;
    public String sourceGroupName;
    public String vipName;
    public int    faceValue;
    public String faceValueStr;
    public String icon;
    public int    balance;
    public String balanceStr;
    public String validityDes;
    public int    suitScope;

    public String suitScopeStr;
    public int buttonClickableFlag;
    public String rebateStr;


    // 邦币卡关系id
    public int relationId;

    // 适用场景
    public int suitScene;

}
