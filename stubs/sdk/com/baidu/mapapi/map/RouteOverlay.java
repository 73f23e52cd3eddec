package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's route layer.
 */
public class RouteOverlay extends Overlay {
}
