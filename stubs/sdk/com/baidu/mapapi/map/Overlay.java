package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map layer.
 */
public class Overlay {
}
