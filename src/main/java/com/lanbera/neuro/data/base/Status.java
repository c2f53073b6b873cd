/*
 * Enumerates three states that a result can be reported in.
 */
package com.lanbera.neuro.data.base;

public enum Status {
  SUCCESS, ERROR, LOADING
}
