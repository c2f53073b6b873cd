/*
 * Wraps a payload with an integer weight. The one-argument constructor sets the weight to 1, and
 * type is left at 0.
 */
package com.lanbera.neuro.data.operate;

/**
 * 边实体
 */
public class Edge<T> {
    private T data;
    private int weight;
    private int type;

    public Edge(T data) {
        this(data, 1);
    }

    public Edge(T data, int weight) {
        this.data = data;
        this.weight = weight;
    }
}
