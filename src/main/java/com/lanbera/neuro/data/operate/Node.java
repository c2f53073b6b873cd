/*
 * Holds a payload with the bookkeeping AdjacencyMatrix keeps for each node: degree counters it
 * changes through the protected methods, plus status and parent, which its reload resets to 0 and
 * -1.
 */
package com.lanbera.neuro.data.operate;

/**
 * 节点实体
 *
 * @param <T>
 */
public class Node<T> {
    public T data;
    //给节点打标具体分类
    public int status = 0;
    public int parent = -1;
    public int outDegree;
    public int inDegree;
    /**
     * dTime and fTime start at -1, and reload does not reset them.
     */
    public int dTime = -1;
    public int fTime = -1;

    /**
     * 构造
     *
     * @param t
     */
    public Node(T t) {
        data = t;
        outDegree = 0;
        inDegree = 0;
    }

    protected void addOutDegree() {
        this.outDegree += 1;
    }

    protected void addInDegree() {
        this.inDegree += 1;
    }

    protected void delOutDegree() {
        this.outDegree -= 1;
    }

    protected void delInDegree() {
        this.inDegree -= 1;
    }

}
