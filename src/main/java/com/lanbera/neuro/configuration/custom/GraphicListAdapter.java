/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanbera.neuro.configuration.custom;

public class GraphicListAdapter
{
}
