/*
 * Plain stand-in for the media library's beauty filter (a renderer), which can't be had here.
 */
package com.yy.mediaframework.gpuimage.custom;

public class OrangeFilterWrapper {
}
