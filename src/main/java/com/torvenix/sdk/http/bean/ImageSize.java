/*
 * Holds a width and a height as two public ints, both zero until set.
 */
package com.torvenix.sdk.http.bean;

public class ImageSize {
    //一阶图片大小
    public int width;
    public int height;
}
