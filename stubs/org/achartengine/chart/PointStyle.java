/*
 * Stand-in for achartengine (org.achartengine.chart.PointStyle): how a series marks its points.
 */
package org.achartengine.chart;

public enum PointStyle {
    X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
