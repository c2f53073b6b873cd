/*
 * Declares an empty class with no fields or methods.
 */
package com.lanbera.neuro.guide;

public class GuideViewManager {
}
